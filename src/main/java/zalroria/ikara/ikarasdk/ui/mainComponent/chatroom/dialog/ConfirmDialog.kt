/*
 * Shows a notice dialog that the user cannot cancel and turns the choice into one of two
 * callbacks. The constructor builds the dialog and shows it at once. For "DISCONNECT" it picks the
 * message by canReconnect. Both buttons only record which was pressed and then dismiss. The
 * dismiss listener calls onReconnect after Yes and onConfirm otherwise, so any dismissal,
 * including dismissDialog, ends in one callback.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.NotiRoomDialogBinding
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchDialog

class ConfirmDialog(
    mContext: Context,
    actionRoomType: String,
    canReconnect: Boolean = false,
    private val onConfirm: () -> Unit,
    private val onReconnect: () -> Unit,
) {

    var binding: NotiRoomDialogBinding
    var dialog: TouchDialog? = null

    private var isYesButtonClicked = false

    init {
        binding = NotiRoomDialogBinding.inflate(LayoutInflater.from(mContext))
        binding = NotiRoomDialogBinding.inflate(LayoutInflater.from(mContext))
        dialog = TouchDialog(mContext)
        dialog?.setContentView(binding.root)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()
        // The back button and outside touches cannot close it, so it closes only through its
        // buttons or dismissDialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Only the exact text "DISCONNECT" changes the message; any other type keeps the layout's
        // own text. Without reconnect, the No button is recolored.
        if (actionRoomType == "DISCONNECT") {
            var content = mContext.getString(StringResources.msg_text_disconnect)
            if (canReconnect) {
                content = mContext.getString(StringResources.msg_text_reconnect)
            } else {
                binding.noButton.setTextColor(mContext.getColor(ColorRes.color_red_percent))
            }
            binding.contentNoti.text = content
        }

        // The flag must be set before dismiss, because the dismiss listener reads it to pick the
        // callback.
        binding.noButton.setOnClickListener {
            isYesButtonClicked = false
            dialog?.dismiss()
        }
        binding.yesButton.setOnClickListener {
            isYesButtonClicked = true
            dialog?.dismiss()
        }

        dialog?.setOnDismissListener { onDialogDismissed(this, it) }
        // With canReconnect false, only No is visible, so the dialog can end only in onConfirm.
        binding.yesButton.visibility = if (canReconnect) View.VISIBLE else View.GONE
        dialog?.show()
    }

    fun showDialog() {
        if (dialog?.isShowing == false)
            dialog?.show()
    }

    /**
     * Dismissing fires the same listener, so this also runs a callback, which is onConfirm if Yes
     * was never tapped.
     */
    fun dismissDialog() {
        if (dialog?.isShowing == true)
            dialog?.dismiss()
    }

    companion object {
        /** The dismiss listener's work; DialogDismissListener calls it too. */
        @JvmStatic fun onDialogDismissed(dialog: ConfirmDialog, di: DialogInterface) {
            if (dialog.isYesButtonClicked) {
                dialog.onReconnect.invoke()
            } else {
                dialog.onConfirm.invoke()
            }
        }
    }
}
