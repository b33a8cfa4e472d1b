/*
 * Returns the lazily created owner's ViewModelStore; the first call forces that owner to be
 * created.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomViewModelStoreSupplier(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> by ({ ownerDelegate.value.viewModelStore })
