/*
 * Converts between 16-bit little-endian PCM bytes and floats, and sums float buffers. One pair of
 * converters normalises samples to about [-1, 1] and uses a curved gain. The other pair keeps the
 * raw short range and uses a linear gain. The float array's length decides how many samples are
 * read or written, so the byte array must hold at least twice that many bytes.
 */
package zalroria.ikara.nativelib.edit;

public final class PcmConverter {

    // Combines two little-endian bytes into a short
    public static short byteToShortLE(byte b1, byte b2) {
        return (short) ((b1 & 0xFF) | (b2 & 0xFF) << 8);
    }

    // convert from byte array to float array
    public static void convertBytesToFloats(byte[] byteData, float[] floatData, float soundRatio) {
        if (byteData != null) {
            // The gain is soundRatio raised to about 5/3, so 0.5 becomes about 0.315 and 1 stays
            // 1; dividing by 32768 maps full scale to 1.
            float coeff = (float) Math.pow(soundRatio, 1.6666);

            for (int i = 0; i < floatData.length; i++) {
                int indexInByteArray = i * 2;
                short shortVal = byteToShortLE(byteData[indexInByteArray], byteData[indexInByteArray + 1]);
                floatData[i] = (coeff * shortVal) / 32768;
            }
        }
    }

    public static void convertBytesToFloatsWithSoundRatio(byte[] byteData, float[] floatData, float soundRatio) {
        if (byteData != null) {
            float coeff = soundRatio;
            for (int i = 0; i < floatData.length; i++) {
                int indexInByteArray = i * 2;
                short shortVal = byteToShortLE(byteData[indexInByteArray], byteData[indexInByteArray + 1]);
                // Values stay in the short range, scaled linearly;
                // convertFloatsToBytesWithSoundRatio expects floats in that range.
                floatData[i] = coeff * shortVal;
            }
        }
    }

    // convert float array to byte array
    public static void convertFloatsToBytes(float[] floatData, byte[] byteData) {
        if (byteData != null) {
            for (int i = 0; i < floatData.length; i++) {
                // Scales back by 32768 and clamps, so 1.0 becomes 32767 instead of wrapping to
                // -32768.
                int temp = (int) (floatData[i] * 32768);
                short shortValue;
                if (temp > 32767) {
                    shortValue = 32767;
                } else if (temp < -32768) {
                    shortValue = -32768;
                } else {
                    shortValue = (short) temp;
                }

                int indexInByteArray = i * 2;
                byteData[indexInByteArray] = (byte) shortValue;
                // Low byte first, the same order byteToShortLE reads.
                byteData[indexInByteArray + 1] = (byte) (shortValue >> 8);
            }
        }
    }

    public static void convertFloatsToBytesWithSoundRatio(float[] floatData, byte[] byteData) {
        if (byteData != null) {
            for (int i = 0; i < floatData.length; i++) {
                int temp = (int) floatData[i];
                short shortValue;
                if (temp > 32767) {
                    shortValue = 32767;
                } else if (temp < -32768) {
                    shortValue = -32768;
                } else {
                    shortValue = (short) temp;
                }

                int indexInByteArray = i * 2;
                byteData[indexInByteArray] = (byte) shortValue;
                byteData[indexInByteArray + 1] = (byte) (shortValue >> 8);
            }
        }
    }

    // mix 2 arrays of float
    public static float[] mixFloatBuffers(float[] arr1, float[] arr2) {
        // A null first array gives an empty result, and arr2 must be at least as long as arr1.
        // Sums are not clamped and can leave [-1, 1]; convertFloatsToBytes clamps such values.
        if (arr1 == null) {
            return new float[0];
        }
        float[] r = new float[arr1.length];

        for (int i = 0; i < r.length; i++) {
            r[i] = arr1[i] + arr2[i];
        }
        return r;
    }


}
