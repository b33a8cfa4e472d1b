/*
 * Builds MainActivity, calls the SDK's callback objects directly, and reads back every message its
 * engine sent to Dart as channel, method and arguments text.
 */
package com.selvoza.v3

import android.os.Looper
import io.flutter.plugin.common.JSONMethodCodec
import live.bridge.LiveRoomNavigator
import live.bridge.NativeViewCallbacks
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Native -> Dart: the SDK's recording and live-room callbacks reach Dart on the host channels. */
@RunWith(RobolectricTestRunner::class)
class HostCallbacksTest {

    private fun sent(activity: MainActivity): List<String> =
        activity.flutterEngine!!.dartExecutor.messagesToDart.map {
            // Each message is decoded as a JSON method call, so one sent with another codec would
            // throw here.
            val call = JSONMethodCodec.INSTANCE.decodeMethodCall(it.message)
            "${it.channel} ${call.method} ${JSONObject.wrap(call.arguments)}"
        }

    @Test
    fun recordingEventsGoToRecordChannel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val events = NativeViewCallbacks(activity)
        events.recordFailWithError("no beat")
        events.getMixingProgress("7", "Mixing 40%")
        events.recordFinish("/x.m4a")
        // The looper is idled before reading, so main-thread work the callbacks queued has run.
        shadowOf(Looper.getMainLooper()).idle()
        // Messages keep call order; getMixingProgress's two strings arrive as a map keyed idLocal
        // and recording.
        assertEquals(listOf(
            "${MainActivity.RECORD_CHANNEL} recordFailWithError no beat",
            "${MainActivity.RECORD_CHANNEL} getMixingProgress {\"idLocal\":\"7\",\"recording\":\"Mixing 40%\"}",
            "${MainActivity.RECORD_CHANNEL} recordFinish /x.m4a"), sent(activity))
    }

    @Test
    fun walletWhileNotPlayingStaysOnLiveRoom() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With false, openWallet sends NOT_RESUME on the SDK channel and starts no activity, so
        // the live room stays where it is.
        LiveRoomNavigator(activity).openWallet(false)
        assertEquals(listOf("${MainActivity.SDK_CHANNEL} openWallet NOT_RESUME"), sent(activity))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
