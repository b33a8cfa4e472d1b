package app.tracing

import android.os.Handler
import android.os.Looper

/**
 * Runs blocks on the main thread, as CatchAllBlock, SafeBlock and submitSafely need to rethrow a
 * worker's failure there: on the main thread the block runs at once, from any other thread it is
 * posted to the main looper.
 */
object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post { block() }
    }
}
