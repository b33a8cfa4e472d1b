/*
 * Turns raw touch and hover MotionEvents into pointer, scroll and zoom input events and hands them
 * to the dispatch target passed in. onDispatchTouch and onDispatchGenericMotion convert view-local
 * coordinates to screen coordinates. They update per-pointer state kept in one lazily created
 * GestureTracker and emit through the inner EventEmitter. Single-pointer downs and ups drive tap,
 * multi-tap and long-press detection by posting delayed Handler messages, which later moves, ups
 * or cancels remove. With two or more pointers, each move adds to a running rotation total, taken
 * from pointer angles around the centroid, and a running spread total, taken from pointer
 * distances, which are sent as scroll and zoom events. onFrame supplies the coordinate mapper that
 * EventEmitter needs to resolve view paths into target elements.
 */
package app.detect

import android.content.Context
import android.os.Message
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_HOVER_ENTER
import android.view.MotionEvent.ACTION_HOVER_EXIT
import android.view.MotionEvent.ACTION_HOVER_MOVE
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewConfiguration
import app.billing.actionPointerId
import app.billing.actionX
import app.billing.actionY
import app.billing.hasActionIndex
import com.selvoza.v3.R
import common.loadClassOrNull
import common.nextId
import events.LegacyData
import events.PointerInputEvent
import events.ScrollInputEvent
import events.TargetElement
import events.ZoomInputEvent
import gesture.GestureTracker
import gesture.GestureTracker.PinchData
import gesture.GestureTracker.SwipeData
import gesture.PointerType
import screen.CoordinateMapper
import util.mapToIntArray
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

