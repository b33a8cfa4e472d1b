/*
 * Robolectric tests that drive CalroTraPlugin through a real FlutterEngine on the
 * inmobi_read_sqlite channel, encoding calls with the JSON method codec as Dart would. setUp
 * registers IkaraContentProvider before adding the plugin, and the tests fill it through the
 * provider's URIs. The cases cover repeated and missing song keys, private recordings per package,
 * date formatting, lyrics, packages with no provider and an unknown method.
 */
package app.calrotra

import android.content.ContentValues
import com.example.inmobi_read_sqlite.db.IkaraContentProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalroTraPluginTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var engine: FlutterEngine

    @Before
    fun setUp() {
        // One provider class set up under the two authorities that the tests pass as package
        // names.
        Robolectric.setupContentProvider(IkaraContentProvider::class.java, "com.selvoza.v3")
        Robolectric.setupContentProvider(IkaraContentProvider::class.java, "co.ikara.v2")
        engine = FlutterEngine(app)
        engine.plugins.add(CalroTraPlugin())
    }

    private fun call(method: String, arg: Any?): Any? {
        val replies = ArrayList<Any?>()
        engine.dartExecutor.handleMessageFromDart("inmobi_read_sqlite",
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arg))) {
            // A null reply is what a notImplemented answer sends. Otherwise decodeEnvelope returns
            // the success result or throws on an error envelope.
            replies.add(if (it == null) null else JSONMethodCodec.INSTANCE.decodeEnvelope(it))
        }
        // Checked right after handleMessageFromDart returns, so the plugin must answer without
        // deferring the reply.
        assertEquals(1, replies.size)
        return replies[0]
    }

    private fun insertSong(name: String, videoId: String?) {
        app.contentResolver.insert(IkaraContentProvider.v3SongsUri, ContentValues().apply {
            put("songName", name); put("videoId", videoId); put("duration", 200)
        })
    }

    @Test
    fun getAllSongDropsNullAndRepeatedKeysOnEveryCall() {
        insertSong("one", "v1")
        // Same videoId as the first row, so this is the repeat that must be dropped.
        insertSong("one again", "v1")
        // With no videoId the row has no key and is left out.
        insertSong("no key", null)
        insertSong("two", "v2")

        // The second round would catch keys remembered from the first call.
        for (round in 1..2) {
            val songs = JSONArray(call("getAllSong", "com.selvoza.v3") as String)
            assertEquals(listOf("one", "two"), (0 until songs.length()).map { songs.getJSONObject(it).getString("songName") })
            assertEquals(200, songs.getJSONObject(0).getInt("duration"))
        }
    }

    @Test
    fun getAllRecordingKeepsPrivateRowsOnlyForOtherAppsAndIgnoresUnknownIds() {
        for (private in listOf(0, 1)) {
            app.contentResolver.insert(IkaraContentProvider.v3RecordingsUri, ContentValues().apply {
                // 86_400_000 ms is exactly one day after the epoch, expected back as
                // 1970-01-02T00:00:00.
                put("songName", "take $private"); put("isPrivate", private); put("recordingTime", 86_400_000L)
            })
        }

        // For its own package only the row with isPrivate 0 comes back. For the other package both
        // rows do.
        val own = JSONArray(call("getAllRecording", "com.selvoza.v3") as String)
        assertEquals(1, own.length())
        assertEquals("take 0", own.getJSONObject(0).getString("songName"))
        assertEquals("1970-01-02T00:00:00", own.getJSONObject(0).getString("recordingTime"))
        assertEquals(2, JSONArray(call("getAllRecording", "co.ikara.v2") as String).length())
        // An unrecognised package gets an empty string, not an empty JSON array.
        assertEquals("", call("getAllRecording", "org.unknown.app"))
    }

    @Test
    fun getAllLyricRepliesWithTheLyrics() {
        app.contentResolver.insert(IkaraContentProvider.v2LyricsUri, ContentValues().apply {
            put("key", "k1"); put("content", "la la")
        })

        val lyrics = JSONArray(call("getAllLyric", null) as String)
        assertEquals(1, lyrics.length())
        assertEquals("la la", lyrics.getJSONObject(0).getString("content"))
    }

    @Test
    fun songsAndRecordingsOfAnAppThatIsNotInstalledAreAnEmptyList() {
        // Neither package has a provider set up here, and each reply is the text [].
        assertEquals("[]", call("getAllSong", "tl.telemor.okara"))
        assertEquals("[]", call("getAllRecording", "la.unitel.okara"))
    }

    /** A method this plugin doesn't have is answered (not implemented), so Dart's call ends. */
    @Test
    fun anUnknownMethodIsAnswered() {
        assertEquals(null, call("getAllVideo", null))
    }
}
