/*
 * Shows a text-entry dialog as soon as it is constructed and reports the outcome through two
 * callbacks. The constructor inflates the layout, shows the dialog, then wires both buttons and a
 * text watcher. The watcher only recolors the confirm button, while the confirm click runs its own
 * blank check, so the two must agree on what counts as empty.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import app.ui.binding.NotiShakeDialogBinding
import zalroria.ikara.ikarasdk.R.color as ColorRes

class InputDialog(
    mContext: Context,
    confirmClickListener: ((content: String) -> Unit),
    cancelClickListener: (() -> Unit)
) {
    var dialog: Dialog? = null
    var binding: NotiShakeDialogBinding

    init {
        binding = NotiShakeDialogBinding.inflate(LayoutInflater.from(mContext))
        dialog = Dialog(mContext)

        dialog?.setContentView(binding.root)
        dialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()


        binding.noButton1.setOnClickListener {
            cancelClickListener.invoke()
            dialog?.dismiss()
        }
        binding.yesButton1.setOnClickListener {
            // Blank or whitespace-only input is ignored: the dialog stays open and no callback
            // runs. The callback gets the text untrimmed, so "  ab " arrives with its spaces.
            if (binding.inputText.text.trim().isNotEmpty()) {
                confirmClickListener.invoke(binding.inputText.text.toString())
                dialog?.dismiss()
            }
        }
        binding.inputText.addTextChangedListener(InputTextWatcher(binding, mContext))
    }

    /**
     * Checks that the dialog is still showing before dismissing, since a button click may already
     * have closed it.
     */
    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    // Highlights the confirm button only while the input holds non-blank text.
    private class InputTextWatcher(private val binding: NotiShakeDialogBinding, private val context: Context): TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            binding.yesButton1.setTextColor(context.getColor(if (binding.inputText.text.trim().isNotEmpty()) ColorRes.color_red_percent else ColorRes.standard_no))
        }
    }
}
