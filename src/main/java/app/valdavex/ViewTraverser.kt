/*
 * Builds a ValdaVex node for any View, and subclasses can override each step. buildSkeleton picks
 * a mode. In TRAVERSE it turns the background and drawable into DrawNodes, moves them into
 * absolute coordinates and trims them with clipSkeletons. In CANVAS it draws the view into the
 * shared RecordingCanvas through drawAndCollect and keeps the recorded nodes that stay visible.
 * The companion's canvas, scratch rect and checker are shared by all instances, and drawAndCollect
 * also updates counters and the localCompat flag.
 */
package app.valdavex

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.extensions.addComponentShadow
import app.skeleton.CoordinateMapper.Tree.Layer.ValdaVex
import app.skeleton.CoordinateMapper.Tree.Layer.ValdaVex.DrawNode
import app.skeleton.CoordinateMapper.Tree.Layer.ValdaVex.DrawNode.ShadowSpec
import app.skeleton.CoordinateMapper.Tree.Layer.ValdaVex.DrawNode.ShadowSpec.ShadowStyle
import app.skeleton.CoordinateMapper.Tree.Layer.ValdaVex.NodeType
import app.skeleton.SensitiveViewChecker
import app.support.ViewIds
import app.tracing.Density
import app.views.drawCanvasCalls
import app.views.drawCanvasTimeNanos
import app.views.drawable
import app.views.drawnShadowedComponentsTotalCount
import app.views.field
import app.views.isClippable
import app.views.isInside
import app.views.label
import app.views.localCompat
import app.views.scaleBy
import com.selvoza.v3.R
import view.draw.ChildSkeletonBuilder
import view.draw.ClassRoleResolver
import view.draw.DrawableSkeletons
import view.draw.RecordingCanvas
import view.draw.SkeletonConfig
import view.draw.ViewTransitionListener

/**
 * A class that builds instances of [ValdaVex] for views of any class.
 *
 * Overriding this class and using a custom instance can provide custom views
 * with the ability to provide custom info about themselves.
 */
open class ViewTraverser {

  /**
   * TRAVERSE reads the background and drawable directly; CANVAS records whatever the view's draw
   * call produces.
   */
  enum class TraversalMode {
    TRAVERSE, CANVAS
  }

  /** The view class for which the traverser can build its [ValdaVex]. */
  open val viewClass: Class<*> = View::class.java

  open fun buildSkeleton(
    view: View,
    root: Rect,
    clippingBounds: Rect,
    parentScaleX: Float,
    parentScaleY: Float,
    builder: ChildSkeletonBuilder,
    classRoleResolver: ClassRoleResolver
  ): ValdaVex {
    val backgrounds = ArrayList<DrawNode>(8)
    val drawables = ArrayList<DrawNode>(2)
    // In both modes the nodes end up in these lists in absolute coordinates; CANVAS fills only
    // backgrounds.
    when (traversalMode(view)) {
      ViewTraverser.TraversalMode.TRAVERSE -> {
        addBackgroundSkeleton(view, backgrounds)
        run {
          addDrawableSkeleton(view, drawables)
          val scaleX = view.scaleX * parentScaleX
          val scaleY = view.scaleY * parentScaleY
          // Bounds are mutated in place: first scaled by the view's scale times the parent's, then
          // shifted by root's top-left corner.
          for (backgroundNode in backgrounds) {
            val bounds = backgroundNode.bounds
            bounds.scaleBy(scaleX, scaleY)
            bounds.offset(root.left, root.top)
          }
        }
        run {
          val viewScaleX = view.scaleX * parentScaleX
          val viewScaleY = view.scaleY * parentScaleY
          for (drawableNode in drawables) {
            val bounds = drawableNode.bounds
            bounds.scaleBy(viewScaleX, viewScaleY)
            bounds.offset(root.left, root.top)
          }
        }
        clipSkeletons(backgrounds, root, clippingBounds)
        clipSkeletons(drawables, root, clippingBounds)
      }
      ViewTraverser.TraversalMode.CANVAS -> drawAndCollect(
        recordingCanvas, view,
        root, clippingBounds, parentScaleX, parentScaleY, backgrounds
      )
    }
    (view.parent as? ViewGroup)?.apply {
      // A listener is added only when the parent has a layout transition and none of its listeners
      // is already a ViewTransitionListener, so repeated builds attach at most one.
      layoutTransition?.apply {
        if (transitionListeners?.any { it is ViewTransitionListener } != true) {
          addTransitionListener(ViewTransitionListener())
        }
      }
    }
    // Empty node lists are passed as null, and the sensitivity flag is false when no
    // sensitiveChecker is set.
    return ValdaVex(
      ViewIds.idOf(view),
      view.javaClass.simpleName,
      root,
      resolveRole(view),
      view.javaClass.name,
      view.hasFocus(),
      scrollOffset(view),
      view.alpha,
      if (backgrounds.isEmpty()) null else backgrounds,
      if (drawables.isEmpty()) null else drawables,
      null,
      view.label,
      view.hasNoBackground(),
      sensitiveChecker?.isViewSensitive(view) ?: false,
      null
    )
  }

