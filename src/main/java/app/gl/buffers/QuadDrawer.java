/*
 * Keeps a full-screen quad's vertex coordinates in a float buffer and draws them with one GL call.
 * The constructor fills and rewinds the buffer once. draw then works out the vertex count from the
 * buffer's limit and the inherited vertexSize.
 */
package app.gl.buffers;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import app.billing.FieldAccess;

import lang.Unit;

import gl.GlTrace;

public final class QuadDrawer extends GlDrawable {
    // Full-screen quad drawn as a triangle strip, two coordinates per vertex.
    @Deprecated
    public static final float[] VERTICES = {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
    public final FloatBuffer buffer;

    @Override
    public final FloatBuffer getBuffer() {
        return this.buffer;
    }

    public QuadDrawer() {
        FloatBuffer vertexBuffer = FieldAccess.allocate(8);
        vertexBuffer.put(VERTICES);
        ((Buffer) vertexBuffer).clear();
        Unit unit = Unit.INSTANCE;
        this.buffer = vertexBuffer;
    }

    @Override
    public final void draw() {
        GlTrace.trace("glDrawArrays start");
        // Mode 5 is GL_TRIANGLE_STRIP. With a limit of 8 floats and two coordinates per vertex,
        // this draws 4 vertices, which form two triangles.
        GLES20.glDrawArrays(5, 0, getBuffer().limit() / vertexSize);
        GlTrace.trace("glDrawArrays end");
    }
}
