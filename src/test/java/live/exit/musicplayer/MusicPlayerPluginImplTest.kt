package live.exit.musicplayer

import android.app.Activity
import android.media.AudioTrack
import android.media.MediaMetadataRetriever
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import standin.MixServer
import zalroria.ikara.nativelib.mp3.MP3DecoderTest

@RunWith(RobolectricTestRunner::class)
class MusicPlayerPluginImplTest {
    private val channelName = "music_player"
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val server = MixServer.startLocal()
    private val played = ByteArrayOutputStream()
    private val recorder = ShadowAudioTrack.OnAudioDataWrittenListener { _: AudioTrack, data: ByteArray, _ ->
        synchronized(played) { played.write(data, 0, data.size) }
    }

    @After
    fun tearDown() {
        ShadowAudioTrack.removeAudioDataListener(recorder)
        server.stop()
    }

    private fun call(method: String, arg: Any?): Any? {
        val replies = ArrayList<Any?>()
        engine.dartExecutor.handleMessageFromDart(channelName,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arg))) {
            replies.add(if (it == null) null else JSONMethodCodec.INSTANCE.decodeEnvelope(it))
        }
        // Dart awaits every call, so each one must be answered.
        return replies.single()
    }

    private fun callsToDart(): List<MethodCall> = engine.dartExecutor.messagesToDart
        .filter { it.channel == channelName }
        .map { JSONMethodCodec.INSTANCE.decodeMethodCall(it.message.duplicate()) }

    private fun sentToDart(): List<String> = callsToDart().map { it.method }

    private fun waitFor(what: String, check: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; sent to Dart: ${sentToDart()}")
    }

    @Test
    fun remotePlayStreamsTheServerMixAndPlaysItToTheEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val channel = MethodChannel(engine.dartExecutor, channelName)
        channel.setMethodCallHandler(MusicPlayerPluginImpl(channel, activity))

        val dir = File(activity.filesDir, "mix").apply { mkdirs() }
        // One second of beat as the server reads it, and a silent one-second vocal recording.
        val beatPcm = ByteArray(176400) { (it * 13 + it / 4096).toByte() }
        val beat = File(dir, "beat.pcm").apply { writeBytes(beatPcm) }
        val vocal = File(dir, "vocal.m4a").apply { writeBytes(ByteArray(176400)) }
        ShadowMediaMetadataRetriever.addMetadata(vocal.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")

        call("play", """{"type":"REMOTE","beatUrl":"${beat.path}","vocalUrl":"${vocal.path}",
            "beatPath":"${MP3DecoderTest.beatMp3().path}","vocalPath":"${vocal.path}","beatId":"7",
            "performanceType":"SOLO","domain":"mix.server.example",
            "effects":{"beatVolume":100,"vocalVolume":100,"toneShift":0,"delay":0,"effects":{}}}""")
        waitFor("onInitialized") { "onInitialized" in sentToDart() }
        assertEquals(1000, call("getDuration", null))
        // Every 4096-byte chunk of the second (42 is the last whole one) came back with the hash.
        waitFor("the whole buffer") { call("getBufferPosition", null) == 1024 * 42 * 1000 / 44100 }

        ShadowAudioTrack.addAudioDataListener(recorder)
        call("resume", null)
        waitFor("onCompleted") { "onCompleted" in sentToDart() }
        val heard = synchronized(played) { played.toByteArray() }
        // The 43 whole chunks of the second, in order, as the server mixed them.
        assertTrue(heard.size >= 43 * 4096)
        assertArrayEquals(beatPcm.copyOf(43 * 4096), heard.copyOf(43 * 4096))
        call("stop", null)
        assertTrue(sentToDart().containsAll(listOf("onIsLoading", "onInitialized", "onCompleted")))
    }

    /** A recording played back: LOCAL with the beat and the recorded vocal (two seconds), sought and read back. */
    @Test
    fun localPlayGivesTheRecordingsLengthAndSeeks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val channel = MethodChannel(engine.dartExecutor, channelName)
        channel.setMethodCallHandler(MusicPlayerPluginImpl(channel, activity))
        // The recorder's vocal file, as the AAC encoder stand-in writes it: 16-bit stereo PCM at 44100 Hz.
        val vocal = File(activity.filesDir, "take1M4AVocal.m4a").apply { writeBytes(ByteArray(2 * 176400)) }

        call("play", """{"type":"LOCAL","beatPath":"${MP3DecoderTest.beatMp3().path}","vocalPath":"${vocal.path}",
            "effects":{"beatVolume":100,"vocalVolume":100,"toneShift":0,"delay":120,"effects":{}}}""")
        waitFor("onInitialized") { "onInitialized" in sentToDart() }
        assertEquals(2000, call("getDuration", null))
        call("resume", null)
        // Robolectric's AudioTrack takes the short beat at once; at the end the player rewinds to the start.
        waitFor("onCompleted") { "onCompleted" in sentToDart() }
        waitFor("the rewind") { call("getPosition", null) == 120 }
        // The vocal is placed at the position (Dart sends a Double) plus the recording's delay.
        call("seek", 500.5)
        assertEquals(620, call("getPosition", null))
        call("stop", null)
    }

    @Test
    fun convertingAShortRecordingKeepsTheM4aAndReportsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val channel = MethodChannel(engine.dartExecutor, channelName)
        channel.setMethodCallHandler(MusicPlayerPluginImpl(channel, activity))
        // Three 4096-byte blocks: well under the 100 blocks a percentage step of 1 needs.
        val vocal = File(activity.filesDir, "take1PcmVocal.wav").apply { writeBytes(ByteArray(3 * 4096) { (it % 50).toByte() }) }

        call("convertAudioPcmToM4a", """{"vocalPath":"${vocal.path}","soundRatio":1.0}""")
        waitFor("OK") { callsToDart().any { it.method == "onConvertAudioMessage" && "\"OK\"" in it.arguments.toString() } }
        val done = callsToDart().last { it.method == "onConvertAudioMessage" }.arguments.toString()
        val m4a = File(Regex("\"vocalPath\":\\s*\"([^\"]+)\"").find(done)!!.groupValues[1])
        assertTrue(m4a.path.endsWith(".m4a") && m4a.parent == vocal.parent)
        assertEquals(3 * 4096L, m4a.length())
    }
}
