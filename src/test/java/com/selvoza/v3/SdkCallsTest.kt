/*
 * Drives MainActivity's method channels as Dart would and checks that each SDK call reaches the
 * screen it targets. call encodes a JSON method call, delivers it and idles the main looper. It
 * keeps every decoded reply in replies, in arrival order, for the whole test. sentToDart lists the
 * channel and method of every call the native side sent back. Each test builds the screen from the
 * intent MainActivity started before sending that screen any calls.
 */
package com.selvoza.v3

import android.Manifest
import android.os.Looper
import app.di.AppContainer
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.RestServer
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity
import zalroria.ikara.nativelib.record.IkaraRecorder
import zalroria.ikara.nativelib.record.LiveStreamListener
import java.io.File
import java.lang.reflect.Proxy

/**
 * The host's SDK calls reach the open screen: showToastNative, getLogNative and stopRecord the record screen;
 * openDialogReportBug, onNotification and stopLiveRoom the live room. Leaving the app while the recorder runs toasts.
 */
@RunWith(RobolectricTestRunner::class)
class SdkCallsTest {

    /**
     * Set by each test before its first call; both call and sentToDart read it.
     */
    private lateinit var main: ActivityController<MainActivity>

    private val replies = ArrayList<Any?>()

    private fun call(channel: String, method: String, argument: Any?) {
        // Each reply envelope is decoded and kept; an error envelope would throw FlutterException
        // here.
        main.get().flutterEngine!!.dartExecutor.handleMessageFromDart(channel,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, argument))) { replies.add(JSONMethodCodec.INSTANCE.decodeEnvelope(it)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun sentToDart(): List<String> = main.get().flutterEngine!!.dartExecutor.messagesToDart.map {
        "${it.channel} ${JSONMethodCodec.INSTANCE.decodeMethodCall(it.message).method}"
    }

    @Test
    fun hostCallsReachTheRecordScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val beat = File(app.filesDir, "beat.mp3")
        // The beat is copied from the test resources into the files folder so that localBeatPath
        // names a real file.
        javaClass.getResourceAsStream("/zalroria/ikara/nativelib/beat.mp3")!!.use { beat.writeBytes(it.readBytes()) }
        // Passed through Gson's toJson so that selectedLyric.content holds this JSON as an escaped
        // string.
        val lyric = """{"lines":[{"words":[{"startTime":0.5,"text":"one"}]}]}"""
        val json = """{"version":"1","appLanguage":"vi","recordingIDLocal":7,"performanceType":"SOLO",
            "deviceInfo":{"language":"vi","userId":"u1","platform":"android","packageName":"com.selvoza.v3"},
            "user":{"name":"singer"},
            "nativeEditRecordModel":{"songModel":{"_id":1,"songName":"Song",
                "selectedLyric":{"key":"k","content":${com.google.gson.Gson().toJson(lyric)}}},
            "localPathInfo":{"localBeatPath":"${beat.path}"}}}"""
        // openRecord gives no reply by the time the looper idles, which is why replies later holds
        // only the two message calls' answers.
        call(MainActivity.CHANNEL, "openRecord", json)
        // Builds RecordActivity from the intent that openRecord made MainActivity start.
        val screenController = Robolectric.buildActivity(RecordActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup()
        val screen = screenController.get()
        shadowOf(Looper.getMainLooper()).idle()

        call(MainActivity.MESSAGE_CHANNEL, "showToastNative", "Xin chao")
        assertEquals("Xin chao", ShadowToast.getTextOfLatestToast())

        call(MainActivity.MESSAGE_CHANNEL, "getLogNative", true)
        assertTrue(AppContainer.appComponent.spUtils.isLogCatInDev)
        // Dart awaits each message call: both are answered.
        assertEquals(listOf(null, null), replies)

        call(MainActivity.CHANNEL, "stopRecord", null)
        assertTrue(screen.isFinishing)
        // The record screen is taken through pause, stop and destroy so its teardown runs within
        // this test.
        screenController.pause().stop().destroy()
    }

    @Test
    fun hostCallsReachTheLiveRoom() {
        val server = RestServer.start(null)
        try {
            main = Robolectric.buildActivity(MainActivity::class.java).setup()
            val request = """{"user":{"facebookId":"100001","name":"Mai Anh"},
                "liveRoom":{"id":42,"name":"Room 42","kind":"KARAOKE","owner":{"facebookId":"100001"}},
                "deviceInfo":{"userId":"device-1"},"version":"1","isHaveGame":false,"appLanguage":"vi",
                "currentLiveRoomPlayId":""}"""
            call(MainActivity.SDK_CHANNEL, "openLiveRoom", request)
            // The live room is built from the intent that openLiveRoom made MainActivity start.
            val room = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            call(MainActivity.MESSAGE_CHANNEL, "openDialogReportBug", null)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)

            call(MainActivity.CHANNEL, "onNotification", "{\"type\":\"chat\"}")
            // A chat notification makes the native side call openPrivateMessage on the message
            // channel.
            assertTrue(sentToDart().contains("${MainActivity.MESSAGE_CHANNEL} openPrivateMessage"))

            call(MainActivity.SDK_CHANNEL, "stopLiveRoom", "openOtherLiveRoomFromNotificationInLiveRoom")
            assertTrue(room.isFinishing)
            // stopLiveRoom's reply, the last one in replies, is true.
            assertEquals(true, replies.last())
        } finally {
            server.stop()
        }
    }

    @Test
    fun leavingTheAppWhileTheRecorderRunsToasts() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A live room's MC microphone keeps the recorder running.
        IkaraRecorder.startMC(main.get(), false, Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(LiveStreamListener::class.java)) { _, _, _ -> null } as LiveStreamListener)
        try {
            val end = System.currentTimeMillis() + 5_000
            // Polls for up to 5 s until the recorder reports playing.
            while (!IkaraRecorder.isPlaying() && System.currentTimeMillis() < end) Thread.sleep(10)

            // Pausing and stopping MainActivity stands for the user leaving the app.
            main.pause().stop()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(main.get().getString(R.string.msg_run_background), ShadowToast.getTextOfLatestToast())
        } finally {
            // Stopped in finally so the recorder does not run on after a failed assertion.
            IkaraRecorder.stopMC()
        }
    }
}
