package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import com.selvoza.v3.MainActivity
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.RestServer
import java.time.Duration
import zalroria.ikara.ikarasdk.R

/** Job 3: the host opens a TALK room; a chat message written to the room's comments shows in it. */
@RunWith(RobolectricTestRunner::class)
class TalkRoomTest {

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The room's Firebase flows run on background threads: give them real time, then run the main looper. */
    private fun settle(steps: Int) = repeat(steps) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun talkRoomShowsAChatMessage() {
        val server = RestServer.start(null)
        try {
            val db = FirebaseDatabase.getInstance()
            db.getReference("livestream/rooms/7").setValue(mapOf("roomName" to "Talk", "kind" to "TALK",
                "privacyLevel" to "PUBLIC", "bulletin" to "Hi", "collaboratorId" to "o1", "isMC" to false,
                "isLuckyGift" to false, "whoCanSing" to "EVERYONE", "queueLimit" to 10))
            val token = "h." + Base64.encodeToString("""{"uid":"u1"}""".toByteArray(),
                Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".s"
            val json = """{"user":{"facebookId":"u1","name":"Ann","firebaseToken":"$token"},
                "liveRoom":{"id":7,"name":"Talk","kind":"TALK","uid":1,"domain":"127.0.0.1","port":0,"owner":{"facebookId":"o1"}},
                "deviceInfo":{"userId":"d1"},"version":"1.0","appLanguage":"en","currentLiveRoomPlayId":"","isHaveGame":false}"""
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.SDK_CHANNEL,
                JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("openLiveRoom", json))) {}
            val intent = shadowOf(main).nextStartedActivity
            val room = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()
            val screen = room.supportFragmentManager.findFragmentById(R.id.navigation_chat_room)!!
                .childFragmentManager.fragments.first()
            assertEquals(SelvoZaTalkRoomFragment::class.java, screen.javaClass)
            settle(30) // sign-in, joining the room, subscribing to its comments

            db.getReference("livestream/roomComments/7/c1").setValue(mapOf(
                "idFirebase" to "c1", "message" to "hello room", "userId" to "o1", "userName" to "Bob", "roomType" to "COMMENT"))
            settle(10)
            val shown = texts(room.window.decorView)
            assertTrue(shown.toString(), shown.any { it.trim() == "Bob: hello room" })
        } finally {
            server.stop()
        }
    }
}
