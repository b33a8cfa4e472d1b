/*
 * Copies a surface through the renderer's copier, counts the draw and adds its elapsed nanoseconds
 * to shared metrics, then releases a waiting signal.
 */
package app.pixelcopy

import android.view.SurfaceView
import app.metrics.DrawMetrics
import app.tracing.BlockingSignal

// Wrapper for timing surface draws.
internal class TimedSurfaceDraw(
    private val completion: BlockingSignal,
    private val drawer: Renderer,
    private val surface: SurfaceView,
    private val request: Renderer.Pass.Request,
) : () -> Unit {

    override fun invoke() {
        DrawMetrics.drawCount++
        val start = System.nanoTime()
        try {
            drawer.copier.copy(surface, request.build())
        } finally {
            // Runs even when the copy throws, so failed draws are still timed.
            DrawMetrics.drawTimeNanos += System.nanoTime() - start
        }
        // Reached only when the copy returns normally.
        completion.release()
    }
}
