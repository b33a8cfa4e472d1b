// Stand-in for the Flutter embedding's DartExecutor, the engine's BinaryMessenger. There is no Dart
// VM: messages the native side sends to Dart are kept (and shown to an optional listener) so that a
// runner or test can read them, and handleMessageFromDart delivers a message as Dart would.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    /** One message sent to Dart; reply is null when the sender awaits no answer. */
    public static final class Message {
        public final String channel;
        public final ByteBuffer message;
        public final BinaryReply reply;

        Message(String channel, ByteBuffer message, BinaryReply reply) {
            this.channel = channel;
            this.message = message;
            this.reply = reply;
        }
    }

    public interface MessageListener {
        void onMessageToDart(Message message);
    }

    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private final List<Message> messagesToDart = new ArrayList<>();
    private volatile MessageListener listener;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        Message sent = new Message(channel, message, callback);
        synchronized (messagesToDart) {
            messagesToDart.add(sent);
        }
        MessageListener current = listener;
        if (current != null) current.onMessageToDart(sent);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    /**
     * Delivers a message as if Dart had sent it. With no handler on the channel, or when the handler
     * throws, the exception is logged and the reply is null.
     */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (Exception e) {
            Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            reply.reply(null);
        }
    }

    public boolean hasMessageHandler(String channel) {
        return handlers.containsKey(channel);
    }

    public List<Message> getMessagesToDart() {
        synchronized (messagesToDart) {
            return new ArrayList<>(messagesToDart);
        }
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }
}
