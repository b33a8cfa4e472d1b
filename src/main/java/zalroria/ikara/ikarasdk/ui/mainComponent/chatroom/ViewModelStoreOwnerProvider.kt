/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; a null or other result
 * makes the cast throw.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> { override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner }
