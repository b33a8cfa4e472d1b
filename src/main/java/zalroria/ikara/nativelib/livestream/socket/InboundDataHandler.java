/*
 * Last inbound handler in the client pipeline. It copies each decoded frame out of Netty's ByteBuf
 * into a heap ByteBuffer and gives it to SocketClient.receiveData.
 */
package zalroria.ikara.nativelib.livestream.socket;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class InboundDataHandler extends ChannelInboundHandlerAdapter {
    public SocketClient socketClient = null;

    public InboundDataHandler(SocketClient socketClient) {
        this.socketClient = socketClient;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object obj) throws Exception {
        ByteBuf byteBuf = (ByteBuf) obj;
        // The copy lets the ByteBuf be released here while the listener may keep the ByteBuffer.
        ByteBuffer allocate = ByteBuffer.allocate(byteBuf.readableBytes());
        byteBuf.readBytes(allocate);
        ((Buffer) allocate).flip();
        this.socketClient.receiveData(allocate);
        byteBuf.release();
    }
}
