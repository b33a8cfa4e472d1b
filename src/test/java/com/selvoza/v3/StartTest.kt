/*
 * Starts the app the way the launcher would, then checks that the Flutter engine of the resulting
 * activity answers a call on a channel registered by the native side.
 */
package com.selvoza.v3

import android.app.Activity
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherActivityStartsAndAnswersChannelCall() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() drives the activity through its start-up lifecycle, so its flutterEngine is in
        // place before the message is sent.
        val activity = Robolectric.buildActivity(cls, launch).setup().get() as MainActivity
        val replies = ArrayList<ByteBuffer?>()
        val codec = JSONMethodCodec.INSTANCE
        // inmobi_clean is opened by StorageCleanPlugin, which MainActivity registers.
        activity.flutterEngine!!.dartExecutor.handleMessageFromDart(
            "inmobi_clean", codec.encodeMethodCall(MethodCall("checkMemory", null))) { replies.add(it) }
        // The count is checked straight after sending, so the reply must be delivered before
        // handleMessageFromDart returns.
        assertEquals(1, replies.size)
        // decodeEnvelope unwraps a success envelope to its result and throws on an error one, so a
        // Boolean means checkMemory answered without error.
        assertTrue(codec.decodeEnvelope(replies[0]) is Boolean)
    }
}
