/*
 * Supplies CreationExtras for creating a ViewModel. The given producer's extras win; otherwise it
 * uses the owner's default extras, or CreationExtras.Empty when the owner has no default factory.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducer(private val extrasProducer: Function0<CreationExtras>?,
                     private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    /**
     * Reading owner.value initializes the lazy owner at this point if it was not already
     * initialized.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (if (owner.value is HasDefaultViewModelProviderFactory)
        (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
    else CreationExtras.Empty)
}
