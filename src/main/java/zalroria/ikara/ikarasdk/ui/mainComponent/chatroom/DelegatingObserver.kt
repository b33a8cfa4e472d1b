/*
 * Adapts a Kotlin function into a LiveData Observer whose equality compares the wrapped function,
 * so two wrappers of the same function are equal.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DelegatingObserver<T>(
    private val function1: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(it: T) { function1(it) }
    override fun getFunctionDelegate(): kotlin.Function<*> = function1
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            this.functionDelegate == other.functionDelegate
    }
    /**
     * Hashing the same function keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = function1.hashCode()
}
