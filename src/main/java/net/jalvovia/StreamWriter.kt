/*
 * Copies an in-memory body into the request stream, then closes the buffer.
 */
package net.jalvovia

import java.io.ByteArrayOutputStream
import java.io.OutputStream

class StreamWriter(
    private val stream: ByteArrayOutputStream
) : (OutputStream) -> Unit {

    override fun invoke(out: OutputStream) {
        stream.writeTo(out)
        stream.close()
    }
}
