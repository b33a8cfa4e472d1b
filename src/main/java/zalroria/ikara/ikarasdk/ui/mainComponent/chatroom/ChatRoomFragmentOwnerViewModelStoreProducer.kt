package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the ViewModelStore of the lazily resolved owner. */
class ChatRoomFragmentOwnerViewModelStoreProducer(
        private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  /**
   * Reading owner.value resolves the lazy owner on first call, not at construction.
   */
  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
