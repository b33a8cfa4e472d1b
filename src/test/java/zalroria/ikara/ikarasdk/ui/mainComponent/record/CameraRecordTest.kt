/*
 * Runs the SDK's camera record flow end to end under Robolectric. The SDK is initialised, a beat
 * is copied into app storage, and a JSON request goes to openRecord from a bare launcher activity,
 * with host interfaces built as recording proxies. The RecordActivity is built from the intent the
 * launcher started. The test then works the sticker and beauty sheets through their RecyclerViews,
 * polling the main looper while background work finishes. Host calls land in the shared calls map,
 * which the assertions read. The RestServer is started before openRecord, and it is stopped
 * together with the screen in finally.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.effect.BeautyEffectConfig
import app.model.RecordingData
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.RestServer
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.RecordActions
import zalroria.ikara.ikarasdk.RecordEvents
import zalroria.ikara.ikarasdk.constant.RecordingTypes

/**
 * openRecord with language "en.selvoza": the camera screen lists the effects from the server, a
 * sticker is downloaded and put on, a filter and a beauty picked, and recording over the beat hands the video
 * and the vocal to the host's RecordActions.
 */
@RunWith(RobolectricTestRunner::class)
class CameraRecordTest {
    /**
     * Holds the first argument of the latest call, keyed by method name. A second call to the same
     * method overwrites the first, and a call with no arguments stores null, so presence is
     * checked with `in` rather than by value.
     */
    private val calls = mutableMapOf<String, Any?>()

    /**
     * Returns a java.lang.reflect.Proxy for interface T whose handler stores each call in calls
     * and returns null. Proxied methods must therefore return an object type, because a null
     * return for a primitive result throws.
     */
    private inline fun <reified T> host(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> calls[m.name] = args?.firstOrNull(); null } as T

    /**
     * Unlike a plain sleep, each round idles the main looper so callbacks posted from worker
     * threads run. The test fails with the label once 10 s pass without done turning true, and it
     * returns at once if done is already true.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Lays the sheet's list out and taps the row at the position. */
    private fun tapRow(listId: Int, position: Int, target: (View) -> View = { it }) {
        // Reads the most recently shown dialog, so the sheet holding the list must have been
        // opened just before.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(listId)
        // A fixed 2000x300 measure and layout gives the RecyclerView a size, so it binds view
        // holders. Without it, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 300)
        // target picks the child that takes the click, as the sticker rows pass their lnFilter. By
        // default the row itself is clicked.
        target(list.findViewHolderForAdapterPosition(position)!!.itemView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun recordsWithStickerAndFilterAndHandsTheVideoToTheHost() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        KaraokeSdk.initSDK(app, "com.selvoza.v3")
        val beat = File(app.filesDir, "beat.mp3")
        // The request needs a real file path for localBeatPath, so the classpath resource is
        // written to filesDir first.
        javaClass.getResourceAsStream("/zalroria/ikara/nativelib/beat.mp3")!!.use { beat.writeBytes(it.readBytes()) }
        val json = """{"version":"1","appLanguage":"en","recordingIDLocal":9,"performanceType":"SOLO","isRecordVideo":true,
            "deviceInfo":{"language":"en.selvoza","userId":"u1","platform":"android","packageName":"com.selvoza.v3"},
            "user":{"name":"singer"},
            "nativeEditRecordModel":{"songModel":{"_id":1,"songName":"Song"},"localPathInfo":{"localBeatPath":"${beat.path}"}}}"""
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val server = RestServer.start(null)
        var screenController: org.robolectric.android.controller.ActivityController<RecordActivity>? = null
        try {
            KaraokeSdk.openRecord(launcher, json, host<RecordActions>(), host<RecordEvents>())
            // openRecord only starts an intent from the launcher. Robolectric does not launch it,
            // so the test builds the activity from that recorded intent.
            screenController = Robolectric.buildActivity(RecordActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
            val screen = screenController.get()
            shadowOf(Looper.getMainLooper()).idle()
            // The camera fragment is the first child of the screen's first fragment. The cast
            // fails if that nesting changes.
            val camera = screen.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as RecordFragment2
            idleUntil("the effect list") { BeautyEffectConfig.effects.size == 3 }
            // NONE sits at index 0, so the two stickers are rows 1 and 2 in the taps below.
            assertEquals(listOf("NONE", "glasses", "crown"), BeautyEffectConfig.effects.map { it.id })
            assertEquals(listOf(false, false, true), BeautyEffectConfig.effects.map { it.isNeedVip })

            screen.findViewById<View>(R.id.imvIconSticker).performClick()
            tapRow(R.id.stickerFilterList, 1) { it.findViewById(R.id.lnFilter) }
            // The sticker counts as applied once its slot in the BrareLio effect map holds a
            // value, which the next line reads as a file path.
            idleUntil("the sticker") { camera.brareLio!!.effects[BeautyEffectConfig.slotEffect] != null }
            assertTrue(File(camera.brareLio!!.effects[BeautyEffectConfig.slotEffect]!!).length() > 0)
            assertEquals("glasses", camera.lastSticerSelected?.id)
            // The crown needs VIP level 3: the host is asked to open VIP and the sticker stays.
            tapRow(R.id.stickerFilterList, 2) { it.findViewById(R.id.lnFilter) }
            assertTrue("openVip" in calls)
            assertEquals("glasses", camera.lastSticerSelected?.id)

            screen.findViewById<View>(R.id.imvIconBeauty).performClick()
            // Row 1 of the filter list selects filters[1], whose id is stored under the
            // colorFilter effect name.
            tapRow(R.id.rcvBeautyFilter, 1)
            assertEquals(BeautyEffectConfig.filters[1].id, camera.brareLio!!.effects[BeautyEffectConfig.colorFilter])
            // The beauty tab reuses the same rcvBeautyFilter list, so row 0 there sets the eye
            // effect, stored as the string "10.0".
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.lnTabBeauty).performClick()
            tapRow(R.id.rcvBeautyFilter, 0)
            assertEquals("10.0", camera.brareLio!!.effects[BeautyEffectConfig.idEye])

            val prep = screen.findViewById<ViewGroup>(R.id.buttonPrepRecord)
            // The type-choice button inside buttonPrepRecord appears only after a later pass of
            // the looper, so the test waits for it before clicking.
            idleUntil("the prepare button") { prep.findViewById<View>(R.id.imgChooseTypeRecord) != null }
            prep.findViewById<View>(R.id.imgChooseTypeRecord).performClick()
            // Nothing stops the recording here. The 0.5 s beat ends it by itself, and the test
            // only waits for the host's saveRecording.
            idleUntil("saveRecording") { "saveRecording" in calls }
            val saved = calls["saveRecording"] as RecordingData
            assertEquals(RecordingTypes.VIDEO_RECORDING, saved.newRecording.recordingType)
            assertTrue(File(saved.localPathInfo.localVideoPath).length() > 0)
            assertTrue(File(saved.localPathInfo.localVocalPath).length() > 0)
            assertTrue(screen.isFinishing)
        } finally {
            // Destroyed as the system does, so its receivers don't answer the next tests' broadcasts.
            screenController?.pause()?.stop()?.destroy()
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            server.stop()
        }
    }
}
