package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the provided extras if non-null, otherwise checks if the view model owner implements
 * [HasDefaultViewModelProviderFactory] and if so returns the default extras. If not,
 * returns [CreationExtras.Empty].
 */
class OwnerExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  /**
   * When extrasProducer is set, its result is returned and ownerLazy is never read, so the owner
   * is not created by this call.
   */
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
      ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
