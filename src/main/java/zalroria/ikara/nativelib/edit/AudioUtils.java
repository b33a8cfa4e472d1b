/*
 * Formats millisecond values as "MM:SS" strings, reads the device output sample rate through
 * AudioManager, and linearly resamples 16-bit little-endian PCM. The byte resamplers unpack bytes
 * into shorts, pass them to interpolate, and repack the result. reSampleNew splits interleaved
 * stereo into left and right mono buffers, resamples each through reSampleMono, and interleaves
 * them again. Its work buffers and its result are static fields, so every caller shares them, and
 * the returned array can be reused by a later call.
 */
package zalroria.ikara.nativelib.edit;

import android.content.Context;
import android.media.AudioManager;

import java.util.Date;

public final class AudioUtils {

    public static String convertMilisecond2StringWithDuration(long miliseconds) {
        Date now = new Date();
        // Treats the argument as an absolute epoch time and counts whole seconds left until it; a
        // target 125,400 ms ahead gives 125 seconds, so minute 2 and second 5, shown as "02:05". A
        // past target clamps both parts to 0, and minutes are not capped, so 100 minutes prints
        // "100:..".
        int milisecondRemain = (int) ((miliseconds - now.getTime()) / 1000);

        int minute = milisecondRemain / 60;
        if (minute < 0) {

            minute = 0;
        }
        int second = milisecondRemain - minute * 60;
        if (second < 0) {
            second = 0;
        }

        String retString = (minute < 10 ? "0" + minute : minute) + ":" + (second <
                10 ? "0" + second : second);


        return retString;
    }

    public static String convertMilisecond2String(int miliseconds) {
        // Minutes wrap modulo 60, so hours are dropped: 3,725,000 ms (1 h 2 min 5 s) gives
        // "02:05".
        Integer second = (miliseconds / 1000) % 60;
        Integer totalMinute = (miliseconds / (60 * 1000)) % 60;
        String retString =
                (totalMinute < 10 ? "0" + totalMinute.toString() : totalMinute.toString()) + ":"
                        + (second < 10 ? "0" + second.toString() : second.toString());


        return retString;
    }

