/*
 * Drives a talk room end to end under Robolectric. openTalkRoom seeds room 43's chairs, settings
 * and online users in the Firebase Realtime Database, then starts MainActivity. It sends
 * openLiveRoom on the SDK channel as Dart would, builds the ChatRoomActivity that call started and
 * waits for it to join. Each test then works the room through its chairs, dialogs, comment box or
 * a further Dart call, and checks the database through the shared read helper, the screen's texts
 * or the method names sent back to Dart. start signs out and clears room 43's comments before
 * every test, so nothing from one test reaches the next.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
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
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowDialog
import standin.RestServer
import java.time.Duration
import zalroria.ikara.ikarasdk.R

/** The host opens a TALK room through openLiveRoom; the room's jobs from its own controls. */
@RunWith(RobolectricTestRunner::class)
class TalkRoomTest {
    private lateinit var server: RestServer
    /**
     * main and room are set only by openTalkRoom, so every test calls it before touching either;
     * reading them earlier throws.
     */
    private lateinit var main: MainActivity
    private lateinit var room: ChatRoomActivity

    @Before
    fun start() {
        server = RestServer.start(null)
        // Without this, a user signed in by an earlier test would still be current when the room
        // signs its own user in.
        FirebaseAuth.getInstance().signOut()
        // Comments left by another test would reach the next room that subscribes to this node.
        // One example is the BLOCK notice for 100002, which closes that user's room.
        FirebaseDatabase.getInstance().getReference("livestream/roomComments/43").removeValue()
    }

    @After
    fun stop() = server.stop()

    /**
     * Collects the text of every TextView under v, depth first. TextView is matched before
     * ViewGroup, and any other view adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The room's Firebase flows run on background threads: give them real time, then run the main looper. */
    private fun settle(steps: Int) = repeat(steps) {
        // The sleep gives background work real time to finish, and the idle then runs what that
        // work posted to the main looper. For example, settle(10) is about 1 s of real time and 2
        // s of looper time.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * performClick returns true only when a click listener ran, so a control with no listener
     * fails the test here.
     */
    private fun click(id: Int) = assertTrue(room.findViewById<View>(id).performClick())

    /**
     * Only messages on the SDK channel are decoded. duplicate gives each decode its own buffer
     * position, so toDart can be called again, as the asserts do for their message.
     */
    private fun toDart(): List<String> = main.flutterEngine!!.dartExecutor.messagesToDart
        .filter { it.channel == MainActivity.SDK_CHANNEL }
        .map { JSONMethodCodec.INSTANCE.decodeMethodCall(it.message.duplicate()).method }

    /** Clicks [id] in the dialog shown last. */
    private fun clickInDialog(id: Int) = assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(id).performClick())

    /** Taps chair [n] (1-8) of the room's chair list. */
    private fun tapChair(n: Int) {
        val chairs = room.findViewById<RecyclerView>(R.id.rvChair)
        // An unspecified measure and a 2000 by 2000 layout make the list lay out its rows. Without
        // them, findViewHolderForAdapterPosition finds no holder and the !! throws.
        chairs.measure(0, 0); chairs.layout(0, 0, 2000, 2000)
        // Chair n sits at adapter position n - 1, so chair 1 is position 0.
        assertTrue(chairs.findViewHolderForAdapterPosition(n - 1)!!.itemView.performClick())
    }

