// Stand-in for the Brarelio AR face-effect SDK and the device camera it drives (a renderer and a
// device, neither can be had here). The camera gives frames of one solid colour: the preview is a view
// of that colour, and a recording writes one frame every 1/FPS s to the output file (raw RGB,
// SIZE x SIZE each) while it is not paused. Effects are not rendered: applying one is a no-op that only
// records which effect is on, name -> value, in `effects`. Events go back through the record screen's
// RecordCallback, on the main thread.
package ai.brarelio.ar

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.io.File
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordCallback

class BrareLio(context: Context, private val callback: RecordCallback) {
    val effects = linkedMapOf<String, String>()
    var isFrontCamera = true
        private set
    @Volatile
    var frames = 0
        private set

    private val preview = View(context).apply { setBackgroundColor(COLOUR) }
    private val main = Handler(Looper.getMainLooper())
    private var output: File? = null
    @Volatile
    private var writer: Thread? = null
    @Volatile
    private var paused = false

    /** Shows the preview in the container; the camera is then ready. */
    fun start(container: ViewGroup) {
        (preview.parent as? ViewGroup)?.removeView(preview)
        container.addView(preview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        main.post { callback.onInitSuccess() }
    }

    fun switchCamera() {
        isFrontCamera = !isFrontCamera
    }

    /** value null takes the effect off. */
    fun setEffect(name: String, value: String?) {
        if (value == null) effects.remove(name) else effects[name] = value
    }

    /** Sets the output file; the camera has no start-up delay, so it reports 0 at once. */
    fun prepareRecording(path: String) {
        output = File(path)
        frames = 0
        main.post { callback.onDelayValue(0) }
    }

    fun startRecording() {
        val file = output ?: return
        if (writer != null) return
        paused = false
        val frame = ByteArray(SIZE * SIZE * 3) { i -> (COLOUR shr (16 - 8 * (i % 3)) and 0xFF).toByte() }
        Thread {
            file.outputStream().use { out ->
                do {
                    if (!paused) {
                        out.write(frame)
                        frames++
                    }
                    Thread.sleep(1000L / FPS)
                } while (writer === Thread.currentThread())
            }
        }.apply { isDaemon = true; writer = this }.start()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    /** Closes the file and reports the video finished. */
    fun stopRecording() {
        endWriter()
        main.post { callback.onFinishVideo() }
    }

    fun cancelRecording() {
        endWriter()
        output?.delete()
    }

    fun release() {
        endWriter()
        (preview.parent as? ViewGroup)?.removeView(preview)
    }

    private fun endWriter() {
        val w = writer ?: return
        writer = null
        w.join()
    }

    companion object {
        const val FPS = 30
        const val SIZE = 16
        const val COLOUR = 0xFF3A6EA5.toInt()
    }
}
