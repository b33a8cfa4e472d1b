/*
 * Checks that KaraokeSdk.openRecordDuet, called after initSDK, starts RecordActivity from the
 * calling activity with a DUET performance type. It also checks that the RecordActions passed in
 * become the object findKaraokeSDKRecordListener returns.
 */
package zalroria.ikara.ikarasdk.ui

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.RecordActions
import zalroria.ikara.ikarasdk.RecordEvents
import zalroria.ikara.ikarasdk.constant.JsonKeys
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity

/** openRecordDuet opens the record screen for a duet and keeps the host's RecordActions for the hand-off. */
@RunWith(RobolectricTestRunner::class)
class RecordStartTest {
    /**
     * Builds a do-nothing implementation of interface T with a dynamic proxy. Every call returns
     * null, so only the object's identity matters.
     */
    private inline fun <reified T> host(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun openRecordDuetStartsTheRecordScreen() {
        KaraokeSdk.initSDK(ApplicationProvider.getApplicationContext<Application>(), "com.selvoza.v3")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val actions = host<RecordActions>()

        KaraokeSdk.openRecordDuet(activity, "{}", actions, host<RecordEvents>())

        // nextStartedActivity returns the intent Robolectric recorded when the SDK started an
        // activity from this one.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, started.component!!.className)
        assertEquals("DUET", started.getStringExtra(JsonKeys.PERFORMANCE_TYPE))
        // assertSame: the SDK must hand back the very object that was passed in.
        assertSame(actions, KaraokeSdk.findKaraokeSDKRecordListener())
    }
}
