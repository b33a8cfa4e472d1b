package com.selvoza.v3

import android.Manifest
import android.os.Looper
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.RestServer
import zalroria.ikara.ikarasdk.ui.service.DownloadBeatService
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import java.io.File
import java.util.Base64

/** chooseSong downloads the song's beat from the server into the solo beat folder and tells Dart the progress. */
@RunWith(RobolectricTestRunner::class)
class DownloadBeatTest {

    /** Sends the call to MainActivity's live channel, runs the download service it starts until it reports 100%, and gives what reached Dart there ("method arguments" each). */
    private fun download(method: String, json: String, until: String = "\"download_progress\":100"): List<String> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val executor = activity.flutterEngine!!.dartExecutor
        var answered = false
        executor.handleMessageFromDart(MainActivity.LIVE_CHANNEL,
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, json))) { answered = true }
        assertTrue("$method answered", answered)

        Robolectric.buildService(DownloadBeatService::class.java, shadowOf(activity).nextStartedService).create().startCommand(0, 1)
        val sent = { executor.messagesToDart.filter { it.channel == MainActivity.LIVE_CHANNEL }.map {
            val call = JSONMethodCodec.INSTANCE.decodeMethodCall(it.message.duplicate())
            "${call.method} ${JSONObject.wrap(call.arguments)}" } }
        val end = System.currentTimeMillis() + 10_000
        while (sent().none { it.contains(until) } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return sent()
    }

    @Test
    fun chosenSongBeatIsSavedAndProgressSentToDart() {
        val server = RestServer.start(null)
        try {
            val song = """{"song":{"_id":7,"songName":"Beat seven","songUrl":"${server.url()}files/beat7.mp3"},"user":{"facebookId":"100001","level":5}}"""
            val progress = download("chooseSong", song)

            val beat = File(RecordFileManager.getPathBeatSoloMp3Record("7"))
            assertArrayEquals(Base64.getDecoder().decode("SUQzAwAAAAAAAA=="), beat.readBytes())
            assertTrue(progress.toString(), progress.any { it.startsWith("onDownloadBeatProgress ") && it.contains("\"id\":\"7\"") })
        } finally {
            server.stop()
        }
    }

    /** A video song whose pattern list can't be fetched (no server answers) gets its failure (-1) sent to Dart. */
    @Test
    fun videoSongWhosePatternFetchFailsSendsTheFailureToDart() {
        val song = """{"song":{"_id":8,"songName":"Video eight","videoId":"v8"},"user":{"facebookId":"100001","level":5}}"""
        val sent = download("chooseSong", song, "\"download_progress\":-1")

        assertTrue(sent.toString(), sent.any { it.startsWith("onDownloadBeatProgress ") && it.contains("\"download_progress\":-1") && it.contains("\"id\":\"v8\"") })
    }

    /** chooseRecording downloads the recording's mp3 (a relative url, on the server) into the duet beat folder, under the recording's id. */
    @Test
    fun chosenRecordingIsSavedAsTheDuetBeat() {
        val server = RestServer.start(null)
        try {
            val recording = """{"recording":{"recordingId":"r9","onlineMp3Recording":"files/beat7.mp3","song":{"_id":7,"songName":"Beat seven"}},"user":{"facebookId":"100001","level":5}}"""
            val sent = download("chooseRecording", recording)

            val beat = File(RecordFileManager.getPathBeatDuetMp3Record("r9"))
            assertArrayEquals(Base64.getDecoder().decode("SUQzAwAAAAAAAA=="), beat.readBytes())
            assertTrue(sent.toString(), sent.any { it.contains("recording_json") && it.contains("r9") })
        } finally {
            server.stop()
        }
    }
}
