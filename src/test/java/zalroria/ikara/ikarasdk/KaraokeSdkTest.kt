package zalroria.ikara.ikarasdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.RestServer

@RunWith(RobolectricTestRunner::class)
class KaraokeSdkTest {
    companion object {
        // The graph's Retrofit is built once per process from the REST stand-in's address, so the
        // stand-in is started once, before the first initSDK of any test class.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (System.getProperty(RestServer.URL_PROPERTY) == null) RestServer.start(null)
        }
    }

    @Test
    fun initSdkBuildsTheGraph() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        KaraokeSdk.initSDK(app, "com.selvoza.v3")

        val component = AppContainer.appComponent
        assertSame(component.repository, component.getRepository())
        assertFalse(component.spUtils.isProcessRecording)
        assertEquals("com.selvoza.v3", KaraokeSdk.applicationId)
    }
}
