package zalroria.ikara.ikarasdk.ui.mainComponent.edit

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.RecordActions
import zalroria.ikara.ikarasdk.RecordEvents
import zalroria.ikara.ikarasdk.ui.service.MixBeatAudioWithVocalAudioService

/**
 * openEditRecord: the edit screen shows the karaoke effect panel with the default echo and, when the
 * panel is closed, hands the recording to the audio mix service and leaves.
 */
@RunWith(RobolectricTestRunner::class)
class EditScreenTest {
    private inline fun <reified T> host(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun closingTheEffectPanelStartsTheMix() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        KaraokeSdk.initSDK(app, "com.selvoza.v3")
        val beat = File(app.filesDir, "beat.mp3")
        javaClass.getResourceAsStream("/zalroria/ikara/nativelib/beat.mp3")!!.use { beat.writeBytes(it.readBytes()) }
        val vocal = File(app.filesDir, "vocal.wav").apply { writeBytes(ByteArray(4096)) }
        val json = """{"version":"1","appLanguage":"vi","recordingIDLocal":7,
            "deviceInfo":{"language":"vi","userId":"u1","platform":"android","packageName":"com.selvoza.v3"},
            "user":{"name":"singer"},
            "nativeEditRecordModel":{"newRecording":{"recordingType":"AUDIO","newEffects":{"effects":{}}},
            "songModel":{"_id":1,"songName":"Song"},
            "localPathInfo":{"localBeatPath":"${beat.path}","localVocalPath":"${vocal.path}"}}}"""
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        KaraokeSdk.openEditRecord(launcher, json, host<RecordActions>(), host<RecordEvents>())

        val screen = Robolectric.buildActivity(EditActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("80", screen.findViewById<TextView>(R.id.echoCounter).text.toString())

        screen.findViewById<View>(R.id.btnCloseEffect).performClick()

        val mix = shadowOf(app).nextStartedService
        assertEquals(MixBeatAudioWithVocalAudioService::class.java.name, mix.component!!.className)
        val request = mix.getStringExtra(MixBeatAudioWithVocalAudioService.VALUE_JSON)!!
        assertTrue(request.contains(vocal.path) && request.contains("\"ECHO\":\"80\""))
        assertTrue(screen.isFinishing)
    }
}