class TouchEventDispatcher(dispatchTarget: EventDispatcher.DispatchTarget) : DetectorBase(
    dispatchTarget
) {

    /**
     * Created on first use by getTouchTracker and then kept; holds the pointer, tap and gesture
     * state shared by both dispatch methods.
     */
    private var gestureTracker: GestureTracker? = null
    /**
     * Latest mapper from onFrame; while it is null, every emitted event gets a null target list.
     */
    private var frame: CoordinateMapper? = null
    /**
     * Passed into the GestureTracker when it is built; all emission in this class goes through
     * tracker.emitter.
     */
    private val emitter = EventEmitter()

    // Handler message codes: 0 = tap, 1 = multi-tap, 2 = long press
    override fun onDispatchGenericMotion(rootView: View, event: MotionEvent) {
        // Hover events use the same tracker as touches, so hovered pointers live in the same
        // pointerStates map.
        val tracker = getTouchTracker(rootView.context)
        // Events are stamped with wall-clock time at dispatch, not with the MotionEvent's own
        // event time.
        val eventTime = System.currentTimeMillis()
        // Raw minus local gives the view's screen offset, and adding it to local coordinates gives
        // screen coordinates: rawX 500 with x 120 gives an offset of 380.
        val rawXOffset = event.rawX - event.x
        val rawYOffset = event.rawY - event.y
        var isExit = false
        val pointerId: Int
        val pointerX: Int
        val pointerY: Int
        val toolType: PointerType
        when (event.actionMasked and MotionEvent.ACTION_MASK) {
            ACTION_HOVER_MOVE -> {
                // A hover move for a pointer with no earlier enter is ignored.
                val pointerState = tracker.pointerStates[event.actionPointerId] ?: return
                pointerX = (event.actionX + rawXOffset).toInt()
                pointerY = (event.actionY + rawYOffset).toInt()
                // Moves that round to the same integer pixel produce no event.
                if (pointerState.x == pointerX && pointerState.y == pointerY) {
                    return
                }
                pointerState.x = pointerX
                pointerState.y = pointerY
                pointerId = pointerState.pointerId
                toolType = pointerState.toolType
            }
            ACTION_HOVER_ENTER -> {
                // Registers or refreshes the pointer's state and yields its screen position.
                val pointerState = tracker.updatePointer(event, rawXOffset, rawYOffset)
                pointerX = pointerState.x
                pointerY = pointerState.y
                pointerId = pointerState.pointerId
                toolType = pointerState.toolType
            }
            ACTION_HOVER_EXIT -> {
                // A hover exit while a button is pressed is not the end of the pointer
                if (event.buttonState != 0) {
                    return
                }
                // Removing the state makes later hover moves for this id be ignored until a new
                // enter.
                val pointerState =
                    tracker.pointerStates.remove(event.actionPointerId) ?: return
                pointerX = (event.actionX + rawXOffset).toInt()
                pointerY = (event.actionY + rawYOffset).toInt()
                pointerId = pointerState.pointerId
                toolType = pointerState.toolType
                isExit = true
            }
            else -> return
        }
        // Every hover event is sent with isHover true and no target path.
        tracker.emitter.sendPointer(
            eventTime,
            pointerId,
            pointerX,
            pointerY,
            toolType,
            true,
            null,
            isExit
        )
    }

    override fun onDispatchTouch(rootView: View, targetView: View?, event: MotionEvent) {
        // Path from the root to the touched view, attached to every event this call emits; null
        // when no view was hit.
        val targetElement = targetView?.collectViewPath()
        if (targetView != null && targetView.javaClass == composeViewClass) {
            targetView.getTag(R.id.sl_tag_motion_event_target_element)?.let { element ->
                (element as? TargetElementHolder)?.apply {
                }
            }

        }
        // Only tap and multi-tap messages carry this.
        val legacy = LegacyData.create(rootView, targetView)

        val tracker = getTouchTracker(rootView.context)
        // Despite the name, this is taken on every dispatch, so moves and ups carry their own wall
        // time.
        val downTime = System.currentTimeMillis()
        val rawXOffset = event.rawX - event.x
        val rawYOffset = event.rawY - event.y
        when (event.action and MotionEvent.ACTION_MASK) {
            ACTION_POINTER_DOWN, ACTION_DOWN -> {
                // Each new pointer, first or additional, is recorded and reported as a press.
                val pointerState = tracker.updatePointer(event, rawXOffset, rawYOffset)
                val pointerId = pointerState.pointerId
                val pointerX = pointerState.x
                val pointerY = pointerState.y
                tracker.emitter.sendPointer(
                    downTime,
                    pointerId,
                    pointerX,
                    pointerY,
                    pointerState.toolType,
                    false,
                    targetElement,
                    false
                )
                // Only the first finger of a gesture arms tap and long-press detection; a further
                // pointer going down disarms both in the else branch.
                if (event.pointerCount == 1) {
                    // Measured against the time the last tap message was posted on an up.
                    val isWithinDoubleTapTime =
                        downTime - tracker.lastTapTime < ViewConfiguration.getDoubleTapTimeout()
                    // tapCount and pointerCount hold the previous down's screen x and y, stored
                    // just below, so dx and dy measure the distance from that down. With
                    // scaledTouchSlop 8 the limit is 64: dx 5 and dy 6 give 61, which is within
                    // slop.
                    val dx = event.x - tracker.tapCount + rawXOffset
                    val dy = event.y - tracker.pointerCount + rawYOffset
                    val isWithinSlop =
                        (dx * dx) + (dy * dy) <= tracker.viewConfig.scaledTouchSlop * tracker.viewConfig.scaledTouchSlop
                    // A down near the previous tap and soon after it continues a multi-tap.
                    tracker.multiTapInProgress = isWithinSlop && isWithinDoubleTapTime
                    tracker.longPressPending = true
                    tracker.tapPending = true
                    tracker.lastDownTime = downTime
                    tracker.tapCount = pointerX
                    tracker.pointerCount = pointerY
                    // A fresh sequence drops pointer ids collected by earlier taps.
                    if (!tracker.multiTapInProgress) {
                        tracker.activePointerIds.clear()
                    }
                    // Message 2 carries the pointer id and path. It fires after the long-press
                    // timeout unless a move out of slop, any up or a cancel removes it first.
                    val message = Message.obtain(
                        tracker.handler,
                        2,
                        GestureTracker.LongPressData(event.actionPointerId, targetElement)
                    )
                    tracker.handler.sendMessageDelayed(
                        message,
                        ViewConfiguration.getLongPressTimeout().toLong()
                    )
                } else {
                    // Multi-touch disarms tap and long press and cancels the pending long-press
                    // message.
                    tracker.longPressPending = false
                    tracker.multiTapInProgress = false
                    tracker.tapPending = false
                    tracker.handler.removeMessages(2)
                }
            }
            ACTION_POINTER_UP, ACTION_UP -> {
                // Taken before the lifted pointer is removed, so the closing scroll and zoom
                // events still list it.
                val allPointerIds = tracker.pointerStates.values.mapToIntArray { it.pointerId }
                // An up for an untracked pointer returns here, leaving all tap state unchanged.
                val pointerState =
                    tracker.pointerStates.remove(event.actionPointerId) ?: return
                val pointerX = (event.actionX + rawXOffset).toInt()
                val pointerY = (event.actionY + rawYOffset).toInt()
                tracker.emitter.sendPointer(
                    downTime,
                    pointerState.pointerId,
                    pointerX,
                    pointerY,
                    pointerState.toolType,
                    false,
                    targetElement,
                    true
                )
                // Two pointers before the lift means the multi-pointer gesture ends here: the
                // rotation total goes out as a scroll and the spread total as a zoom, both with
                // isRelease true, and then both are cleared. With three or more pointers the
                // totals stay and keep accumulating.
                if (event.pointerCount == 2) {
                    tracker.pinchData?.run {
                        tracker.emitter.sendScroll(
                            downTime,
                            allPointerIds,
                            targetElement,
                            focus.x.toInt(),
                            focus.y.toInt(),
                            scale,
                            true
                        )
                    }
                    tracker.swipeData?.run {
                        tracker.emitter.sendZoom(
                            downTime,
                            allPointerIds,
                            targetElement,
                            start.x.toInt(),
                            start.y.toInt(),
                            pointerId,
                            true
                        )
                    }
                    tracker.pinchData = null
                    tracker.swipeData = null
                } else if (tracker.tapPending && downTime - tracker.lastDownTime <= ViewConfiguration.getTapTimeout()) {
                    // Reached on a single-pointer lift while a tap is still armed and within the
                    // tap timeout of the down; the pointer id joins the taps collected in this
                    // sequence.
                    tracker.activePointerIds.add(pointerState.pointerId)
                    // In a multi-tap, the pending tap or earlier multi-tap message is replaced by
                    // one carrying every collected id, so only the latest report remains queued.
                    val tapMessage = if (tracker.multiTapInProgress) {
                        tracker.handler.removeMessages(0)
                        tracker.handler.removeMessages(1)
                        val tapIds = tracker.activePointerIds.toIntArray()
                        val multiTapData = GestureTracker.MultiTapData(
                            downTime,
                            tapIds,
                            targetElement,
                            legacy
                        )
                        Message.obtain(
                            tracker.handler,
                            1,
                            multiTapData
                        )
                    } else {
                        val tapData = GestureTracker.TapData(
                            downTime,
                            pointerState.pointerId,
                            targetElement,
                            legacy
                        )
                        Message.obtain(tracker.handler, 0, tapData)
                    }
                    // A delay of double-tap plus tap timeout, such as 300 + 100 = 400 ms, leaves
                    // time for the next down to continue the sequence and replace this message.
                    tracker.handler.sendMessageDelayed(
                        tapMessage, (ViewConfiguration.getDoubleTapTimeout()
                                + ViewConfiguration.getTapTimeout()).toLong()
                    )
                    // The next down checks against this time to decide whether it continues a
                    // multi-tap.
                    tracker.lastTapTime = downTime
                }
                // Any up, tap or not, disarms detection and cancels the long press; whether a
                // multi-tap continues is decided again on the next down.
                tracker.multiTapInProgress = false
                tracker.longPressPending = false
                tracker.tapPending = false
                tracker.handler.removeMessages(2)
            }
            ACTION_MOVE -> {
                // Each tracked pointer is reported only if its rounded screen position changed;
                // untracked ids are skipped.
                for (i in 0 until event.pointerCount) {
                    val pointerId = event.getPointerId(i)
                    val pointerState = tracker.pointerStates[pointerId] ?: continue
                    val pointerX = (event.getX(i) + rawXOffset).toInt()
                    val pointerY = (event.getY(i) + rawYOffset).toInt()
                    if (pointerState.x != pointerX || pointerState.y != pointerY) {
                        pointerState.x = pointerX
                        pointerState.y = pointerY
                        tracker.emitter.sendPointer(
                            downTime,
                            pointerState.pointerId,
                            pointerX,
                            pointerY,
                            pointerState.toolType,
                            false,
                            targetElement,
                            false
                        )
                    }
                }
                if (event.pointerCount == 1) {
                    // Once tap and long press are both disarmed, the slop checks are skipped.
                    if (tracker.tapPending || tracker.longPressPending) {
                        // Distance from the down position stored in tapCount and pointerCount.
                        val dx = event.x - tracker.tapCount + rawXOffset
                        val dy = event.y - tracker.pointerCount + rawYOffset
                        val isWithinSlop =
                            (dx * dx) + (dy * dy) <= tracker.viewConfig.scaledTouchSlop * tracker.viewConfig.scaledTouchSlop
                        val isWithinTapTime = downTime - tracker.lastDownTime <= ViewConfiguration.getTapTimeout()
                        val isWithinLongPressTime = downTime - tracker.lastDownTime <= ViewConfiguration.getLongPressTimeout()
                        // Leaving slop or outlasting the tap timeout cancels the tap, while
                        // leaving slop or outlasting the long-press timeout cancels the long
                        // press. The tests are separate, so a finger held still past the tap
                        // timeout can still long-press.
                        if (!isWithinTapTime || !isWithinSlop) {
                            tracker.tapPending = false
                            tracker.handler.removeMessages(0)
                        }
                        if (!isWithinLongPressTime || !isWithinSlop) {
                            tracker.longPressPending = false
                            tracker.handler.removeMessages(2)
                        }
                    }
                } else {
                    // Snapshot of all tracked ids, attached to this move's scroll and zoom events.
                    val allPointerIds = tracker.pointerStates.values.mapToIntArray { it.pointerId }

                    // Average change of each pointer's angle around the centroid
                    val prevPinch = tracker.pinchData
                    // A null centroid yields no pinch, so nothing is sent and the stored pinch is
                    // cleared, which restarts the rotation total at 0.
                    val pinchCentroid = GestureTracker.centroid(event, rawXOffset, rawYOffset)
                    val pinch = if (pinchCentroid == null) null else {
                        // When hasActionIndex is true, the pointer at actionIndex is left out of
                        // the samples and the average.
                        val skipIndex = event.hasActionIndex()
                        val pinchSamples = ArrayList<PinchData.PinchSample>(event.pointerCount)
                        val scale = (0 until event.pointerCount).filter {
                            !skipIndex || event.actionIndex != it
                        }.fold(0F) { acc, index ->
                            val dx = (pinchCentroid.x - (event.getX(index) + rawXOffset))
                            val dy = (pinchCentroid.y - (event.getY(index) + rawYOffset)).toDouble()
                            val pointerId = event.getPointerId(index)
                            // Pointer angle around the centroid in degrees; atan2 gives -180 to
                            // 180 before the adjustment below.
                            var distance = Math.toDegrees(atan2(dy, dx.toDouble())).toFloat()
                            val isDowny = (dy - pinchCentroid.y) < 0
                            if (isDowny) {
                                distance += 180F
                            }
                            var lastDistance = distance
                            // Previous angle of the same pointer; a pointer that is new on this
                            // move contributes zero change.
                            prevPinch?.samples?.firstOrNull {
                                it.pointerId == pointerId
                            }?.let {
                                lastDistance = it.distance
                            }
                            // Angles are in degrees. A jump of more than 270 between samples is
                            // treated as wrapping past 0/360, so the previous value is shifted by
                            // 360 toward the current one.
                            if (abs(lastDistance - distance) > 270F) {
                                // With a previous angle of 350 and a current one of 10, the gap of
                                // 340 exceeds 270, so the previous becomes -10 and the change is
                                // +20 instead of -340.
                                lastDistance += if (lastDistance > distance) -360F else 360F
                            }
                            pinchSamples.add(PinchData.PinchSample(pointerId, distance))
                            // Sums the per-pointer angle changes, which are averaged below.
                            acc + (distance - lastDistance)
                        }
                        // The average change is added to the running total: changes of 20 and 10
                        // over two pointers add 15 to the previous scale.
                        PinchData(
                            (prevPinch?.scale ?: 0F) + (scale / pinchSamples.size),
                            pinchCentroid,
                            pinchSamples
                        )
                    }
                    pinch?.apply {
                        tracker.emitter.sendScroll(
                            downTime,
                            allPointerIds,
                            targetElement,
                            focus.x.toInt(),
                            focus.y.toInt(),
                            scale,
                            false
                        )
                    }
                    // Stored so the next move measures angles against these samples.
                    tracker.pinchData = pinch

                    // Average change of each pointer's distance from the centroid
                    val prevSwipe = tracker.swipeData
                    // Same centroid as for the pinch, computed again from the same event.
                    val swipeCentroid = GestureTracker.centroid(event, rawXOffset, rawYOffset)
                    val swipe = if (swipeCentroid == null) null else {
                        val skipIndex = event.hasActionIndex()
                        val swipeSamples =
                            ArrayList<SwipeData.PointerSample>(event.pointerCount)
                        val avgDistance = (0 until event.pointerCount).filter {
                            !skipIndex || event.actionIndex != it
                        }.fold(0F) { acc, index ->
                            val dx = (swipeCentroid.x - (event.getX(index) + rawXOffset))
                            val dy = (swipeCentroid.y - (event.getY(index) + rawYOffset))
                            val pointerId = event.getPointerId(index)
                            // Straight-line distance from the centroid in screen pixels.
                            var distance =
                                sqrt(((dx * dx) + (dy * dy)).toDouble()).toFloat()
                            var lastDistance = distance
                            prevSwipe?.samples?.firstOrNull { it.pointerId == pointerId }
                                ?.let { lastDistance = it.pressure }
                            swipeSamples.add(SwipeData.PointerSample(pointerId, distance))
                            acc + (distance - lastDistance)
                        }
                        SwipeData(
                            ((prevSwipe?.pointerId ?: 0) + (avgDistance / swipeSamples.size)).toInt(),
                            swipeCentroid,
                            swipeSamples
                        )
                    }
                    swipe?.apply {
                        tracker.emitter.sendZoom(
                            downTime,
                            allPointerIds,
                            targetElement,
                            start.x.toInt(),
                            start.y.toInt(),
                            pointerId,
                            false
                        )
                    }
                    // A null swipe restarts the spread total, as with the pinch.
                    tracker.swipeData = swipe
                }
            }
            ACTION_CANCEL -> {
                // Every tracked pointer is reported as released at its last known position before
                // all state is wiped.
                val eventTime = System.currentTimeMillis()
                tracker.pointerStates.forEach {
                    tracker.emitter.sendPointer(
                        eventTime,
                        it.value.pointerId,
                        it.value.x,
                        it.value.y,
                        it.value.toolType,
                        false,
                        null,
                        true
                    )
                }
                // Clears pointer, gesture and tap state, so the next down starts a new sequence
                // with no collected tap ids.
                tracker.handler.removeMessages(2)
                tracker.activePointerIds.clear()
                tracker.pointerStates.clear()
                tracker.pinchData = null
                tracker.swipeData = null
                tracker.multiTapInProgress = false
                tracker.longPressPending = false
                tracker.tapPending = false
            }
        }
    }

    /**
     * Events that follow resolve their targets against the most recent mapper.
     */
    override fun onFrame(frame: CoordinateMapper) {
        this.frame = frame
    }

    /**
     * Built once with the first context seen; later calls reuse it, whatever context they pass.
     */
    private fun getTouchTracker(context: Context): GestureTracker {
        if (gestureTracker == null) {
            gestureTracker = GestureTracker(
                context,
                emitter
            )
        }
        return gestureTracker!!
    }

    /**
     * Inner so that it reads the current frame and the enclosing dispatcher's dispatch target;
     * each method builds one event with a fresh id from nextId() and dispatches it.
     */
    inner class EventEmitter {
        fun sendPointer(
            downTime: Long,
            pointerId: Int,
            x: Int,
            y: Int,
            toolType: PointerType,
            isHover: Boolean,
            viewPath: ArrayList<Strings>?,
            isRelease: Boolean
        ) {
            // Any other PointerType maps to UNKNOWN.
            val eventToolType = when (toolType) {
                PointerType.MOUSE -> PointerInputEvent.ToolType.MOUSE
                PointerType.STYLUS -> PointerInputEvent.ToolType.STYLUS
                PointerType.ERASER -> PointerInputEvent.ToolType.ERASER
                PointerType.FINGER -> PointerInputEvent.ToolType.FINGER
                else -> PointerInputEvent.ToolType.UNKNOWN
            }
            val pointerInputEvent = PointerInputEvent(
                remoteId = nextId(),
                timeMs = downTime,
                pointerId = pointerId,
                x = x,
                y = y,
                toolType = eventToolType,
                isHover = isHover,
                realVisuals = viewPath.toTargetList(frame),
                isRelease = isRelease
            )
            dispatchTarget.dispatch(pointerInputEvent, null)
        }

        /**
         * The pinch rotation total arrives here as horizontal.
         */
        fun sendScroll(
            downTime: Long,
            pointerIds: IntArray,
            viewPath: ArrayList<Strings>?,
            focusX: Int,
            focusY: Int,
            horizontal: Float,
            isRelease: Boolean
        ) {
            val scrollInputEvent = ScrollInputEvent(
                remoteId = nextId(),
                timeMs = downTime,
                pointerIds = pointerIds,
                realVisuals = viewPath.toTargetList(frame),
                focusX = focusX,
                focusY = focusY,
                horizontal = horizontal,
                isRelease = isRelease
            )
            dispatchTarget.dispatch(scrollInputEvent, null)
        }

        /**
         * The swipe spread total arrives here as vertical.
         */
        fun sendZoom(
            downTime: Long,
            pointerIds: IntArray,
            viewPath: ArrayList<Strings>?,
            focusX: Int,
            focusY: Int,
            vertical: Int,
            isRelease: Boolean
        ) {
            val zoomInputEvent = ZoomInputEvent(
                remoteId = nextId(),
                timeMs = downTime,
                pointerIds = pointerIds,
                realVisuals = viewPath.toTargetList(frame),
                focusX = focusX,
                focusY = focusY,
                vertical = vertical,
                isRelease = isRelease
            )
            dispatchTarget.dispatch(zoomInputEvent, null)
        }

        /**
         * Null when there is no path or no frame yet; otherwise PathResolver resolves the path
         * against the frame, with false as the third argument.
         */
        private fun List<Strings>?.toTargetList(frame: CoordinateMapper?): List<TargetElement>? {
            return if (this == null) null
            else frame?.let { PathResolver.resolvePath(this, it, false) }
        }
    }

    companion object {
        /**
         * Null when the class cannot be loaded, and then the class comparison in onDispatchTouch
         * is never true.
         */
        private val composeViewClass =
            loadClassOrNull("androidx.compose.ui.platform.AndroidComposeView")
    }
}
