/*
 * Drives the record screen from the Flutter side. A MainActivity host receives openRecord or
 * openRecordDuet as a JSON method call on its channel, and the test builds the RecordActivity from
 * the intent that call started. Lyrics come from a small generated lyric document, and beats are
 * copied from test resources into filesDir. The screen then records against the beat, and the test
 * polls the main looper until Dart's reply arrives in a shared list and decodes the saved
 * RecordingData from it. Every screen opened is kept in screens and destroyed after each test.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.RecordingData
import com.google.gson.Gson
import com.selvoza.v3.MainActivity
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import java.io.File
import org.junit.After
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
import standin.RestServer
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.mainComponent.record.lyric.RecordWithLyricFragmentNew
import zalroria.ikara.ikarasdk.ui.widget.lyrics.KaraokeDisplay
import zalroria.ikara.ikarasdk.ui.widget.lyrics.LyricsAdapter
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.record.IkaraRecorder

/**
 * openRecord / openRecordDuet from Dart: the record screen shows the song's lyric lines and moves
 * through them with the beat; the recording is saved with the screen's own control (past 30 s) or
 * at the beat's end, and Dart's call is answered with it.
 */
@RunWith(RobolectricTestRunner::class)
class RecordScreenTest {
    /**
     * The same JSON codec both encodes the outgoing call and decodes the reply envelope, so the
     * two sides of the channel agree.
     */
    private val codec = JSONMethodCodec.INSTANCE

    private fun lyric(vararg sexes: String?): String {
        // The raw string opens with a literal quote, so each fragment begins as "words":[...].
        val words = { a: Float, b: String, c: Float, d: String -> """"words":[{"startTime":$a,"text":"$b"},{"startTime":$c,"text":"$d"}]""" }
        val lines = listOf(words(0.5f, "one ", 1f, "two"), words(2f, "three ", 2.5f, "four"))
            .mapIndexed { i, w -> "{" + (sexes.getOrNull(i)?.let { "\"sex\":\"$it\"," } ?: "") + w + "}" }
        return Gson().toJson("""{"lines":[${lines.joinToString(",")}]}""")
    }

    /**
     * extra is spliced into nativeEditRecordModel just before songModel, so it must end with a
     * comma. The lyric becomes selectedLyric's content.
     */
    private fun request(beat: File, lyric: String, extra: String = "") = """{"version":"1","appLanguage":"vi","recordingIDLocal":7,
        "deviceInfo":{"language":"vi","userId":"u1","platform":"android","packageName":"com.selvoza.v3"},
        "user":{"name":"singer"},
        "nativeEditRecordModel":{$extra"songModel":{"_id":1,"songName":"Song","selectedLyric":{"key":"k","content":$lyric}},
        "localPathInfo":{"localBeatPath":"${beat.path}"}}}"""

    /**
     * Filled by open(), one controller for each screen a test starts.
     */
    private val screens = ArrayList<ActivityController<RecordActivity>>()

    /** The finished screens are destroyed, as the system does: their receivers go with them. */
    @After
    fun destroyScreens() = screens.forEach { it.pause().stop().destroy() }

