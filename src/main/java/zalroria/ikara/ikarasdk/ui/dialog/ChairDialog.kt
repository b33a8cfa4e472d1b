/*
 * Shows a non-draggable bottom sheet with a confirm action and a cancel action. The confirm label
 * reads down or up depending on the type passed in. Confirming hands the user to the caller's
 * callback and then closes the sheet, while cancelling only closes it. The sheet appears as soon
 * as the object is built.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.DownChairDialogBinding
import app.model.User
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog

class ChairDialog(
    mContext: Context, user: User, type: String,
    onChair: (User) -> Unit
) : Dialog(mContext) {

    lateinit var binding: DownChairDialogBinding
    private lateinit var dialogDownChairUser: TouchBottomSheetDialog

    init {
        binding = DownChairDialogBinding.inflate(LayoutInflater.from(mContext))

        dialogDownChairUser = TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
        dialogDownChairUser.behavior.isDraggable = false
        dialogDownChairUser.setContentView(binding.root)
        dialogDownChairUser.show()

        // Only the exact string DOWN picks the down label; any other value, including another
        // letter case, gets the up label.
        if (type == "DOWN") {
            binding.tvChair.text = mContext.getString(StringResources.down_chair)
        } else {
            binding.tvChair.text = mContext.getString(StringResources.up_chair)
        }

        binding.tvChair.setOnClickListener { onChairClick(onChair, user) }
        binding.tvCancel.setOnClickListener { onCancelClick() }
    }

    /**
     * The callback runs before the sheet is dismissed.
     */
    private fun onChairClick(onChair: (User) -> Unit, user: User) {
        onChair(user)
        dialogDownChairUser.dismiss()
    }

    private fun onCancelClick() {
        dialogDownChairUser.dismiss()
    }

}
