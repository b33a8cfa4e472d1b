/*
 * Robolectric tests of StorageCleanPlugin on the inmobi_clean channel. The first test fills the
 * beat, music and recording folders, marks one beat as kept, and checks the beat-size total. The
 * second test drives removeFile against a media provider whose first delete throws
 * RecoverableSecurityException. It waits for the consent activity, answers RESULT_OK, and checks
 * that the delete is retried and the file removed.
 */
package app.storage

import android.app.Activity
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.app.RemoteAction
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StorageCleanPluginTest {
    /**
     * JUnit builds a fresh test instance per test, so each test gets its own engine and plugins.
     */
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())

    private fun call(method: String, arg: Any?): Any? {
        val replies = ArrayList<Any?>()
        engine.dartExecutor.handleMessageFromDart("inmobi_clean",
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arg))) {
            replies.add(if (it == null) null else JSONMethodCodec.INSTANCE.decodeEnvelope(it))
        }
        // singleOrNull gives null for no reply, for several replies, and for a notImplemented
        // reply.
        return replies.singleOrNull()
    }

    /**
     * Parent folders are made first, and writing size zero bytes makes the file length exactly
     * size.
     */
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

        // Puts kept.mp3 on the keep list. The second path does not exist and must not disturb the
        // count.
        call("allFileRecordingDraftAndroid", kept.absolutePath + ",/nowhere")
        // 4123 = old.mp3 100 + duet.mp3 20 + song.m4a 3 + take.m4a 4000. The kept file's 1000
        // bytes are left out.
        assertEquals(4123, (call("getSizeBeatFile", null) as Number).toInt())
    }

    /** The media store: the file belongs to another app, so the first delete asks the user. */
    class OtherAppsMedia : ContentProvider() {
        /**
         * Counts delete calls so the test can see the retry after consent.
         */
        var deletes = 0
        override fun onCreate() = true
        /**
         * Answers every call with the same media URI, so any file the plugin asks about maps to
         * it.
         */
        override fun call(method: String, arg: String?, extras: Bundle?) =
            Bundle().apply { putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/audio/media/7")) }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            // The post-increment compares before adding, so only the first delete throws. It
            // carries a consent PendingIntent, the platform's way of asking the user to allow
            // changing another app's media.
            if (deletes++ == 0) throw RecoverableSecurityException(SecurityException(), "Allow?", RemoteAction(
                Icon.createWithData(ByteArray(0), 0, 0), "Allow", "Allow",
                PendingIntent.getActivity(context, 0, Intent("consent"), PendingIntent.FLAG_IMMUTABLE)))
            // A successful delete also removes the real file, so the test can check it is gone.
            File(StoragePaths.beatSoloDir, "old.mp3").delete()
            return 1
        }
        /**
         * These provider methods are not exercised and return null or 0.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun removeFileAnswersAndDeletesAnotherAppsFileOnceTheUserAllows() {
        val media = Robolectric.setupContentProvider(OtherAppsMedia::class.java, "media")
        val activity = Robolectric.buildActivity(FlutterFragmentActivity::class.java).setup().get()
        activity.flutterEngine!!.plugins.add(StorageCleanPlugin())
        val old = file(StoragePaths.beatSoloDir, "old.mp3", 100)
        var replies = 0
        activity.flutterEngine!!.dartExecutor.handleMessageFromDart("inmobi_clean",
            JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall("removeFile", old.path))) { replies++ }
        // removeFile replies at once, before the user has answered the consent request.
        assertEquals(1, replies)

        // The consent activity may start after the reply, so the loop polls for up to five
        // seconds. It idles the main looper on each pass so posted work runs.
        val end = System.currentTimeMillis() + 5_000
        while (shadowOf(activity).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The plugin starts the consent intent with request code 11, and the result below must use
        // the same code.
        assertEquals(11, shadowOf(activity).nextStartedActivityForResult.requestCode)
        // RESULT_OK under code 11 makes the plugin delete again, bringing deletes to 2 and
        // removing old.mp3.
        shadowOf(activity).callOnActivityResult(11, Activity.RESULT_OK, null)
        assertEquals(2, media.deletes)
        assertFalse(old.exists())
    }
}
