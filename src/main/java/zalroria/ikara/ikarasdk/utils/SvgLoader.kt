package zalroria.ikara.ikarasdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Picture
import injector.FlutterLoaderHolder
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import kotlin.math.ceil
import vector.SvgDocument.LengthUnit
import vector.SvgDocument.SvgLength
import vector.SvgParser

object SvgLoader {
    private fun getInputStream(context: Context, path: String): InputStream {
        // The path is mapped through the Flutter asset lookup before it is opened from the app
        // assets.
        val loader = FlutterLoaderHolder.instance().getAssetLookup()
        val key: String = loader.getLookupKeyForAsset(
            path
        )
        return context.assets.open(key)
    }

    fun getBitmapFromSVG(context: Context, typeFile: String, pathFile: String): Bitmap {
        val isSvg = typeFile == "svg"
        var `is` = getInputStream(context, pathFile)
        if (isSvg) {
            val svg = SvgParser()

            // The gzip check needs mark and reset, so a stream without them gets wrapped.
            if (!`is`.markSupported()) {
                `is` = BufferedInputStream(`is`)
            }
            // Sniff for the GZIP byte sequence
            try {
                // Peek two bytes and rewind, so the parser still sees them. Bytes 0x1f, 0x8b give
                // 0x1f + 0x8b00 = 0x8b1f, which is GZIP_MAGIC.
                `is`.mark(3)
                val b0 = `is`.read()
                val b1 = `is`.read()
                `is`.reset()
                if (b0 + (b1 shl 8) == GZIPInputStream.GZIP_MAGIC) {
                    `is` = BufferedInputStream(GZIPInputStream(`is`))
                }
            } catch (e: IOException) {
            }

            try {
                `is`.mark(4096)
                svg.parse(`is`)
            } finally {
                try {
                    // The stream is closed whether parsing succeeds or throws.
                    `is`.close()
                } catch (ignored: IOException) {
                }
            }

            val svgDoc = svg.document
            if (svgDoc.root == null) {
                throw IllegalArgumentException("SVG document is empty")
            }
            // Any size in the file is replaced by the viewBox size converted with dpToPx.
            svgDoc.root.width = SvgLength(
                DisplayUtils.dpToPx(svgDoc.documentViewBox.width)
            )
            svgDoc.root.height = SvgLength(
                DisplayUtils.dpToPx(svgDoc.documentViewBox.height)
            )

            // Choose a suitable picture size.
            val width = svgDoc.root.width
            val height = svgDoc.root.height
            val viewBox = svgDoc.root.viewBox

            val picture: Picture
            // Absolute width and height are used as they are; otherwise the missing side comes from the viewBox.
            if (width != null && width.unit != LengthUnit.percent
                && height != null && height.unit != LengthUnit.percent
            ) {
                // Lengths are resolved at 96 dpi.
                val w = width.toPixels(96f)
                val h = height.toPixels(96f)
                picture = svgDoc.renderToPicture(ceil(w).toInt(), ceil(h).toInt())
            } else if (width != null && viewBox != null) {
                val w = width.toPixels(96f)
                // The height keeps the viewBox aspect ratio; width 200 with a 100x50 viewBox gives
                // 200 * 50 / 100 = 100.
                val h = w * viewBox.height / viewBox.width
                picture = svgDoc.renderToPicture(ceil(w).toInt(), ceil(h).toInt())
            } else if (height != null && viewBox != null) {
                val h = height.toPixels(96f)
                val w = h * viewBox.width / viewBox.height
                picture = svgDoc.renderToPicture(ceil(w).toInt(), ceil(h).toInt())
            } else {
                // With no usable size, the picture falls back to 512x512.
                picture = svgDoc.renderToPicture(512, 512)
            }

            // ARGB_8888 uses four bytes per pixel, so 512x512 takes 1 MiB.
            val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawPicture(picture)

            return bitmap
        }
        // Any type other than "svg" is decoded directly by BitmapFactory.
        return BitmapFactory.decodeStream(`is`)
    }
}
