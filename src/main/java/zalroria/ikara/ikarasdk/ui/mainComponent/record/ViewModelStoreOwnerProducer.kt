package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.m1_2

internal class ViewModelStoreOwnerProducer(private val ownerProducer: kotlin.jvm.functions.Function0<kotlin.Any>) :
    kotlin.jvm.functions.Function0<m1_2> {
      /**
       * The cast throws ClassCastException if ownerProducer returns a value of another type.
       */
      override fun invoke(): m1_2 = ownerProducer() as m1_2
    }