  // Plain View instances are traversed, subclasses are drawn on a recording canvas.
  open fun traversalMode(view: View): ViewTraverser.TraversalMode =
    if (view.javaClass == View::class.java) {
      ViewTraverser.TraversalMode.TRAVERSE
    } else {
      ViewTraverser.TraversalMode.CANVAS
    }

  /** Returns [NodeType.BUTTON] for clickable views, else null. */
  open fun resolveRole(view: View): NodeType? {
    return if (view.isClickable) {
      NodeType.BUTTON
    } else {
      null
    }
  }

  /** True if the [View] has neither a visible background nor a visible drawable. */
  open fun View.hasNoBackground(): Boolean {
    return (background?.let { DrawableSkeletons.isTransparent(it) } ?: true) &&
      (drawable?.let { DrawableSkeletons.isTransparent(it) } ?: true)
  }

  /** The scroll position of a view that is a scroll container or can scroll, else null. */
  open fun scrollOffset(view: View): Point? {
    return if (view.isScrollContainer ||
      (view.canScrollVertically(1) || view.canScrollVertically(-1) ||
        view.canScrollHorizontally(1) || view.canScrollHorizontally(-1))
    ) {
      Point(view.scrollX, view.scrollY)
    } else {
      null
    }
  }

  open fun addDrawableSkeleton(view: View, drawables: ArrayList<DrawNode>) {
    val drawableNode = view.drawable?.let {
      DrawableSkeletons.skeletonOf(it, null)
    }
    drawableNode.addComponentShadow(drawables)
  }

  open fun addBackgroundSkeleton(view: View, backgrounds: ArrayList<DrawNode>) {
    // A dark shadow is requested only when elevation reaches elevationThreshold; lower elevations
    // pass a null shadow.
    val shadow = view.elevation.takeIf { it >= elevationThreshold }?.let {
      ShadowSpec(style = ShadowStyle.DARK)
    }
    val backgroundNode = view.background?.let {
      DrawableSkeletons.skeletonOf(it, shadow)
    }
    backgroundNode.addComponentShadow(backgrounds)
  }

