/*
 * Netty outbound encoder that copies each outgoing java.nio ByteBuffer into the ByteBuf Netty
 * hands it, so later handlers see bytes.
 */
package zalroria.ikara.nativelib.livestream.socket;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.ByteBuffer;

public final class ByteBufferEncoder extends MessageToByteEncoder {
    @Override
    public void encode(ChannelHandlerContext ctx, Object obj, ByteBuf out) throws Exception {
        // writeBytes moves the source buffer's position up to its limit, so the ByteBuffer is
        // consumed by this copy.
        out.writeBytes((ByteBuffer) obj);
    }
}
