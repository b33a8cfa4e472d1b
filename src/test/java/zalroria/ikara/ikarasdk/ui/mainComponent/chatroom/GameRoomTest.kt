/*
 * Opens game rooms through MainActivity's SDK channel and drives them through Unity's
 * NativeBridge. openRoom sets up media and network, starts MainActivity, sends openLiveRoom and
 * returns the intent the SDK started for a result; the uid in the room JSON decides which game
 * activity that intent targets. Each test builds the room from the intent, checks the Unity player
 * is attached, fires game callbacks, and checks the messages sent into Unity and the result the
 * room sets. handBack passes that result to MainActivity, so the call MainActivity then makes to
 * Dart can be checked.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selvoza.v3.MainActivity
import com.unity3d.player.NativeBridge
import com.unity3d.player.UnityPlayer
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.RuntimeEnvironment
import zalroria.ikara.ikarasdk.R
import java.time.Duration

/** The host opens a game room; the Unity player shows and the game's calls reach the room. */
@RunWith(RobolectricTestRunner::class)
class GameRoomTest {
    /**
     * openRoom sets this field, and the helpers below read it, so openRoom must run first in each
     * test.
     */
    private lateinit var main: MainActivity

    /**
     * Decodes every message sent to Dart, on any channel, into its method name.
     */
    private fun sentToDart(): List<String> = main.flutterEngine!!.dartExecutor.messagesToDart.map {
        JSONMethodCodec.INSTANCE.decodeMethodCall(it.message).method
    }

    /** The closed room's result reaches the host activity that started it. */
    private fun handBack(room: Activity, started: android.content.Intent) {
        // Delivers the result code and intent the room set to MainActivity as the answer to the
        // started intent, then idles so the handling code runs.
        shadowOf(main).receiveResult(started, shadowOf(room).resultCode, shadowOf(room).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects the text of every TextView in a view tree, depth first; any other leaf view adds
     * nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** Opens a room with [uid] through the host's openLiveRoom and returns the intent the SDK starts. */
    private fun openRoom(uid: Int): android.content.Intent {
        // Robolectric plays the game's sounds only for data sources it has media info for.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // The device is online (Robolectric's networks carry no capabilities).
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            shadowOf(ShadowNetworkCapabilities.newInstance()).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val json = """{"user":{"facebookId":"u1","name":"Ann"},
            "liveRoom":{"id":9,"name":"Game","kind":"KARAOKE","uid":$uid,"owner":{"facebookId":"o1"}},
            "deviceInfo":{"userId":"d1"},"version":"1.0","appLanguage":"en","currentLiveRoomPlayId":"","isHaveGame":true}"""
        main.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.SDK_CHANNEL,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("openLiveRoom", json))) {}
        // openLiveRoom starts the room for a result, and this returns that recorded intent.
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    @Test
    fun luckyDiceRoomRunsTheGame() {
        // With uid 100000 the SDK starts GameChatRoomActivity.
        val started = openRoom(100000)
        assertEquals(GameChatRoomActivity::class.java.name, started.component!!.className)

        // Clears the messages recorded earlier, so the checks below see only this room's.
        UnityPlayer.clearSentMessages()
        val room = Robolectric.buildActivity(GameChatRoomActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(room.unityUtil.unityPlayer.isAttachedToWindow)
        // Past the room's network check: no reconnect dialog beside the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        val reconnect = room.getString(R.string.msg_text_reconnect)
        // The test fails if any dialog still showing contains the reconnect message anywhere in
        // its view tree.
        assertFalse(ShadowDialog.getShownDialogs().any { d -> d.isShowing && texts(d.window!!.decorView).contains(reconnect) })

        NativeBridge.getInstance().OnLoadingSceneDone()
        // Each sent message keeps its first two parts, the game object and the method, joined as
        // Object.Method.
        val sent = UnityPlayer.getSentMessages().map { it.take(2).joinToString(".") }
        // LoadLuckyDie must be among the messages, and the parameters sent to BetTable must be the
        // last message.
        assertTrue(sent.toString(), sent.contains("UnityManager.LoadLuckyDie") && sent.last() == "BetTable.ReceiveParameter")

        // OpenWallet finishes the room with RESULT_OK and screenCode 1, and once the result is
        // handed back the host calls openWallet in Dart.
        NativeBridge.getInstance().OpenWallet()
        assertTrue(room.isFinishing)
        assertEquals(1, shadowOf(room).resultIntent.getIntExtra("screenCode", -1))
        assertEquals(Activity.RESULT_OK, shadowOf(room).resultCode)
        handBack(room, started)
        assertTrue(sentToDart().toString(), sentToDart().contains("openWallet"))
    }

    @Test
    fun fishHunterRoomRunsTheGame() {
        // With uid 110000 the SDK starts GameFishRoomActivity instead.
        val started = openRoom(110000)
        assertEquals(GameFishRoomActivity::class.java.name, started.component!!.className)

        UnityPlayer.clearSentMessages()
        val room = Robolectric.buildActivity(GameFishRoomActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(room.unityUtil.unityPlayer.isAttachedToWindow)

        NativeBridge.getInstance().OnLoadingSceneDone()
        assertEquals("ClientLauncher.ReceiveParameter", UnityPlayer.getSentMessages().last().take(2).joinToString("."))

        // CloseGameView finishes the room with screenCode 4, and once the result is handed back
        // the host sends onFinish to Dart.
        NativeBridge.getInstance().CloseGameView()
        assertTrue(room.isFinishing)
        assertEquals(4, shadowOf(room).resultIntent.getIntExtra("screenCode", -1))
        handBack(room, started)
        assertTrue(sentToDart().toString(), sentToDart().contains("onFinish"))
    }
}
