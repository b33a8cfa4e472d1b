/*
 * A compound view inflates the record-button layout and forwards each tap to a PlaybackListener
 * held only weakly, so the view never keeps its host alive. The play button toggles between play
 * and pause using what the listener reports through getIsPlaying. Host code must call setListener
 * after construction and again after any reattach, because detaching clears it. The two layout
 * methods restyle the button bar for orientation and re-derive the play icon from the listener's
 * current state.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.RecordButtonsBinding
import java.lang.ref.WeakReference
import zalroria.ikara.ikarasdk.R

class ButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * onPlayPause receives true when a pause is requested and false when playback should start.
     */
    interface PlaybackListener {
        fun onPlayPause(isRecording: Boolean)
        fun onRestart()
        fun onSave()
        fun onShowDialogEffect(type: String)
        fun getIsPlaying(): Boolean
    }

    /**
     * Inflating with this view as parent attaches the layout's children directly to it.
     */
    private val binding: RecordButtonsBinding = RecordButtonsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Once the listener is collected, every call through get() quietly does nothing.
     */
    private var listener: WeakReference<PlaybackListener>? = null

    companion object {
        const val VOCALVOLUMESEEKBAR = 100
        /**
         * Tags passed to onShowDialogEffect so the listener knows which dialog to open.
         */
        const val EFFECT = "EFFECT"
        const val PLAY_THOUGH = "PLAY_THOUGH"
    }

    init {
        binding.lnSaveRecord.setOnClickListener {
            listener?.get()?.onSave()
        }
        // Toggles playback: a listener reporting true leads to onPauseRecord. Any other answer,
        // including no listener at all, takes the else branch, which still swaps in the pause
        // icon.
        binding.rlPlay.setOnClickListener {
            if (listener?.get()?.getIsPlaying() == true) {
               onPauseRecord()
            } else {
                listener?.get()?.onPlayPause(false)
                binding.imgPlay.setBackgroundResource(R.drawable.ic_record_pause_record)
            }
        }
        binding.lnEffectRecord.setOnClickListener {
            listener?.get()?.onShowDialogEffect(EFFECT)
        }
        binding.lnPlayThough.setOnClickListener {
            listener?.get()?.onShowDialogEffect(PLAY_THOUGH)
        }
        binding.lnRestartRecord.setOnClickListener {
            listener?.get()?.onRestart()
        }
    }

    /**
     * The rules in these params, such as centring, take effect only when lnBgButton sits in a
     * RelativeLayout.
     */
    fun changeLayoutLandScape(){
        val width = context.resources.getDimension(R.dimen.dp_433).toInt()
        val height = context.resources.getDimension(R.dimen.dp_100).toInt()
        val params = RelativeLayout.LayoutParams(width, height)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.lnBgButton.layoutParams = params
        binding.lnBgButton.setBackgroundResource(R.drawable.round_button_search)

        binding.tvEcho.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.tvPlayThough.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.tvSave.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.tvRestart.setTextColor(ContextCompat.getColor(context, R.color.white))

        binding.bgCircle.setBackgroundResource(R.drawable.bg_play_pause_record)
        binding.imgPlayThough.setBackgroundResource( R.drawable.ic_record_playthough)
        binding.imgEcho.setBackgroundResource( R.drawable.ic_record_echo_new)
        binding.imgRestart.setBackgroundResource( R.drawable.ic_record_restart)
        binding.imgSave.setBackgroundResource( R.drawable.ic_record_save)
        // The icon is re-read from the listener so that restyling after a rotation keeps it
        // matching the real playback state.
        binding.imgPlay.setBackgroundResource(
            if (listener?.get()?.getIsPlaying() == true) R.drawable.ic_record_pause_record else R.drawable.ic_play_record
        )
    }

    fun changeLayoutPortrait() {
        val height = context.resources.getDimension(R.dimen.dp_137).toInt()
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, height
        )
        binding.lnBgButton.layoutParams = params
        // Resource id 0 removes the rounded background used in landscape.
        binding.lnBgButton.setBackgroundResource(0)

        binding.tvEcho.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.tvPlayThough.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.tvSave.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.tvRestart.setTextColor(ContextCompat.getColor(context, R.color.white))

        binding.bgCircle.setBackgroundResource(R.drawable.bg_play_pause_record)
        binding.imgPlayThough.setBackgroundResource( R.drawable.ic_record_playthough)
        binding.imgEcho.setBackgroundResource( R.drawable.ic_record_echo_new)
        binding.imgRestart.setBackgroundResource( R.drawable.ic_record_restart)
        binding.imgSave.setBackgroundResource( R.drawable.ic_record_save)
        binding.imgPlay.setBackgroundResource(
            if (listener?.get()?.getIsPlaying() == true) R.drawable.ic_record_pause_record else R.drawable.ic_play_record
        )
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A view that is detached and then reattached stays without a listener until setListener
        // is called again.
        listener = null
    }

    /**
     * Notifies the listener, unlike pauseRecord, which only updates the icon for pauses that start
     * elsewhere.
     */
    fun onPauseRecord(){
        listener?.get()?.onPlayPause(true)
        binding.imgPlay.setBackgroundResource(R.drawable.ic_play_record)
    }
    fun pauseRecord() {
        binding.imgPlay.setBackgroundResource(R.drawable.ic_play_record)
    }

    /**
     * Like restartRecord, this only shows the pause icon and does not notify the listener.
     */
    fun playRecord(){
        restartRecord()
    }

    fun restartRecord() {
        binding.imgPlay.setBackgroundResource(R.drawable.ic_record_pause_record)
    }

    /**
     * Only a weak reference is kept, so the caller must hold its own strong reference to the
     * listener.
     */
    fun setListener(listener: PlaybackListener) {
        this.listener = WeakReference(listener)
    }
}
