/*
 * Runs a block, catches every Throwable, wraps it with the current thread's name and passes it to
 * MainThread.runOnMain.
 */
package app.support

import app.tracing.MainThread

class CatchAllBlock(private val block: () -> Any?) : () -> Unit {

    override fun invoke() {
        try {
            block()
        } catch (e: Throwable) {
            MainThread.runOnMain(ExceptionRethrowerC(Exception("Exception catch in '${Thread.currentThread().name}' thread", e)))
        }
    }
}
