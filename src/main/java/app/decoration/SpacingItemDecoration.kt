/*
 * Adds a right gap of spacing pixels after every RecyclerView item except the last.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // With 3 items, positions 0 and 1 get the gap and position 2 gets none.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.right = spacing
        }
    }
}
