/*
 * Tracks touch pointers for a view and turns tap, multi-tap and long-press data into events
 * delivered on the main thread. updatePointer keeps one PointerState per Android pointer id in
 * pointerStates, with coordinates shifted by caller-given offsets. GestureHandler reads the
 * message code, builds a TapEvent, DoubleTapEvent, MultiTapEvent or LongPressEvent, converts the
 * stored pointers with the dispatcher's transform and hands the event to the listener's event
 * sink. computeFocus returns the average position of up to two pointers.
 */
package gesture

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.detect.TouchEventDispatcher.EventEmitter
import app.events.DoubleTapEvent
import app.events.LegacyData
import app.events.LongPressEvent
import app.events.MultiTapEvent
import app.events.TapEvent
import app.util.CommonUtils
import app.billing.FieldAccess

class GestureDetector(
    context: Context,
    val listener: EventEmitter
) {

    val viewConfig: ViewConfiguration = ViewConfiguration.get(context)
    /**
     * Bound to the main looper, so messages sent here are handled on the UI thread whatever thread
     * sends them.
     */
    val handler = GestureHandler()

    /**
     * Keyed by the Android pointer id from the event; each value carries its own id taken from the
     * shared nextPointerId counter.
     */
    val pointerStates = HashMap<Int, PointerState>()

    class PointerState(
        val pointerId: Int,
        var x: Int,
        var y: Int,
        val toolType: PointerType
    )

    var lastDownTime = 0L
    var lastTapTime = 0L

    var pointerCount = 0
    var tapCount = 0

    var tapPending = false
    var longPressPending = false
    var multiTapInProgress = false

    var swipeData: SwipeData? = null
    var pinchData: PinchData? = null

    val activePointerIds = ArrayList<Int>()

    fun updatePointer(
        event: MotionEvent,
        offsetX: Float,
        offsetY: Float
    ): PointerState {

        val pointerId = FieldAccess.actionPointerId(event)

        val states = pointerStates
        val state = states[pointerId]

        // Offsets are added before truncating toward zero, e.g. an x of 10.7 with offsetX 5.0
        // gives 15.
        val x = (FieldAccess.actionX(event) + offsetX).toInt()
        val y = (FieldAccess.actionY(event) + offsetY).toInt()

        // A pointer id seen for the first time gets a new state whose id comes from the companion
        // counter, which every detector instance shares and which grows with each new state.
        if (state == null) {

            val newState = PointerState(
                nextPointerId++,
                x,
                y,
                when (event.getToolType(event.actionIndex)) {

                    MotionEvent.TOOL_TYPE_FINGER -> PointerType.FINGER
                    MotionEvent.TOOL_TYPE_STYLUS -> PointerType.STYLUS
                    MotionEvent.TOOL_TYPE_MOUSE -> PointerType.MOUSE
                    MotionEvent.TOOL_TYPE_ERASER -> PointerType.ERASER

                    else -> PointerType.UNKNOWN
                }
            )

            states[pointerId] = newState

            return newState
        }

        // Later calls for the same pointer id update the position in place and keep the tool type
        // and internal id.
        state.x = x
        state.y = y

        return state
    }

    inner class GestureHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            // Code 0 is a tap, 1 a multi-tap, 2 a long press; msg.obj must be the matching data
            // class or the cast throws.
            when (msg.what) {
                0 -> {
                    val data = msg.obj as TapData
                    val dispatcher = listener.dispatcher
                    val eventId = CommonUtils.nextEventId()
                    val pointers = EventEmitter.toPointers(data.pointers, dispatcher.transform)
                    dispatcher.eventSink.onEvent(
                        TapEvent(eventId, data.time, intArrayOf(data.pointerId), pointers),
                        data.legacyData
                    )
                }
                1 -> {
                    val data = msg.obj as MultiTapData
                    val pointerIds = data.pointerIds
                    val dispatcher = listener.dispatcher
                    val eventId = CommonUtils.nextEventId()
                    val pointers = EventEmitter.toPointers(data.pointers, dispatcher.transform)
                    // Exactly two pointer ids give a DoubleTapEvent without legacy data; any other
                    // count gives a MultiTapEvent that carries it.
                    if (pointerIds.size == 2) {
                        dispatcher.eventSink.onEvent(
                            DoubleTapEvent(eventId, data.time, pointerIds, pointers),
                            null
                        )
                    } else {
                        dispatcher.eventSink.onEvent(
                            MultiTapEvent(eventId, data.time, pointerIds, pointers),
                            data.legacyData
                        )
                    }
                }
                2 -> {
                    val data = msg.obj as LongPressData
                    // The long-press timestamp is the time of handling, not a time stored in the
                    // message.
                    val time = System.currentTimeMillis()
                    // If no state is stored for the pointer id, the message is dropped and no
                    // event is sent.
                    val state = pointerStates[data.pointerId] ?: return
                    val dispatcher = listener.dispatcher
                    val eventId = CommonUtils.eventIdCounter++
                    val pointers = EventEmitter.toPointers(data.pointers, dispatcher.transform)
                    // The event reports the state's internal id, not the Android pointer id that
                    // data.pointerId holds.
                    dispatcher.eventSink.onEvent(
                        LongPressEvent(eventId, time, intArrayOf(state.pointerId), pointers),
                        null
                    )
                }
            }
        }
    }

    class TapData(
        val time: Long,
        val pointerId: Int,
        val pointers: ArrayList<PointerState>,
        val legacyData: LegacyData
    )

    class MultiTapData(
        val time: Long,
        val pointerIds: IntArray,
        val pointers: ArrayList<PointerState>,
        val legacyData: LegacyData
    )

    class LongPressData(
        val pointerId: Int,
        val pointers: ArrayList<PointerState>
    )

    class PinchData(
        val span: Float,
        val focus: PointF,
        val pointers: ArrayList<PointerDistance>
    ) {
        class PointerDistance(
            val pointerId: Int,
            val distance: Float
        )
    }

    class SwipeData(
        val pointerId: Int,
        val start: PointF,
        val pointers: ArrayList<PointerOffset>
    ) {
        class PointerOffset(
            val pointerId: Int,
            val offset: Float
        )
    }

    companion object {

        /**
         * Lives in the companion, so ids are unique across all detectors; nothing here resets it.
         */
        var nextPointerId = 0

        // Average position of up to two pointers, leaving out the one being lifted.
        @JvmStatic
        fun computeFocus(
            event: MotionEvent,
            offsetX: Float,
            offsetY: Float
        ): PointF? {
            val pointerUp = FieldAccess.isPointerUp(event)
            // When the only pointer is being lifted, no pointer is left to average.
            if (pointerUp && event.pointerCount == 1) {
                return null
            }
            // Only the first two indices count; with two pointers at (0,0) and (10,20), a
            // pointer-up at index 1 gives (0,0) plus the offsets, and no lift gives (5,10) plus
            // the offsets.
            val count = minOf(event.pointerCount, 2)
            var sumY = 0f
            var sumX = 0f
            var used = 0
            for (i in 0 until count) {
                if (!pointerUp || event.actionIndex != i) {
                    sumX += event.getX(i)
                    sumY += event.getY(i)
                    used++
                }
            }
            // used is at least one here, because at most one of the counted pointers is skipped
            // and a lone lifting pointer has already returned null.
            val divisor = used.toFloat()
            return PointF(sumX / divisor + offsetX, sumY / divisor + offsetY)
        }
    }
}
