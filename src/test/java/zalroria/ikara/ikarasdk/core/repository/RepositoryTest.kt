package zalroria.ikara.ikarasdk.core.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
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
import zalroria.ikara.ikarasdk.core.api.RetrofitService
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.repository.remote.RemoteDataSource
import zalroria.ikara.nativelib.signature.DigitalSignature

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private var before: String? = null
    private lateinit var server: RestServer
    private lateinit var repository: Repository

    // The graph's Retrofit is a process-wide singleton bound to whichever stand-in was up first, so
    // the repository is built here on a Retrofit for this class's own stand-in.
    @Before
    fun setUp() {
        before = System.getProperty(RestServer.URL_PROPERTY)
        server = RestServer.start(null)
        val retrofit = NetworkModule().provideRetrofit(ApplicationProvider.getApplicationContext<Application>())
        repository = Repository(RemoteDataSource(retrofit.create(RetrofitService::class.java), FirebaseDatabase.getInstance()))
    }

    @After
    fun tearDown() {
        server.stop()
        before?.let { System.setProperty(RestServer.URL_PROPERTY, it) }
    }

    @Test
    fun roomPasswordGoesThroughTheServer() = runBlocking {
        val result = repository.authenPasswordLiveRoom(DigitalSignature.encryption("""{"roomId":"42","password":"1234"}""")).first()
        assertEquals("OK", (result as ApiResult.Success).data.status)
    }

    @Test
    fun roomNameFollowsTheDatabase() = runBlocking {
        val name = FirebaseDatabase.getInstance().getReference("livestream/rooms/9/roomName")
        name.setValue("Evening")
        val names = repository.getRoomName(9)
            .onEach { if ((it as ApiResult.Success).data == "Evening") name.setValue("Night") }
            .take(2).map { (it as ApiResult.Success).data }.toList()
        assertEquals(listOf("Evening", "Night"), names)
    }
}