    /**
     * Returns true only when the reported output rate parses to exactly 48000; a missing or
     * non-numeric property gives false.
     */
    public static boolean getNeedResample(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String strVal = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        if (strVal != null) {
            try {
                if (Integer.parseInt(strVal) == 48000) {
                    return true;
                }

            } catch (NumberFormatException e1) {

                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Uses the same probe as getNeedResample but returns a rate: 48000 when that is reported,
     * otherwise 44100, also for any other native rate.
     */
    public static int getSampleRate(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String strVal = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        if (strVal != null) {
            try {
                if (Integer.parseInt(strVal) == 48000) {
                    return 48000;
                }

            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
        return 44100;
    }

    public static short[] interpolate(int fromSampleRate, int toSampleRate, short[] data) {
        // Returns the caller's own array, not a copy.
        if (fromSampleRate == toSampleRate) {
            /*  No change in sample rate */
            return data;
        }
        // The output length scales with the rate ratio: 441 samples from 44100 to 48000 gives
        // round(480.0) = 480. Each output index i maps back to input position i / ratio. An empty
        // input gives an empty output.
        int outputLength = Math.round((float) data.length / (float) fromSampleRate * toSampleRate);
        short[] output = new short[outputLength];
        float ratio = (float) outputLength / data.length;
        for (int i = 0; i < outputLength; ++i) {
            float floatIndex = (float) i / ratio;
            int index = (int) floatIndex;
            int index2 = index + 1;
            // The last input sample has no right neighbour, so it is paired with itself.
            if (index2 >= data.length) {
                index2 = data.length - 1;
            }
            // Blends the two neighbours by the fractional part of the position; position 2.25
            // between samples 100 and 200 gives 125.
            output[i] = (short) ((float) data[index] + ((float) data[index2] - (float) data[index]) * (floatIndex - (float) index));
        }
        return output;
    }

    public static byte[] reSample(byte[] data, int dataLength, int sampleRateSrc, int sampleRateDes) {
        /* 1. convert bytes to shorts */
        short[] input = new short[data.length / 2];
        int index1 = 0;
        for (int j = 0; j < input.length; j++) {
            for (int i = 0; i < 2; i++) {
                // Masking with 0xFF stops sign extension into the high bits, and the second byte
                // is shifted up 8 bits, which reads the samples as little-endian.
                short value = (short) (data[index1++] & 0xFF);
                input[j] |= value << (i * 8);
            }
        }
        short[] input1 = interpolate(sampleRateSrc, sampleRateDes, input);

        /* 2. convert shorts to bytes */
        byte[] output1 = new byte[input1.length * 2];
        int index2 = 0;
        for (short value : input1) {
            // Writes the low byte first to keep the little-endian layout of the input.
            output1[index2++] = (byte) (value & 0xFF);
            output1[index2++] = (byte) ((value >> 8) & 0xFF);
        }
        return output1;
    }


    public static byte[] reSampleMono(byte[] data, int sampleRateSrc, int sampleRateDes) {
        /* 1. convert bytes to shorts */
        short[] input = new short[data.length / 2];
        int index1 = 0;
        for (int j = 0; j < input.length; j++) {
            for (int i = 0; i < 2; i++) {
                short value = (short) (data[index1++] & 0xFF);
                input[j] |= value << (i * 8);
            }
        }
        short[] input1 = interpolate(sampleRateSrc, sampleRateDes, input);

        /* 2. convert shorts to bytes */
        byte[] output1 = new byte[input1.length * 2];
        int index2 = 0;
        for (short value : input1) {
            output1[index2++] = (byte) (value & 0xFF);
            output1[index2++] = (byte) ((value >> 8) & 0xFF);
        }
        return output1;
    }

    /**
     * Scratch buffers kept between reSampleNew calls; they are static, so all callers and threads
     * share them.
     */
    static byte[] bufferLeft;
    static byte[] bufferRight;
    static byte[] dataResample;

    public static byte[] reSampleNew(byte[] data, int sampleRateSrc, int sampleRateDes) {
        if (bufferLeft == null || bufferLeft.length != data.length) {
            bufferLeft = new byte[data.length / 2];
            bufferRight = new byte[data.length / 2];
        }

        // Each 4-byte stereo frame holds the left sample in bytes 0–1 and the right in bytes 2–3;
        // they are copied into separate mono buffers.
        for (int i = 0; i < data.length / 4; i++) {
            bufferLeft[i * 2] = data[i * 4];
            bufferLeft[i * 2 + 1] = data[i * 4 + 1];
            bufferRight[i * 2] = data[i * 4 + 2];
            bufferRight[i * 2 + 1] = data[i * 4 + 3];
        }

        byte[] output1 = reSampleMono(bufferLeft, sampleRateSrc, sampleRateDes);
        byte[] output2 = reSampleMono(bufferRight, sampleRateSrc, sampleRateDes);

        // If the two channels come back with different lengths, an empty array is returned instead
        // of a partial mix.
        if (output1.length == output2.length) {
            if (dataResample == null || dataResample.length != (output1.length * 2)) {
                dataResample = new byte[output1.length * 2];
            }
            // Re-interleaves: sample i of each channel lands at byte 4i of the output, left first.
            for (int i = 0; i < output1.length / 2; i++) {
                dataResample[i * 4] = output1[i * 2];
                dataResample[i * 4 + 1] = output1[i * 2 + 1];
                dataResample[i * 4 + 2] = output2[i * 2];
                dataResample[i * 4 + 3] = output2[i * 2 + 1];
            }
        }else {
            dataResample = new byte[0];
        }

        return dataResample;
    }
}
