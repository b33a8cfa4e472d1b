/*
 * Supplies Dagger with an IO coroutine scope, OkHttp clients, Retrofit, its service interface, a
 * Firebase database and SDK preferences. The two OkHttp clients share one interceptor chain and
 * differ only in logging level, and provideRetrofit picks one of them from a preferences flag. The
 * interceptor and client helpers are also called directly as plain methods, so each such call
 * builds new instances instead of going through the graph. Retrofit feeds provideService, which
 * turns the RetrofitService interface into a working client.
 */
package app.di

import android.app.Application
import com.google.firebase.database.FirebaseDatabase
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import zalroria.ikara.ikarasdk.core.api.GzipInterceptor
import zalroria.ikara.ikarasdk.core.api.RetrofitService
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

@Module
class NetworkModule {

    /**
     * A SupervisorJob keeps one failed child from cancelling the scope for later launches.
     */
    @Provides
    @Singleton
    fun provideCoroutineScopeIO(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    @Provides
    fun provideLoggingInterceptorBody(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    @Provides
    fun provideLoggingInterceptorNone(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @Singleton
    fun provideOkHttp(): OkHttpClient {
        // Interceptors run in the order added, so logging and gzip handling see the request before
        // TimeoutInterceptor strips its timeout headers. No read timeout is set here, so OkHttp's
        // default applies unless a request overrides it, and the 30-second call timeout bounds the
        // whole call whatever the per-request values.
        return OkHttpClient.Builder()
            .addInterceptor(provideDefaultHeadersInterceptor())
            .addInterceptor(provideLoggingInterceptorNone())
            .addInterceptor(provideUnzippingHeadersInterceptor())
            .addInterceptor(TimeoutInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideOkHttpWithLog(): OkHttpClient {
        // Same chain as provideOkHttp but with BODY logging, which prints full request and
        // response headers and bodies, including the timeout headers.
        return OkHttpClient.Builder()
            .addInterceptor(provideDefaultHeadersInterceptor())
            .addInterceptor(provideLoggingInterceptorBody())
            .addInterceptor(provideUnzippingHeadersInterceptor())
            .addInterceptor(TimeoutInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    fun provideDefaultHeadersInterceptor(): Interceptor {
        // Rebuilds the request through a builder and forwards it; no header is added, so requests
        // pass through unchanged.
        return Interceptor { chain: Interceptor.Chain ->
            val original = chain.request()
            val requestBuilder = original.newBuilder()
            val request = requestBuilder.build()
            chain.proceed(request)
        }
    }

    @Provides
    fun provideUnzippingHeadersInterceptor(): GzipInterceptor {
        return GzipInterceptor()
    }

    @Provides
    @Singleton
    internal fun provideFirebaseDatabase(): FirebaseDatabase {
        return FirebaseDatabase.getInstance()
    }

    @Provides
    @Singleton
    fun provideRetrofit(app: Application): Retrofit {
        // Reads the logging flag from a newly built SdkPreferences; true selects the BODY-logging
        // client, false the silent one.
        if (provideSpUtil(app).isLogCatInDev) {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("ikara.server.url") ?: "https://www.singing-app.example/")
                .client(provideOkHttpWithLog())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build()
        } else {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("ikara.server.url") ?: "https://www.singing-app.example/")
                .client(provideOkHttp())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build()
        }
    }

    @Provides
    @Singleton
    internal fun provideService(retrofit: Retrofit): RetrofitService {
        return retrofit.create(RetrofitService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideSpUtil(app: Application): SdkPreferences {
        return SdkPreferences(app)
    }
}
