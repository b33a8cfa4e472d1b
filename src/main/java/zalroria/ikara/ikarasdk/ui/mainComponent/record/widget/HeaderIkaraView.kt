/*
 * Custom header bar for the record screen that inflates a view binding into this ConstraintLayout
 * and switches child visibility between portrait, landscape and recording states. A host receives
 * back and edit-lyric taps through a Listener passed to setListener. The full-screen tap does not
 * go through the listener: it casts the context and forces landscape itself. The host drives the
 * rest with setData, setViewRecord, setViewPosition, updateBassBoots and the two layout methods on
 * rotation.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RecordViewHeaderBinding
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity
import zalroria.ikara.ikarasdk.utils.click

class HeaderIkaraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Stays null until setListener is called, and the safe calls make taps before that do nothing.
     */
    private var listener: Listener? = null
    private val binding = RecordViewHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        changeLayoutPortrait()

        binding.tvDot.visibility = View.GONE
        binding.volumeMicView.visibility = View.GONE
        binding.lnBack.setOnClickListener {
            listener?.onBackClick()
        }

        // Throws ClassCastException unless the view was created with a RecordActivity context. The
        // button then stays hidden until onShowFullScreenIcon shows it again.
        binding.lnFullScreen.click {
            (context as RecordActivity).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            binding.lnFullScreen.visibility = View.GONE
        }

        binding.btnEditLyric.click {
            listener?.onEditLyricClick()
        }
    }

    fun changeLayoutLandScape() {
        binding.rlToolbar.setBackgroundColor(0)
        binding.lnTvRecord.visibility = View.GONE
        binding.tvSongName.visibility = View.GONE
        binding.imgIconBack.visibility = View.GONE
        binding.imgIconOutFullScreen.visibility = View.VISIBLE
    }

    /**
     * Runs from init, so the header starts in portrait styling. It leaves imgIconBack and
     * imgIconOutFullScreen as they are, and onShowFullScreenIcon resets those.
     */
    fun changeLayoutPortrait() {
        binding.rlToolbar.setBackgroundColor(context.getColor(ColorRes.bg_header_record_new))
        binding.lnTvRecord.visibility = View.VISIBLE
        binding.tvSongName.visibility = View.VISIBLE
    }


    fun onShowFullScreenIcon() {
        binding.lnFullScreen.visibility = View.VISIBLE
        binding.imgIconBack.visibility = View.VISIBLE
        binding.imgIconOutFullScreen.visibility = View.GONE
    }

    fun setData(songName: String, isRecordCamera: Boolean) {
        binding.apply {
            tvSongName.text = songName
            // For example, isRecordCamera = true leaves the full-screen entry GONE.
            lnFullScreen.visibility = if (isRecordCamera) View.GONE else View.VISIBLE
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setViewPosition(stringPosition: String) {
        binding.tvRecord.text = stringPosition
    }

    fun setViewRecord() {
        binding.apply {
            tvDot.visibility = View.VISIBLE
            volumeMicView.visibility = View.VISIBLE
            lnTvRecord.visibility = View.VISIBLE
        }
    }

    fun updateBassBoots(valueVolume: Int) {
        binding.volumeMicView.updateVolumeData(valueVolume)
    }

    interface Listener {
        fun onBackClick()
        fun onEditLyricClick()
    }
}
