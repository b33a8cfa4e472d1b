package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.RestServer
import standin.StreamServer
import zalroria.ikara.ikarasdk.R
import java.time.Duration

/** The value at the path; the database stand-in answers a single read at once. Read by the room tests here. */
internal fun read(path: String): Any? {
    var value: Any? = null
    FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
        override fun onCancelled(error: DatabaseError) {}
    })
    return value
}

/** openLiveRoom on the host channel opens the karaoke room; the user comments, gives a gift and leaves. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private lateinit var rest: RestServer
    private lateinit var stream: StreamServer
    private lateinit var main: MainActivity
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun startServers() {
        rest = RestServer.start(null)
        stream = StreamServer.startLocal()
        // The device is online (Robolectric's networks carry no capabilities).
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            shadowOf(ShadowNetworkCapabilities.newInstance()).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
    }

    /** The rooms are closed first: a room left open keeps laying out and calling into the next test. */
    @After
    fun stopServers() {
        screens.asReversed().forEach { it.close() }
        stream.stop()
        rest.stop()
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun texts(v: View): List<String> = views(v).mapNotNull { (it as? TextView)?.text?.toString() }

    /** Runs the main looper for 2 s, frames included (lists lay their rows out then). */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }

    private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }.distinct()

    private fun sentToDart(): List<String> = main.flutterEngine!!.dartExecutor.messagesToDart.map {
        JSONMethodCodec.INSTANCE.decodeMethodCall(it.message).method
    }

    /** Room 42 of the seed, Minh Tuan (100002) singing; [uid] enters it from the host's openLiveRoom. */
    private fun enterRoom(uid: String, name: String, device: String): Activity {
        val rooms = FirebaseDatabase.getInstance().getReference("livestream")
        rooms.child("rooms/42/roomName").setValue("Room 42")
        rooms.child("roomShowTime/42").setValue(mapOf("_id" to 7, "firebaseId" to "s7", "songName" to "Beat seven",
            "status" to 5, "owner" to mapOf("facebookId" to "100002", "name" to "Minh Tuan", "uid" to 100002)))
        rooms.child("roomUserScore/42/100002/totalScore").setValue(40)
        FirebaseDatabase.getInstance().getReference("ikara/users/$uid").setValue(mapOf("name" to name, "level" to 3))
        FirebaseAuth.getInstance().signOut()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        // The Dart side passes the signed-in user as the server gave it, with the custom token it got for Firebase.
        val icoin = rest.store().getAsJsonObject("users").getAsJsonObject(uid).get("totalIcoin").asLong
        val request = """{"user":{"facebookId":"$uid","name":"$name","level":3,"totalIcoin":$icoin,"shopEquips":[],
            "firebaseToken":"h.${java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"$uid"}""".toByteArray())}.s"},
            "liveRoom":{"id":42,"liveRoomId":"42","name":"Room 42","kind":"KARA","owner":{"facebookId":"100001"}},
            "deviceInfo":{"userId":"$device"},"version":"1","isHaveGame":false,"currentLiveRoomPlayId":""}"""
        main.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.SDK_CHANNEL,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("openLiveRoom", request))) {}
        val room = Robolectric.buildActivity(ChatRoomActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { screens.add(it) }.get()
        // Entered once the room has signed its user in (the previous test's user may still be signed in).
        val end = System.currentTimeMillis() + 15_000
        do idle() while (FirebaseAuth.getInstance().currentUser?.uid != uid && System.currentTimeMillis() < end)
        return room
    }

    @Test
    fun openLiveRoomShowsTheRoomsCommentsAndStaysConnected() {
        val room = enterRoom("100003", "Thu Ha", "device-3")
        FirebaseDatabase.getInstance().getReference("livestream/roomComments").child("42").child("c1").setValue(
            mapOf("idFirebase" to "c1", "roomType" to "COMMENT", "userId" to "100002", "userName" to "Minh Tuan", "message" to "hello room"))
        // Past the network check's retries: with the servers up, no reconnect dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        idle()

        val shown = texts(room.window.decorView)
        assertTrue(shown.toString(), shown.contains("Room 42"))
        assertTrue(shown.toString(), shown.any { "hello room" in it })
        val reconnect = room.getString(R.string.msg_text_reconnect)
        assertFalse(shownDialogs().flatMap { texts(it.window!!.decorView) }.toString(),
            shownDialogs().any { reconnect in texts(it.window!!.decorView) })
    }

    @Test
    fun typedCommentIsShownAndStoredUnderTheRoom() {
        val room = enterRoom("100003", "Thu Ha", "device-3")
        val root = room.window.decorView
        root.findViewById<View>(R.id.tvComment).performClick()
        // A name picked from the @ list takes the place of the part of it that was typed.
        val box = root.findViewById<EditText>(R.id.edtComment)
        box.setText("hi @th")
        idle()
        views(root.findViewById(R.id.rvTag)).first { it is TextView && it.text.toString() == "@Thu Ha" }.performClick()
        assertEquals("hi @Thu Ha ", box.text.toString())
        box.setText("")
        box.setText("good evening")
        root.findViewById<View>(R.id.rlSubmitButton).performClick()
        idle()

        assertTrue(texts(root).toString(), texts(root).any { "good evening" in it })
        @Suppress("UNCHECKED_CAST")
        val stored = (read("livestream/roomComments/42") as Map<String, Map<String, Any?>>).values
        assertTrue(stored.toString(), stored.any { it["message"] == "good evening" && it["facebookId"] == "100003" })
    }

    /** Taps the gift whose shown title reads [title]: the tap lands on the title's first clickable parent, its row. */
    /** Lists come from the server: on a busy machine they may show later. */
    private fun idleUntil(shown: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!shown() && System.currentTimeMillis() < end) idle()
    }

    private fun tapRow(panel: View, title: String) {
        fun shown() = views(panel).firstOrNull { it is TextView && it.isShown && it.text.toString() == title }
        idleUntil { shown() != null }
        generateSequence(shown()!!.parent as? View) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    /** The room's gift button opens its gift panel. */
    private fun openGiftPanel(room: Activity): View {
        room.window.decorView.findViewById<View>(R.id.btnGift).performClick()
        idle()
        return shownDialogs().map { it.window!!.decorView }.last { it.findViewById<View>(R.id.rlSendGift) != null }
    }

    @Test
    fun giftFromThePanelCostsTheSenderAndRaisesTheSingersScore() {
        val room = enterRoom("100001", "Mai Anh", "device-1")
        val panel = openGiftPanel(room)
        tapRow(panel, "Rose")
        panel.findViewById<View>(R.id.rlSendGift).performClick()
        idle()

        assertTrue(rest.calls().toString(), rest.calls().any { "SendGiftInLiveRoom" in it })
        assertEquals(499L, rest.store().getAsJsonObject("users").getAsJsonObject("100001").get("totalIcoin").asLong)
        assertEquals(41L, (read("livestream/roomUserScore/42/100002/totalScore") as Number).toLong())

        // The panel's lucky gift: its own dialog sends the room a lucky bag (50 icoin).
        room.window.decorView.findViewById<View>(R.id.btnGift).performClick()
        idle()
        tapRow(panel, "Give lucky gift")
        idle()
        val lucky = shownDialogs().map { it.window!!.decorView }.last { it.findViewById<View>(R.id.btnSendLuckyGift) != null }
        // Sent before its list shows, the dialog only closes.
        idleUntil { (lucky.findViewById<ViewPager2>(R.id.viewPager).adapter?.itemCount ?: 0) > 0 }
        lucky.findViewById<View>(R.id.btnSendLuckyGift).performClick()
        idle()
        assertTrue(rest.calls().toString(), rest.calls().any { "SendLuckyGift" in it })
        assertEquals(449L, rest.store().getAsJsonObject("users").getAsJsonObject("100001").get("totalIcoin").asLong)
    }

    /** Re-created as after a rotation, the room gets its gift pages back from the system, without their gifts: no crash. */
    @Test
    fun giftPagesComeBackEmptyWhenTheRoomIsRecreated() {
        val room = enterRoom("100001", "Mai Anh", "device-1")
        val panel = openGiftPanel(room)
        idleUntil { views(panel).any { it is TextView && it.isShown && it.text.toString() == "Rose" } }
        screens.last().recreate()
        idle()
    }

    private fun confirm() {
        shownDialogs().map { it.window!!.decorView }.last { it.findViewById<View>(R.id.yesButton1) != null }
            .findViewById<View>(R.id.yesButton1).performClick()
        idle()
    }

    @Test
    fun userTakesTheMcSeatAndLeavesIt() {
        val room = enterRoom("100003", "Thu Ha", "device-3")
        val seat = room.window.decorView.findViewById<View>(R.id.btnSeatMC)
        seat.performClick()
        idle()
        confirm()
        assertEquals("100003", read("livestream/rooms/42/mcInfo/facebookId"))

        // The room now knows its user holds the seat: the same control offers to leave it.
        seat.performClick()
        idle()
        val offer = shownDialogs().last().window!!.decorView
        assertTrue(texts(offer).toString(), texts(offer).contains(room.getString(R.string.room_remove_mc)))
        confirm()
        assertEquals(null, read("livestream/rooms/42/mcInfo"))
    }

    @Test
    fun ownerRemovesAnotherUsersMc() {
        FirebaseDatabase.getInstance().getReference("livestream/rooms/42/mcInfo").setValue(mapOf("facebookId" to "100003", "name" to "Thu Ha"))
        val room = enterRoom("100001", "Mai Anh", "device-1")
        val seat = room.window.decorView.findViewById<View>(R.id.btnSeatMC)
        seat.performClick()
        idle()
        val offer = shownDialogs().last().window!!.decorView
        assertTrue(texts(offer).toString(), texts(offer).contains(room.getString(R.string.room_owner_remove_mc, "Thu Ha")))
        confirm()
        // The seat is free in the database every room screen listens to, and the screens show it free.
        assertEquals(null, read("livestream/rooms/42/mcInfo"))
        seat.performClick()
        idle()
        assertTrue(texts(shownDialogs().last().window!!.decorView).contains(room.getString(R.string.room_add_mc)))
    }

    @Test
    fun songAddedFromTheHostsPickerIsCountedInTheQueue() {
        val room = enterRoom("100003", "Thu Ha", "device-3")
        val root = room.window.decorView
        root.findViewById<View>(R.id.btnOrderSong).performClick()
        idle()
        assertTrue(sentToDart().toString(), sentToDart().contains("openChoiceSong"))
        // The host's song picker puts the chosen song in the room's queue.
        FirebaseDatabase.getInstance().getReference("livestream/roomQueueSong/42/q1").setValue(mapOf("_id" to 7, "firebaseId" to "q1",
            "songName" to "Beat seven", "status" to 3, "owner" to mapOf("facebookId" to "100003", "name" to "Thu Ha", "uid" to 100003)))
        idle()
        assertEquals("1", root.findViewById<TextView>(R.id.tvNumOfSongs).text.toString())
        root.findViewById<View>(R.id.btnListSongs).performClick()
        idle()
        assertTrue(sentToDart().toString(), sentToDart().contains("openWaitingSong"))
    }

    @Test
    fun theRoomsExitControlClosesItAndTellsDart() {
        val room = enterRoom("100003", "Thu Ha", "device-3")
        room.window.decorView.findViewById<View>(R.id.lnBackRoom).performClick()
        idle()
        shownDialogs().last().window!!.decorView.findViewById<View>(R.id.imgExit).performClick()
        idle()

        assertTrue(room.isFinishing)
        assertTrue(sentToDart().toString(), sentToDart().contains("onFinish"))
    }
}
