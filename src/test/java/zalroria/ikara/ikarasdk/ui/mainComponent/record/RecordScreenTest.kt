package zalroria.ikara.ikarasdk.ui.mainComponent.record

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import app.model.RecordingData
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.RestServer
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.RecordActions
import zalroria.ikara.ikarasdk.RecordEvents
import zalroria.ikara.ikarasdk.ui.widget.lyrics.LyricsAdapter

/**
 * openRecord: the record screen shows the song's lyric lines, records over the local beat and, when
 * the beat ends, hands the recording (the vocal file) to the host's RecordActions.
 */
@RunWith(RobolectricTestRunner::class)
class RecordScreenTest {
    private val calls = mutableMapOf<String, Any?>()

    private inline fun <reified T> host(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> calls[m.name] = args?.firstOrNull(); null } as T

    @Test
    fun recordsOverTheBeatAndHandsTheRecordingToTheHost() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        KaraokeSdk.initSDK(app, "com.selvoza.v3")
        val beat = File(app.filesDir, "beat.mp3")
        javaClass.getResourceAsStream("/zalroria/ikara/nativelib/beat.mp3")!!.use { beat.writeBytes(it.readBytes()) }
        val words = { a: Float, b: String, c: Float, d: String -> """{"words":[{"startTime":$a,"text":"$b"},{"startTime":$c,"text":"$d"}]}""" }
        val lyric = """{"lines":[${words(0.5f, "one ", 1f, "two")},${words(2f, "three ", 2.5f, "four")}]}"""
        val json = """{"version":"1","appLanguage":"vi","recordingIDLocal":7,"performanceType":"SOLO",
            "deviceInfo":{"language":"vi","userId":"u1","platform":"android","packageName":"com.selvoza.v3"},
            "user":{"name":"singer"},
            "nativeEditRecordModel":{"songModel":{"_id":1,"songName":"Song",
                "selectedLyric":{"key":"k","content":${com.google.gson.Gson().toJson(lyric)}}},
            "localPathInfo":{"localBeatPath":"${beat.path}"}}}"""
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val server = RestServer.start(null)
        try {
            KaraokeSdk.openRecord(launcher, json, host<RecordActions>(), host<RecordEvents>())
            val screen = Robolectric.buildActivity(RecordActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            val lines = screen.findViewById<RecyclerView>(R.id.container).adapter as LyricsAdapter
            assertEquals(listOf("one two", "three four"), listOf(lines.getFullText(0), lines.getFullText(1)))
            val end = System.currentTimeMillis() + 10_000
            while ("saveRecording" !in calls && System.currentTimeMillis() < end) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val saved = calls["saveRecording"] as RecordingData
            assertTrue(File(saved.localPathInfo.localVocalPath).length() > 0)
            assertEquals(2, saved.newRecording.status)
            assertTrue(screen.isFinishing)
        } finally {
            server.stop()
        }
    }
}
