/*
 * Draws a record-progress indicator: a rounded red square with a transparent circular hole that a
 * red wedge fills clockwise from twelve o'clock as progress grows. onDraw paints everything into
 * an offscreen layer so the cleared hole shows whatever lies beneath the view. setProgress stores
 * the value and schedules that redraw.
 */
package zalroria.ikara.ikarasdk.ui.widget.record

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.R.dimen as DimenRes

class CircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var progress: Int = 0
    /**
     * Denominator of the sweep angle. Nothing in this class changes it, so progress is read as a
     * percentage.
     */
    private var max: Int = 100
    private val paintSquareBackground: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = androidx.core.content.ContextCompat.getColor(context, ColorRes.colorRed70)
        style = Paint.Style.FILL
    }

    // Clears a circular hole through the rounded square
    private val paintHole: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = androidx.core.content.ContextCompat.getColor(context, ColorRes.transparent)
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val paintProgress: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = androidx.core.content.ContextCompat.getColor(context, ColorRes.colorRed70)
        style = Paint.Style.FILL
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()
        val strokeWidth = context.resources.getDimensionPixelOffset(DimenRes.dp_12).toFloat()
        // Hole radius. For example, a 100x100 px view with a 12 px strokeWidth gives 50 - 12 = 38
        // px.
        val radius = (Math.min(getWidth(), getHeight()) / 2.0f - strokeWidth)
        // Sweep in degrees: progress 25 with max 100 gives 90, a quarter wedge from twelve to
        // three o'clock.
        val angle = 360.0f * progress / max
        // The layer keeps the CLEAR mode of paintHole from erasing pixels already drawn under this
        // view, so it only cuts through the square drawn into this layer.
        var saveCount = canvas.saveLayer(0f, 0f, width, height, null)
        val cornerRadius = context.resources.getDimensionPixelOffset(DimenRes.dp_10).toFloat()
        canvas.drawRoundRect(
            RectF(0f, 0f, width, height),
            cornerRadius,
            cornerRadius,
            paintSquareBackground
        )
        canvas.drawCircle(width / 2, height / 2, radius, paintHole)

        // Inset by strokeWidth on each side, so in a square view the wedge radius equals the hole
        // radius and the wedge fills exactly the cleared circle.
        val rect = RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth)
        if (progress < 100) {
            canvas.drawArc(rect, -90f, angle, true, paintProgress)
        } else {
            // Complete: cover the hole with the full square again
            paintSquareBackground.color =
                androidx.core.content.ContextCompat.getColor(context, ColorRes.colorRed70)
            paintProgress.color =
                androidx.core.content.ContextCompat.getColor(context, ColorRes.colorRed70)
            canvas.drawRoundRect(
                RectF(0f, 0f, width, height),
                cornerRadius,
                cornerRadius,
                paintSquareBackground
            )
        }
        // Composites the layer, with its hole and wedge, back onto the canvas.
        canvas.restoreToCount(saveCount)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
