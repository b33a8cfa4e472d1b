/*
 * Handles a Dexter single-permission result for a RecordFragment: a grant runs the success
 * callback, and a permanent denial opens a settings dialog showing the given message.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog

open class PermissionResultListener(
    private val callbackSuccess: () -> Unit,
    private val fragment: RecordFragment,
    private val errorsMessage : String
) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        callbackSuccess()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        // check for permanent denial of permission
        if (response.isPermanentlyDenied) {
            // An ordinary denial does nothing here; requireContext throws if the fragment is no
            // longer attached when this runs.
            PermissionSettingsDialog.showSettingsDialog(fragment.requireContext(), errorsMessage)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken
    ) {
        // No rationale is shown; the request simply goes on.
        token.continuePermissionRequest()
    }

}
