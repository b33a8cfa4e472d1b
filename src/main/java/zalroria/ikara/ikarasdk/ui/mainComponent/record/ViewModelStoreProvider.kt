package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStore] of the owner held by [ownerLazy].
 */
class ViewModelStoreProvider(
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  /**
   * The first call resolves ownerLazy; later calls reuse that owner's store.
   */
  override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
