package zalroria.ikara.ikarasdk.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.RestServer

@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    @Test
    fun pingMovesOnToTheNextReachableDataServer() {
        // In the stand-in's data, server 1 is down and servers 2 and 3 are up.
        val server = RestServer.start(null)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            SdkPreferences(app).defaultServer = 4

            NetworkUtils.pingURL(app)

            assertEquals(2, SdkPreferences(app).defaultServer)
        } finally {
            server.stop()
        }
    }
}