    /** Sends [method] on the native channel; the reply is added to [replies] when it comes. */
    private fun open(host: MainActivity, method: String, json: String, replies: MutableList<String>): RecordActivity {
        // The reply lambda runs only when the channel handler answers, which can be long after
        // open returns. That is why the tests poll replies, and a null reply fails at the !!.
        host.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.CHANNEL, codec.encodeMethodCall(MethodCall(method, json))) {
            replies.add(codec.decodeEnvelope(it!!) as String)
        }
        return Robolectric.buildActivity(RecordActivity::class.java, shadowOf(host).nextStartedActivity).setup().also { screens.add(it) }.get()
    }

    /**
     * Polls every 50 ms and idles the main looper between checks. It does not fail inside the
     * loop; after the deadline, the final assertion checks once more.
     */
    private fun waitFor(seconds: Int, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(check())
    }

    /**
     * Copies the named test resource into filesDir, overwriting any earlier copy, and returns the
     * file.
     */
    private fun beat(name: String) = File(RuntimeEnvironment.getApplication().filesDir, name).apply {
        RecordScreenTest::class.java.getResourceAsStream("/zalroria/ikara/nativelib/$name")!!.use { writeBytes(it.readBytes()) }
    }

    @Test
    fun lyricsFollowTheBeatAndSavingAnswersDart() {
        // Only audio is granted, since these requests do not ask for video.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val server = RestServer.start(null)
        try {
            val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val replies = ArrayList<String>()
            val screen = open(host, "openRecord", request(beat("beat45s.mp3"), lyric()), replies)
            shadowOf(Looper.getMainLooper()).idle()

            val container = screen.findViewById<RecyclerView>(R.id.container)
            val lines = container.adapter as LyricsAdapter
            // The adapter joins a line's words, so "one " and "two" read "one two".
            assertEquals(listOf("one two", "three four"), listOf(lines.getFullText(0), lines.getFullText(1)))
            // The first line ends at 2 s, where the next one takes over.
            val fragment = screen.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as RecordWithLyricFragmentNew
            val display = fragment.requireView().findViewById<zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.LyricView>(R.id.lyricView).karaokeDisplay
            // Reads the private currentLine field through reflection, so renaming that field
            // breaks the test.
            val currentLine = KaraokeDisplay::class.java.getDeclaredField("currentLine").apply { isAccessible = true }
            waitFor(8) { currentLine.get(display) == 1 }

            // 31 000 ms leaves a one-second margin past the 30 s the save control needs.
            waitFor(40) { IkaraRecorder.getPosition() > 31_000 }
            screen.findViewById<View>(R.id.lnSaveRecord).performClick()
            // The save asks for confirmation in a dialog, and the yes button goes ahead.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton1).performClick()
            waitFor(10) { replies.isNotEmpty() }

            // The reply is a tag, a colon, then RecordingData JSON. The tag has no colon, so
            // substringAfter(':') leaves exactly the JSON.
            assertTrue(replies[0], replies[0].startsWith("recordFinishNotPublic:"))
            val saved = GsonUtils.deserialize(replies[0].substringAfter(':'), RecordingData::class.java)
            assertTrue(File(saved.localPathInfo.localVocalPath).length() > 0)
            assertEquals(2, saved.newRecording.status)
            assertTrue(screen.isFinishing)
        } finally {
            server.stop()
        }
    }

    /** A line followed by an empty one (a break in the song) is still shown. */
    @Test
    fun aLineBeforeAnEmptyOneIsShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val server = RestServer.start(null)
        try {
            val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val lyric = Gson().toJson("""{"lines":[{"words":[{"startTime":0.5,"text":"one "},{"startTime":1,"text":"two"}]},""" +
                """{"words":[]},{"words":[{"startTime":5,"text":"three "},{"startTime":5.5,"text":"four"}]}]}""")
            // This test only checks the rows, so the reply list is not kept.
            val screen = open(host, "openRecord", request(beat("beat45s.mp3"), lyric), ArrayList())
            shadowOf(Looper.getMainLooper()).idle()

            val lines = screen.findViewById<RecyclerView>(R.id.container).adapter as LyricsAdapter
            // The line with no words gets no row of its own, so row 1 is already the third source
            // line.
            assertEquals(listOf("one two", "three four"), listOf(lines.getFullText(0), lines.getFullText(1)))
        } finally {
            server.stop()
        }
    }

    /** A duet request carries no type of its own: the screen takes DUET from openRecordDuet and records against the partner. */
    @Test
    fun duetIsRecordedAgainstThePartnerAndSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val server = RestServer.start(null)
        try {
            val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val replies = ArrayList<String>()
            // The partner's recording, with a trailing comma so it can precede songModel. Its sex
            // is m, while the saved recording below has f.
            val partner = """"recordingModel":{"recordingId":"r9","sex":"m","owner":{"name":"partner"}},"""
            val screen = open(host, "openRecordDuet", request(beat("beat.mp3"), lyric("m", "f"), partner), replies)
            shadowOf(Looper.getMainLooper()).idle()
            // A duet opens RecordFragment, not the lyric fragment the solo test uses.
            val fragment = screen.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as RecordFragment
            assertTrue(fragment.isDuet)

            // The short beat ends the recording by itself.
            waitFor(10) { replies.isNotEmpty() }
            val saved = GsonUtils.deserialize(replies[0].substringAfter(':'), RecordingData::class.java)
            assertEquals("DUET", saved.newRecording.performanceType)
            // The partner's recordingId r9 comes back as the new recording's originalRecording.
            assertEquals("r9", saved.newRecording.originalRecording)
            assertEquals("f", saved.newRecording.sex)
            assertTrue(File(saved.localPathInfo.localVocalPath).length() > 0)
        } finally {
            server.stop()
        }
    }
}
