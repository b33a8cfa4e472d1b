/*
 * Works like CatchAllBlock but catches only Exception, so Errors propagate to the caller instead
 * of reaching MainThread.runOnMain.
 */
package app.support

import app.tracing.MainThread

class SafeBlock(private val block: () -> Unit) : () -> Unit {

    override fun invoke() {
        try {
            block()
        } catch (e: Exception) {
            MainThread.runOnMain(ExceptionRethrowerB(Exception("Exception catch in '${Thread.currentThread().name}' thread", e)))
        }
    }
}
