/*
 * Sends POST requests over HttpURLConnection and reports either an HttpResponse or an exception to
 * a callback. postAsync encodes a string body and queues a RequestTask on one background thread;
 * that task and MultipartRequestTask both call sendRequest with a body writer. sendRequest builds
 * the URL, opens an instrumented connection, streams the body through the writer, then reads the
 * status, headers and body bytes.
 */
package net.jalvovia

import app.request.Header
import app.request.HeaderMapper
import app.request.HttpResponse
import app.request.Query as Query2
import app.support.submitSafely
import app.threading.NamedThreadFactory
import app.util.CommonUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import com.google.firebase.perf.network.FirebasePerfUrlConnection

class HttpClient {

    /**
     * Both methods run on the thread that runs sendRequest, which for postAsync is the executor
     * thread.
     */
    interface ResponseCallback {
        fun onSuccess(response: HttpResponse)
        fun onFailed(error: Exception)
    }

    /**
     * One thread means queued requests run one at a time, in the order submitted.
     */
    private val executor = Executors.newSingleThreadExecutor(
        NamedThreadFactory("HttpClient")
    )

    fun postAsync(
        url: String,
        headers: List<Header>,
        body: String,
        callback: ResponseCallback
    ) {
        // Encoded on the caller's thread, so the Content-Length later counts bytes, not
        // characters.
        val bodyBytes = body.toByteArray(Charsets.UTF_8)

        executor.submitSafely(
            RequestTask(
                headers = headers,
                bodyBytes = bodyBytes,
                client = this,
                url = url,
                callback = callback
            )
        )
    }

    companion object {

        @JvmStatic
        fun sendRequest(
            client: HttpClient,
            url: String,
            queries: List<Query2>,
            headers: List<Header>,
            callback: ResponseCallback,
            bodyWriter: (OutputStream) -> Unit
        ) {
            // Queries a=1 and b=2 give url?a=1&b=2; with no queries the URL is used unchanged.
            val fullUrl = buildString {
                append(url)
                if (queries.isNotEmpty()) append('?')
                queries.forEachIndexed { i, q ->
                    append(URLEncoder.encode(q.name))
                    append('=')
                    append(URLEncoder.encode(q.value))
                    if (i != queries.lastIndex) append('&')
                }
            }

            val connection = (
                    FirebasePerfUrlConnection.instrument(URL(fullUrl).openConnection())
                            as HttpURLConnection
                    ).apply {
                headers.forEach { setRequestProperty(it.name, it.value) }
                // Connect and read time-outs are both 15 seconds; a time-out throws and reaches
                // onFailed.
                connectTimeout = 15_000
                readTimeout = 15_000
                requestMethod = "POST"
                doOutput = true
                doInput = true
            }
            // Only failures while sending and reading are reported through onFailed.
            val report = try {
                val bufferedOut =
                    connection.outputStream.let { it as? BufferedOutputStream
                        ?: BufferedOutputStream(it, 8 * 1024) }

                bodyWriter(bufferedOut)
                // The flush pushes any buffered bytes out before the status is read.
                bufferedOut.flush()

                // Reading the status sends the request and waits for the reply.
                val responseCode = connection.responseCode

                val responseBytes: ByteArray =
                    if (responseCode == 204) {
                        ByteArray(0)
                    } else {
                        val baseStream =
                            if (responseCode in 0 until 400) {
                                connection.inputStream
                            } else {
                                connection.errorStream
                            }

                        val bufferedIn =
                            baseStream.let { it as? BufferedInputStream
                                ?: BufferedInputStream(it, 8 * 1024) }

                        CommonUtils.readAllBytes(bufferedIn)
                    }

                HttpResponse(
                    code = connection.responseCode,
                    headers = HeaderMapper.toHeaders(connection.headerFields),
                    data = responseBytes
                )

            } catch (e: Exception) {
                callback.onFailed(e)
                return
            }

            callback.onSuccess(report)
        }
    }
}
