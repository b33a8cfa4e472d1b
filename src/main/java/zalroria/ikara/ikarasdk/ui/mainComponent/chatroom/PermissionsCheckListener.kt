/*
 * Dexter listener for a multi-permission request. It runs callbackSuccess only when every
 * requested permission is granted. Otherwise it opens the permission settings dialog on the
 * fragment's activity and shows errorsMessage.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog

internal class PermissionsCheckListener(
    private val callbackSuccess: () -> Unit,
    private val chatRoom: ChatRoomFragment,
    private val errorsMessage: String
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Continues the request without showing any rationale; when token is null, nothing
        // happens.
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report is handled the same way as a denial.
        if (report != null && report.areAllPermissionsGranted()) {
            callbackSuccess()
        } else {
            PermissionSettingsDialog.showSettingsDialog(
                chatRoom.requireActivity(),
                errorsMessage
            )
        }
    }
}
