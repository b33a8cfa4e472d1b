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
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.RestServer
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.signature.DigitalSignature

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    companion object {
        // Retrofit is a singleton of the graph, bound to the first stand-in's address: start it
        // once per process, before the first initSDK.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (System.getProperty(RestServer.URL_PROPERTY) == null) RestServer.start(null)
        }
    }

    @Before
    fun setUp() {
        KaraokeSdk.initSDK(ApplicationProvider.getApplicationContext<Application>(), "com.selvoza.v3")
    }

    @Test
    fun roomPasswordGoesThroughTheServer() = runBlocking {
        val repository = AppContainer.appComponent.repository
        val result = repository.authenPasswordLiveRoom(DigitalSignature.encryption("""{"roomId":"42","password":"1234"}""")).first()
        assertEquals("OK", (result as ApiResult.Success).data.status)
    }

    @Test
    fun roomNameFollowsTheDatabase() = runBlocking {
        val name = FirebaseDatabase.getInstance().getReference("livestream/rooms/9/roomName")
        name.setValue("Evening")
        val names = AppContainer.appComponent.repository.getRoomName(9)
            .onEach { if ((it as ApiResult.Success).data == "Evening") name.setValue("Night") }
            .take(2).map { (it as ApiResult.Success).data }.toList()
        assertEquals(listOf("Evening", "Night"), names)
    }
}
