package zalroria.ikara.ikarasdk.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import app.model.Song
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.RestServer
import zalroria.ikara.ikarasdk.core.api.RetrofitService
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.core.repository.remote.RemoteDataSource
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.AddLyricViewModel
import zalroria.ikara.ikarasdk.utils.SdkPreferences

/** Submitting a lyric from the lyric editor sends the signed AddLyric request and gets its answer. */
@RunWith(RobolectricTestRunner::class)
class LyricSubmitTest {
    @Test
    fun submittedLyricReachesTheServer() {
        // Another test's server may own the address setting: it gets it back afterwards.
        val before = System.getProperty(RestServer.URL_PROPERTY)
        val server = RestServer.start(null)
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            val retrofit = NetworkModule().provideRetrofit(app)
            val repository = Repository(RemoteDataSource(retrofit.create(RetrofitService::class.java), FirebaseDatabase.getInstance()))
            val prefs = SdkPreferences(app).apply { deviceId = "device-2" }
            val viewModel = AddLyricViewModel(repository, prefs)
            val results = mutableListOf<Any?>()
            viewModel.addLyricObserve.observeForever { results.add(it) }

            viewModel.addLyric(Song().apply { _id = 7L }, "<lyric/>")
            val end = System.currentTimeMillis() + 10_000
            while (results.none { it is ApiResult.Success<*> } && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals(listOf("/v5.AddLyric"), server.calls())
            assertTrue(results.last() is ApiResult.Success<*>)
        } finally {
            server.stop()
            if (before == null) System.clearProperty(RestServer.URL_PROPERTY) else System.setProperty(RestServer.URL_PROPERTY, before)
        }
    }
}
