/*
 * Wraps one view draw for a capture request as a callable. It counts each call and adds the
 * elapsed nanoseconds to FieldAccess, then signals signal.
 */
package app.pixelcopy

import android.view.View
import app.billing.FieldAccess
import app.tracing.BlockingSignal

class TimedViewDraw(
    private val signal: BlockingSignal,
    private val renderer: Renderer,
    private val view: View,
    private val request: Renderer.Capture.Request
) : Function0<Unit> {
    override fun invoke() {
        // Incremented before drawing, so failed draws are counted too.
        FieldAccess.count++
        val startTime = System.nanoTime()
        try {
            renderer.viewDrawer.draw(view, request.windowDescription, request.viewDescription, request.drawTarget())
        } finally {
            // Kept in finally so a throwing draw still adds its time.
            FieldAccess.totalNanos += (System.nanoTime() - startTime)
        }
        // Only signalled once the draw has completed without throwing.
        signal.signal()
    }
}
