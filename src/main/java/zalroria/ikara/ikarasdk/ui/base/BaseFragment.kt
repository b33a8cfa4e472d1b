/*
 * Gives fragments a view-binding lifecycle: each subclass supplies an inflater function, the
 * binding is created in onCreateView, exposed through binding and cleared in onDestroyView.
 * onViewCreated then calls initViews and subscribeUI, in that order. Two helpers route each
 * ApiResult or ChildEvent variant to a matching caller callback. Two Dexter wrappers request
 * runtime permissions and either run the success callback or show a settings dialog with the
 * caller's message.
 */
package zalroria.ikara.ikarasdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    //region [Propeties]
    abstract fun getBindingInflater(): (LayoutInflater) -> VB
    private var _binding: VB? = null
    /**
     * Only valid between onCreateView and onDestroyView, because the backing field is null outside
     * that window.
     */
    val binding get() = _binding as VB
    //endregion

    //region [Functions]
    fun <T> handleFirebaseResult(result: ChildEvent<T>, onChildAdd: (ChildEvent.ChildAdded<T>) -> Unit = {}, onChildRemove: (ChildEvent.ChildRemoved<T>) -> Unit = {}, onChildChange: (ChildEvent.ChildChanged<T>) -> Unit = {}, fail: (ApiResult.Failure<T>) -> Unit) {
        // Each of the three ChildEvent subtypes goes to its own callback. The defaults are no-ops,
        // so callers pass only the cases they handle.
        when (result) {
            is ChildEvent.ChildAdded -> {
                onChildAdd(result)
            }

            is ChildEvent.ChildRemoved -> {
                onChildRemove(result)
            }

            is ChildEvent.ChildChanged -> {
                onChildChange(result)
            }
        }
    }

    fun <T> handleNetworkResult(result: ApiResult<T>, success: (ApiResult.Success<T>) -> Unit = {}, successEmptyBody: () -> Unit = {}, fail: (ApiResult.Failure<T>) -> Unit, loading: (ApiResult.Loading<T>) -> Unit = {}) {
        // Loading, Success, SuccessEmpty and Failure each map to one callback, and SuccessEmpty's
        // callback takes no argument. Any other ApiResult falls into the empty else and is
        // ignored.
        when (result) {
            is ApiResult.Loading -> {
                loading(result)
            }

            is ApiResult.Success -> {
                success(result)
            }

            is ApiResult.SuccessEmpty -> {
                successEmptyBody()
            }

            is ApiResult.Failure -> {
                fail(result)
            }
            else -> {}
        }
    }

    abstract fun initViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Stores the binding so that binding and onDestroyView can reach it. The root becomes the
        // fragment's view.
        _binding = getBindingInflater().invoke(layoutInflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops a fragment that outlives its view from holding the old view
        // tree.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before subscribeUI, so observers registered in subscribeUI find the views
        // already set up.
        initViews()
        subscribeUI()
    }

    fun requestMultiplePermission(permissions: List<String>, errorsMessage: String, callbackSuccess: () -> Unit) {
        // onSameThread makes Dexter deliver these callbacks on the thread that called check.
        Dexter.withContext(requireContext()).withPermissions(permissions).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                // A null report counts as failure. Success needs every permission granted: with
                // two permissions and one denied, the settings dialog appears and callbackSuccess
                // does not run.
                if (report != null && report.areAllPermissionsGranted()) {
                    callbackSuccess()
                } else {
                    PermissionSettingsDialog.showSettingsDialog(requireContext(), errorsMessage)
                }
            }

            override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>?, token: PermissionToken?) {
                // Continues without showing a rationale, so the system prompt is shown again.
                token?.continuePermissionRequest()
            }
        }).withErrorListener {
            // Any Dexter error also leads to the settings dialog rather than to callbackSuccess.
            PermissionSettingsDialog.showSettingsDialog(requireContext(), errorsMessage)
        }.onSameThread().check()
    }

    fun requestPermission(permission: String, errorsMessage: String, callbackSuccess: () -> Unit) {
        Dexter.withContext(requireContext()).withPermission(permission).withListener(object : PermissionListener {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                callbackSuccess()
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                // Only a permanent denial opens the settings dialog. An ordinary denial does
                // nothing, and callbackSuccess is not called.
                if (response.isPermanentlyDenied) {
                    PermissionSettingsDialog.showSettingsDialog(requireContext(), errorsMessage)
                }
            }

            override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                token.continuePermissionRequest()
            }
        }).withErrorListener {
            PermissionSettingsDialog.showSettingsDialog(requireContext(), errorsMessage)
        }.onSameThread().check()
    }

    abstract fun subscribeUI()
    //endregion
}
