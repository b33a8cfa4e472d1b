/*
 * Returns the view model store of the owner held by the lazy delegate, resolving that owner on
 * first use.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> { override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore }
