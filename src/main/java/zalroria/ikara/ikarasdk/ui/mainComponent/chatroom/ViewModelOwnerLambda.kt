/*
 * Wraps an owner producer and calls it again on every invocation, without caching the owner.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =ownerProducer()
}
