/*
 * Hands changed views to a ViewWatchConfig.ChangeListener in batches opened by onBatchStart and
 * closed by onBatchEnd, throttled to fpsLimit batches a second. Each attached view gets a pre-draw
 * listener that either reports the view at once or adds it to pendingChangedViews. A
 * self-reposting Choreographer frame callback later retries pending views and closes any batch
 * left open, tracked by flushPending. touchCallbacks pause both paths during interaction or
 * animation, and activityCallbacks keep paused activities' content views out. drawWatchCallbacks
 * add and remove the pre-draw listeners.
 */
package app.viewwatch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.ViewTreeObserver
import app.billing.FieldAccess
import app.lifecycle.StateSaver
import app.pixelcopy.Renderer
import app.pixelcopy.ViewMatch
import app.tracing.ViewWatcher
import app.tracing.WindowViewTracker
import app.util.ActorHelper
import com.selvoza.v3.R

class ViewChangeTracker {
  var listener: ViewWatchConfig.ChangeListener? = null
  private val choreographer = Choreographer.getInstance()
  var interacting = false
  var animating = false
  /**
   * A single throttle clock in elapsedRealtime milliseconds, shared by the frame callback and the
   * pre-draw listeners, so a report from either path delays the other.
   */
  private var lastDrawTime: Long = 0
  /**
   * True while a batch is open; the next unblocked frame closes it with onBatchEnd.
   */
  private var flushPending = false
  val scrollTracker = ViewWatcher()
  val pendingChangedViews = HashSet<View>()
  /**
   * Only the content view itself is matched, not its children.
   */
  private val pausedViews = HashSet<View>()

  @Volatile
  var forced = false

  // how many times per second changed views are processed
  var fpsLimit = 2

  val touchCallbacks = object : ViewWatcher.WatcherCallbacks {
    override fun onInteractionStart() {
      interacting = true
    }

    override fun onInteractionEnd() {
      interacting = false
    }

    override fun onInteractionCancel() {
      // Stops the frame loop; it runs again only after onResume posts the callback.
      choreographer.removeFrameCallback(frameCallback)
    }

    override fun onAnimationStart() {
      animating = true
    }

    override fun onAnimationEnd() {
      animating = false
    }

    override fun onResume() {
      choreographer.postFrameCallback(frameCallback)
      flushPending = false
    }

    override fun onAnimationFrame() {
    }

    override fun onAnimationTick() {

    }
  }

  // Runs every frame: finishes a pending batch, or hands the pending changed views
  // to the listener at most fpsLimit times a second (always when forced)
  private val frameCallback = object : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
      // Reposted first, so every early return below still keeps the loop running.
      choreographer.postFrameCallback(this)

      // disable state
      if (listener != null && !listener!!.isEnabled()) {
        return
      }

      if (interacting || animating) {
        return
      }

      // Pending views wait at least one more frame after a batch is closed here.
      if (flushPending) {
        listener?.onBatchEnd()
        flushPending = false
        return
      }

      // Example with fpsLimit 2: with lastDrawTime 10000, a frame at 10300 returns (300 < 500),
      // and one at 10520 sends the pending views. forced skips both checks, so an empty batch may
      // be started and ended.
      if (!forced && (pendingChangedViews.isEmpty() || SystemClock.elapsedRealtime() - lastDrawTime < 1000 / fpsLimit)) {
        return
      }

      lastDrawTime = SystemClock.elapsedRealtime()
      listener?.onBatchStart()

      val iter = pendingChangedViews.iterator()
      while (iter.hasNext()) {
        val view = iter.next()
        if (listener?.onViewChanged(view) == true) {
          iter.remove()
        }
      }
      listener?.onBatchEnd()
    }
  }

  val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
      val content = FieldAccess.contentView(activity) ?: return
      pausedViews.remove(content)
    }

    override fun onActivityPaused(activity: Activity) {
      val content = FieldAccess.contentView(activity) ?: return
      // Dropped from pending so the frame callback does not report a paused screen.
      pendingChangedViews.remove(content)
      pausedViews.add(content)
    }

    override fun onActivityStopped(activity: Activity) {
      val content = FieldAccess.contentView(activity) ?: return
      pausedViews.remove(content)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
      StateSaver.saveState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
  }

  val drawWatchCallbacks = object : WindowViewTracker.ViewAttachListener {
    override fun onDetached(view: View) {
      // Only views set up in onAttached carry this tag; other views return here with no cleanup.
      val preDrawListener = view.getTag(R.id.sl_tag_pre_draw_listener) as? ViewPreDrawListener ?: return
      view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
      pendingChangedViews.remove(view)

      // The batch is opened even when tracking is off below, so the next frame still calls
      // onBatchEnd.
      if (!flushPending) {
        listener?.onBatchStart()
        flushPending = true
      }

      if (listener == null || ViewWatchConfig.mode == ViewWatchConfig.Mode.NONE) { return }
      val drawTracker = ViewWatchConfig.drawTracker
      val layer = drawTracker.layersByView.remove(view)
      // A view with no layer gives null here, which matches only when current is also null.
      if (layer == drawTracker.current) {
        drawTracker.origin.set(0, 0)
        drawTracker.current = null
      }
      if (layer != null) {
        drawTracker.layerSet.remove(layer)
      }
      drawTracker.dirty = true

      if (ViewWatchConfig.mode == ViewWatchConfig.Mode.WIREFRAME_SCREENSHOT) {
        // remove the view & re-send SS
        val pendingRenders = ViewWatchConfig.renderer.pending
        FieldAccess.removeMatching(pendingRenders, ViewMatch(view))
        ActorHelper
          .dispatch(
            Renderer.Item.Capture(view), pendingRenders,
          )
      }
    }

    override fun onAttached(view: View) {
      // watch every draw of the attached view for changes
      val preDrawListener = ViewPreDrawListener(view)
      // Stored on the view so onDetached can remove this exact listener.
      view.setTag(R.id.sl_tag_pre_draw_listener, preDrawListener)
      view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }
  }

  inner class ViewPreDrawListener(private val view: View) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
      // Every path returns true, so the draw always goes ahead.
      if (Looper.myLooper() != Looper.getMainLooper()) { return true }
      if (listener != null && !listener!!.isEnabled()) {
        return true
      }

      if (interacting || animating) {
        return true
      }

      if (pausedViews.contains(view)) return true

      // Once a batch is open, views are reported at once without the gap, and each report moves
      // lastDrawTime forward.
      if (flushPending || SystemClock.elapsedRealtime() - lastDrawTime >= 1000 / fpsLimit) {
        // time to trigger the change
        lastDrawTime = SystemClock.elapsedRealtime()
        if (!flushPending) {
          listener?.onBatchStart()
          flushPending = true
        }

        // the view stays pending unless the listener handled it
        val processed = listener?.onViewChanged(view) == true

        if (processed) {
          return true
        }
      }

      // Reached when the gap has not passed or the listener did not accept the view. The set
      // ignores duplicates.
      pendingChangedViews.add(view)

      return true
    }
  }
}
