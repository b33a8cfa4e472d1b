/*
 * Static access to native encrypt functions from the liveEffect library; encryption returns null
 * for null input and when the native call throws an Exception, printing its stack trace.
 */
package zalroria.ikara.nativelib.signature;

public class DigitalSignature {
    public static native String encrypt(String text);

    public static native String encryptForFirebase(String text);

    static {
        try {
            System.loadLibrary("liveEffect");
        } catch (Exception ignored) {
        }
    }

    public static String encryption(String text) {
        if (text == null) {
            return null;
        }
        try {
            return encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
