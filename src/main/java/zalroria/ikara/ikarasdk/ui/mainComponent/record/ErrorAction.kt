/*
 * Wraps an error callback as a no-argument function object that simply runs it when invoked.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

internal class ErrorAction(private val callbackError: () -> Unit) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        callbackError.invoke()
    }
}
