/*
 * Builds a multipart/form-data body in memory and posts it through HttpClient.sendRequest when
 * run.
 */
package net.jalvovia

import app.multipart.MultipartPart
import app.request.Header
import app.request.Query2
import app.billing.FieldAccess
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.UUID

class MultipartRequestTask(
    private val parts: List<MultipartPart>,
    private val callback: HttpClient.ResponseCallback,
    private val headers: List<Header>,
    private val client: HttpClient,
    private val url: String,
    private val queries: List<Query2>
) : () -> Unit {

    override fun invoke() {

        // A fresh random boundary is made for every request.
        val boundary = UUID.randomUUID().toString()

        val byteStream = ByteArrayOutputStream()

        // Only a missing file is caught and reported; any other exception is thrown out of invoke.
        try {
            FieldAccess.writeMultipart(byteStream, parts, boundary)
        } catch (e: FileNotFoundException) {
            callback.onFailed(e)
            return
        }

        // The full body is buffered, so its length is known; caller headers come later, and
        // setRequestProperty lets a later header of the same name replace the generated one.
        val allHeaders = listOf(
            Header(
                "Content-Type",
                "multipart/form-data; boundary=$boundary"
            ),
            Header(
                "Content-Length",
                byteStream.size().toString()
            )
        ) + headers

        HttpClient.sendRequest(
            client,
            url,
            queries,
            allHeaders,
            callback,
            StreamWriter(byteStream)
        )
    }
}
