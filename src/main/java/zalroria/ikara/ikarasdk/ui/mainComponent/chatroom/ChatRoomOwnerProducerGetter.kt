/*
 * Calls the given owner producer anew on each invocation instead of caching its result.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomOwnerProducerGetter(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> by ({ ownerProducer() })
