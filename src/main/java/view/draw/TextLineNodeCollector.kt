/*
 * Turns a text Layout into draw nodes handed to a callback. Spanned text is drawn into one shared
 * recording canvas, and the recorded nodes are merged and counted by line. Plain text gets one
 * text node per line that is not all whitespace, built from the layout's line metrics and the
 * paint's text color. Because the canvas is shared, calls must not overlap.
 */
package view.draw

import android.graphics.Color
import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import app.tracing.ColorStyle
import skeleton.CoordinateMapper.Tree.Layer.ViewSkeleton.DrawNode
import textutil.CharUtils

/** Collects draw nodes for the lines of a text layout, up to maxLines lines. */
object TextLineNodeCollector {

    val sharedCanvas = RecordingCanvas()

    fun collectLineNodes(layout: Layout, maxLines: Int, onNode: (DrawNode) -> Unit) {
        if (layout.text is Spanned) {
            var currentLineCount = 0
            // Lies below every coordinate, so the first node always opens a new line.
            var currentLineBottom = Int.MIN_VALUE
            val drawNodes = sharedCanvas.recordedNodes
            layout.draw(sharedCanvas)
            var nodeIndex = 0
            while (nodeIndex < drawNodes.size) {
                val lineNode = drawNodes[nodeIndex]
                var next = nodeIndex + 1
                // Merge adjacent nodes of the same style and layer into one
                while (next < drawNodes.size) {
                    val textLayer = drawNodes[next]
                    // For example, nodes spanning 0..40 and 40..75 with the same style and layer
                    // become one node spanning 0..75, while any gap or change of style stops the
                    // merge.
                    if (lineNode.style != textLayer.style ||
                        lineNode.bounds.right != textLayer.bounds.left ||
                        lineNode.layer != textLayer.layer)
                        break
                    lineNode.bounds.right = textLayer.bounds.right
                    next++
                }
                // A node whose top is below the current line's bottom opens a new line. Reaching
                // line maxLines+1 stops before that node is emitted, so a maxLines of 2 emits only
                // the first two lines.
                if (lineNode.bounds.top > currentLineBottom) {
                    if (++currentLineCount > maxLines) {
                        break
                    }
                    currentLineBottom = lineNode.bounds.bottom
                }
                onNode(lineNode)
                nodeIndex = next
            }
            // The early break also reaches this point, so recorded nodes never leak into the next
            // call.
            drawNodes.clear()
            return
        }
        val color = PaintUtils.textColor(layout.paint)
        val alpha = Color.alpha(color)
        // Fully transparent text produces no nodes at all.
        if (alpha != 0) {
            val lineNo = minOf(maxLines, layout.lineCount)
            var i = 0
            while (i < lineNo) {
                val charSequence = layout.text
                val start = layout.getLineStart(i)
                val lineEnd = layout.getLineEnd(i)
                var isEmpty = true
                // Lines holding only whitespace are skipped.
                for (i2 in start until lineEnd) {
                    if (!CharUtils.isWhitespace(charSequence[i2])) {
                        isEmpty = false
                        break
                    }
                }
                if (!isEmpty) {
                    val left = layout.getLineLeft(i).toInt()
                    val top = layout.getLineTop(i)
                    // getLineMax gives a width, so adding the left edge yields the right edge:
                    // left 10 with width 50 gives right 60.
                    val right = layout.getLineMax(i).toInt() + left
                    val bottom = layout.getLineBottom(i)
                    val mRect = Rect(left, top, right, bottom)
                    val dNodeT =
                        DrawNode(
                            DrawNode.DrawNodeKind.TEXT,
                            ColorStyle(color),
                            0,
                            mRect,
                            null,
                            null,
                            false
                        )
                    onNode(dNodeT)
                }
                i++
            }
        }
    }
}
