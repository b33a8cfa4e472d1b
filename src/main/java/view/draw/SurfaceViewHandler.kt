/*
 * Gives SurfaceView the surface role and always traverses it. Its final overrides stop subclasses
 * from changing the traversal mode or making it report no background.
 */
package view.draw

import android.view.SurfaceView
import android.view.View
import app.valdavex.ViewTraverser
import skeleton.CoordinateMapper.Tree.Layer.ViewSkeleton.NodeType

open class SurfaceViewHandler : ViewTraverser() {

    override val viewClass: Class<*> = SurfaceView::class.java

    final override fun hasNoBackground(view: View): Boolean = false

    final override fun traversalMode(view: View): TraversalMode = TraversalMode.TRAVERSE

    override fun resolveRole(view: View): NodeType = NodeType.SURFACE

}
