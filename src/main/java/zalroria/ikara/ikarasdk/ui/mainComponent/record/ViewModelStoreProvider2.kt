/*
 * Gets a ViewModelStore from a lazily created owner: each invoke reads the Lazy value, which
 * creates it on first access. It then casts the value to ViewModelStoreOwner and returns its
 * store.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider2(private val ownerDelegate: kotlin.Lazy<*>) : kotlin.jvm.functions.Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    val owner = ownerDelegate.value as ViewModelStoreOwner
    return owner.viewModelStore
  }
}
