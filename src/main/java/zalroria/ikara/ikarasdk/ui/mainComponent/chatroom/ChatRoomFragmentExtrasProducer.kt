package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras: those of the given producer, else the owner's defaults, else empty
 * extras.
 */
class ChatRoomFragmentExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // An explicit producer wins; owner.value is resolved only without one, and owners lacking
    // defaults give CreationExtras.Empty.
    return extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
  }
}
