// Stand-in for the Flutter embedding's JSONMethodCodec: a call is {"method": name, "args": value},
// a success envelope [result], an error envelope [code, message, details].
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONMethodCodec implements MethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    private JSONMethodCodec() {}

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        try {
            JSONObject map = new JSONObject();
            map.put("method", methodCall.method);
            map.put("args", JSONObject.wrap(methodCall.arguments));
            return JSONMessageCodec.INSTANCE.encodeMessage(map);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object json = JSONMessageCodec.INSTANCE.decodeMessage(message);
        if (!(json instanceof JSONObject)) throw new IllegalArgumentException("Invalid method call: " + json);
        JSONObject map = (JSONObject) json;
        Object method = map.opt("method");
        if (!(method instanceof String)) throw new IllegalArgumentException("Invalid method call: " + json);
        return new MethodCall((String) method, JSONMessageCodec.unwrap(map.opt("args")));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return JSONMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return JSONMessageCodec.INSTANCE.encodeMessage(new JSONArray()
                .put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.wrap(errorDetails)));
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object json = JSONMessageCodec.INSTANCE.decodeMessage(envelope);
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            if (array.length() == 1) return JSONMessageCodec.unwrap(array.opt(0));
            if (array.length() == 3 && array.opt(0) instanceof String) {
                // A non-string message fails here with ClassCastException, where Flutter's codec
                // throws IllegalArgumentException for an invalid envelope.
                throw new FlutterException((String) array.opt(0),
                        (String) JSONMessageCodec.unwrap(array.opt(1)), JSONMessageCodec.unwrap(array.opt(2)));
            }
        }
        throw new IllegalArgumentException("Invalid envelope: " + json);
    }
}
