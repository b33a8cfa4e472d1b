package app.storage

import android.app.Activity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageCleanPluginTest {
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())

    private fun call(method: String, arg: Any?): Any? {
        val replies = ArrayList<Any?>()
        engine.dartExecutor.handleMessageFromDart("inmobi_clean",
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arg))) {
            replies.add(if (it == null) null else JSONMethodCodec.INSTANCE.decodeEnvelope(it))
        }
        return replies.singleOrNull()
    }

    private fun file(dir: String, name: String, size: Int): File =
        File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    @Test
    fun beatSizeCountsEachFolderOnceAndSkipsTheKeepList() {
        engine.plugins.add(StorageCleanPlugin())
        engine.activityControlSurface.attachToActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        val kept = file(call("getPathBeatSolo", null) as String, "kept.mp3", 1000)
        file(StoragePaths.beatSoloDir, "old.mp3", 100)
        file(StoragePaths.beatDuetDir, "duet.mp3", 20)
        file(call("getPathMusic", null) as String, "song.m4a", 3)
        file(StoragePaths.recordingDir, "take.m4a", 4000)

        call("allFileRecordingDraftAndroid", kept.absolutePath + ",/nowhere")
        assertEquals(4123, (call("getSizeBeatFile", null) as Number).toInt())
    }
}
