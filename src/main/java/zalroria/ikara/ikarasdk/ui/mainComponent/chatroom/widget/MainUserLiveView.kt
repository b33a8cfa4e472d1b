package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.model.Song
import app.model.User
import app.ui.binding.ViewRoomMainUserLiveBinding

/**
 * The karaoke room's panel for the current user's own song: the beat video, or the lyrics when
 * the song has no video.
 */
class MainUserLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewRoomMainUserLiveBinding.inflate(LayoutInflater.from(context), this)

    /** The player view the beat video plays in. */
    val exoView: StyledPlayerView
        get() = binding.youtubePlayer

    /** Called once the video plays; it replaces the spinner that setLiveUI shows. */
    fun addViewYoutube() {
        binding.progressLoadingVideo.visibility = View.GONE
        binding.youtubePlayer.visibility = View.VISIBLE
    }

    /** A null videoId means lyrics only; otherwise a spinner shows until addViewYoutube. */
    fun setLiveUI(videoId: String?) {
        with(binding) {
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
        binding.youtubePlayer.player?.stop()
        binding.lyricView.clearLyric()
    }

    /** Duet lyrics when the song has a key and a chosen lyric (then owner2 is set), else solo. */
    fun updateLyric(user: User, value: Song) {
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

    fun updatePositionLyric(position: Int, duration: Int) {
        binding.lyricView.updatePositionLyric(position, duration)
    }
}
