package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import com.selvoza.v3.MainActivity
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.RestServer
import standin.StreamServer

/** openLiveRoom on the host channel opens the karaoke room, which shows the comments written for it. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private lateinit var rest: RestServer
    private lateinit var stream: StreamServer

    @Before
    fun startServers() {
        rest = RestServer.start(null)
        stream = StreamServer.startLocal()
    }

    @After
    fun stopServers() {
        stream.stop()
        rest.stop()
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    @Test
    fun openLiveRoomShowsTheRoomsComments() {
        // The room's node, as the server keeps it.
        FirebaseDatabase.getInstance().getReference("livestream/rooms/42/roomName").setValue("Room 42")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Dart side passes the signed-in user, with the custom token it got for Firebase.
        val request = """{"user":{"facebookId":"100001","name":"Mai Anh","firebaseToken":"h.eyJ1aWQiOiIxMDAwMDEifQ.s"},
            "liveRoom":{"id":42,"name":"Room 42","kind":"KARA","owner":{"facebookId":"100001"}},
            "deviceInfo":{"userId":"device-1"},"version":"1","isHaveGame":false,"currentLiveRoomPlayId":""}"""
        main.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.SDK_CHANNEL,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("openLiveRoom", request))) {}
        val room = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()

        FirebaseDatabase.getInstance().getReference("livestream/roomComments").child("42").child("c1").setValue(
            mapOf("idFirebase" to "c1", "roomType" to "COMMENT", "userId" to "100002", "userName" to "Minh Tuan", "message" to "hello room"))
        idle()

        val shown = texts(room.window.decorView)
        assertTrue(shown.toString(), shown.contains("Room 42"))
        assertTrue(shown.toString(), shown.any { "hello room" in it })
    }
}
