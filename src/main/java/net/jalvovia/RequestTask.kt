/*
 * Posts a prepared byte body through HttpClient.sendRequest with a Content-Length header and no
 * query string.
 */
package net.jalvovia

import app.request.Header
import app.request.Query as Query2

class RequestTask(
    private val headers: List<Header>,
    private val bodyBytes: ByteArray,
    private val client: HttpClient,
    private val url: String,
    private val callback: HttpClient.ResponseCallback
) : () -> Unit {

    private val queries = emptyList<Query2>()

    override fun invoke() {
        // The length is the byte count, added ahead of the caller's headers.
        val allHeaders = listOf(
            Header("Content-Length", bodyBytes.size.toString())
        ) + headers

        HttpClient.sendRequest(
            client,
            url,
            queries,
            allHeaders,
            callback,
            ByteWriter(bodyBytes)
        )
    }
}
