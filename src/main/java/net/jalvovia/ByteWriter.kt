/*
 * Writes a fixed byte array into a given output stream.
 */
package net.jalvovia

import java.io.OutputStream

class ByteWriter(
    private val bytes: ByteArray
) : (OutputStream) -> Unit {

    override fun invoke(out: OutputStream) {
        out.write(bytes)
    }
}
