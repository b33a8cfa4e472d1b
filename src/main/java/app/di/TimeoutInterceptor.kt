/*
 * Lets a single request set its own connect, read and write timeouts through request headers. Each
 * header that is present overrides the chain's current value and is removed before the request
 * proceeds, so the server never receives it. Absent headers leave the chain's values as they are.
 */
package app.di

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var connectTimeout = chain.connectTimeoutMillis()
        var readTimeout = chain.readTimeoutMillis()
        var writeTimeout = chain.writeTimeoutMillis()

        val requestBuilder = original.newBuilder()
        val headers = original.headers

        // Header values are given in minutes, the chain's defaults in milliseconds
        val headerValue = headers[CONNECT_TIMEOUT]
        if (headerValue != null) {
            // Example: a value of 2 gives 120000 ms. Huge minute counts are capped at
            // Int.MAX_VALUE ms, and a non-numeric value throws NumberFormatException out of
            // intercept.
            connectTimeout = TimeUnit.MINUTES.toMillis(Integer.parseInt(headerValue).toLong())
                .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            requestBuilder.removeHeader(CONNECT_TIMEOUT)
        }
        val headerReadValue = headers[READ_TIMEOUT]
        if (headerReadValue != null) {
            readTimeout = TimeUnit.MINUTES.toMillis(Integer.parseInt(headerReadValue).toLong())
                .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            requestBuilder.removeHeader(READ_TIMEOUT)
        }
        val headerWriteValue = headers[WRITE_TIMEOUT]
        if (headerWriteValue != null) {
            writeTimeout = TimeUnit.MINUTES.toMillis(Integer.parseInt(headerWriteValue).toLong())
                .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            requestBuilder.removeHeader(WRITE_TIMEOUT)
        }

        // The adjusted timeouts apply only to this request's chain, and OkHttp treats a value of 0
        // as no timeout.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(requestBuilder.build())
    }

    companion object {
        private const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        private const val READ_TIMEOUT = "READ_TIMEOUT"
        private const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}
