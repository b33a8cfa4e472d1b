/*
 * Uses the same kind-based dispatch as ActionRunnable with its own numbering: run() casts target
 * to the type of the chosen branch, so a mismatched pair throws ClassCastException. Most branches
 * call one method of the target or a static handlePosted helper. The longer ones tear down a
 * render pipeline once, pass a task result to success or failure listeners, and write a store's
 * entries to its storage file under its locks. Two branches wrap their call in the same CrashGuard
 * check-and-handle pattern.
 */
package app.dispatch3

import androidx.camera.core.impl.l0_2
import androidx.media3.exoplayer.dash.DashMediaSource

import anim.AnimTask

import camera.CaptureSession
import camera.SessionWrapper

import checks.LicenseChecker

import encoder.RenderPipeline

import encoding.CharsetConstants

import events.EventQueue
import events.Reason

import indexing.IndexingTrigger

import java.util.ArrayList

import layout.LuckyGiftLayout

import logging.Logger

import media.SampleWrapper

import persist.PersistentStore

import playback.PeriodImpl

import safety.CrashGuard

import scheduler.PendingTask

import sessions.SessionUpdate

import source.MediaPeriodImpl

import support.TaskHolder

import unnamed.JsonUtils

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomController
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.LuckyGiftView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListCommentSelvozaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordEditor
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordScreen
import zalroria.ikara.ikarasdk.ui.widget.lyrics.LyricsShowView

/** Runs one of several posted actions on [target], selected by [kind]. */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        // There is no kind 5, so 5, a negative kind, or any kind above 24 reaches the final else
        // and must carry a LyricsShowView.
        when (kind) {
            0 -> HostComponent.runDeferred(target as HostComponent)
            1 -> (target as CaptureSession.StateHandler).onFinished()
            2 -> SessionWrapper.onReleased(target as SessionWrapper)
            3 -> {
                val pipeline = target as RenderPipeline
                // Teardown runs at most once because released is checked and set under
                // pipeline.lock, so a second run does nothing; the flag is set last, so if any
                // step throws it stays false.
                synchronized(pipeline.lock) {
                    if (!pipeline.released) {
                        pipeline.reader.clear()
                        pipeline.reader.close()
                        pipeline.outputSurface.release()
                        pipeline.closeCallback.notifyClosed()
                        pipeline.released = true
                    }
                }
            }
            4 -> {
                val recorder = target as l0_2
                recorder.b()
                recorder.a()
            }
            6 -> {
                val mediaSource = target as DashMediaSource
                mediaSource.D()
            }
            7 -> {
                val wrapper = target as SampleWrapper
                // The flag is set before update() so that call already sees the prepare request.
                wrapper.prepareRequested = true
                wrapper.update()
            }
            8 -> {
                val renderer = target as MediaPeriodImpl
                // Once the renderer is released, its callback is no longer told to continue; kind
                // 15 applies the same check to a PeriodImpl.
                if (!renderer.released) {
                    val callback = renderer.callback
                    callback.onContinue(renderer)
                }
            }
            9 -> {
                val task = target as AnimTask
                val result = task.result
                // A null result delivers nothing; a null value takes the failure path and passes
                // result.exception as it is.
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        task.notifySuccess(value)
                    } else {
                        val throwable = result.exception
                        synchronized(task) {
                            // The listeners are copied and called while the task's lock is still
                            // held; with none registered, the error is only logged.
                            val listeners = ArrayList(task.failureListeners)
                            if (listeners.isEmpty()) {
                                Logger.warning(
                                    "Lottie encountered an error but no failure listener was added:",
                                    throwable
                                )
                            } else {
                                for (listener in listeners) {
                                    listener.onResult(throwable)
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                val session = target as PersistentStore
                // Blocks on gate.await() before the entries are touched.
                session.gate.await()
                val json: String
                // The entries are turned into JSON under their own lock and then written under
                // fileLock, so the entries lock is not held during the write; the finally block
                // frees fileLock even when the write throws.
                synchronized(session.entries) {
                    json = JsonUtils.toJson(session.entries)
                }
                session.fileLock.lock()
                try {
                    val cache = session.storage
                    cache.write(cache.file, json.toByteArray(CharsetConstants.textCharset))
                } finally {
                    session.fileLock.unlock()
                }
            }
            11 -> (target as PendingTask).execute()
            12 -> {
                val reason = target as Reason
                // Skipped while CrashGuard blocks EventQueue; a Throwable from processing goes to
                // CrashGuard.handle. Kind 13 uses the same pattern keyed on IndexingTrigger.
                if (!CrashGuard.isBlocked(EventQueue::class.java)) {
                    try {
                        EventQueue.process(reason)
                    } catch (th: Throwable) {
                        CrashGuard.handle(EventQueue::class.java, th)
                    }
                }
            }
            13 -> {
                val activityIndexing = target as IndexingTrigger
                if (!CrashGuard.isBlocked(IndexingTrigger::class.java)) {
                    try {
                        activityIndexing.process()
                    } catch (th: Throwable) {
                        CrashGuard.handle(IndexingTrigger::class.java, th)
                    }
                }
            }
            14 -> {
                val runnable = target as TaskHolder.Entry
                runnable.run()
            }
            15 -> {
                val impressionLogger = target as PeriodImpl
                if (!impressionLogger.released) {
                    val callback = impressionLogger.callback
                    callback.onContinue(impressionLogger)
                }
            }
            16 -> {
                val reporting = target as SessionUpdate
                val lifecycleImpl = reporting.tracker
                val enabled = reporting.enabled
                // Both listeners receive the same enabled value, primary first.
                lifecycleImpl.primaryListener.onChanged(enabled)
                lifecycleImpl.secondaryListener.onChanged(enabled)
            }
            17 -> {
                val licenseChecker = target as LicenseChecker
                licenseChecker.verify()
            }
            18 -> ChatRoomController.handlePosted(target as ChatRoomController)
            19 -> GiftFullScreenView.handlePosted(target as GiftFullScreenView)
            20 -> GiftFullScreenViewNew.handlePosted(target as GiftFullScreenViewNew)
            21 -> LuckyGiftView.handlePosted(target as LuckyGiftLayout)
            22 -> ListCommentSelvozaTalkView.handlePosted(target as ListCommentSelvozaTalkView)
            23 -> RecordScreen.Callbacks.handlePosted(target as RecordScreen)
            24 -> RecordEditor.Callbacks.handlePosted(target as RecordEditor)
            else -> LyricsShowView.handlePosted(target as LyricsShowView)
        }
    }
}
