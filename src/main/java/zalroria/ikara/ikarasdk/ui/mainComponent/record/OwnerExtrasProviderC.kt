package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the provided extras if non-null, otherwise checks if the view model owner implements
 * [HasDefaultViewModelProviderFactory] and if so returns the default extras. If not,
 * returns [CreationExtras.Empty].
 */
class OwnerExtrasProviderC(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  /**
   * A non-null extrasProducer wins outright; otherwise owner defaults, then CreationExtras.Empty
   * as the last fallback.
   */
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
      ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
