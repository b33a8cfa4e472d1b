/*
 * Builds each new channel's pipeline for the socket client. Inbound, bytes are split into
 * length-prefixed frames and each frame body goes to InboundDataHandler, which passes it to the
 * SocketClient. Outbound, a ByteBuffer is turned into a ByteBuf and then given its length prefix.
 */
package zalroria.ikara.nativelib.livestream.socket;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

public final class ClientChannelInitializer extends ChannelInitializer<Channel> {
    public SocketClient socketClient = null;

    public ClientChannelInitializer(SocketClient socketClient) {
        this.socketClient = socketClient;
    }

    @Override
    public void initChannel(Channel socketChannel) throws Exception {
        ChannelPipeline pipeline = socketChannel.pipeline();
        // Frames carry a 2-byte length prefix in both directions.
        pipeline.addLast(new LengthFieldBasedFrameDecoder(Short.MAX_VALUE, 0, 2, 0, 2));
        pipeline.addLast(new LengthFieldPrepender(2, false));
        pipeline.addLast(new InboundDataHandler(this.socketClient));
        // Outbound handlers run from the tail, so this encoder turns the ByteBuffer into a ByteBuf
        // before LengthFieldPrepender runs.
        pipeline.addLast(new ByteBufferEncoder());
    }
}
