/*
 * Exercises the repository from the SDK's own graph against a local RestServer and the Realtime
 * Database. The REST test checks both the Success result and the exact server path requested. The
 * database test writes a value, then changes it from inside the collected flow, so the stream has
 * to emit the update as its second item.
 */
package zalroria.ikara.ikarasdk.core.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.AppContainer
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.RestServer
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.signature.DigitalSignature
import zalroria.ikara.ikarasdk.KaraokeSdk

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private lateinit var server: RestServer
    private lateinit var repository: Repository

    // The repository is the one KaraokeSdk.initSDK's graph holds; the build points its address
    // setting at the stand-in's port.
    @Before
    fun setUp() {
        // The server is started first so it is already up when the graph is built and the requests
        // go out.
        server = RestServer.start(null)
        KaraokeSdk.initSDK(ApplicationProvider.getApplicationContext<Application>(), "com.selvoza.v3")
        repository = AppContainer.appComponent.repository
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun roomPasswordGoesThroughTheServer() = runBlocking {
        // first() takes a single emission and then cancels the flow. The request JSON is signed
        // with DigitalSignature.encryption before it is passed in.
        val result = repository.authenPasswordLiveRoom(DigitalSignature.encryption("""{"roomId":"42","password":"1234"}""")).first()
        assertEquals("OK", (result as ApiResult.Success).data.status)
        // The call list must hold exactly one path, so this also shows no second request was made.
        assertEquals(listOf("/v41.AuthenPasswordLiveRoom"), server.calls())
    }
    @Test
    fun roomNameFollowsTheDatabase() = runBlocking {
        val name = FirebaseDatabase.getInstance().getReference("livestream/rooms/9/roomName")
        name.setValue("Evening")
        // take(2) ends collection after the first value and the one written by onEach. Without
        // that write the flow would never emit a second item, and the test would hang.
        val names = repository.getRoomName(9)
            .onEach { if ((it as ApiResult.Success).data == "Evening") name.setValue("Night") }
            .take(2).map { (it as ApiResult.Success).data }.toList()
        assertEquals(listOf("Evening", "Night"), names)
    }
}
