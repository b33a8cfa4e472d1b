/*
 * Extends the base traverser so that a ViewGroup's skeleton also carries skeletons for its visible
 * children. buildSkeleton first takes the group's own node from the superclass, then walks the
 * children in index order. For each child it computes an on-screen rectangle from the accumulated
 * scale, the child's own scale around its pivot, its position and the scroll offset. It hands that
 * rectangle to buildChildSkeleton and keeps the results ordered by Z. The tag key is cached in the
 * companion object and shared by every instance.
 */
package app.valdavex

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.skeleton.CoordinateMapper.Tree.Layer.ValdaVex
import app.support.ViewIds
import app.views.isAppearing
import app.views.isHiddenByChildren
import app.views.scaleBy
import kotlin.math.abs
import kotlin.math.round
import view.draw.ChildSkeletonBuilder
import view.draw.ClassRoleResolver

/**
 * A class that builds instances of [ValdaVex] for ViewGroup-based views.
 *
 * Overriding this class provides custom views with the ability to provide custom info about themselves.
 */
open class GroupViewTraverser : ViewTraverser() {
  companion object {

    /**
     * Filled from the first group's context and then reused for all later views.
     */
    @JvmField
    var tagKey: Int? = null
  }

  /** The view class for which the traverser can build its [ValdaVex]. */
  override val viewClass: Class<*> = ViewGroup::class.java

