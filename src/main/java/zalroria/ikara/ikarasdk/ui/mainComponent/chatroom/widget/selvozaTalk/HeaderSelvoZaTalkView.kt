/*
 * Renders the chat room header, forwarding every tap to a single Listener set through setListener.
 * The header shows the room identity, a horizontal strip of online users, the gift total and a
 * panel for the song being sung. Callers drive it in phases: setHeaderData fills the room info and
 * clears the user strip. After that, setLiveUI or setNoOneShowTime switches between the singing
 * and idle layouts by toggling the same group of views in opposite directions. user2 is the only
 * state kept between calls; setLiveUI captures it and the singer row's tap handler reads it later.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TalkRoomHeaderBinding

import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.bumptech.glide.Glide

import com.bumptech.glide.request.RequestOptions

import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.SofaSeatAdapter
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.click

import app.model.Room
import app.model.Song
import app.model.User

class HeaderSelvoZaTalkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
  private val binding = TalkRoomHeaderBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Nullable so taps arriving before setListener do nothing, since every handler calls it through
   * a safe call.
   */
  private var listener: Listener? = null

  private var userOnlineAdapter: SofaSeatAdapter? = null

  /**
   * Second singer of the current song; setLiveUI stores it and the singer row passes it to
   * onShowInfoUser2 on tap. It may be null.
   */
  private var user2: User? = null

  init {
    with(binding) {
      if (userOnlineAdapter == null) {
        // Tapping any seat item opens the full user list, the same action as the count views
        // below.
        userOnlineAdapter = SofaSeatAdapter(context = context, onItemClick = { listener?.onShowMoreUser() })
        // Zero durations make insert, remove and change updates in the strip appear instantly,
        // without animation.
        lvUserOnline.itemAnimator?.apply {
          addDuration = 0
          removeDuration = 0
          changeDuration = 0
        }
        lvUserOnline.layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
        lvUserOnline.adapter = userOnlineAdapter
      }

      // Loads the Lottie animation from the named JSON asset and loops it forever; setLiveUI
      // starts it and setNoOneShowTime pauses it.
      lottieMusic.setAnimation("aniMusicBar.json")
      lottieMusic.repeatCount = LottieDrawable.INFINITE
      lottieMusic.setRenderMode(RenderMode.HARDWARE)
      lottieMusic.setOutlineMasksAndMattes(true)
      lnNumberUser.click { listener?.onShowMoreUser() }
      tvNumberUser.click { listener?.onShowMoreUser() }
      lnBackRoom.click { listener?.onBack() }
      ivSpeaker.click { listener?.onShowNotice() }
      lnInfoRoomName.click { listener?.onOpenRoomInfo() }
      lnTotalGift.click { listener?.onOpenTotalGift() }
      lnInfoSinger.click { listener?.onShowInfoUser2(user2) }
    }
  }

  fun showBottomHeader(isShowBottomHeader: Boolean) {
    with(binding) {
      rlBottomHeader.visibility = if (isShowBottomHeader) View.VISIBLE else View.GONE
    }
  }

  fun setUiLiveLayerView(isVisible: Boolean) {
    with(binding) {
      layerTop.isVisible = isVisible
    }
  }

  fun updateBassBoots(valueVolume: Int) {
    binding.volumeMicView.updateVolumeData(valueVolume)
  }

  fun setCurrentPosition(position: String?) {
    binding.tvCurrentPosition.text = position
  }

  fun setHeaderData(liveRoom: Room) {
    with(binding) {
      val uid = liveRoom.uid
      // Only a uid of exactly 100000 gets the game logo; otherwise kind "TALK" (case-sensitive)
      // picks the talk logo and any other kind picks the kara logo.
      if (uid == 100000) {
        imvIconTalk.setImageResource(DrawableIds.ic_logo_game)
      } else {
        val isTalk = liveRoom.kind == "TALK"
        imvIconTalk.setImageResource(if (isTalk) DrawableIds.ic_logo_talk else DrawableIds.ic_logo_kara)
      }

      // The room id text is built from the common_id string resource with the uid inserted as
      // text.
      setRoomInfoName(liveRoom.name, resources.getString(StringResources.common_id, "${liveRoom.uid}"), liveRoom.thumbnail)
      // Resets the online strip to an empty list, so the count reads 0 until setDataUserOnline
      // supplies users.
      setRoomInfoUserOnline()
    }
  }

  fun setLiveUI(song: Song?, facebookIdUser: String, isOwner: Boolean) {
    with(binding) {
      // The title changes only when a song name exists; a null song keeps the previous marquee
      // text.
      song?.songName?.let { it ->
        val nameSong = if (song.owner2 != null) {
          // For example, song name "Hello" with second singer "An" becomes "Hello ft An".
          StringBuilder(it).append(" ").append("ft").append(" ").append(song.owner2.name).toString()
        } else {
          it
        }
        updateMarqueeText(nameSong)
      }
      tvCurrentPosition.isVisible = true
      lottieMusic.isVisible = true
      lottieMusic.playAnimation()
      rlInfoSongLive.isVisible = true
      lnTotalGift.isVisible = true
      ivSpeaker.isVisible = true

      // Volume controls show only when the song owner's facebookId matches facebookIdUser exactly
      // (case-sensitive); a null song or owner compares as false and hides them.
      if (song?.owner?.facebookId.equals(facebookIdUser, ignoreCase = false)) {
        rlVolumeLive.isVisible = true
      } else {
        rlVolumeLive.isVisible = false
      }

      // With a second singer, the singer row replaces the speaker icon and gift total that were
      // made visible just above.
      if (song?.owner2 != null) {
        user2 = song.owner2
        ivSpeaker.isVisible = false
        lnTotalGift.isVisible = false
        lnInfoSinger.isVisible = true
        tvNameSinger.text = song.owner2.name
        Glide.with(context).load(song.owner2.profileImageLink).apply(RequestOptions()).into(imgSinger)
      } else {
        ivSpeaker.isVisible = true
        lnTotalGift.isVisible = true
        lnInfoSinger.isVisible = false
      }
    }
  }

  fun setNoOneShowTime(liveRoom: Room) {
    with(binding) {
      tvNameSong.isSelected = false
      rlInfoSongLive.isVisible = false
      lnInfoSinger.isVisible = false
      tvCurrentPosition.isVisible = false
      lottieMusic.pauseAnimation()
      lottieMusic.isVisible = false
      // The gift score is formatted by CommonUtils.prettyCount before display.
      tvTotalGift.text = CommonUtils.prettyCount(liveRoom.totalGiftScore)
      lnTotalGift.isVisible = true
      ivSpeaker.isVisible = true
      rlVolumeLive.isVisible = false
    }
  }

  fun setDataUserOnline(arrayUser: List<User>) {
    userOnlineAdapter?.setData(arrayUser)
    // The count shows the list size as given, duplicates included.
    binding.tvNumberUser.text = "${arrayUser.size}"
  }

  fun setRoomName(roomName: String?) {
    binding.tvNameRoom.text = roomName
  }

  fun setTotalGift(totalGift: String?) {
    binding.tvTotalGift.text = totalGift
  }

  fun setListener(listener: Listener) {
    this.listener = listener
  }

  interface Listener {
    fun onShowMoreUser()

    fun onBack()

    fun onShowNotice()

    fun onOpenRoomInfo()

    fun onShowInfoUser2(user2: User?)

    fun onOpenTotalGift()

    fun onOpenDialogChangeTypeRoom()
  }

  private fun setRoomInfoName(roomName: String?, roomId: String?, thumbnail: String?) {
    with(binding) {
      tvNameRoom.text = roomName ?: ""
      tvIdRoom.text = roomId
      // A null thumbnail becomes an empty string before it is passed to Glide.
      Glide.with(context).load(thumbnail ?: "").apply(RequestOptions()).into(ivRoomKara)
    }
  }

  private fun setRoomInfoUserOnline() {
    setDataUserOnline(arrayListOf())
  }

  private fun updateMarqueeText(newText: String) {
    with(binding) {
      // Deselecting, changing the text and reselecting restarts the marquee scroll on the new
      // text.
      tvNameSong.isSelected = false
      tvNameSong.text = newText
      tvNameSong.isSelected = true
    }
  }
}
