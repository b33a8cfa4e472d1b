/*
 * Builds the header strip of a chat room screen by inflating a bound layout into this constraint
 * layout, then fills in the room icon, name, id and thumbnail and a horizontal list of online
 * users with its count. It switches between a live-song state (setLiveUI) and an idle state
 * (setNoOneShowTime), toggling the visibility of song, gift, speaker, singer and volume views.
 * Clicks on header areas go to one HeaderListener supplied through setListener. Handlers read the
 * listener when clicked, so clicks before setListener do nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import com.bumptech.glide.request.RequestOptions
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.ui.binding.RoomHeaderBinding


import com.airbnb.lottie.RenderMode as LottieRenderMode

import app.model.Room
import app.model.Song
import app.model.User

import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.SofaSeatAdapter
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.click

class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Declared before the init block so it is already set when initUI runs, since property
     * initializers and init blocks run in declaration order; inflated with this view as parent.
     */
    private val binding = RoomHeaderBinding.inflate(LayoutInflater.from(context), this)
    private var userOnlineAdapter: SofaSeatAdapter? = null
    private var listener: HeaderListener? = null
    /**
     * Written only by setLiveUI when the song has an owner2; the singer-info click passes it to
     * the listener, and that view is shown only in the owner2 branch.
     */
    private var user2: User? = null

    init {
        initUI()
    }

    /**
     * Shows the song views and starts the looping animation; the volume row appears only when the
     * song owner's facebookId equals currentUserId and isMike is true. A null song leaves the name
     * text null, hides the volume row and takes the no-owner2 branch.
     */
    fun setLiveUI(currentSong: Song?, currentUserId: String, isMike: Boolean) {

        binding.apply {
            tvNameSong.text = currentSong?.songName
            tvCurrentPosition.visibility = View.VISIBLE
            lottieMusic.visibility = View.VISIBLE
            lottieMusic.playAnimation()
            rlInfoSongLive.visibility = View.VISIBLE
            lnTotalGift.visibility = View.VISIBLE
            ivSpeaker.visibility = View.VISIBLE

            if (currentSong?.owner?.facebookId?.equals(currentUserId) == true && isMike) {
                rlVolumeLive.visibility = View.VISIBLE
            } else {
                rlVolumeLive.visibility = View.GONE
            }

            // A second owner replaces the speaker and gift views with the singer's name and
            // picture; without one, speaker and gift are shown and singer info is hidden.
            currentSong?.owner2?.let {
                this@HeaderView.user2 = it

                ivSpeaker.visibility = View.GONE
                lnTotalGift.visibility = View.GONE

                lnInfoSinger.visibility = View.VISIBLE

                tvNameSinger.text = it.name
                Glide.with(context).load(it.profileImageLink).apply(RequestOptions()).into(imgSinger)
            } ?: run {
                ivSpeaker.visibility = View.VISIBLE
                lnTotalGift.visibility = View.VISIBLE
                lnInfoSinger.visibility = View.GONE
            }
        }
    }

    private fun initUI() {
        // Runs the block only while no adapter exists; called from init, the adapter is always
        // null here, so it is built once.
        userOnlineAdapter ?: let {
            userOnlineAdapter = SofaSeatAdapter(context) {
                listener?.onShowMoreUser()
            }

            val itemAnimator = binding.lvUserOnline.itemAnimator
            itemAnimator?.run {
                // Zero durations make list updates appear at once without add, change or move
                // animation.
                addDuration = 0
                changeDuration = 0
                moveDuration = 0
            }

            binding.lvUserOnline.run {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                adapter = userOnlineAdapter
            }
        }

        binding.lottieMusic.run {
            setAnimation("aniMusicBar.json")
            // Loops forever once started; playback starts in setLiveUI and pauses in
            // setNoOneShowTime.
            repeatCount = Animation.INFINITE
            renderMode = LottieRenderMode.HARDWARE
            setOutlineMasksAndMattes(true)
        }

        binding.lnNumberUser.click {
            listener?.onShowMoreUser()
        }
        binding.tvNumberUser.click {
            listener?.onShowMoreUser()
        }
        binding.lnBackRoom.click {
            listener?.onBack()
        }

        binding.ivSpeaker.click {
            listener?.onShowNotice()
        }

        binding.lnInfoRoomName.click {
            listener?.onOpenRoomInfo()
        }

        binding.lnTotalGift.click {
            listener?.onOpenTotalGift()
        }

        binding.lnInfoSinger.click {
            listener?.onShowInfoUser2(user2)
        }
    }

    private fun setRoomInfoName(name: String?, id: String, imageUrl: String?) {
        binding.apply {
            // A null name shows as empty text, and a null image URL is passed to Glide as an empty
            // string.
            tvNameRoom.text = name ?: ""
            tvIdRoom.text = id
            Glide
                .with(context)
                .load(imageUrl ?: "")
                .apply(RequestOptions())
                .into(ivRoomKara)
        }
    }

    private fun setRoomInfoUserOnline() {
        // Always passes an empty list, so the user list is cleared and the count reads 0.
        val usersOnline = arrayListOf<User>()
        setDataUserOnline(usersOnline)
    }

    @SuppressLint("SetTextI18n")
    fun setCurrentPosition(position: String?) {
        binding.tvCurrentPosition.text = position
    }

    fun setDataUserOnline(arrayUser: List<User>) {
        userOnlineAdapter?.setData(arrayUser)
        // The count is the size of the given list, e.g. three users show "3".
        binding.tvNumberUser.text = arrayUser.size.toString()
    }

    fun setHeaderData(liveRoomData: Room) {
        // A uid of 100000 picks the game logo whatever the kind; any other uid picks the talk logo
        // when kind is "TALK" and the karaoke logo otherwise.
        val imageId = when (liveRoomData.uid) {
            100000 -> {
                R.drawable.ic_logo_game
            }
            else -> {
                if (liveRoomData.kind == "TALK") {
                    R.drawable.ic_logo_talk
                } else {
                    R.drawable.ic_logo_kara
                }
            }
        }

        binding.imvIconTalk.setImageResource(imageId)

        setRoomInfoName(
            liveRoomData.name,
            resources.getString(R.string.common_id, liveRoomData.uid.toString()),
            liveRoomData.thumbnail
        )

        // Resets online users to empty, so callers must call setDataUserOnline after setHeaderData
        // to show real users.
        setRoomInfoUserOnline()
    }

    fun setListener(listener: HeaderListener) {
        this.listener = listener
    }

    fun setNoOneShowTime(liveRoomData: Room) {

        binding.apply {

            rlInfoSongLive.visibility = View.GONE
            lnInfoSinger.visibility = View.GONE
            tvCurrentPosition.visibility = View.GONE
            lottieMusic.pauseAnimation()
            lottieMusic.visibility = View.GONE
            // The gift total comes from the room and is formatted by CommonUtils.prettyCount.
            tvTotalGift.text = CommonUtils.prettyCount(liveRoomData.totalGiftScore)
            lnTotalGift.visibility = View.VISIBLE
            ivSpeaker.visibility = View.VISIBLE
            rlVolumeLive.visibility = View.GONE
        }

    }

    fun setRoomName(roomName: String?) {
        binding.tvNameRoom.text = roomName
    }

    fun setTotalGift(text: String?) {
        binding.tvTotalGift.text = text
    }

    fun showBottomHeader(isShowBottomHeader: Boolean) {
        binding.rlBottomHeader.visibility = (if (isShowBottomHeader) View.VISIBLE else View.GONE)
    }

    fun updateBassBoots(value: Int) {
        binding.volumeMicView.updateVolumeData(value)
    }

    fun updateNetworkStatusIcon(networkSpeed: Int) {
        // Speeds 1, 2 and 3 map to weak, medium and strong icons; any other value, including 0 or
        // negatives, shows the no-connection icon.
        val resIdDrawableNetworkStatusIcon = when (networkSpeed) {
            1 -> R.drawable.ic_wifi_weak
            2 -> R.drawable.ic_wifi_medium
            3 -> R.drawable.ic_wifi_strong
            else -> R.drawable.ic_wifi_no_connect
        }
        binding.wifiStatusIcon.setImageResource(resIdDrawableNetworkStatusIcon)
    }

    /**
     * Implemented by the host; each header click handler forwards to one of these callbacks
     * through the stored listener.
     */
    interface HeaderListener {
        fun onBack()
        fun onShowNotice()
        fun onShowMoreUser()
        fun onOpenTotalGift()
        fun onOpenRoomInfo()
        fun onOpenDialogChangeTypeRoom()
        fun onShowInfoUser2(user2: User?)
    }
}
