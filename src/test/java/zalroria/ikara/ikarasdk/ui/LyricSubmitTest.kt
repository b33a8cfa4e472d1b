/*
 * Two tests drive lyric submission against a local RestServer, and each restores the server's URL
 * property in a finally block. The first calls AddLyricViewModel directly with a repository built
 * by hand, then idles the main looper until its LiveData carries a Success. The second runs the
 * whole path: the Flutter host's openRecord starts RecordActivity, its edit-lyric menu starts
 * LyricEditorActivity, and the test walks the editor's tabs through typing, syncing and submit.
 * The stored lyric is then read back from the server and parsed.
 */
package zalroria.ikara.ikarasdk.ui

import android.app.Application
import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.model.LyricDocument
import com.google.android.material.tabs.TabLayout
import com.selvoza.v3.MainActivity
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricEditorActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import app.model.Song
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.RestServer
import zalroria.ikara.ikarasdk.core.api.RetrofitService
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.core.repository.remote.RemoteDataSource
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.AddLyricViewModel
import zalroria.ikara.ikarasdk.utils.SdkPreferences

/** Submitting a lyric from the lyric editor sends the signed AddLyric request and gets its answer. */
@RunWith(RobolectricTestRunner::class)
class LyricSubmitTest {
    @Test
    fun submittedLyricReachesTheServer() {
        // Another test's server may own the address setting: it gets it back afterwards.
        val before = System.getProperty(RestServer.URL_PROPERTY)
        val server = RestServer.start(null)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val retrofit = NetworkModule().provideRetrofit(app)
            val repository = Repository(RemoteDataSource(retrofit.create(RetrofitService::class.java), FirebaseDatabase.getInstance()))
            // The preferences get a device id before they are handed to the view model.
            val prefs = SdkPreferences(app).apply { deviceId = "device-2" }
            val viewModel = AddLyricViewModel(repository, prefs)
            val results = mutableListOf<Any?>()
            // observeForever needs no lifecycle owner, so every value posted is kept in results,
            // including any posted before the Success.
            viewModel.addLyricObserve.observeForever { results.add(it) }

            viewModel.addLyric(Song().apply { _id = 7L }, "<lyric/>")
            // The answer arrives asynchronously, so this polls for up to ten seconds, idling the
            // main looper so the observer receives what was posted.
            val end = System.currentTimeMillis() + 10_000
            while (results.none { it is ApiResult.Success<*> } && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // The server's call list serves as the failure message, so a missing path shows what
            // was called instead.
            assertTrue(server.calls().toString(), "/v5.AddLyric" in server.calls())
            // last() rather than any(): the final value posted must be the Success.
            assertTrue(results.last() is ApiResult.Success<*>)
        } finally {
            server.stop()
            if (before == null) System.clearProperty(RestServer.URL_PROPERTY) else System.setProperty(RestServer.URL_PROPERTY, before)
        }
    }

