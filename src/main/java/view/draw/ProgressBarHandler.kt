/*
 * Describes ProgressBar views to the traverser, giving indeterminate bars the spinning-wheel role
 * and others the progress role. Its background check also needs both the indeterminate and
 * progress drawables to be missing or empty. Background nodes start with the base nodes. An
 * indeterminate bar then adds one node built from its drawable. A determinate bar adds every node
 * recorded by drawing its progress drawable into a reused recording canvas. All added nodes are
 * shifted by the left and top padding.
 */
package view.draw

import android.view.View
import android.widget.ProgressBar
import app.valdavex.ViewTraverser
import skeleton.CoordinateMapper.Tree.Layer.ViewSkeleton.DrawNode
import skeleton.CoordinateMapper.Tree.Layer.ViewSkeleton.NodeType

open class ProgressBarHandler : ViewTraverser() {

    /**
     * Reused for every progress draw, and its recorded list is cleared afterwards, so calls on one
     * handler must not overlap.
     */
    val drawCanvas = RecordingCanvas()

    override val viewClass: Class<*> = ProgressBar::class.java

    override fun traversalMode(view: View): TraversalMode = TraversalMode.TRAVERSE

    override fun resolveRole(view: View): NodeType =
        if (view is ProgressBar && view.isIndeterminate) NodeType.SPINNING_WHEEL else NodeType.PROGRESS

    /**
     * Final, so subclasses cannot loosen the requirement that both drawables be missing or empty.
     */
    final override fun hasNoBackground(view: View): Boolean =
        super.hasNoBackground(view) && view is ProgressBar && run {
            val indeterminate = view.indeterminateDrawable
            val progressDrawable = view.progressDrawable
            (indeterminate == null || DrawableSkeletons.isEmpty(indeterminate)) &&
                (progressDrawable == null || DrawableSkeletons.isEmpty(progressDrawable))
        }

    /**
     * Adds the nodes of the indeterminate or progress drawable, shifted by the view's padding.
     */
    override fun addBackgroundSkeleton(view: View, outputNodes: MutableList<DrawNode>) {
        super.addBackgroundSkeleton(view, outputNodes)
        if (view !is ProgressBar) return
        val offsetX = view.paddingLeft
        val offsetY = view.paddingTop
        if (view.isIndeterminate) {
            val drawable = view.indeterminateDrawable ?: return
            DrawableSkeletons.createNode(drawable, null)?.let {
                it.bounds.offset(offsetX, offsetY)
                outputNodes.add(it)
            }
        } else {
            val drawable = view.progressDrawable ?: return
            // Saving here and restoring below keeps the RTL mirror and the clip from carrying over
            // to the next draw on the shared canvas.
            val saveCount = drawCanvas.saveState()
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            if (isRtl) {
                // Mirror horizontally for right-to-left layouts
                drawCanvas.scale(-1f, 1f, drawable.bounds.exactCenterX(), 0f)
            }
            val bounds = drawable.bounds
            drawCanvas.clipRect(bounds)
            drawable.draw(drawCanvas)
            drawCanvas.restoreState(saveCount)
            val drawNodes = drawCanvas.recordedNodes
            for (node in drawNodes) {
                node.bounds.offset(offsetX, offsetY)
                outputNodes.add(node)
            }
            // Emptying the shared list keeps these nodes out of the next call's output.
            drawNodes.clear()
        }
    }
}
