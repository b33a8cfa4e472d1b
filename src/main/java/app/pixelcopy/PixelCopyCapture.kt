/*
 * Requests an asynchronous PixelCopy of a surface region into a bitmap, bracketed by gate.begin
 * and gate.end.
 */
package app.pixelcopy

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.PixelCopy
import android.view.Surface
import app.sync.Gate

class PixelCopyCapture : LiveRoom() {

    @JvmField
    val gate = Gate()
    @JvmField
    val callback = SpUtils(this)

    override fun copyToBitmap(surface: Surface?, srcRect: Rect, bitmap: Bitmap): Boolean {
        var copied = false
        gate.begin()
        try {
            PixelCopy.request(surface, srcRect, bitmap, callback, handler)
            // True only means the request was accepted. The pixels arrive later through callback.
            copied = true
        } catch (e: IllegalArgumentException) {
            // The request was rejected, so nothing was copied.
        }
        gate.end()

        return copied
    }

}
