package zalroria.ikara.nativelib.signature;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks) for KeyedCodec.
 */
public final class Base64Codec {
    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text.getBytes(StandardCharsets.US_ASCII));
    }

    public static String encodeBytes(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
