/*
 * Runs the edit flow from a Dart openEditRecord call through to a mixed audio file. MainActivity
 * receives the call on its CHANNEL and starts EditActivity. The effect panel's close button
 * finishes that screen and starts MixBeatAudioWithVocalAudioService. The test then runs the
 * service itself and polls the messages sent to Dart on RECORD_CHANNEL until the recording is
 * ready.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.edit

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.model.RecordingData
import com.google.gson.Gson
import com.selvoza.v3.MainActivity
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalAudioService

/**
 * openEditRecord from Dart: the edit screen shows the karaoke effect panel with the default echo;
 * closing the panel hands the recording to the audio mix service and leaves, and the service mixes
 * beat and vocal into the output file, telling Dart its progress and then that it is ready.
 */
@RunWith(RobolectricTestRunner::class)
class EditScreenTest {
    /**
     * The same JSON codec encodes the call to MainActivity and decodes the messages sent back.
     */
    private val codec = JSONMethodCodec.INSTANCE

    @Test
    fun closingTheEffectPanelMixesTheRecordingForDart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val beat = File(app.filesDir, "beat.mp3")
        javaClass.getResourceAsStream("/zalroria/ikara/nativelib/beat.mp3")!!.use { beat.writeBytes(it.readBytes()) }
        // The beat is a real MP3 copied from the test resources; the vocal is a zero-filled file.
        val vocal = File(app.filesDir, "vocal.wav").apply { writeBytes(ByteArray(176400)) }
        val json = """{"version":"1","appLanguage":"vi","recordingIDLocal":7,
            "deviceInfo":{"language":"vi","userId":"u1","platform":"android","packageName":"com.selvoza.v3"},
            "user":{"name":"singer"},
            "nativeEditRecordModel":{"newRecording":{"recordingType":"AUDIO","newEffects":{"effects":{}}},
            "songModel":{"_id":1,"songName":"Song"},
            "localPathInfo":{"localBeatPath":"${beat.path}","localVocalPath":"${vocal.path}"}}}"""
        val dart = host.flutterEngine!!.dartExecutor
        dart.handleMessageFromDart(MainActivity.CHANNEL, codec.encodeMethodCall(MethodCall("openEditRecord", json))) {}

        // EditActivity is built from the intent MainActivity started for openEditRecord.
        val screen = Robolectric.buildActivity(EditActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("80", screen.findViewById<TextView>(R.id.echoCounter).text.toString())

        screen.findViewById<View>(R.id.btnCloseEffect).performClick()
        assertTrue(screen.isFinishing)

        // Closing the panel started the mix service. Its intent carries the recording as JSON,
        // with the echo value stored as the string 80.
        val mix = shadowOf(app).nextStartedService
        assertEquals(MixBeatAudioWithVocalAudioService::class.java.name, mix.component!!.className)
        assertTrue(mix.getStringExtra(MixBeatAudioWithVocalAudioService.VALUE_JSON)!!.contains("\"ECHO\":\"80\""))
        // Robolectric does not run started services, so the test creates the service and delivers
        // one start command itself, with flags 0 and startId 1.
        Robolectric.buildService(MixBeatAudioWithVocalAudioService::class.java, mix).create().startCommand(0, 1)
        // duplicate gives each decode its own buffer position, so the list can be rebuilt on every
        // poll.
        val toDart = { dart.messagesToDart.filter { it.channel == MainActivity.RECORD_CHANNEL }.map { codec.decodeMethodCall(it.message.duplicate()) } }
        // The mix finishes off the main thread. The loop sleeps in real time and runs the main
        // looper until recordReadyToPublish arrives or 20 s pass.
        val end = System.currentTimeMillis() + 20_000
        while (toDart().none { it.method == "recordReadyToPublish" } && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val calls = toDart()
        // Mixing progress is the first message sent on the record channel.
        assertTrue(calls.map { it.method }.toString(), calls.first().method == "getMixingProgress")
        // The ready call's arguments, turned back into JSON text, parse as RecordingData. Its
        // audio mix path must name a non-empty file.
        val ready = Gson().fromJson(calls.last { it.method == "recordReadyToPublish" }.arguments.toString(), RecordingData::class.java)
        assertTrue(File(ready.localPathInfo.localAudioMixPath).length() > 0)
    }
}
