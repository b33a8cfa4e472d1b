/*
 * Builds and immediately shows a title-less dialog from HeadphoneRecommendBinding on a transparent
 * window background; tapping outside or the yes button closes it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import app.ui.binding.HeadphoneRecommendBinding

import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.DrawableIds

@SuppressLint("UseCompatLoadingForDrawables")
class ConfirmDialog(mContext: Context) : Dialog(mContext) {
    var mContext = mContext
    var binding: HeadphoneRecommendBinding = HeadphoneRecommendBinding.inflate(LayoutInflater.from(mContext))

    init {
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        window!!.setBackgroundDrawableResource(ColorRes.transparent)
        setContentView(binding.root)
        binding.yesButton.background = mContext.getDrawable(DrawableIds.bg_gradiant_red_percent)
        binding.yesButton.setOnClickListener {
            onConfirmClick(it)
        }
        // The constructor shows the dialog itself, so creating an instance is enough to display
        // it.
        show()
    }
    
    private fun onConfirmClick(view: View) {
        dismiss()
    }
}
