/*
 * Shows the live-performance panel, which holds either a video area with a loading indicator or a
 * lyric area, and sends lyric taps to a Listener. setLiveUI picks the area based on whether a
 * video id is given. addViewYoutube then swaps the loading indicator for the player view, and
 * getExoView hands that view to the host. updateLyric chooses duet or solo lyrics for each song,
 * and updatePositionLyric moves them forward. setStopLiveUI stops the attached player and clears
 * the lyrics.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.ui.binding.ViewRoomMainSelvozaUserLiveBinding
import app.model.Song
import app.model.User
import zalroria.ikara.ikarasdk.utils.click

class MainSelvoZaUserLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(
    context,
    attrs
) {

    private val binding: ViewRoomMainSelvozaUserLiveBinding =
        ViewRoomMainSelvozaUserLiveBinding.inflate(LayoutInflater.from(context), this)
    private var listener: Listener? = null

    init {
        binding.vLyricTransparent.click {
            listener?.onClickLyric()
        }
    }


    /**
     * Hides the loading indicator that setLiveUI shows for a video and reveals the player view; it
     * does not change rlBeatVideo or rlBeatLyric.
     */
    fun addViewYoutube() {
        binding.progressLoadingVideo.visibility = View.GONE
        binding.youtubePlayer.visibility = View.VISIBLE

    }

    fun getExoView(): StyledPlayerView =
        binding.youtubePlayer


    fun setListener(listener: Listener) {
        this.listener = listener
    }


    /**
     * A null id shows lyrics only. Any non-null id shows the video area with the loading
     * indicator, which stays visible until addViewYoutube or setStopLiveUI hides it.
     */
    fun setLiveUI(videoId: String?) {
        binding.apply {
            if (videoId == null) {
                rlBeatVideo.visibility = View.GONE
                rlBeatLyric.visibility = View.VISIBLE
            } else {
                rlBeatVideo.visibility = View.VISIBLE
                rlBeatLyric.visibility = View.GONE
                progressLoadingVideo.visibility = View.VISIBLE
            }
        }
    }

    fun setStopLiveUI() {
        binding.progressLoadingVideo.visibility = View.GONE
        // If no player was ever attached to the view, there is nothing to stop and this call is
        // skipped.
        binding.youtubePlayer.player?.stop()
        binding.lyricView.clearLyric()
    }

    fun updateLyric(user: User, value: Song) {
        // Duet mode is used only when the song has both a key and a selectedLyric. It pairs the
        // given user's avatar with owner2's avatar and takes gender from the selected lyric; every
        // other song uses solo mode.
        if (value.key != null && value.selectedLyric != null) {
            binding.lyricView.setupLyricDuet(
                "DUET",
                user.profileImageLink,
                value.owner2.profileImageLink,
                value.selectedLyric.gender
            )
            binding.lyricView.updateLyricDuet(value)
        } else {
            binding.lyricView.setupLyricSolo()
            binding.lyricView.updateLyricSolo(value)
        }
    }

    /**
     * Position and duration are passed to the lyric view unchanged, so their units are whatever
     * the lyric view expects.
     */
    fun updatePositionLyric(position: Int, duration: Int) {
        binding.lyricView.updatePositionLyric(position, duration)
    }

    interface Listener {
        fun onClickLyric()
    }

}
