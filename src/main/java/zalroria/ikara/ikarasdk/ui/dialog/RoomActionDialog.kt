/*
 * Shows a confirmation dialog for an action on a user, with the action chosen by a string, and
 * runs onConfirm only when the confirm button is pressed. The constructor inflates the layout and
 * shows the dialog at once. It then fills the message from a string resource formatted with the
 * user name, and bolds that name through toBoldText. Cancel just dismisses, with no callback. The
 * dialog is a local, so callers hold no handle to close it from outside.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import app.ui.binding.RemoveUserChairDialogBinding
import zalroria.ikara.ikarasdk.StringResources

class RoomActionDialog(
    mContext: Context,
    mUserName: String?,
    actionRoomType: String,
    private val onConfirm: () -> Unit
) {
    /**
     * Public so callers can reach the views after construction, though the dialog is already
     * showing by then.
     */
    var binding: RemoveUserChairDialogBinding

    init {
        binding = RemoveUserChairDialogBinding.inflate(LayoutInflater.from(mContext))

        val dialog = Dialog(mContext)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(binding.root)
        dialog.show()

        // An action string matching none of the branches leaves the layout's default text in
        // place. A null user name skips let, so the text is set to null.
        when (actionRoomType) {
            "SETADMIN" -> {
                // The user name fills the resource's placeholder, and the same name is then
                // searched for in the formatted result to bold it.
                val textFormat =
                    String.format(mContext.getString(StringResources.invited_to_manager), mUserName)
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "SETVIP" -> {
                val textFormat =
                    String.format(mContext.getString(StringResources.invited_to_vip), mUserName)
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "SETROOMFAMILY" -> {
                val textFormat =
                    String.format(
                        mContext.getString(StringResources.invited_to_room_family),
                        mUserName
                    )
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "CANCELVIP" -> {
                val textFormat =
                    String.format(mContext.getString(StringResources.cancel_as_vip), mUserName)
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "CANCELROOMFAMILY" -> {
                val textFormat =
                    String.format(mContext.getString(StringResources.cancel_as_room_family), mUserName)
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "BLOCKROOM" -> {
                val textFormat =
                    String.format(mContext.getString(StringResources.block_user_in_room), mUserName)
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "SETROOMUSER" -> {
                val textFormat =
                    String.format(mContext.getString(StringResources.invited_to_room_user), mUserName)
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "DOWNCHAIR" -> {
                val textFormat =
                    String.format(
                        mContext.getString(StringResources.are_you_sure_to_let_user_down),
                        mUserName
                    )
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "CANCELROOMUSER" -> {
                val textFormat =
                    String.format(mContext.getString(StringResources.cancel_as_room_user), mUserName)
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "BLOCK" -> {
                // This format takes the name twice for two placeholders; toBoldText still bolds
                // only its first occurrence.
                val textFormat =
                    String.format(mContext.getString(StringResources.noti_block_user), mUserName, mUserName)
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
            "CANCELADMIN" -> {
                val textFormat =
                    String.format(mContext.getString(StringResources.cancel_as_manager), mUserName)
                binding.textView.text = mUserName?.let { toBoldText(textFormat, it) }
            }
        }
        // The confirm button runs the callback before dismissing, while the cancel button
        // dismisses without telling the caller.
        binding.yesButton1.setOnClickListener {
            onConfirm.invoke()
            dialog.dismiss()
        }
        binding.noButton1.setOnClickListener {
            dialog.dismiss()
        }
    }

    // Bolds the first occurrence of the user name inside the text.
    fun toBoldText(text: String, userName: String): SpannableString {
        val string = SpannableString(text)
        val start = text.indexOf(userName)
        // end is exclusive. For the text "Kick Ann?" and the name "Ann", start is 5 and end is 8,
        // so the span covers exactly the name.
        val end = start + userName.length
        return string.apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
