/*
 * Header bar for the record screen with two states. In the pre-record state the user picks audio
 * or video, and in the play-record state it shows the position text, dot and mic volume. The host
 * registers a RecordActionListener that is held only through a WeakReference and dropped in
 * onDetachedFromWindow, so the header does not keep the host reachable. prepRecordType is the
 * single selection state: the two option clicks and setViewSelectRecord each update it together
 * with the highlighted drawables. setDataPreRecord configures the first state and
 * setDataPlayRecord the second.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RecordHeaderBinding
import java.lang.ref.WeakReference
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity

class HeaderNewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * get() can return null once the host is collected, and clicks are then silently ignored.
     */
    private var listener: WeakReference<RecordActionListener>? = null
    private val binding = RecordHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts as AUDIO, so a VIDEO tap is the first one that reaches onSelectRecordAudioOrVideo.
     */
    private var prepRecordType = RecordType.AUDIO

    init {
        binding.tvDot.visibility = View.GONE
        binding.volumeMicView.visibility = View.GONE

        binding.lnBack.setOnClickListener {
            listener?.get()?.onBackClick()
        }

        // Throws ClassCastException if the context is not a RecordActivity. lnFullScreen stays
        // hidden until onShowFullScreenIcon or setDataPlayRecord shows it again.
        binding.lnIconFullScreen.setOnClickListener {
            (context as RecordActivity).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            binding.lnFullScreen.visibility = View.GONE
        }

        binding.btnEditLyric.setOnClickListener {
            listener?.get()?.onEditLyricClick()
        }

        binding.rlPrepRecordAudio.setOnClickListener {
            // Tapping the option that is already selected does nothing, so the listener hears only
            // real changes.
            if (prepRecordType == RecordType.VIDEO) {
                prepRecordType = RecordType.AUDIO
                setViewSelectRecord(prepRecordType)
                listener?.get()?.onSelectRecordAudioOrVideo(prepRecordType)
            }
        }

        binding.rlPrepRecordVideo.setOnClickListener {
            if (prepRecordType == RecordType.AUDIO) {
                prepRecordType = RecordType.VIDEO
                setViewSelectRecord(prepRecordType)
                listener?.get()?.onSelectRecordAudioOrVideo(prepRecordType)
            }
        }
    }

    fun changeLayoutLandScape() {
        binding.rlToolbar.setBackgroundColor(0)
        binding.lnTvRecord.visibility = View.GONE
        binding.tvSongName.visibility = View.GONE
        binding.imgIconBack.visibility = View.GONE
        binding.imgIconOutFullScreen.visibility = View.VISIBLE
    }

    fun changeLayoutPortrait() {
        binding.rlToolbar.setBackgroundColor(context.getColor(ColorRes.bg_header_record_new))
        binding.lnTvRecord.visibility = View.VISIBLE
        binding.tvSongName.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Callbacks stop after detach, and setListener must be called again if the view is
        // attached once more.
        listener = null
    }

    fun onShowFullScreenIcon() {
        binding.lnFullScreen.visibility = View.VISIBLE
        binding.imgIconBack.visibility = View.VISIBLE
        binding.imgIconOutFullScreen.visibility = View.GONE
    }

    fun setDataPlayRecord(isRecordCamera: Boolean) {
        // Also paints the status bar the same colour, which requires the context to be an
        // Activity.
        binding.rlToolbar.setBackgroundColor(context.getColor(ColorRes.bg_header_record_new))
        (context as Activity).window.statusBarColor =
            context.getColor(ColorRes.bg_header_record_new)

        binding.apply {
            lnFullScreen.visibility = View.VISIBLE
            // The container is shown, but its icon is visible only when isRecordCamera is false.
            lnIconFullScreen.visibility = if (isRecordCamera) View.GONE else View.VISIBLE
            lnTvRecord.visibility = View.VISIBLE
            imgIconOutFullScreen.visibility = View.GONE
            lnSelectPrepeRecord.visibility = View.GONE
            tvDot.visibility = View.VISIBLE
            volumeMicView.visibility = View.VISIBLE
            // Narrows the back area to dp_45 at full height, and setDataPreRecord sets it back to
            // dp_72.
            val paramsLnBack =
                RelativeLayout.LayoutParams(resources.getDimension(DimenRes.dp_45).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            lnBack.layoutParams = paramsLnBack
        }
    }

    fun setDataPreRecord(songName: String) {
        binding.apply {
            tvSongName.text = songName
            lnTvRecord.visibility = View.GONE
            imgIconOutFullScreen.visibility = View.GONE
            lnFullScreen.visibility = View.GONE
            // The width read from lnBack is overwritten on the next line, so the back area ends up
            // dp_72 wide.
            val paramsLnBack = RelativeLayout.LayoutParams(lnBack.width, ViewGroup.LayoutParams.MATCH_PARENT)
            paramsLnBack.width = resources.getDimension(DimenRes.dp_72).toInt()
            lnBack.layoutParams = paramsLnBack
        }
    }

    fun setListener(listener: RecordActionListener) {
        this.listener = WeakReference(listener)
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

    /**
     * Does not notify the listener, unlike the option clicks. With limitSDKCam both options are
     * hidden, yet prepRecordType is still set. Any recordTye other than AUDIO is styled as VIDEO.
     */
    fun setViewSelectRecord(recordTye: RecordType, limitSDKCam: Boolean = false) {
        if (limitSDKCam) {
            binding.apply {
                lnSelectPrepeRecord.setBackgroundResource(0)
                rlPrepRecordAudio.visibility = View.GONE
                rlPrepRecordVideo.visibility = View.GONE
            }
        } else {
            when (recordTye) {
                RecordType.AUDIO -> {
                    binding.apply {
                        rlPrepRecordAudio.setBackgroundResource(DrawableIds.bg_item_select_prep_record)
                        rlPrepRecordVideo.setBackgroundResource(0)
                        imvPrepAudio.setBackgroundResource(DrawableIds.ic_prep_record_audio_select)
                        imvPrepVideo.setBackgroundResource(DrawableIds.ic_prep_record_video)
                    }
                }

                else -> {
                    binding.apply {
                        rlPrepRecordVideo.setBackgroundResource(DrawableIds.bg_item_select_prep_record)
                        rlPrepRecordAudio.setBackgroundResource(0)
                        imvPrepAudio.setBackgroundResource(DrawableIds.ic_prep_record_audio)
                        imvPrepVideo.setBackgroundResource(DrawableIds.ic_prep_record_video_select)
                    }
                }
            }
        }
        prepRecordType = recordTye
    }

    /**
     * The value goes straight to volumeMicView, which is visible only after setViewRecord or
     * setDataPlayRecord.
     */
    fun updateBassBoots(valueVolume: Int) {
        binding.volumeMicView.updateVolumeData(valueVolume)
    }

    interface RecordActionListener {
        fun onBackClick()
        fun onEditLyricClick()
        fun onSelectRecordAudioOrVideo(recordType: RecordType)
    }
}
