/*
 * Shows a yes/no warning dialog built from DialogWarningBinding inside a TouchDialog. Each
 * constructor inflates the layout, shows the dialog at once, then fills in the message and wires
 * the buttons, so a ConfirmDialog is already on screen when construction returns. The overloads
 * differ in whether the dialog can be cancelled, whether the no button is shown, which labels the
 * buttons carry, and whether a click dismisses before or after its callback runs. After
 * construction, dismissDialog, showDialog, isShowDialog and setNoti act on the same dialog and
 * binding; showDialog brings it back with the listeners already set.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DialogWarningBinding
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchDialog

class ConfirmDialog {
    /**
     * Inflated once per instance and kept, so setNoti and showDialog reuse the same views and
     * click listeners.
     */
    var binding: DialogWarningBinding
    var dialog: TouchDialog? = null

    /**
     * One-button form: the no button is hidden and gets no listener. isHidedCancel must not be
     * null, since the !! throws on null. When it is true, back, an outside touch or the yes button
     * closes the dialog. When it is false, none of them do, and only a caller holding this
     * instance can close it through dismissDialog.
     */
    constructor(mContext: Context, noti: String?, isHidedCancel: Boolean?, confirmClickListener: () -> Unit) {
        binding = DialogWarningBinding.inflate(LayoutInflater.from(mContext))
        dialog = TouchDialog(mContext).apply {
            setContentView(binding.root)
            if (isHidedCancel!!) {
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            } else {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
            window?.setBackgroundDrawableResource(android.R.color.transparent)

            show()
        }

        binding.textView.text = noti
        binding.yesButton1.setOnClickListener {
            confirmClickListener.invoke()
            if (isHidedCancel!!) {
                dialog?.dismiss()
            }
        }
        binding.noButton1.visibility = View.GONE
    }

    /**
     * Kotlin picks the more specific Boolean constructor over this Boolean? one. So a call such as
     * ConfirmDialog(ctx, msg, true, a, b) reaches the useOkCancel overload, and this one is used
     * only with an argument typed Boolean?. A literal null as the third argument matches both this
     * overload and the optionName one, and does not compile.
     */
    constructor(mContext: Context, noti: String?, isHidedCancel: Boolean?, confirmClickListener: () -> Unit, cancelClickListener: () -> Unit) {
        binding = DialogWarningBinding.inflate(LayoutInflater.from(mContext))
        dialog = TouchDialog(mContext).apply {
            setContentView(binding.root)
            if (isHidedCancel!!) {
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            } else {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }

        binding.textView.text = noti
        // As in the one-button form, yes closes the dialog only when isHidedCancel is true, while
        // no below always closes it.
        binding.yesButton1.setOnClickListener {
            confirmClickListener.invoke()
            if (isHidedCancel!!) {
                dialog?.dismiss()
            }
        }
        binding.noButton1.setOnClickListener {
            cancelClickListener.invoke()
            dialog?.dismiss()
        }
    }

    /**
     * Relabels both buttons and never calls setCancelable or setCanceledOnTouchOutside, so
     * cancelling by back or an outside touch follows TouchDialog's defaults.
     */
    constructor(mContext: Context, noti: String?, textYesBtn: String, textNoBtn: String, confirmClickListener: () -> Unit, cancelClickListener: () -> Unit) {
        binding = DialogWarningBinding.inflate(LayoutInflater.from(mContext))
        dialog = TouchDialog(mContext).apply {
            setContentView(binding.root)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }

        binding.yesButton1.text = textYesBtn
        binding.noButton1.text = textNoBtn

        binding.textView.text = noti
        binding.yesButton1.setOnClickListener {
            confirmClickListener.invoke()
            dialog?.dismiss()
        }
        binding.noButton1.setOnClickListener {
            cancelClickListener.invoke()
            dialog?.dismiss()
        }
    }

    /**
     * The message and both listeners are the same in every case. The only thing the flags change
     * is the button labels, which switch to the recording strings when isRecording and layout12
     * are both true.
     */
    constructor(mContext: Context, noti: String?, isRecording: Boolean, layout12: Boolean, confirmClickListener: () -> Unit, cancelClickListener: () -> Unit) {
        binding = DialogWarningBinding.inflate(LayoutInflater.from(mContext))
        dialog = TouchDialog(mContext).apply {
            setContentView(binding.root)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }

        if (isRecording) {
            binding.textView.text = noti
            if (layout12) {
                binding.yesButton1.text = mContext.getText(StringResources.btn_continue_record)
                binding.noButton1.text = mContext.getText(StringResources.btn_exit_record)
            }
            binding.yesButton1.setOnClickListener {
                confirmClickListener.invoke()
                dialog?.dismiss()
            }
            binding.noButton1.setOnClickListener {
                cancelClickListener.invoke()
                dialog?.dismiss()
            }
        } else {
            binding.textView.text = noti
            binding.yesButton1.setOnClickListener {
                confirmClickListener.invoke()
                dialog?.dismiss()
            }
            binding.noButton1.setOnClickListener {
                cancelClickListener.invoke()
                dialog?.dismiss()
            }
        }
    }

    /**
     * This form alone dismisses before running the callback, so each callback runs with the dialog
     * already closed. optionName replaces the yes label, and a null optionName gives an empty
     * label.
     */
    constructor(mContext: Context, noti: String?, optionName: String?, confirmClickListener: () -> Unit, cancelClickListener: () -> Unit) {
        binding = DialogWarningBinding.inflate(LayoutInflater.from(mContext))
        dialog = TouchDialog(mContext).apply {
            setContentView(binding.root)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }
        binding.textView.text = noti
        // The no button keeps its layout label here.
        binding.yesButton1.text = optionName
        binding.yesButton1.setOnClickListener {
            dialog?.dismiss()
            confirmClickListener.invoke()
        }
        binding.noButton1.setOnClickListener {
            dialog?.dismiss()
            cancelClickListener.invoke()
        }
    }

    constructor(mContext: Context, noti: String?, confirmClickListener: () -> Unit, cancelClickListener: () -> Unit) {
        binding = DialogWarningBinding.inflate(LayoutInflater.from(mContext))
        dialog = TouchDialog(mContext).apply {
            setContentView(binding.root)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }
        binding.textView.text = noti
        binding.yesButton1.setOnClickListener {
            confirmClickListener.invoke()
            dialog?.dismiss()
        }
        binding.noButton1.setOnClickListener {
            cancelClickListener.invoke()
            dialog?.dismiss()
        }
    }

    /**
     * Both branches below set the same message and the same run-then-dismiss listeners.
     */
    constructor(mContext: Context, noti: String?, useOkCancel: Boolean, confirmClickListener: () -> Unit, cancelClickListener: () -> Unit) {
        binding = DialogWarningBinding.inflate(LayoutInflater.from(mContext))
        dialog = TouchDialog(mContext).apply {
            setContentView(binding.root)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }
        if (useOkCancel) {
            binding.textView.text = noti
            binding.yesButton1.setOnClickListener {
                confirmClickListener.invoke()
                dialog?.dismiss()
            }
            binding.noButton1.setOnClickListener {
                cancelClickListener.invoke()
                dialog?.dismiss()
            }
        } else {
            binding.textView.text = noti
            binding.yesButton1.setOnClickListener {
                confirmClickListener.invoke()
                dialog?.dismiss()
            }
            binding.noButton1.setOnClickListener {
                cancelClickListener.invoke()
                dialog?.dismiss()
            }
        }
    }

    /**
     * Outside touches never cancel this dialog, but setCancelable is not called, so the back key
     * follows TouchDialog's default. When isCancelDismiss is false the no button is hidden, and
     * its listener is still attached.
     */
    constructor(mContext: Context, isCancelDismiss: Boolean, noti: String?, confirmClickListener: () -> Unit, cancelClickListener: () -> Unit) {
        binding = DialogWarningBinding.inflate(LayoutInflater.from(mContext))
        dialog = TouchDialog(mContext).apply {
            setContentView(binding.root)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            show()
        }
        binding.textView.text = noti
        if (!isCancelDismiss) {
            binding.noButton1.visibility = View.GONE
        }
        binding.yesButton1.setOnClickListener {
            confirmClickListener.invoke()
            dialog?.dismiss()
        }
        binding.noButton1.setOnClickListener {
            cancelClickListener.invoke()
            dialog?.dismiss()
        }
    }

    /**
     * Checks isShowing so that calling this on a closed or never-created dialog does nothing.
     */
    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    /**
     * False when the dialog is null as well as when it is hidden.
     */
    val isShowDialog: Boolean
        get() = dialog?.isShowing == true

    /**
     * Replaces the message on the live binding, so it can be used while the dialog is showing.
     */
    fun setNoti(notiMessage: String) {
        binding.textView.text = notiMessage
    }

    /**
     * `dialog?.isShowing == false` is true only for a non-null dialog that is hidden; a null
     * dialog gives null, which is not false, so nothing happens.
     */
    fun showDialog() {
        if (dialog?.isShowing == false) {
            // Reopens the same window with the message and listeners from construction, or the
            // latest text from setNoti.
            dialog?.show()
        }
    }

    /**
     * The button handlers that this package's click listeners (CheckClickListener,
     * ChoiceClickListener, OptionClickListener, ResetClickListener, SwitchClickListener,
     * ToggleClickListener) call: each runs its button's callback and then closes the dialog, as the
     * constructors' own listeners do; the dismissThen* ones close it first.
     */
    companion object {
        @JvmStatic fun confirmAndDismissOne(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun confirmAndDismissTwo(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun confirmAndDismissThree(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun confirmAndDismissFour(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun confirmAndDismissFive(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun confirmAndDismissSix(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun confirmAndDismissSeven(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun cancelAndDismissOne(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun cancelAndDismissTwo(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun cancelAndDismissThree(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun cancelAndDismissFour(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun cancelAndDismissFive(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun cancelAndDismissSix(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun cancelAndDismissSeven(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun cancelAndDismissEight(callback: () -> Unit, dialog: ConfirmDialog, view: View) = runAndDismiss(callback, dialog)
        @JvmStatic fun dismissThenConfirm(callback: () -> Unit, dialog: ConfirmDialog, view: View) = dismissAndRun(callback, dialog)
        @JvmStatic fun dismissThenCancel(callback: () -> Unit, dialog: ConfirmDialog, view: View) = dismissAndRun(callback, dialog)

        /**
         * Calls dismiss on the inner dialog directly instead of dismissDialog, so there is no
         * isShowing check. If the callback throws, the dialog stays open.
         */
        private fun runAndDismiss(callback: () -> Unit, dialog: ConfirmDialog) {
            callback.invoke()
            dialog.dialog?.dismiss()
        }

        /**
         * The dialog closes even when the callback throws, because dismiss happens first.
         */
        private fun dismissAndRun(callback: () -> Unit, dialog: ConfirmDialog) {
            dialog.dialog?.dismiss()
            callback.invoke()
        }
    }
}
