/*
 * Runs one deferred action, chosen by the integer kind fixed at construction, so a single Runnable
 * type can carry many unrelated callbacks to anything that accepts a Runnable. Each branch of run
 * casts target and argument to the types its kind expects, then either forwards the argument to a
 * listener or callback reached through the target, or applies an update. The longer branches prune
 * capture-result listeners, detach camera use cases and then close or reconfigure the camera,
 * choose between two error callbacks, and record which optional library classes are on the
 * classpath. Kind, target and argument never change after construction, and the class keeps no
 * other state.
 */
package app.dispatch6

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Surface
import androidx.fragment.app.SpecialEffectsController
import java.net.URL
import java.util.Objects
import appevents.AppEvent
import appevents.Logger
import billing.BillingClientInfo
import billing.PurchaseLogger
import callbacks.Callbacks
import capture.ErrorForwarder
import common.CollectionUtils
import compat.DeviceCompat
import compat.SessionCompat
import crash.CrashGuard
import dispatcher.Dispatcher
import display.ViewState
import events.EventStream
import function.SurfaceConsumer
import logging.DebugLog
import model.Snapshot
import ondevice.EventSender
import output.CallbackHolder
import playback.SourceInfo
import playlist.Media
import playlist.Picker
import playlist.Tracker
import session.Controller
import session.Session
import session.Task
import source.MediaList
import source.Record
import streaming.PlaylistTracker
import sync.Synchronizer
import transfer.Response
import transfer.Transfer
import util.StateSource
import video.FrameSink

