/*
 * Adapts a one-argument function into a LiveData Observer that passes each changed value straight
 * to that function.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>) : Observer<Any?>, FunctionAdapter {
  /**
   * Two observers are equal when their wrapped functions are equal, and hashCode uses the same
   * delegate, so a second wrapper around the same function matches this one in equality-based
   * lookups.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other !is Observer<*> || other !is FunctionAdapter) {
      return false
    }
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun getFunctionDelegate(): kotlin.Function<*> = function

  override fun hashCode(): kotlin.Int = getFunctionDelegate().hashCode()

  override fun onChanged(value: kotlin.Any?) {
    function(value)
  }
}
