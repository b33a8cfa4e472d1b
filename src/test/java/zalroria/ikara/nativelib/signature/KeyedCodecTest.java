/*
 * Round-trips a JSON request through KeyedCodec and checks that decryption returns null once the
 * part after the first '-' is replaced.
 */
package zalroria.ikara.nativelib.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class KeyedCodecTest {
    @Test
    public void decodesWhatItEncodedAndRejectsAWrongKey() {
        String request = "{\"userId\":\"u1\",\"lyricKey\":\"k-2024\"}";
        String encoded = KeyedCodec.encryption(request);
        assertEquals(request, KeyedCodec.decryption(encoded));

        // Keeps only the text before the first '-', then appends "-1" in place of the rest.
        String body = encoded.substring(0, encoded.indexOf('-'));
        assertNull(KeyedCodec.decryption(body + "-1"));
    }
}
