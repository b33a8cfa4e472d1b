package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStoreOwner] made by [ownerProducer] on each call.
 */
class ViewModelOwnerProviderB(
  private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
  /**
   * No caching: ownerProducer runs again on every invoke call.
   */
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