    /** Opens talk room 43 (owner 100001, eight chairs) as [uid], as the Dart side does, and lets it join. */
    private fun openTalkRoom(uid: String, name: String, seated: Map<String, String> = emptyMap()) {
        val db = FirebaseDatabase.getInstance()
        db.getReference("ikara/users/$uid/name").setValue(name)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // RECORD_AUDIO is granted up front so the mic control does not stop on a permission
        // request.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // All eight chairs are written. A chair named in seated gets a logged-in user with that
        // id, always under the name Minh Tuan, and the rest hold only their chairId. With chair2
        // mapped to 100002, chair2 gets the user and the other seven stay empty.
        for (n in 1..8) db.getReference("livestream/roomChair/43/chair$n").setValue(
            seated["chair$n"]?.let { mapOf("chairId" to "chair$n", "user" to mapOf("facebookId" to it, "name" to "Minh Tuan", "isLogin" to true)) }
                ?: mapOf("chairId" to "chair$n"))
        // Each seated user is also listed online; ownerBlocksASeatedUser expects the block to
        // remove that entry.
        seated.values.forEach { db.getReference("livestream/roomUserOnline/43/$it").setValue(mapOf("facebookId" to it, "name" to "Minh Tuan")) }
        FirebaseDatabase.getInstance().getReference("livestream/rooms/43").setValue(mapOf("roomName" to "Talk",
            "kind" to "TALK", "ownerId" to "100001", "privacyLevel" to "PUBLIC", "bulletin" to "Hi",
            "collaboratorId" to "100001", "isMC" to false, "isLuckyGift" to true, "whoCanSing" to "EVERYONE", "queueLimit" to 10))
        // The token has three dot-separated parts. The middle part is the URL-safe, unpadded
        // Base64 of a JSON object carrying uid, so the room signs in as uid.
        val token = "h." + Base64.encodeToString("""{"uid":"$uid"}""".toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".s"
        val json = """{"user":{"facebookId":"$uid","name":"$name","isLogin":true,"level":1,"shopEquips":[],"firebaseToken":"$token"},
            "liveRoom":{"id":43,"name":"Talk","kind":"TALK","totalGiftScore":0,"uid":1,"domain":"127.0.0.1","port":0,"owner":{"facebookId":"100001"}},
            "deviceInfo":{"userId":"d1"},"version":"1.0","appLanguage":"en","currentLiveRoomPlayId":"","isHaveGame":false}"""
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.SDK_CHANNEL,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("openLiveRoom", json))) {}
        // The room is built from the intent MainActivity started while handling openLiveRoom; if
        // that call started nothing, nextStartedActivity is null.
        room = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val screen = room.supportFragmentManager.findFragmentById(R.id.navigation_chat_room)!!
            .childFragmentManager.fragments.first()
        assertEquals(SelvoZaTalkRoomFragment::class.java, screen.javaClass)
        settle(30) // sign-in, joining the room, subscribing to its comments
    }

    /** Tap an empty chair and take it, turn the mic on (headset plugged), tap it again and leave it. */
    @Test
    fun takeASeatAndTheMicThenLeave() {
        openTalkRoom("100002", "Minh Tuan")
        tapChair(1)
        // Tapping an empty chair opens a dialog whose tvChair control takes the seat for the
        // current user.
        clickInDialog(R.id.tvChair)
        settle(10)
        assertEquals("100002", read("livestream/roomChair/43/chair1/user/facebookId"))

        val audio = room.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A wired headset is set as the output device before the mic is turned on.
        shadowOf(audio).setOutputDevices(listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build()))
        click(R.id.rlMicroMC)
        settle(5)
        assertEquals(true, read("livestream/roomChair/43/chair1/isSpeaking"))

        // Tapping the chair the user now holds opens the dialog again, and this time tvChair
        // leaves the seat and clears its user node.
        tapChair(1)
        clickInDialog(R.id.tvChair)
        settle(10)
        assertEquals(null, read("livestream/roomChair/43/chair1/user"))
    }

    /** The owner taps a seated user, opens the menu and blocks that user from the room. */
    @Test
    fun ownerBlocksASeatedUser() {
        openTalkRoom("100001", "Mai Anh", seated = mapOf("chair2" to "100002"))
        tapChair(2)
        // The owner's chair dialog leads through btnMore to the menu's lnBlock, and yesButton1
        // confirms the block.
        clickInDialog(R.id.btnMore)
        clickInDialog(R.id.lnBlock)
        clickInDialog(R.id.yesButton1)
        settle(10)
        // The block is stored under the blocked id with the blocker's id as its value. The user
        // also leaves the online list, and a BLOCK comment naming that user is posted.
        assertEquals("100001", read("livestream/rooms/43/blocked/100002"))
        assertEquals(null, read("livestream/roomUserOnline/43/100002"))
        val comments = read("livestream/roomComments/43") as Map<*, *>
        assertTrue(comments.toString(), comments.values.any { (it as Map<*, *>)["userType"] == "BLOCK" && it["userId"] == "100002" })
    }

    /** The blocked user's screen: the BLOCK notice under the room closes the room for that user. */
    @Test
    fun blockNoticeClosesTheBlockedUsersRoom() {
        openTalkRoom("100002", "Minh Tuan")
        // The notice is written as another client would write it; the room reacts to userType
        // BLOCK on its own user's id.
        FirebaseDatabase.getInstance().getReference("livestream/roomComments/43/b1").setValue(mapOf(
            "idFirebase" to "b1", "userId" to "100002", "userName" to "Minh Tuan", "userType" to "BLOCK", "roomType" to "NOTIFICATION", "message" to "blocked"))
        settle(5)
        assertTrue(room.isFinishing)
        assertTrue(toDart().toString(), "onFinish" in toDart())
    }

    /** The header's back control opens the exit dialog; its exit button closes the room and Dart hears onFinish. */
    @Test
    fun exitControlClosesTheRoom() {
        openTalkRoom("100002", "Minh Tuan")
        click(R.id.lnBackRoom)
        clickInDialog(R.id.imgExit)
        settle(5)
        assertTrue(room.isFinishing)
        assertTrue(toDart().toString(), "onFinish" in toDart())
    }

    @Test
    fun talkRoomShowsAChatMessage() {
        openTalkRoom("100002", "Minh Tuan")
        FirebaseDatabase.getInstance().getReference("livestream/roomComments/43/c1").setValue(mapOf(
            "idFirebase" to "c1", "message" to "hello room", "userId" to "100001", "userName" to "Bob", "roomType" to "COMMENT"))
        settle(10)
        val shown = texts(room.window.decorView)
        // Comments are shown as name, colon, message, and trim drops any padding around that line.
        assertTrue(shown.toString(), shown.any { it.trim() == "Bob: hello room" })
    }

    /** The footer's comment button, the comment box, send: the comment is in the room's list and node. */
    @Test
    fun sentCommentShowsAndLandsUnderTheRoom() {
        openTalkRoom("100002", "Minh Tuan")
        click(R.id.tvComment)
        room.findViewById<EditText>(R.id.edtComment).setText("hi all")
        click(R.id.rlSubmitButton)
        settle(10)
        val comments = read("livestream/roomComments/43") as Map<*, *>
        assertTrue(comments.toString(), comments.values.any { (it as Map<*, *>)["message"] == "hi all" })
        val shown = texts(room.window.decorView)
        assertTrue(shown.toString(), shown.any { it.trim() == "Minh Tuan: hi all" })
    }

    /** stopLiveRoom from Dart is answered, closes the talk room and Dart hears onFinish. */
    @Test
    fun stopLiveRoomClosesTheRoom() {
        openTalkRoom("100002", "Minh Tuan")
        var answered = false
        // The reply callback runs only when the SDK answers the call, so answered shows that
        // stopLiveRoom got a reply.
        main.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.SDK_CHANNEL,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("stopLiveRoom", "closeLiveRoom"))) { answered = true }
        settle(5)
        assertTrue("stopLiveRoom answered", answered)
        assertTrue(room.isFinishing)
        assertTrue(toDart().toString(), "onFinish" in toDart())
        // Closing the room also removes its user from room 43's online list.
        assertEquals(null, read("livestream/roomUserOnline/43/100002"))
    }
}
