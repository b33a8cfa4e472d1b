/*
 * A custom view that shows a tone scale from -6 to 6, highlights the selected step and passes
 * button presses to a listener. The plus and minus buttons only call the listener and do not move
 * the highlight. The caller must call setToneView with the new value to update the display.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SoundWaveCustomBinding
import zalroria.ikara.ikarasdk.DrawableIds

class SoundWaveCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * Stays null until setListener is called, so clicks and tone changes before then are dropped
     * by the safe calls.
     */
    private var listener: ToneChangeListener? = null
    private val binding: SoundWaveCustomBinding =
        SoundWaveCustomBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built once in init, in order from -6 to 6, and each entry pairs a step's label and wave
     * image with its tone value.
     */
    private lateinit var toneViews: List<ToneView>

    init {
        binding.run {
            rlToneMinus.setOnClickListener {
                listener?.toneMinus()
            }
            rlTonePlus.setOnClickListener {
                listener?.tonePlus()
            }
            toneViews = listOf(
                ToneView(textToneMinus6, toneMinus6, -6),
                ToneView(textToneMinus5, toneMinus5, -5),
                ToneView(textToneMinus4, toneMinus4, -4),
                ToneView(textToneMinus3, toneMinus3, -3),
                ToneView(textToneMinus2, toneMinus2, -2),
                ToneView(textToneMinus1, toneMinus1, -1),
                ToneView(textTone0, tone0, 0),
                ToneView(textTone1, tone1, 1),
                ToneView(textTone2, tone2, 2),
                ToneView(textTone3, tone3, 3),
                ToneView(textTone4, tone4, 4),
                ToneView(textTone5, tone5, 5),
                ToneView(textTone6, tone6, 6),
            )
        }
    }

    fun setListener(listener: ToneChangeListener) {
        this.listener = listener
    }

    /**
     * A tone within -6..6 highlights exactly one step, and any other value turns every step white.
     * For example, setToneView(2, true) shows step 2 in red without notifying the listener.
     */
    fun setToneView(tone: Int, isInitTone: Boolean = false) {
        if (!isInitTone) {
            listener?.onToneChange(tone)
        }
        toneViews.forEach { toneView ->
            if (toneView.value == tone) {
                toneView.textView.visibility = View.VISIBLE
                toneView.imageView.setBackgroundResource(DrawableIds.ic_sound_wave_red)
            } else {
                toneView.textView.visibility = View.GONE
                toneView.imageView.setBackgroundResource(DrawableIds.ic_sound_wave_white)
            }
        }
    }

    interface ToneChangeListener {
        fun onToneChange(tone: Int)
        fun toneMinus()
        fun tonePlus()
    }


}
