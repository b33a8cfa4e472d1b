package app.dispatch3

import android.window.BackEvent

public class BackEventCompat(backEvent: BackEvent) {

    /** The X value of the input. */
    public val touchX: Float

    /** The Y value of the input. */
    public val touchY: Float

    /** The progress of the back gesture. */
    public val progress: Float

    /** The side of the screen that this gesture is started from. */
    public val swipeEdge: Int

    /**
     * All four values are read once, here. Later reads of these properties never go back to
     * `backEvent`.
     */
    init {
        touchX = BackEventApi.touchX(backEvent)
        touchY = BackEventApi.touchY(backEvent)
        progress = BackEventApi.progress(backEvent)
        swipeEdge = BackEventApi.swipeEdge(backEvent)
    }

    /**
     * Lists all four fields so that logged gesture events can be compared value by value.
     */
    override fun toString(): String =
        "BackEventCompat{touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge}"
}
