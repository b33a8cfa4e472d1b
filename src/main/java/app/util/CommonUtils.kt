package app.util

import java.io.InputStream

/**
 * Stream helpers HttpClient uses to read a response body.
 */
object CommonUtils {
    fun readAllBytes(input: InputStream): ByteArray = input.readBytes()
}
