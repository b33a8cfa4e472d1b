/*
 * Wraps a one-argument function as a lifecycle Observer that passes each changed value straight to
 * it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T> (private val function: Function1<T, Unit>): Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            /**
             * Equality and hashCode follow the wrapped function, so two adapters around one
             * function count as the same observer.
             */
            getFunctionDelegate() == other.getFunctionDelegate()
        else
            false

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: T) {
        function(t)
    }

}
