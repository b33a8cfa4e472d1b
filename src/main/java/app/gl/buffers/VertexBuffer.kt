/*
 * Base for vertex holders: subclasses expose a float buffer and refresh its data in update().
 */
package app.gl.buffers

import java.nio.FloatBuffer
import glcore.GlTrace
import kotlin.jvm.internal.f0_2

internal abstract class VertexBuffer {
    abstract val vertexBuffer: FloatBuffer

    val transform = f0_2.J(GlTrace.defaultMatrix)

    abstract fun update()
}
