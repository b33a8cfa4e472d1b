/*
 * Shows three icon buttons and forwards each tap to a listener that is held weakly. The lens icon
 * calls onSwitchLens, the beauty icon calls onOpenBeauty, and the sticker icon calls onOpenFilter.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewPrepRecordFilterStickerBinding
import java.lang.ref.WeakReference

class ButtonFilterStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(
    context,
    attrs
) {
    private val binding = ViewPrepRecordFilterStickerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is a weak reference, so the view does not keep the listener alive. It stays null until
     * setListener runs, and taps before that are dropped.
     */
    private var listener: WeakReference<ButtonFilterStickerViewListener>? = null

    init {
        binding.imvIconLens.setOnClickListener{ listener?.get()?.onSwitchLens() }
        binding.imvIconBeauty.setOnClickListener{ listener?.get()?.onOpenBeauty() }
        binding.imvIconSticker.setOnClickListener{ listener?.get()?.onOpenFilter() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, taps do nothing until setListener is called again.
        listener = null
    }

    fun setListener(listener: ButtonFilterStickerViewListener){
        this.listener = WeakReference(listener)
    }

    interface ButtonFilterStickerViewListener{
        fun onSwitchLens()
        fun onOpenBeauty()
        fun onOpenFilter()
    }
}
