/*
 * Runs NetworkUtils.pingURL against a RestServer. Each test sets the default server in
 * SdkPreferences, calls pingURL, and reads either the new preference or the server's recorded
 * request paths.
 */
package zalroria.ikara.ikarasdk.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import java.io.File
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
            // Starting at 4, beyond the three data servers, pingURL ends on 2, the first one that
            // is up.
            SdkPreferences(app).defaultServer = 4

            NetworkUtils.pingURL(app)

            assertEquals(2, SdkPreferences(app).defaultServer)
        } finally {
            server.stop()
        }
    }

    @Test
    fun pingGivesUpWhenNoDataServerAnswers() {
        // Offline: none of the three data servers answers.
        val seed = JsonParser.parseString(RestServer.defaultData().readText()).asJsonObject
        // Copies the default seed data with only dataServers replaced, so every server reports
        // down.
        seed.add("dataServers", JsonParser.parseString("""{"1": false, "2": false, "3": false}"""))
        // Written to a temp file because RestServer.start reads its data from a file, and the file
        // is deleted when the JVM exits.
        val data = File.createTempFile("rest-data", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        val server = RestServer.start(data)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            SdkPreferences(app).defaultServer = 1

            NetworkUtils.pingURL(app)

            // Exactly three /data requests means each server is tried once and nothing is retried.
            assertEquals(3, server.calls().count { it.startsWith("/data") })
        } finally {
            server.stop()
        }
    }
}
