/*
 * TCP client that opens one Netty channel to a host and port and reports events through
 * SocketClientListener. connect and scheduleConnect both end in doConnect, which builds the
 * Bootstrap once and connects asynchronously. On success the channel is stored, a close listener
 * is attached and onConnectSuccess fires. Frames from InboundDataHandler reach onReceiveData
 * through receiveData. sendData writes through the stored channel. disconnect closes it and stops
 * the event loop.
 */
package zalroria.ikara.nativelib.livestream.socket;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public final class SocketClient {
    public static final String LOG_TAG = "websocket-client";
    private Bootstrap bootstrap;
    String domain;
    /**
     * One event loop thread runs the channel's I/O, and connect also runs on it.
     */
    public final EventLoopGroup eventLoop = new NioEventLoopGroup(1);
    private volatile Channel channel = null;
    /**
     * Attached to the channel's close future, so every close of a connected channel reports
     * onCloseConnect, including one started by disconnect.
     */
    ChannelFutureListener channelFutureListener = new ChannelFutureListener() {
        @Override
        public void operationComplete(ChannelFuture future) {
            SocketClientListener socketClientListener = SocketClient.this.socketClientListener;
            if (socketClientListener != null) {
                socketClientListener.onCloseConnect("operationComplete");
            }
        }
    };
    int port;
    SocketClientListener socketClientListener;

    public interface SocketClientListener {
        void onCloseConnect(String str);

        void onConnectFail();

        void onConnectSuccess();

        void onReceiveData(ByteBuffer byteBuffer);
    }

    public SocketClient(SocketClientListener socketClientListener2, String domain2, int port2) {
        this.socketClientListener = socketClientListener2;
        // The stream.host and stream.port system properties, when set, take precedence over the
        // values passed in.
        this.domain = System.getProperty("stream.host", domain2);
        this.port = Integer.getInteger("stream.port", port2);
    }

    private void addCloseDetectListener(Channel channel2) {
        channel2.closeFuture().addListener(this.channelFutureListener);
    }

    public static void startConnect(SocketClient socketClient) {
        socketClient.doConnect();
    }

    /**
     * Synchronized because the event loop and scheduleConnect timer threads can both call it. The
     * Bootstrap is built only on the first call and is then reused for each reconnect.
     */
    private synchronized void doConnect() {
        try {
            if (this.bootstrap == null) {
                Bootstrap bootstrap2 = this.bootstrap = ((Bootstrap) new Bootstrap().group(this.eventLoop)).channel(NioSocketChannel.class).handler(new ClientChannelInitializer(this)).remoteAddress(this.domain, this.port);
                ChannelOption<Boolean> option = ChannelOption.SO_KEEPALIVE;
                Boolean bool = Boolean.TRUE;
                bootstrap2.option(option, bool);
                this.bootstrap.option(ChannelOption.TCP_NODELAY, bool);
            }
            // connect() returns at once, and the outcome arrives in this listener on the event
            // loop thread.
            this.bootstrap.connect().addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
                    if (!future.isSuccess()) {
                        future.cause();
                        SocketClientListener socketClientListener = SocketClient.this.socketClientListener;
                        if (socketClientListener != null) {
                            socketClientListener.onConnectFail();
                            return;
                        }
                        return;
                    }
                    // The channel is stored before the close listener is attached and before
                    // onConnectSuccess, so a listener that sends data at once sees a non-null
                    // channel.
                    SocketClient.this.channel = future.channel();
                    SocketClient socketClient = SocketClient.this;
                    socketClient.addCloseDetectListener(socketClient.channel);
                    SocketClientListener socketClientListener2 = SocketClient.this.socketClientListener;
                    if (socketClientListener2 != null) {
                        socketClientListener2.onConnectSuccess();
                    }
                }
            });
        } catch (Throwable th) {
            // Errors thrown while setting up or starting the connect are reported the same way as
            // a failed connect.
            SocketClientListener socketClientListener = this.socketClientListener;
            if (socketClientListener != null) {
                socketClientListener.onConnectFail();
            }
        }
    }

    /**
     * The connect is queued on the event loop instead of running on the calling thread.
     */
    public void connect() {
        this.eventLoop.execute(new Runnable() {
            @Override
            public void run() {
                SocketClient.startConnect(SocketClient.this);
            }
        });
    }

    /**
     * Blocks until the close completes. Calling it from the event loop thread makes sync() raise
     * BlockingOperationException. Closing also fires onCloseConnect unless
     * removeCloseDetectListener ran first. The event loop is then shut down, so this client can't
     * connect again.
     */
    public void disconnect() {
        try {
            if (this.channel != null) {
                this.channel.close().sync();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.eventLoop.shutdownGracefully();
    }

    public void receiveData(ByteBuffer byteBuffer) {
        SocketClientListener socketClientListener = this.socketClientListener;
        if (socketClientListener != null) {
            socketClientListener.onReceiveData(byteBuffer);
        }
    }

    /**
     * Call this before disconnect to close without getting an onCloseConnect callback. It has no
     * effect before the first successful connect.
     */
    public void removeCloseDetectListener() {
        Channel channel2 = this.channel;
        if (channel2 != null) {
            channel2.closeFuture().removeListener(this.channelFutureListener);
        }
    }

    /**
     * Each call starts a new Timer thread. The task cancels the timer first, so that thread ends
     * after the single run. doConnect then runs on the timer thread after j milliseconds.
     */
    public void scheduleConnect(long j) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                SocketClient.startConnect(SocketClient.this);
            }
        }, j);
    }

    /**
     * The array is copied, so the caller may reuse it after the call returns.
     */
    public void sendData(byte[] bArr) {
        ByteBuffer allocate = ByteBuffer.allocate(bArr.length);
        allocate.put(bArr);
        ((Buffer) allocate).flip();
        // Without a connected channel nothing is sent, and the listener is told the connection is
        // closed.
        if (this.channel == null) {
            SocketClientListener socketClientListener = this.socketClientListener;
            if (socketClientListener != null) {
                socketClientListener.onCloseConnect("channel null");
                return;
            }
            return;
        }
        // The write goes through ByteBufferEncoder and then LengthFieldPrepender. A failed write
        // is only printed and is not reported to the listener.
        this.channel.writeAndFlush(allocate).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                if (!future.isSuccess()) {
                    future.cause().printStackTrace();
                }
            }
        });
        this.channel.flush();
    }
}
