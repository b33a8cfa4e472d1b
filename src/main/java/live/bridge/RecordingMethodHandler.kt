/*
 * Dispatches Flutter recording calls by name. It reads a song's duration for a live session, asks
 * for microphone permission, rebroadcasts beat download progress, and stores a chosen song or
 * recording on the activity. Song and recording choice are exclusive: each clears the other field
 * before storing its own. It then opens the recorder at once if RECORD_AUDIO is already granted,
 * or requests it with code 11 otherwise. Unknown names get notImplemented.
 */
package live.bridge

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.model.RoomSongEntry
import com.selvoza.v3.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

/**
 * Handles recording calls from Flutter: choosing a song or recording,
 * audio permission requests, beat download progress and live preparation.
 */
class RecordingMethodHandler(val activity: MainActivity) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        MainActivity.requestCode
        val m = call.method.toString()
        val args = call.arguments

        when (m) {
            "prepareForLive" -> {
                val obj = GsonUtils.deserialize(args.toString(), RoomSongEntry::class.java)
                // When obj or its song is null, an error result is sent.
                obj?.song?.let { song ->
                    val key = song.key
                    val length = when {
                        // A song with a key is measured as a duet. Otherwise the solo duration is
                        // looked up by videoId, falling back to the stringified _id when videoId
                        // is null.
                        key != null -> RecordFileManager.getDurationDuetForLive(activity, key)
                        else -> {
                            val id = song.videoId ?: song._id.toString()
                            RecordFileManager.getDurationSoloForLive(activity, id)
                        }
                    }
                    result.success(length)
                } ?: result.error("NO_SONG", "Song entry is missing or could not be read", null)
            }

            "grantedPermission" -> {
                // The answer for code 10 arrives in the activity's permission callback; only the
                // request is made here, and success is sent without waiting for the user.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 10)
                result.success(null)
            }

            "onDownloadBeatProgress" -> {
                // The percent is passed on as the raw argument string, not parsed, so receivers of
                // DOWNLOAD_BEAT_PERCENT must read a String extra.
                val percent = args.toString()
                Intent().also { i ->
                    i.putExtra("DOWNLOAD_BEAT_PERCENT", percent)
                    i.action = "DOWNLOAD_BEAT_PERCENT"
                    activity.sendBroadcast(i)
                }
                result.success(null)
            }

            "chooseSong" -> {
                activity.also { a ->
                    a.chosenRecording = ""
                    a.chosenSong = args.toString()
                    if (ContextCompat.checkSelfPermission(a, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        // false marks a chosen song; chooseRecording passes true together with the
                        // recording string.
                        a.onRecordChosen(a.chosenSong, false)
                    } else {
                        ActivityCompat.requestPermissions(a, arrayOf(Manifest.permission.RECORD_AUDIO), 11)
                    }
                }
                // The call is answered right away in both branches, even while the permission
                // dialog is still pending.
                result.success(null)
            }

            "chooseRecording" -> {
                activity.also { a ->
                    a.chosenSong = ""
                    a.chosenRecording = args.toString()
                    if (ContextCompat.checkSelfPermission(a, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        a.onRecordChosen(a.chosenRecording, true)
                    } else {
                        ActivityCompat.requestPermissions(a, arrayOf(Manifest.permission.RECORD_AUDIO), 11)
                    }
                }
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
