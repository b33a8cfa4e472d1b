/*
 * Routes a single Dexter permission result to the caller's callbacks: a grant runs the success
 * callback, and a plain denial runs the error callback. A permanent denial instead shows a
 * settings dialog with errorsMessage. When a rationale should be shown, the request just continues
 * without one.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog

class PermissionResultListener(private val callbackSuccess: () -> Unit,
                               private val fragment: RecordFragment2,
                               private val errorsMessage: String,
                               private val callbackError: () -> Unit,
                               private val onBackWhenOpenSetting:()->Unit)
    : PermissionListener {
    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        if(response.isPermanentlyDenied){
            // The first lambda runs onBackWhenOpenSetting and the second runs callbackError;
            // PermissionSettingsDialog decides which action triggers each. requireContext throws
            // if the fragment is detached at this point.
            PermissionSettingsDialog.showSettingsDialog(fragment.requireContext(), errorsMessage,{
                onBackWhenOpenSetting()
            }, {  callbackError.invoke()})
        } else
            callbackError()
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        callbackSuccess()
    }
    override fun onPermissionRationaleShouldBeShown(
            permission: PermissionRequest, token: PermissionToken
    ) {
        token.continuePermissionRequest()
    }
}
