/*
 * Draws part of the outline of a fixed-size rounded rectangle as a gradient stroke. The drawn part
 * grows with progress / startDurationInSeconds and starts at distance startDistance along the
 * path. It wraps past the path's end back to its start. setProgress stores a value and redraws.
 * animateProgress resets progress to zero and sets the divisor, but it does not redraw by itself.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat as ColorCompat
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.R.dimen as DimenRes

class CustomProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val path = Path()
    private val pathWithProgress = Path()
    private val pathMeasure: PathMeasure = PathMeasure()
    private val rect = RectF(0f, 0f, resources.getDimension(DimenRes.dp_80), resources.getDimension(DimenRes.dp_30))
    private val cornerRadius = resources.getDimension(DimenRes.dp_20)
    /**
     * This is a distance along the outline, not a coordinate, so it sets where the stroke begins
     * on the rectangle's edge.
     */
    private var startDistance = resources.getDimension(DimenRes.dp_80)
    private val gradientPaint: Paint = Paint().apply{
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(DimenRes.dp_4)
    }
    private var progress = 0f
    private var startDurationInSeconds: Long = 1

    init {
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
    }


    fun animateProgress(duration: Long){
        pathWithProgress.reset()
        startDurationInSeconds = duration
        progress = 0f
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pathWithProgress.reset()
        pathMeasure.setPath(path, false)
        // A progress equal to startDurationInSeconds covers the full outline. For example, with a
        // length of 200, a start of 80 and a ratio of 0.5, the end is 180, so one segment from 80
        // to 180 is drawn. With a ratio of 0.8 the end is 240, so 80 to 200 and then 0 to 40 are
        // drawn.
        val endDistance = startDistance + (progress / startDurationInSeconds) * pathMeasure.length
        if(endDistance > pathMeasure.length) {
            pathMeasure.getSegment(startDistance, pathMeasure.length, pathWithProgress, true)
            pathMeasure.getSegment(0f, endDistance - pathMeasure.length, pathWithProgress, true)
        } else {
            pathMeasure.getSegment(startDistance, endDistance, pathWithProgress, true)
        }
        val pathClip = Path()
        pathClip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // A stroke is centred on its path, so clipping to the same rounded rectangle cuts off the
        // outer half of the stroke at the edge.
        canvas.clipPath(pathClip)
        val linearGradient = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(),
            intArrayOf(
                ColorCompat.getColor(context, ColorRes.color_start_combo),
                ColorCompat.getColor(context, ColorRes.color_center_combo),
                ColorCompat.getColor(context, ColorRes.color_end_combo),
            ),
            floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
        gradientPaint.shader = linearGradient
        canvas.drawPath(pathWithProgress, gradientPaint)
    }

    @Keep
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
