/*
 * Turns an untyped producer into a ViewModelStoreOwner producer by casting each result, so a
 * result of any other type throws ClassCastException on invoke.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(private val ownerProducer: kotlin.jvm.functions.Function0<kotlin.Any>) :
    kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
      override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
    }
