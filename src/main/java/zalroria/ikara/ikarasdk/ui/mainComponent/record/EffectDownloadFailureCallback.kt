/*
 * Handles a failed effect download by clearing the effect's download flag and progress, showing an
 * error toast and refreshing the effect's item in the sticker filter dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.lifecycleScope
import app.model.Effect
import kotlinx.coroutines.launch
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.utils.ToastUtils

class EffectDownloadFailureCallback(private val fragment: RecordFragment2, private val effect: Effect) :
    Function0<Unit> {
    override fun invoke() {
        // viewLifecycleOwner throws when the fragment has no view, so the whole update is skipped
        // once the view is gone.
        if (fragment.isAdded && fragment.view != null) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                effect.isDownload = false
                effect.process = null
                fragment.context?.let {
                    ToastUtils.displayMessage(it, fragment.context?.getString(R.string.msg_error_download))
                }
                fragment.stickerFilterDialog?.updateItem(effect)
            }
        }
    }
}
