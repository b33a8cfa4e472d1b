/*
 * Builds a new LinearGradient on every draw pass, sized from the text size and colour count. A
 * reused matrix shifts that gradient by translateXPercentage. The companion property lets an
 * animator drive that percentage.
 */
package span

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.util.FloatProperty
import android.util.Property

/**
 * Paints text with a horizontal gradient of the colours in the array resource [colorsRes]; the
 * gradient slides by [translateXPercentage] (0..100) of the text size, so animating that value
 * (see [ANIMATED_COLOR_SPAN_FLOAT_PROPERTY]) makes the colours run along the name.
 */
class GradientSpan(context: Context, colorsRes: Int) : CharacterStyle(), UpdateAppearance {

    /**
     * Copies every colour of the array resource, using 0 for entries that are not colours, then
     * recycles the TypedArray.
     */
    private val colors: IntArray = context.resources.obtainTypedArray(colorsRes).let { array ->
        IntArray(array.length()) { array.getColor(it, 0) }.also { array.recycle() }
    }

    var translateXPercentage = 0f

    private val matrix = Matrix()

    override fun updateDrawState(paint: TextPaint) {
        paint.style = android.graphics.Paint.Style.FILL
        // With textSize 40 and 3 colours the gradient spans 120 px, and MIRROR tiling repeats it
        // back and forth past that width.
        val width = paint.textSize * colors.size
        val shader = if (colors.size > 1) {
            LinearGradient(0f, 0f, width, 0f, colors, null, Shader.TileMode.MIRROR)
        } else {
            // The colour-array form of LinearGradient needs two or more colours, so an empty or
            // single-colour array becomes a flat two-stop gradient that falls back to the paint
            // colour.
            LinearGradient(0f, 0f, width, 0f, colors.firstOrNull() ?: paint.color, colors.firstOrNull() ?: paint.color, Shader.TileMode.MIRROR)
        }
        matrix.reset()
        // At 50 percent with a width of 120, the gradient moves 60 px to the right.
        matrix.postTranslate(width * translateXPercentage / 100f, 0f)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
    }

    companion object {
        @JvmField
        val ANIMATED_COLOR_SPAN_FLOAT_PROPERTY: Property<GradientSpan, Float> =
            object : FloatProperty<GradientSpan>("ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
                override fun setValue(span: GradientSpan, value: Float) {
                    span.translateXPercentage = value
                }

                override fun get(span: GradientSpan): Float = span.translateXPercentage
            }
    }
}
