package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.fragment.app.n0_2
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider2(private val ownerDelegate: kotlin.Lazy<*>) : kotlin.jvm.functions.Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    // The lazy owner is read when invoke runs, not at construction, and its store is returned
    // then.
    val owner = n0_2.a(ownerDelegate)
    return owner.viewModelStore
  }
}