// Runs one of several deferred actions, chosen by kind, on a target and an argument.
class SwitchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * Each branch casts target and argument without checks, so a kind paired with objects of the
     * wrong types fails with ClassCastException. Most branches end in return, so exactly one
     * action runs per call.
     */
    override fun run() {
        when (kind) {
            // The elapsed time is read when the runnable runs, not when it was created. It is
            // wrapped with the recorder in Timed and forwarded with the callback on the executor
            // from CollectionUtils.
            0 -> { val t = target as Recorder; val args=argument as Callbacks.Callback; val delta = t.elapsedMillis(); Dispatcher.forward(true,Callbacks.wrap(Timed(delta,t)), args, CollectionUtils.executor()); return }
            1 -> {
                val t = target as Recorder.Registry
                val args = argument as TotalCaptureResult
                // Drop the listeners that report they are done with this result
                val completed = HashSet<Recorder.ResultListener>()
                val listeners = t.listeners
                for (listener in listeners) {
                    // Removal waits until the loop ends, so the listener collection is not changed
                    // while it is being iterated. A listener that returns false stays registered
                    // for the next result.
                    if (listener.onCaptureResult(args)) {
                        completed.add(listener)
                    }
                }
                if (!completed.isEmpty()) {
                    listeners.removeAll(completed)
                }
                return
            }
            2 -> {
                val t = target as Camera
                val args = argument as List<Camera.UseCaseInfo>
                val detachedIds = ArrayList<String>()
                var previewDetached = false
                // A use case counts as detached only if its id is in the attach map and that
                // entry's c flag is set. Ids missing from the map are skipped silently.
                for (info in args) {
                    val attachMap = t.attachState.a
                    val id = info.useCaseId()
                    if (attachMap.containsKey(id) && (attachMap.get(id) as androidx.camera.core.impl.w1_2.b_2).c) {
                        t.attachState.a.remove(info.useCaseId())
                        detachedIds.add(info.useCaseId())
                        if (info.useCaseType() == androidx.camera.core.l_2::class.java) {
                            previewDetached = true
                        }
                    }
                }
                // The camera is touched only when at least one use case was actually removed. If
                // none were, the whole branch does nothing.
                if (!detachedIds.isEmpty()) {
                    t.log("Use cases [" + TextUtils.join(", ", detachedIds) + "] now DETACHED for camera")
                    if (previewDetached) {
                        Objects.requireNonNull(t.control.previewHandler)
                    }
                    t.onUseCasesDetached()
                    // When attachState.c() is empty, the tracker is marked not running. Otherwise
                    // the active state is recomputed from the use cases that remain.
                    if (t.attachState.c().isEmpty()) {
                        t.control.tracker.running = false
                    } else {
                        t.updateActiveState()
                    }
                    if (t.attachState.b().isEmpty()) {
                        // Nothing is attached any more, so the camera gets closed
                        t.control.reset()
                        t.updateCaptureSessionConfig()
                        t.control.setEnabled(false)
                        t.captureSession = t.createCaptureSession()
                        t.log("Closing camera.")
                        // Closing depends on the current state. PENDING_OPEN has no device yet and
                        // goes straight to INITIALIZED. OPENED moves to CLOSING and closes the
                        // device. OPENING or REOPENING first cancels any scheduled reopen, and
                        // finishClose runs only if that cancel succeeded. Any other state is only
                        // logged.
                        when (t.state) {
                            Camera.State.PENDING_OPEN -> {
                                kotlin.jvm.internal.j_2.C(null, t.cameraDevice == null)
                                t.transitionTo(Camera.State.INITIALIZED)
                            }
                            Camera.State.OPENED -> {
                                t.transitionTo(Camera.State.CLOSING)
                                t.closeCamera()
                            }
                            Camera.State.OPENING, Camera.State.REOPENING -> {
                                val cancelled = t.stateCallback.cancelScheduledReopen()
                                t.transitionTo(Camera.State.CLOSING)
                                if (cancelled) {
                                    kotlin.jvm.internal.j_2.C(null, t.isSessionClosed())
                                    t.finishClose()
                                }
                            }
                            else -> t.log("close() ignored due to being in state: " + t.state)
                        }
                    } else {
                        // Some use cases are still attached, so the config is rebuilt for them. A
                        // new capture session is opened only if the camera is already OPENED.
                        t.refreshConfig()
                        t.updateCaptureSessionConfig()
                        if (t.state == Camera.State.OPENED) {
                            t.openCaptureSession()
                        }
                    }
                }
                return
            }
            3 -> { val t = target as Holder; val args=argument as Event; Objects.requireNonNull(t.listener); t.listener.handle(args); return }
            4 -> { val t = target as SessionCompat.CallbackWrapper; val args=argument as CameraCaptureSession; t.callback.onConfigured(args); return }
            5 -> { val t = target as DeviceCompat.CallbackWrapper; val args=argument as CameraDevice; t.callback.onOpened(args); return }
            6 -> { val t = target as androidx.camera.core.l_2.d_2; val args=argument as androidx.camera.core.q_2; t.onSurfaceRequested(args); return }
            7 -> {
                val t = target as androidx.camera.core.m_2.e
                val args = argument as Exception
                args.message
                args.cause
                val request = (t as ErrorForwarder).request as androidx.camera.core.h_2.g_2
                DebugLog.checkTag("ImageCapture")
                Objects.requireNonNull(request)
                throw NullPointerException()
            }
            8 -> { val t = target as SurfaceConsumer; val args=argument as Surface; t.accept(androidx.camera.core.b_2(3,args)); return }
            9 -> {
                val t = target as CallbackHolder
                val hasPrimary = t.primaryCallback() != null
                val hasSecondary = t.secondaryCallback() != null
                // Exactly one callback must be set. If only the primary is set, it gets onError.
                // If only the secondary is set, it gets onError. If both or neither are set,
                // IllegalStateException is thrown.
                if (hasPrimary && !hasSecondary) {
                    val callback = t.primaryCallback()
                    Objects.requireNonNull(callback)
                    callback.onError()
                } else {
                    if (!hasSecondary || hasPrimary) {
                        throw IllegalStateException("One and only one callback is allowed.")
                    }
                    val callback = t.secondaryCallback()
                    Objects.requireNonNull(callback)
                    callback.onError()
                }
                return
            }
            12 -> { val t = target as androidx.fragment.app.e; val args=argument as SpecialEffectsController.Operation; t.b(args); return }
            // Pulls the source's current state at run time and pushes it to the listener. The
            // listener sees the value as of execution, not as of posting.
            14 -> { val t = target as StateSource; (argument as StateSource.Listener).onState(t.currentState()); return }
            // The pair is unpacked by position: first must be an Int and second a SourceInfo.Id,
            // or the casts throw.
            15 -> { val t = target as MediaList.Owner; val args=argument as Pair<*, *>; t.listener.eventDispatcher.dispatch(args.first as Int,args.second as SourceInfo.Id); return }
            16 -> { val t = target as Transfer.Callback; val args=argument as Exception; t.listener.onError(args); return }
            17 -> { val t = target as Transfer.Callback; val args=argument as Response.Result; t.listener.onResult(args); return }
            // Here the roles are reversed: the argument receives the update, and the target only
            // carries the two values applied to it.
            18 -> { val t = target as FrameSink.Update; val args=argument as FrameSink; args.applyUpdate(t.first,t.second); return }
            19 -> { val t = target as Picker; val args=argument as Media; val uri = args.uri; (t.callback as Tracker.Callback).parent.controller.load(uri); return }
            // The pending flag is cleared before load runs. A load that sets it again is therefore
            // not overwritten afterwards.
            20 -> { val t = target as PlaylistTracker.Loader; val args=argument as Uri; t.pending = false; t.load(args); return }
            21 -> { target as Controller.Handler; val args=argument as Task; args.execute(); return }
            22 -> { val t = target as Session.Listener; val args=argument as Record; synchronized(args) {}; t.session.onRecord(args); return }
            23 -> { val t = target as EventStream.Sink; val args=argument as URL; t.success(args.toString()); return }
            // For each index i, a class that loads sets its key to 1 in the bundle and sets bit i
            // in the mask. For example, if only the classes at indices 0 and 9 are present, the
            // mask is 1 + 512 = 513. The event is logged, and the mask stored in private
            // preferences, only when the mask differs from the stored one (default 0). A repeat
            // run with the same classes therefore logs nothing, and so does a run where no class
            // is present.
            24 -> { val t = target as Context; val args=argument as Logger; val params=Bundle(); val kitClasses=arrayOf( "com.facebook.core.Core","com.facebook.login.Login","com.facebook.share.Share","com.facebook.places.Places","com.facebook.messenger.Messenger","com.facebook.applinks.AppLinks","com.facebook.marketing.Marketing","com.facebook.gamingservices.GamingServices","com.facebook.all.All","com.android.billingclient.api.BillingClient","com.android.vending.billing.IInAppBillingService"); val kitKeys=arrayOf( "core_lib_included","login_lib_included","share_lib_included","places_lib_included","messenger_lib_included", "applinks_lib_included","marketing_lib_included","gamingservices_lib_included","all_lib_included","billing_client_lib_included","billing_service_lib_included"); var kitsBitmask=0; for (i in kitClasses.indices) { val className=kitClasses[i];val key=kitKeys[i];try{Class.forName(className);params.putInt(key,1);kitsBitmask=kitsBitmask or (1 shl i) } catch (ignored: ClassNotFoundException){}}; val prefs=t.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0); if (prefs.getInt("kitsBitmask", 0)!=kitsBitmask) { prefs.edit().putInt("kitsBitmask", kitsBitmask).apply(); args.logEvent("fb_sdk_initialize", params) }; return }
            // The send is skipped while CrashGuard reports EventSender as crashing. Any Throwable
            // from the send goes to CrashGuard instead of propagating to whoever runs this.
            25 -> { val t = target as String; val args=argument as AppEvent; if(!CrashGuard.isObjectCrashing(EventSender::class.java)) { try{ EventSender.send(t,args) }catch (th:Throwable){ CrashGuard.handleThrowable(EventSender::class.java, th) } } ; return }
            // Guarded the same way as the previous branch, keyed on PurchaseLogger. It passes only
            // the package name taken from the context.
            26 -> { val t = target as BillingClientInfo.Version; val args=argument as Context; if(!CrashGuard.isObjectCrashing(PurchaseLogger::class.java)) { try{ PurchaseLogger.startLogging(t,args.packageName) }catch (th:Throwable){ CrashGuard.handleThrowable(PurchaseLogger::class.java, th) } } ; return }
            27 -> { val t = target as Synchronizer.Callback; val args=argument as Snapshot; t.listener.onUpdate(args); return }
            // As with the frame-sink update, the argument is the receiver, and the target supplies
            // the first and second values applied to it.
            28 -> { val t = target as ViewState.Change; val args=argument as ViewState; args.applyChange(t.first,t.second); return }
            else -> { android.support.v4.media.a_2.k(target); throw NullPointerException() } } } }
