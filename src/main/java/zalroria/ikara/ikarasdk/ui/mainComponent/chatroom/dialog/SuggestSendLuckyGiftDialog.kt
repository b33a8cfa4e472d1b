/*
 * Shows a full-screen, transparent TouchDialog suggesting a lucky gift as soon as it is
 * constructed, with a default gift image loaded through SvgLoader from a bundled asset path. The
 * close icon only dismisses the dialog, while the send button dismisses it first and then calls
 * onActionSend.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SuggestLuckyGiftDialogBinding
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchDialog
import zalroria.ikara.ikarasdk.utils.SvgLoader

class SuggestSendLuckyGiftDialog(
    private val mContext: Context,
    private val onActionSend: () -> Unit
)  {
    var dialogSuggestSendLuckyGift: TouchDialog? =null
    var binding : SuggestLuckyGiftDialogBinding = SuggestLuckyGiftDialogBinding.inflate(LayoutInflater.from(mContext))
    init {
        // The field is still null during init, so the dialog and its listeners are set up exactly
        // once per instance.
        if (dialogSuggestSendLuckyGift == null) {
            dialogSuggestSendLuckyGift = TouchDialog(mContext).apply {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                setContentView(binding.root)
            }

            binding.imvGift.setImageBitmap(SvgLoader.getBitmapFromSVG(mContext, "png", "assets/images/png/gift_default.png"))

            binding.imvClose.setOnClickListener{ dismissDialog() }

            binding.btnSendSuggestLuckyGift.setOnClickListener{
                dismissDialog()
                onActionSend()
            }
        }

        showDialog()
    }

    fun dismissDialog(){
        dialogSuggestSendLuckyGift?.dismiss()
    }

    fun showDialog(){
        // The isShowing guard lets showDialog be called again without showing the dialog twice;
        // dismissDialog uses a safe call and only acts when the dialog exists.
        if(!dialogSuggestSendLuckyGift!!.isShowing) dialogSuggestSendLuckyGift?.show()
    }
}
