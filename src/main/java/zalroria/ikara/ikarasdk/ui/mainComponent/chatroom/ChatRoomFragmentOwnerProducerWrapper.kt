/*
 * Adapts an untyped owner producer by casting its result; a result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the ViewModelStoreOwner produced by ownerProducer. */
class ChatRoomFragmentOwnerProducerWrapper(private val ownerProducer: () -> Any) :
        () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
