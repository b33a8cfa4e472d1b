/*
 * A header with Filter and Beauty tabs. A tap notifies the listener only when it lands on the tab
 * not currently marked selected. Tapping does not change the selection itself: only
 * setViewTabSelect records the chosen type and restyles both tabs, so the listener is expected to
 * call it back. Unlike the other prep-record views, the listener here is held strongly.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PrepFilterHeaderBinding
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.DrawableIds

class HeaderTabDialogPrepFilterBeauty @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(
    context,
    attrs
) {
    private val binding = PrepFilterHeaderBinding.inflate(LayoutInflater.from(context), this)
    private var listener: HeaderTabDialogListener? = null
    /**
     * Starts as FILTER, so Filter taps are ignored until setViewTabSelect records another type.
     */
    private var typeEffect = PrepRecordType.FILTER

    init {
        binding.lnTabFilter.setOnClickListener{
            // The comparison uses the last value given to setViewTabSelect, not the tab that is
            // visibly highlighted.
            if (PrepRecordType.FILTER != typeEffect) listener?.onSelectTabFilter()
        }
        binding.lnTabBeauty.setOnClickListener{
            if (PrepRecordType.BEAUTY != typeEffect) listener?.onSelectTabBeauty()
        }
    }

    fun setListener(listener: HeaderTabDialogListener) {
        this.listener = listener
    }

    fun setViewTabSelect(type: PrepRecordType) {
        typeEffect = type
        // Every type other than BEAUTY is styled as the Filter tab.
        when (typeEffect) {
            PrepRecordType.BEAUTY -> {
                // The selected tab gets the highlight shape and 16sp bold white text. The other
                // tab's highlight is hidden and its label drops to 14sp normal text in textcolor.
                binding.lnSelectPrepBeauty.setBackgroundResource(DrawableIds.shape_select_tab_filter_beauty)
                binding.lnSelectPrepFilter.visibility = GONE
                binding.lnSelectPrepBeauty.visibility = VISIBLE
                binding.tvPrepFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                binding.tvPrepFilter.setTextColor(context.getColor(ColorRes.textcolor))
                binding.tvPrepFilter.setTypeface(null, Typeface.NORMAL)
                binding.tvPrepBeauty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.tvPrepBeauty.setTextColor(context.getColor(ColorRes.white))
                binding.tvPrepBeauty.setTypeface(null, Typeface.BOLD)
            }

            else -> {
                binding.lnSelectPrepFilter.setBackgroundResource(DrawableIds.shape_select_tab_filter_beauty)
                binding.lnSelectPrepBeauty.visibility = GONE
                binding.lnSelectPrepFilter.visibility = VISIBLE
                binding.tvPrepBeauty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                binding.tvPrepBeauty.setTextColor(context.getColor(ColorRes.textcolor))
                binding.tvPrepBeauty.setTypeface(null, Typeface.NORMAL)
                binding.tvPrepFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.tvPrepFilter.setTextColor(context.getColor(ColorRes.white))
                binding.tvPrepFilter.setTypeface(null, Typeface.BOLD)
            }
        }
    }

    interface HeaderTabDialogListener {
        fun onSelectTabBeauty()
        fun onSelectTabFilter()
    }
}
