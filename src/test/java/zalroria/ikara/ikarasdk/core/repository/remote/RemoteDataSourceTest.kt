/*
 * Builds a RemoteDataSource by hand from NetworkModule's Retrofit and the default FirebaseDatabase
 * instance, without going through the SDK graph. Each test starts a fresh RestServer and stops it
 * afterwards. The server's call log lets a test check which paths were requested. A password check
 * comes back as Success whether the password is right or wrong, with the verdict in status, while
 * an error body becomes a Failure.
 */
package zalroria.ikara.ikarasdk.core.repository.remote

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import com.google.firebase.database.FirebaseDatabase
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
import zalroria.ikara.ikarasdk.core.api.RetrofitService
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.getFirebaseData
import zalroria.ikara.nativelib.signature.DigitalSignature

/**
 * The data layer against the stand-ins: a REST call through NetworkModule's Retrofit to the local
 * server, and a Realtime Database stream through the in-memory database.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    private lateinit var server: RestServer
    private lateinit var remote: RemoteDataSource

    @Before
    fun setUp() {
        server = RestServer.start(null)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val retrofit = NetworkModule().provideRetrofit(app)
        // This is the same database instance the tests write to, so their writes reach the data
        // source's reference.
        remote = RemoteDataSource(retrofit.create(RetrofitService::class.java), FirebaseDatabase.getInstance())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Every request body goes through DigitalSignature.encryption before it reaches the data
     * source.
     */
    private fun signed(json: String) = DigitalSignature.encryption(json)

    @Test
    fun roomPasswordIsCheckedByTheServer() = runBlocking {
        val right = remote.authenPasswordLiveRoom(signed("""{"roomId":"42","password":"1234","userId":"100002"}"""))
        val wrong = remote.authenPasswordLiveRoom(signed("""{"roomId":"42","password":"0000","userId":"100002"}"""))

        assertEquals("OK", (right as ApiResult.Success).data.status)
        // The wrong password still yields Success: the refusal is carried in the body's status,
        // not in the result type.
        assertEquals("FAIL", (wrong as ApiResult.Success).data.status)
        assertEquals(listOf("/v41.AuthenPasswordLiveRoom", "/v41.AuthenPasswordLiveRoom"), server.calls())
    }

    @Test
    fun serverErrorBodyBecomesFailure() = runBlocking {
        // Room 99 gets an error answer from the server, and the data source maps it to Failure
        // with its errorId and its code as a string.
        val result = remote.authenPasswordLiveRoom(signed("""{"roomId":"99","password":"1234"}"""))

        val failure = result as ApiResult.Failure
        assertEquals("room_not_found", failure.errorId)
        assertEquals("404", failure.code)
    }

    @Test
    fun roomNameStreamFollowsTheDatabase() = runBlocking {
        val name = FirebaseDatabase.getInstance().getReference("livestream/rooms/7/roomName")
        name.setValue("Evening")

        // getFirebaseData turns the room-name reference into a flow of ApiResult, mapping each
        // snapshot to the text of its value.
        val names = getFirebaseData(remote.getRoomName(7)) { it.value.toString() }
            .onEach { if ((it as ApiResult.Success).data == "Evening") name.setValue("Night") }
            .take(2)
            .map { (it as ApiResult.Success).data }
            .toList()

        assertEquals(listOf("Evening", "Night"), names)
    }
}
