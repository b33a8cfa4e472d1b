/*
 * Encodes text as Base64 of its UTF-8 bytes followed by "-" and a numeric check key computed from
 * the encoded string's decimal digits; decryption splits at the first "-", recomputes the key and
 * decodes only on a match, returning null otherwise or on any Exception.
 */
package zalroria.ikara.nativelib.signature;

public final class KeyedCodec {
    public static long password = 142363;
    public static long password2 = 3564;

    public static String decryption(String text) {
        try {
            int indexOf = text.indexOf("-");
            String encoded = text.substring(0, indexOf);
            String key = text.substring(indexOf + 1);
            if (getKey(encoded).equals(key)) {
                return new String(Base64Codec.decode(encoded), "UTF-8");
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String encryption(String text) {
        try {
            String encodeBytes = Base64Codec.encodeBytes(text.getBytes("UTF-8"));
            return encodeBytes + "-" + getKey(encodeBytes);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String getKey(String text) {
        try {
            // digits of the text in reverse order, followed by password2
            StringBuilder sb = new StringBuilder(String.valueOf(password2));
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
                    sb.insert(0, text.charAt(i));
                }
            }
            // Example: for "a1b2" the builder becomes "213564", and 213564 + 142363 = 355927; only
            // the first 15 digits are parsed, so the value stays within long range.
            return String.valueOf((sb.length() > 15 ? Long.parseLong(sb.substring(0, 15)) : Long.parseLong(sb.toString())) + password);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
