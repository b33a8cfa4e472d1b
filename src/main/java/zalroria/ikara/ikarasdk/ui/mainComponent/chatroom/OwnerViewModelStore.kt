/*
 * Returns the ViewModelStore of whatever n0_2.a yields for the lazy owner delegate, looking it up
 * again on every call.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.n0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import ys.Lazy

class OwnerViewModelStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return n0_2.a(ownerDelegate).viewModelStore
    }
}
