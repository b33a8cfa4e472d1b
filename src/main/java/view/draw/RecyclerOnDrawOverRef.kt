/*
 * Exposes ItemDecoration.onDrawOver as a plain function value that takes the decoration as its
 * first argument.
 */
package view.draw

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

object RecyclerOnDrawOverRef : (RecyclerView.ItemDecoration, Canvas, RecyclerView, RecyclerView.State) -> Unit {
    override fun invoke(instance: RecyclerView.ItemDecoration, canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        instance.onDrawOver(canvas, parent, state)
    }
}
