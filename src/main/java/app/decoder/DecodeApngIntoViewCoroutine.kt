/*
 * Decodes the APNG stream in the caller's coroutine context, then switches to the main thread to
 * set the drawable on the ImageView, start it if it is animated, and call onSuccess. Any Exception
 * is sent to onError on the main thread.
 */
package app.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

internal suspend fun decodeApngIntoViewCoroutine(
    context: Context,
    inStream: InputStream,
    sampleSize: Float,
    bitmapConfig: Bitmap.Config,
    imageView: ImageView,
    listener: ApngDecoder.Listener?,
) {
    try {
        val apng: Drawable = ApngDecoder.decodeApng(context, inStream, sampleSize, bitmapConfig)
        withContext(Dispatchers.Main) {
            imageView.setImageDrawable(apng)
            if (apng is AnimationDrawable) {
                apng.start()
            }
            // The API level is checked first because AnimatedImageDrawable only exists from API 28
            // (P).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && apng is AnimatedImageDrawable) {
                apng.start()
            }
            listener?.onSuccess(apng)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            listener?.onError(e)
        }
    }
}
