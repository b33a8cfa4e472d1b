package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.ViewModelStoreOwner

// Supplies the owner produced by ownerProducer as a ViewModelStoreOwner.
internal class ViewModelOwnerSupplier<T>(
    private val ownerProducer: () -> T
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException when the produced value is not a ViewModelStoreOwner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
