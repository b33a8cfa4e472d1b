// Stand-in for the native liveEffect library behind DigitalSignature (Robolectric shadow, named
// in robolectric.properties): a reversible encoding, Base64 (no line breaks) of the UTF-8 text,
// not the real cipher. The REST server stand-in decodes it the same way.
package zalroria.ikara.nativelib.signature;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DigitalSignature.class)
public class ShadowDigitalSignature {
    @Implementation
    protected static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected static String encryptForFirebase(String text) {
        return encrypt(text);
    }

    /** The reverse of encrypt, for the server stand-ins. */
    public static String decrypt(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