    /**
     * From the record screen's edit-lyric menu: the editor opens with the song; the lyric typed,
     * each word synced to the beat, previewed and submitted reaches the server, and the answer shows.
     */
    @Test
    fun lyricEditedFromTheRecordScreenIsSubmitted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Every data source given to MediaPlayer reports a duration of 60,000 ms and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val before = System.getProperty(RestServer.URL_PROPERTY)
        val server = RestServer.start(null)
        try {
            val beat = File(app.filesDir, "beat45s.mp3")
            // The beat is copied from the test resources into filesDir, and the openRecord JSON
            // carries that path as localBeatPath.
            javaClass.getResourceAsStream("/zalroria/ikara/nativelib/beat45s.mp3")!!.use { beat.writeBytes(it.readBytes()) }
            val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val json = """{"version":"1","appLanguage":"vi","recordingIDLocal":7,
                "deviceInfo":{"language":"vi","userId":"100001","platform":"android","packageName":"com.selvoza.v3"},
                "user":{"name":"singer"},
                "nativeEditRecordModel":{"songModel":{"_id":7,"songName":"Song","selectedLyric":{"key":"k","content":"la la"}},
                "localPathInfo":{"localBeatPath":"${beat.path}"}}}"""
            // The method call is handed to MainActivity's channel as if Dart had sent it, and the
            // empty reply callback ignores the answer.
            host.flutterEngine!!.dartExecutor.handleMessageFromDart(MainActivity.CHANNEL,
                JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("openRecord", json))) {}
            // The intent MainActivity started is used to build the RecordActivity. The controller
            // is kept so the screen can be paused, stopped and destroyed at the end.
            val recordController = Robolectric.buildActivity(RecordActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            val record = recordController.get()
            shadowOf(Looper.getMainLooper()).idle()
            record.findViewById<View>(R.id.btnEditLyric).performClick()
            // The latest dialog is the menu opened by btnEditLyric, and its edit-lyric entry
            // starts the editor.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_edit_lyric).performClick()

            val editor = Robolectric.buildActivity(LyricEditorActivity::class.java, shadowOf(record).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The editor's song comes from the songModel in the openRecord JSON.
            assertEquals("Song", editor.song!!.songName)
            // Two lines with four words in all: la, la, hello, world.
            editor.findViewById<EditText>(R.id.lyricsEditText).setText("la la\nhello world")
            val tabs = editor.findViewById<TabLayout>(R.id.tabLayout)
            // Tabs 1 and 2 are selected in order, idling after each so the pages act on the new
            // text.
            for (page in 1..2) {
                tabs.getTabAt(page)!!.select()
                shadowOf(Looper.getMainLooper()).idle()
            }
            editor.findViewById<View>(R.id.imageButton1).performClick()
            // Four sync clicks, one for each word. idleFor moves the looper clock 400 ms forward
            // before each click, so each word is stamped later than the one before it.
            repeat(4) {
                if (it == 2) {
                    // To the lines page and back, where the sync goes on from the third word.
                    for (page in intArrayOf(1, 2)) {
                        tabs.getTabAt(page)!!.select()
                        shadowOf(Looper.getMainLooper()).idle()
                    }
                    editor.findViewById<View>(R.id.imageButton1).performClick()
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
                editor.findViewById<View>(R.id.syncButton).performClick()
            }
            // The remaining tabs are stepped through the same way, and the assert confirms the
            // last tab, 4, was reached.
            for (page in 3..4) {
                tabs.getTabAt(page)!!.select()
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(4, tabs.selectedTabPosition)
            editor.findViewById<View>(R.id.submitButton).performClick()
            val shown = editor.findViewById<TextView>(R.id.successTextView)
            val end = System.currentTimeMillis() + 10_000
            // Waits up to ten seconds for the editor to show the success message after the server
            // answers.
            while (shown.text.toString() != editor.getString(StringResources.msg_success_submit_lyric) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertTrue(server.calls().contains("/v5.AddLyric"))
            // The server stores submitted lyrics under the song id. Song 7's entry is a JSON
            // string, which is parsed back into a LyricDocument.
            val sent = GsonUtils.deserialize(server.store().getAsJsonObject("lyrics")["7"].asString, LyricDocument::class.java)
            // Index 1 is the second typed line. Word texts are trimmed before they are compared.
            assertEquals(listOf("hello", "world"), sent.lines[1].words.map { it.text.trim() })
            // The last synced word starts after the first one, so the 400 ms steps reached the
            // saved start times.
            assertTrue(sent.lines[1].words[1].startTime!! > sent.lines[0].words[0].startTime!!)
            assertEquals(editor.getString(StringResources.msg_success_submit_lyric), shown.text.toString())
            recordController.pause().stop().destroy()
        } finally {
            server.stop()
            if (before == null) System.clearProperty(RestServer.URL_PROPERTY) else System.setProperty(RestServer.URL_PROPERTY, before)
        }
    }
}
