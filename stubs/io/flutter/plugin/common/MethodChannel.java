// Stand-in for the Flutter embedding's MethodChannel: method calls over a BinaryMessenger. A call
// from Dart goes to the handler, whose Result sends back one reply; invokeMethod sends a call to Dart.
package io.flutter.plugin.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;
    private final BinaryMessenger.TaskQueue taskQueue;

    public MethodChannel(BinaryMessenger messenger, String name) {
        // Defaults to the JSON codec, unlike Flutter's MethodChannel, which defaults to
        // StandardMethodCodec.
        this(messenger, name, JSONMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this(messenger, name, codec, null);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec, BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        // Exceptions other than FlutterException from decoding or the callback propagate;
        // Flutter's channel logs them.
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : reply -> {
                    if (reply == null) {
                        callback.notImplemented();
                        return;
                    }
                    Object value;
                    try {
                        value = codec.decodeEnvelope(reply);
                    } catch (FlutterException e) {
                        callback.error(e.code, e.getMessage(), e.details);
                        return;
                    }
                    callback.success(value);
                });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            AtomicBoolean done = new AtomicBoolean();
            try {
                handler.onMethodCall(call, new Result() {
                    private void submit(ByteBuffer envelope) {
                        if (done.getAndSet(true)) throw new IllegalStateException("Reply already submitted");
                        reply.reply(envelope);
                    }

                    @Override
                    public void success(Object result) {
                        submit(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        submit(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        submit(null);
                    }
                });
            } catch (RuntimeException e) {
                if (done.getAndSet(true)) throw e;
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // Nothing is logged and the trace goes in details, where Flutter logs the
                // exception and sends the trace as a separate field with null details.
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), trace.toString()));
            }
        }, taskQueue);
    }
}
