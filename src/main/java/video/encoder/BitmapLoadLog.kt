/*
 * Builds a log line comparing the requested width and height with the bitmap's actual size at
 * invocation.
 */
package video.encoder

import android.graphics.Bitmap

private class BitmapLoadLog(
    private val width: Int,
    private val height: Int,
    private val bitmap: Bitmap
) : () -> String {
    override fun invoke(): String =
        "loadBitmap() width: $width, height: $height, bitmapWidth: ${bitmap.width}, bitmapHeight: ${bitmap.height}"
}
