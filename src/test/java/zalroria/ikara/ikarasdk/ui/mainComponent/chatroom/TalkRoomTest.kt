package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.selvoza.v3.MainActivity
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.RestServer
import java.time.Duration
import zalroria.ikara.ikarasdk.R

/** The host opens a TALK room through openLiveRoom; the room's jobs from its own controls. */
@RunWith(RobolectricTestRunner::class)
class TalkRoomTest {
    private lateinit var server: RestServer
    private lateinit var main: MainActivity
    private lateinit var room: ChatRoomActivity

    @Before
    fun start() {
        server = RestServer.start(null)
        FirebaseAuth.getInstance().signOut()
    }

    @After
    fun stop() = server.stop()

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

    private fun read(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        return value
    }

    private fun click(id: Int) = assertTrue(room.findViewById<View>(id).performClick())

    private fun toDart(): List<String> = main.flutterEngine!!.dartExecutor.messagesToDart
        .filter { it.channel == MainActivity.SDK_CHANNEL }
        .map { JSONMethodCodec.INSTANCE.decodeMethodCall(it.message.duplicate()).method }

    /** Opens talk room 7 (owner 100001) as [uid], as the Dart side does, and lets it join. */
    private fun openTalkRoom(uid: String, name: String) {
        FirebaseDatabase.getInstance().getReference("livestream/rooms/7").setValue(mapOf("roomName" to "Talk",
            "kind" to "TALK", "ownerId" to "100001", "privacyLevel" to "PUBLIC", "bulletin" to "Hi",
            "collaboratorId" to "100001", "isMC" to false, "isLuckyGift" to true, "whoCanSing" to "EVERYONE", "queueLimit" to 10))
        val token = "h." + Base64.encodeToString("""{"uid":"$uid"}""".toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".s"
        val json = """{"user":{"facebookId":"$uid","name":"$name","isLogin":true,"level":1,"shopEquips":[],"firebaseToken":"$token"},
            "liveRoom":{"id":7,"name":"Talk","kind":"TALK","uid":1,"domain":"127.0.0.1","port":0,"owner":{"facebookId":"100001"}},
            "deviceInfo":{"userId":"d1"},"version":"1.0","appLanguage":"en","currentLiveRoomPlayId":"","isHaveGame":false}"""
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.SDK_CHANNEL,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("openLiveRoom", json))) {}
        room = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val screen = room.supportFragmentManager.findFragmentById(R.id.navigation_chat_room)!!
            .childFragmentManager.fragments.first()
        assertEquals(SelvoZaTalkRoomFragment::class.java, screen.javaClass)
        settle(30) // sign-in, joining the room, subscribing to its comments
    }

    @Test
    fun talkRoomShowsAChatMessage() {
        openTalkRoom("100002", "Minh Tuan")
        FirebaseDatabase.getInstance().getReference("livestream/roomComments/7/c1").setValue(mapOf(
            "idFirebase" to "c1", "message" to "hello room", "userId" to "100001", "userName" to "Bob", "roomType" to "COMMENT"))
        settle(10)
        val shown = texts(room.window.decorView)
        assertTrue(shown.toString(), shown.any { it.trim() == "Bob: hello room" })
    }

    /** Job 1: the footer's comment button, the comment box, send: the comment is in the room's list and node. */
    @Test
    fun sentCommentShowsAndLandsUnderTheRoom() {
        openTalkRoom("100002", "Minh Tuan")
        click(R.id.tvComment)
        room.findViewById<EditText>(R.id.edtComment).setText("hi all")
        click(R.id.rlSubmitButton)
        settle(10)
        val comments = read("livestream/roomComments/7") as Map<*, *>
        println("comments: $comments")
        assertTrue(comments.toString(), comments.values.any { (it as Map<*, *>)["message"] == "hi all" })
        val shown = texts(room.window.decorView)
        println("shown: $shown")
        assertTrue(shown.toString(), shown.any { it.trim() == "Minh Tuan: hi all" })
    }

    /** stopLiveRoom from Dart closes the talk room and Dart hears onFinish. */
    @Test
    fun stopLiveRoomClosesTheRoom() {
        openTalkRoom("100002", "Minh Tuan")
        main.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.SDK_CHANNEL,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("stopLiveRoom", "closeLiveRoom"))) {}
        settle(5)
        assertTrue(room.isFinishing)
        assertTrue(toDart().toString(), "onFinish" in toDart())
        assertEquals(null, read("livestream/roomUserOnline/7/100002"))
    }
}
