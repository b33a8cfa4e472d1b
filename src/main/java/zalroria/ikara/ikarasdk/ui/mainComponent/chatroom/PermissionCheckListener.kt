/*
 * Dexter listener for a multi-permission request: it runs callbackSuccess when every requested
 * permission is granted, and otherwise opens a settings dialog that shows errorsMessage.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog

internal class PermissionCheckListener(private val fragment: ChatRoomFragment2, private val callbackSuccess: () -> Unit, private val errorsMessage: String) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        // Skips the rationale step by continuing the request straight away; with a null token
        // nothing is continued.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report counts as a denial and leads to the settings dialog.
        if (report != null && report.areAllPermissionsGranted()) {
            callbackSuccess.invoke()
        } else {
            PermissionSettingsDialog.showSettingsDialog(fragment.requireActivity(), errorsMessage)
        }
    }
}
