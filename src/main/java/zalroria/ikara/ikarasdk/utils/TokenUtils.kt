/*
 * Fetches a channel token from a server through Retrofit. The companion builds a single client
 * once, with header logging and callbacks on one background thread. The public gen checks the
 * input, fills a TokenRequest from the arguments and stored device data, turns it into JSON,
 * passes it through DigitalSignature.encryption and posts it as the "parameters" form field.
 * TokenResponseCallback sorts the outcome into a token or an error, and the public gen sends both
 * to the caller on the main thread.
 */
package zalroria.ikara.ikarasdk.utils

import android.os.Handler
import android.os.Looper
import app.di.AppContainer
import java.util.concurrent.Executors
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import app.request2.TokenRequest
import app.model2.TokenResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.signature.DigitalSignature

class TokenUtils {
    companion object {
        /**
         * spUtils is read once when the companion is first used.
         */
        var spUtils = AppContainer.appComponent.spUtils

        private var retrofit: Retrofit? = null

        /**
         * Created on first use, which depends on the init block having already set retrofit.
         */
        private val tokenService: TokenService by lazy {
            retrofit!!.create(TokenService::class.java)
        }

        init {
            val logging = HttpLoggingInterceptor()
            // HEADERS logs request and response headers but not bodies.
            logging.level = HttpLoggingInterceptor.Level.HEADERS
            val httpClient = OkHttpClient.Builder()
            httpClient.addInterceptor(logging)

            val client = httpClient.build()
            // The base URL comes from the "ikara.server.url" system property when set, otherwise
            // the built-in address; callbacks then run on a single background thread, not the main
            // thread.
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("ikara.server.url") ?: "https://www.app.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
        }

        private fun gen(appId: String, channelName: String, uid: Int, onGetToken: TokenCallback<String>?, onError: TokenCallback<Exception>?) {

            // Empty input fails at once through onError and makes no network call.
            if (appId.isEmpty() || channelName.isEmpty()) {
                onError?.onTokenGen(java.lang.IllegalArgumentException("appId=$appId, channelName=$channelName"))
                return
            }
            val req = TokenRequest()
            req.appId = appId
            req.channelName = channelName
            // expireTime is 7200 and ts is the current epoch time in milliseconds, sent as text.
            req.expireTime = 2 * 60 * 60
            req.ts = System.currentTimeMillis().toString() + ""
            req.type = 1
            req.uid = "$uid"
            req.userId = spUtils.deviceId
            req.platform = spUtils.platform
            req.language = spUtils.language
            req.packageName = spUtils.packageName
            val s = DigitalSignature.encryption(GsonUtils.serialize(req))
            tokenService.generateToken(s).enqueue(TokenResponseCallback(onError, onGetToken))
        }

        private fun runOnUiThread(runnable: Runnable) {
            // The runnable runs inline when already on the main thread; otherwise it is posted to
            // the main looper.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                runnable.run()
            } else {
                Handler(Looper.getMainLooper()).post(runnable)
            }
        }

        /**
         * Argument order differs from the private gen. Success and failure both reach onGetToken
         * on the main thread, with failure delivered as null, so a null token means either a
         * network error or a non-OK status.
         */
        fun gen(channelName: String, uid: Int, appId: String, onGetToken: TokenCallback<String>?) {
            this.gen(appId, channelName, uid, { s: String? ->
                onGetToken?.let { runOnUiThread { it.onTokenGen(s) } }
            }, { e: Exception? ->
                onGetToken?.let { runOnUiThread { it.onTokenGen(null) } }
            })
        }
    }

    /**
     * Declared as a fun interface so callers can pass lambdas.
     */
    fun interface TokenCallback<T> {
        fun onTokenGen(data: T?)
    }

    interface TokenService {
        @FormUrlEncoded
        @POST("/v44.GenerateAgoraToken")
        fun generateToken(
            @Field("parameters") parameters: String
        ): Call<TokenResponse?>
    }

    /**
     * A successful response with a null body is reported through onError.
     */
    class TokenResponseCallback(private val onError: TokenCallback<Exception>?, private val onGetToken: TokenCallback<String>?) : Callback<TokenResponse?> {
        /**
         * A non-2xx response and an empty body go to onError, while a status other than "OK" gives
         * onGetToken a null token.
         */
        override fun onResponse(call: Call<TokenResponse?>, response: Response<TokenResponse?>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // Any exception thrown in this block, including one from onGetToken itself, is
                    // passed to onError.
                    try {
                        if (body.status == "OK") {
                            onGetToken?.onTokenGen(body.token)
                        } else {
                            onGetToken?.onTokenGen(null)
                        }
                    } catch (e: Exception) {
                        onError?.onTokenGen(e)
                    }
                } else {
                    onError?.onTokenGen(java.lang.Exception("Empty response body"))
                }
            } else {
                onError?.onTokenGen(java.lang.Exception("Response not successful"))
            }
        }

        override fun onFailure(call: Call<TokenResponse?>, t: Throwable) {
            // Transport failures are wrapped so onError always receives an Exception.
            onError?.onTokenGen(java.lang.Exception(t))
        }
    }
}
