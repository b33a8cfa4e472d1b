package app.support

import app.tracing.MainThread
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/**
 * Submits [block] to this executor; any failure is rethrown on the main thread.
 */
fun ExecutorService.submitSafely(block: () -> Unit): Future<*> {
    // Failures are handled inside the task rather than through the returned Future, and the
    // wrapper names the worker thread.
    val safeBlock: () -> Unit = {
        try {
            block()
        } catch (e: Throwable) {
            MainThread.runOnMain(ExceptionRethrowerA(Exception("Exception catch in '${Thread.currentThread().name}' thread", e)))
        }
    }
    return submit(BlockRunnable(safeBlock))
}
