/*
 * Builds a full-screen, untitled, transparent TouchDialog and shows it as soon as the object is
 * constructed. It offers two choices, shrink or exit, and each closes the dialog before running
 * its callback. Tapping the surrounding layout hands control to onDismissDialog instead.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.DialogExitBinding
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchDialog

class ExitDialog(mContext: Context,
                 private val onSmall: () -> Unit,
                 private val onExit: () -> Unit,
                 private val onDismissDialog: () -> Unit
) {
    var dialogExit : TouchDialog ? = null
    var binding : DialogExitBinding = DialogExitBinding.inflate(LayoutInflater.from(mContext))

    init {
        if (dialogExit == null){
            dialogExit = TouchDialog(mContext).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                setContentView(binding.root)
            }
            // Tapping the backdrop does not dismiss anything here; closing is left to the
            // onDismissDialog callback.
            binding.layoutExit.setOnClickListener { onDismissDialog() }
            binding.imgSmall.setOnClickListener {
                // The dialog is dismissed before the callback runs, so it is already gone when
                // onSmall or onExit executes.
                dismissDialog()
                onSmall()
            }
            binding.imgExit.setOnClickListener {
                dismissDialog()
                onExit()
            }
        }
        showDialog()
    }

    fun dismissDialog(){
        dialogExit?.dismiss()
    }

    fun showDialog(){
        // The isShowing check stops a repeated call from showing the dialog again, and the
        // non-null assertion depends on init having created the dialog.
        if(!dialogExit!!.isShowing) dialogExit?.show()
    }
}
