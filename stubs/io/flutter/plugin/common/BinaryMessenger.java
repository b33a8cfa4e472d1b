// Stand-in for the Flutter embedding's BinaryMessenger: named channels that carry encoded messages
// between the native side and Dart. Here the engine's DartExecutor is the one implementation.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /** Marks handlers that would run off the platform thread; this stand-in runs them in place. */
    interface TaskQueue {}

    interface BinaryReply {
        /** A null reply means "no handler / not implemented". */
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    default TaskQueue makeBackgroundTaskQueue() {
        return new TaskQueue() {};
    }

    default void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    default void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
        setMessageHandler(channel, handler);
    }
}
