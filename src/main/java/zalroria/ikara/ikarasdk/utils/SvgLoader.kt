/*
 * Turns an asset into a Bitmap, either by decoding a raster image or by parsing and rendering an
 * SVG. The asset path goes through the Flutter loader's lookup key before being opened from the
 * app's assets. For SVG the stream is made markable, checked for a GZIP header and unwrapped if
 * needed, then parsed and closed. The document's size is set from its viewBox in pixels, drawn
 * into a Picture and copied onto an ARGB_8888 bitmap.
 */
package zalroria.ikara.ikarasdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Picture
import com.caverock.androidsvg.SVG
import io.flutter.FlutterInjector as FlutterLoaderHolder
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import kotlin.math.ceil

object SvgLoader {
    private fun getInputStream(context: Context, path: String): InputStream {
        // Flutter assets are packed under a derived path, so the plain asset name would not open.
        val loader = FlutterLoaderHolder.instance().flutterLoader()
        val key: String = loader.getLookupKeyForAsset(
            path
        )
        return context.assets.open(key)
    }

    fun getBitmapFromSVG(context: Context, typeFile: String, pathFile: String): Bitmap {
        val isSvg = typeFile == "svg"
        var `is` = getInputStream(context, pathFile)
        if (isSvg) {
            var svg: SVG? = null

            // mark and reset need a markable stream; otherwise the sniffed bytes would be lost
            // before parsing.
            if (!`is`.markSupported()) {
                `is` = BufferedInputStream(`is`)
            }
            // Sniff for the GZIP byte sequence
            try {
                `is`.mark(3)
                val b0 = `is`.read()
                val b1 = `is`.read()
                `is`.reset()
                // The two bytes are joined low byte first, matching how GZIPInputStream.GZIP_MAGIC
                // is defined.
                if (b0 + (b1 shl 8) == GZIPInputStream.GZIP_MAGIC) {
                    `is` = BufferedInputStream(GZIPInputStream(`is`))
                }
            } catch (e: IOException) {
            }

            try {
                `is`.mark(4096)
                svg = SVG.getFromInputStream(`is`)
            } finally {
                try {
                    // The stream is closed even when parsing throws, and that parse error still
                    // propagates.
                    `is`.close()
                } catch (ignored: IOException) {
                }
            }

            val svgDoc = svg!!
            // Without a viewBox there is no size to render at, so the document is rejected.
            if (svgDoc.documentViewBox == null) {
                throw IllegalArgumentException("SVG document is empty")
            }
            // Width and height are replaced by the viewBox size in pixels; for example a 24 by 24
            // viewBox becomes dpToPx(24) on each side.
            svgDoc.documentWidth =
                DisplayUtils.dpToPx(svgDoc.documentViewBox.width())
            svgDoc.documentHeight =
                DisplayUtils.dpToPx(svgDoc.documentViewBox.height())

            // Choose a suitable picture size.
            val width = svgDoc.documentWidth
            val height = svgDoc.documentHeight
            val viewBox = svgDoc.documentViewBox

            val picture: Picture
            // Absolute width and height are used as they are; otherwise the missing side comes from the viewBox.
            if (width > 0 && height > 0) {
                val w = width
                val h = height
                picture = svgDoc.renderToPicture(ceil(w).toInt(), ceil(h).toInt())
            } else if (width > 0 && viewBox != null) {
                val w = width
                // The missing side keeps the viewBox ratio: width 48 with a 24 by 12 viewBox gives
                // height 24.
                val h = w * viewBox.height() / viewBox.width()
                picture = svgDoc.renderToPicture(ceil(w).toInt(), ceil(h).toInt())
            } else if (height > 0 && viewBox != null) {
                val h = height
                val w = h * viewBox.width() / viewBox.height()
                picture = svgDoc.renderToPicture(ceil(w).toInt(), ceil(h).toInt())
            } else {
                // A 512 by 512 canvas is used when neither side is positive.
                picture = svgDoc.renderToPicture(512, 512)
            }

            val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawPicture(picture)

            return bitmap
        }
        // Any typeFile other than "svg" goes to BitmapFactory, and use closes the stream
        // afterwards.
        return `is`.use { BitmapFactory.decodeStream(it) }
    }
}
