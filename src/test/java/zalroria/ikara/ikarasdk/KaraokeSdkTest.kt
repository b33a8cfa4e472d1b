/*
 * Runs KaraokeSdk.initSDK on the Robolectric application, then checks the graph that AppContainer
 * holds and the application id the SDK keeps.
 */
package zalroria.ikara.ikarasdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KaraokeSdkTest {
    @Test
    fun initSdkBuildsTheGraph() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        KaraokeSdk.initSDK(app, "com.selvoza.v3")

        val component = AppContainer.appComponent
        // assertSame rather than assertEquals: the property and the getter must return the very
        // same repository object.
        assertSame(component.repository, component.getRepository())
        assertFalse(component.spUtils.isProcessRecording)
        assertEquals("com.selvoza.v3", KaraokeSdk.applicationId)
    }
}
