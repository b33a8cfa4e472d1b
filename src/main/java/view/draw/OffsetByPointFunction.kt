/*
 * Shifts a draw node's bounds, and its clip when present, by the handler's offset as read at each
 * call.
 */
package view.draw

import skeleton.CoordinateMapper.Tree.Layer.ViewSkeleton.DrawNode

class OffsetByPointFunction(val handler: OffsetViewHandler) : (DrawNode) -> Unit {
    override fun invoke(node: DrawNode) {
        node.bounds.offset(handler.offset.x, handler.offset.y)
        node.clip?.offset(handler.offset.x, handler.offset.y)
    }
}