  companion object {

    /**
     * Runs once, when the companion object is first initialized.
     */
    init {
      // The instance is not kept.
      SkeletonConfig()
    }

    @JvmField
    var sensitiveChecker: SensitiveViewChecker? = null

    @JvmField
    val recordingCanvas = RecordingCanvas()

    @JvmField
    val scratchRect = Rect()

    /**
     * 5 multiplied by Density.factor, so the threshold follows screen density.
     */
    @JvmField
    val elevationThreshold = 5f * Density.factor

    /**
     * Draws the view into [recordingCanvas] and collects the recorded nodes
     * that are visible within [clippingBounds].
     */
    @JvmStatic
    fun drawAndCollect(
      recordingCanvas: RecordingCanvas,
      view: View,
      absoluteBounds: Rect,
      clippingBounds: Rect,
      parentScaleX: Float,
      parentScaleY: Float,
      shadowedCandidates: MutableList<DrawNode>
    ) {
      // Skips views that are waiting for layout and views whose bounds don't reach the clipping
      // area.
      if (view.isLayoutRequested) return
      if (!Rect.intersects(absoluteBounds, clippingBounds)) return
      // A view counts as drawn if localCompat is set, if an earlier call tagged it, or if
      // reflection finds the drawn flag. If the private field can't be read, localCompat becomes
      // true, and every later view then counts as drawn with no further lookup. Only a positive
      // result is cached in the tag, so views not yet drawn are checked again on each call.
      val isDrawn = localCompat || view.getTag(R.id.sl_tag_is_drawn) == true || run {
        val privateFlags = try {
          field<Int>(view, "mPrivateFlags")
        } catch (e: Throwable) {
          null
        }
        // 0x20 is the "drawn" bit of View.mPrivateFlags.
        val hasDrawnFlag = privateFlags?.let { (it and 0x20) > 0 }
        if (hasDrawnFlag == null) {
          localCompat = true
          return@run true
        } else {
          if (hasDrawnFlag) {
            view.setTag(R.id.sl_tag_is_drawn, true)
          }
          return@run hasDrawnFlag
        }
      }
      if (!isDrawn) return
      drawCanvasCalls++

      val start = System.nanoTime()
      try {
        // Becomes a rect of the same size at the origin, used as the clip once the canvas has been
        // moved to the view's top-left.
        scratchRect.set(absoluteBounds)
        scratchRect.offset(-absoluteBounds.left, -absoluteBounds.top)

        // Restoring in finally keeps the translate, scale and clip from leaking into the next
        // view's drawing, even if draw throws.
        val saveCount = recordingCanvas.saveState()
        try {
          recordingCanvas.translate(absoluteBounds.left.toFloat(), absoluteBounds.top.toFloat())
          recordingCanvas.scale(
            view.scaleX * parentScaleX,
            view.scaleY * parentScaleY
          )
          recordingCanvas.clipRect(scratchRect)

          view.draw(recordingCanvas)
        } finally {
          recordingCanvas.restoreState(saveCount)
        }
        val drawnCandidates = recordingCanvas.recordedNodes
        run {
          var i = 0
          val length = drawnCandidates.size
          while (i < length) {
            var drawNode = drawnCandidates[i]
            // Clippable nodes are cut to the clipping bounds. Non-clippable ones that overlap but
            // aren't isInside them are replaced by a copy covering the whole clipping bounds.
            // Example: node (0,0,100,100) against clip (50,50,150,150) gives (50,50,100,100) if
            // clippable and (50,50,150,150) if not.
            val clippable = drawNode.isClippable()
            val bounds = drawNode.bounds
            if (clippable) {
              if (bounds.intersect(clippingBounds)) {
                drawNode.addComponentShadow(shadowedCandidates)
              }
            } else if (Rect.intersects(bounds, clippingBounds)) {
              if (!bounds.isInside(clippingBounds)) {
                drawNode = drawNode.copy(bounds = Rect(clippingBounds))
              }
              drawNode.addComponentShadow(shadowedCandidates)
            }
            i++
          }
        }

        val totalDrawnComponents = drawnCandidates.size
        drawnCandidates.clear()

        drawnShadowedComponentsTotalCount += totalDrawnComponents
      } finally {
        drawCanvasTimeNanos += System.nanoTime() - start
        recordingCanvas.recordedNodes.clear()
      }
    }

    /** Drops nodes outside [root] and fits the remaining ones into [clippingBounds]. */
    @JvmStatic
    fun clipSkeletons(list: ArrayList<DrawNode>, root: Rect, clippingBounds: Rect) {
      // Walks backward so remove and set don't disturb the entries still to visit. Each bounds is
      // first intersected in place with root, and the node is dropped if they don't overlap. The
      // rest then go through the same clippable rule as drawAndCollect.
      val iter = list.listIterator(list.size)
      while (iter.hasPrevious()) {
        val previous = iter.previous()
        val bounds = previous.bounds
        if (bounds.intersect(root)) {
          if (previous.isClippable()) {
            if (!bounds.intersect(clippingBounds)) iter.remove()
          } else if (Rect.intersects(bounds, clippingBounds)) {
            if (!bounds.isInside(clippingBounds)) iter.set(previous.copy(bounds = Rect(clippingBounds)))
          } else {
            iter.remove()
          }
        } else iter.remove()
      }
    }
  }
}
