// Stand-in for the app's live-stream socket server (Netty, reached by LiveStreamClient through
// SocketClient): listens on 127.0.0.1 only; startLocal() points the clients at it through the
// system properties stream.host and stream.port. Frames carry a 2-byte length; in them byte 0 is
// the opcode: 0 = a JSON request (its "parameters" encoded as the DigitalSignature stand-in does),
// answered with a JSON status; 1 = an audio frame (8-byte timestamp + codec bytes) from a SEND
// client, relayed to every RECEIVE client of that stream as opcode-1 frames of at most 376 bytes.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.util.AttributeKey;

public final class StreamServer {
    public static final int MAX_AUDIO_CHUNK = 376;
    private static final AttributeKey<String> SENDING = AttributeKey.valueOf("sending");

    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final Map<String, Set<Channel>> receivers = new ConcurrentHashMap<>();
    private Channel server;

    /** Starts on 127.0.0.1 at a free port and points the clients at it. */
    public static StreamServer startLocal() throws InterruptedException {
        StreamServer s = new StreamServer();
        int port = s.start(0);
        System.setProperty("stream.host", "127.0.0.1");
        System.setProperty("stream.port", String.valueOf(port));
        return s;
    }

    public int start(int port) throws InterruptedException {
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(Short.MAX_VALUE, 0, 2, 0, 2));
                        ch.pipeline().addLast(new LengthFieldPrepender(2, false));
                        ch.pipeline().addLast(new Handler());
                    }
                }).bind("127.0.0.1", port).sync().channel();
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public void stop() {
        if (server != null) server.close();
        group.shutdownGracefully();
    }

    private final class Handler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            ByteBuf in = (ByteBuf) msg;
            try {
                byte op = in.readByte();
                if (op == 0) {
                    onRequest(ctx.channel(), in.toString(StandardCharsets.UTF_8));
                } else if (op == 1 && in.readableBytes() > 8) {
                    in.skipBytes(8);
                    String stream = ctx.channel().attr(SENDING).get();
                    Set<Channel> to = stream == null ? null : receivers.get(stream);
                    while (to != null && in.isReadable()) {
                        int n = Math.min(MAX_AUDIO_CHUNK, in.readableBytes());
                        byte[] chunk = new byte[n];
                        in.readBytes(chunk);
                        for (Channel c : to) {
                            c.writeAndFlush(Unpooled.buffer(1 + n).writeByte(1).writeBytes(chunk));
                        }
                    }
                }
            } finally {
                in.release();
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            for (Set<Channel> s : receivers.values()) s.remove(ctx.channel());
        }

        private void onRequest(Channel ch, String json) {
            JsonObject params = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("params");
            String action = params.get("action").getAsString();
            String body = new String(Base64.getDecoder().decode(params.get("parameters").getAsString()), StandardCharsets.UTF_8);
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String stream = request.has("streamId") && !request.get("streamId").isJsonNull()
                    ? request.get("streamId").getAsString() : null;
            if ("SEND".equals(action)) {
                ch.attr(SENDING).set(stream);
            } else if ("STOPSEND".equals(action)) {
                ch.attr(SENDING).set(null);
            } else if ("RECEIVE".equals(action) && stream != null) {
                receivers.computeIfAbsent(stream, k -> ConcurrentHashMap.newKeySet()).add(ch);
            } else if ("STOPRECEIVE".equals(action) && stream != null && receivers.containsKey(stream)) {
                receivers.get(stream).remove(ch);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("action", action);
            reply.addProperty("status", "OK");
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            ch.writeAndFlush(Unpooled.buffer(1 + bytes.length).writeByte(0).writeBytes(bytes));
        }
    }
}