  override fun buildSkeleton(
    view: View,
    root: Rect,
    clippingBounds: Rect,
    parentScaleX: Float,
    parentScaleY: Float,
    builder: ChildSkeletonBuilder,
    classRoleResolver: ClassRoleResolver
  ): ValdaVex {
    val skeleton = super.buildSkeleton(
      view, root, clippingBounds, parentScaleX, parentScaleY, builder, classRoleResolver
    )
    if (view !is ViewGroup) return skeleton

    if (tagKey == null) {
      tagKey = ViewIds.tagKey(view.context)
    }
    // A tag stored under this key lets the resolver pick a role from the tag's class; without a
    // tag the role from the base skeleton is kept.
    val tag = tagKey?.let { view.getTag(it) }

    val tagRole = tag?.let {
      classRoleResolver.invoke(tag.javaClass)
    } ?: skeleton.role
    // Children stay null when the group has none, isn't traversed, or its padded bounds don't
    // overlap the incoming clipping bounds.
    val childSubtrees = if (view.childCount <= 0) null else {
      if (traversalMode(view) != ViewTraverser.TraversalMode.TRAVERSE) null else {
        // Starts from the group's own rectangle, shrunk by its padding when clipToPadding is set;
        // intersect then narrows it in place to the incoming clipping bounds, and the narrowed
        // rect becomes the children's clipping bounds.
        val paddedClippingBounds = Rect(root)
        if (view.clipToPadding) {
          paddedClippingBounds.left += view.paddingLeft
          paddedClippingBounds.top += view.paddingTop
          paddedClippingBounds.right -= view.paddingRight
          paddedClippingBounds.bottom -= view.paddingBottom
        }
        if (!paddedClippingBounds.intersect(clippingBounds)) null else {
          val shouldTraverseChildren = shouldTraverseChildren(view)
          val scrollOffset = skeleton.scrollOffset.takeIf { shouldTraverseChildren }

          val children = view.childCount
          val zList = ArrayList<Float>(children)
          val childSubtrees = ArrayList<ValdaVex>(children)
          var maxZ = Float.NEGATIVE_INFINITY
          val scaleX = view.scaleX * parentScaleX
          val scaleY = view.scaleY * parentScaleY
          for (index in 0 until children) {
            val child = view.getChildAt(index)
            // Invisible or gone children are kept only while isAppearing is true.
            if (child.visibility != View.VISIBLE && !child.isAppearing) {
              continue
            }
            if (child.alpha == 0f || child.isHiddenByChildren) continue
            val pivotX = round(child.pivotX * scaleX).toInt()
            val pivotY = round(child.pivotY * scaleY).toInt()
            val absoluteLeft = round(child.x * scaleX).toInt()
            val absoluteTop = round(child.y * scaleY).toInt()
            val rawRoot = Rect(0, 0, child.width, child.height).apply {
              scaleBy(scaleX, scaleY)
            }

            // Scale the bounds around the child's pivot.
            val absScaleX = abs(child.scaleX)
            val absScaleY = abs(child.scaleY)
            // Example with an accumulated scale of 1: a 100x50 rect with pivot (50,25) and child
            // scale 2 becomes (-50,-25,150,75), growing equally around the pivot.
            if (absScaleX != 1f || absScaleY != 1f) {
              if (pivotX == 0 && pivotY == 0) {
                rawRoot.scaleBy(absScaleX, absScaleY)
              } else {
                rawRoot.left = round(absScaleX * (rawRoot.left - pivotX) + pivotX).toInt()
                rawRoot.top = round(absScaleY * (rawRoot.top - pivotY) + pivotY).toInt()
                rawRoot.right = round(absScaleX * (rawRoot.right - pivotX) + pivotX).toInt()
                rawRoot.bottom = round(absScaleY * (rawRoot.bottom - pivotY) + pivotY).toInt()
              }
            }

            // The group's root origin plus the child's scaled offset, minus the scroll offset when
            // one applies.
            val childAbsoluteLeft = root.left + absoluteLeft - if (scrollOffset != null) scrollOffset.x else 0
            val childAbsoluteTop = root.top + absoluteTop - if (scrollOffset != null) scrollOffset.y else 0

            val childRoot = rawRoot.apply {
              offset(childAbsoluteLeft, childAbsoluteTop)
            }
            if (Rect.intersects(childRoot, clippingBounds)) {
              val childZ = child.z
              val childSubtree = buildChildSkeleton(
                view = view,
                child = child,
                absoluteBounds = childRoot,
                clippingBounds = paddedClippingBounds,
                parentScaleX = scaleX,
                parentScaleY = scaleY,
                children = builder
              )
              // zList mirrors childSubtrees and stays ascending, and a Z at least as high as every
              // earlier one is appended, so equal Z values keep index order. Example: Z values 0,
              // 2, 1 give [0, 2], then 1 goes before 2 to give [0, 1, 2]. The inner loop always
              // finds a slot because childZ is below maxZ, the last value in zList.
              if (childZ >= maxZ) {
                zList.add(childZ)
                childSubtrees.add(childSubtree)
                maxZ = childZ
              } else {
                // Children are kept sorted by Z: insert before the first child with a higher Z.
                for (zIndex in zList.indices) {
                  if (zList[zIndex] > childZ) {
                    zList.add(zIndex, childZ)
                    childSubtrees.add(zIndex, childSubtree)
                    break
                  }
                }
              }
            }
          }
          if (childSubtrees.isEmpty()) null else childSubtrees
        }
      }
    }
    // The base skeleton is returned as is when neither the role nor the children changed, so no
    // copy is made.
    return if (tagRole == skeleton.role && childSubtrees == null) skeleton else {
      skeleton.copy(role = tagRole, childSubtrees = childSubtrees)
    }
  }

  /** View groups without children are drawn on a canvas, everything else is traversed. */
  override fun traversalMode(view: View): ViewTraverser.TraversalMode =
    if (view is ViewGroup && view.childCount == 0) {
      ViewTraverser.TraversalMode.CANVAS
    } else {
      ViewTraverser.TraversalMode.TRAVERSE
    }

  /** Whether the view's scroll offset is subtracted from the positions of its children. */
  open fun shouldTraverseChildren(view: View): Boolean {
    return true
  }

  /**
   * Override point for custom views; the default forwards to the builder with the child's absolute
   * bounds, the padded clipping bounds and the accumulated scale.
   */
  open fun buildChildSkeleton(
    view: ViewGroup,
    child: View,
    absoluteBounds: Rect,
    clippingBounds: Rect,
    parentScaleX: Float,
    parentScaleY: Float,
    children: ChildSkeletonBuilder
  ): ValdaVex =
    children.build(child, absoluteBounds, clippingBounds, parentScaleX, parentScaleY)
}
