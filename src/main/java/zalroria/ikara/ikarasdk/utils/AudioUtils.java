/*
 * Formats millisecond values as mm:ss, reads the device output sample rate, and converts 16-bit
 * little-endian PCM between sample rates by linear interpolation. reSample unpacks the bytes into
 * shorts, passes them through interpolate, and packs the result back into bytes. The conversion
 * methods reuse the static arrays amplitudes, interpolatedSamples and bytes, so a returned array
 * is overwritten by the next call with the same size. A caller that keeps a result must copy it
 * before converting again.
 */
package zalroria.ikara.ikarasdk.utils;

import android.content.Context;
import android.media.AudioManager;

import java.util.Date;

public final class AudioUtils {

    /**
     * Work and output buffers shared by all calls to reSample and interpolate; each is reallocated
     * only when the needed length changes.
     */
    static byte[] bytes;
    static short[] interpolatedSamples;
    static short[] amplitudes;

    /**
     * Formats the time left until songDuration, an epoch-millisecond instant, as mm:ss; an instant
     * 125,000 ms ahead gives "02:05". Past instants clamp to "00:00", and minutes are not wrapped
     * at 60.
     */
    public static String convertMilisecond2StringWithDuration(long songDuration) {
        Date curTime = new Date();
        int duration = (int) ((songDuration - curTime.getTime()) / 1000);

        int durationInMinutes = duration / 60;
        if (durationInMinutes < 0) durationInMinutes = 0;
        int durationInSeconds = duration - (durationInMinutes * 60);
        if (durationInSeconds < 0) durationInSeconds = 0;

        String text = ((durationInMinutes < 10) ? (Object) ("0" + durationInMinutes) : (Object) durationInMinutes)
                + ":"
                + ((durationInSeconds < 10) ? (Object) ("0" + durationInSeconds) : (Object) durationInSeconds);
        return text;
    }

    /**
     * Formats a millisecond count as mm:ss, wrapping minutes at 60 so whole hours drop out;
     * 3,725,000 ms is 1 h 2 min 5 s and prints "02:05".
     */
    public static String convertMilisecond2String(int duration) {
        Integer sec = Integer.valueOf(duration / 1000);
        int secondInString = sec.intValue() % 60;
        int minuteInString = (duration / 60000) % 60;
        Integer min = Integer.valueOf(minuteInString);
        return ((min.intValue() < 10 ? "0" + min.toString() : min.toString()) + ":") + (secondInString < 10 ? "0" + Integer.toString(secondInString) : Integer.toString(secondInString));
    }

    /**
     * True only when the output sample rate property parses to exactly 48000; a missing or
     * non-numeric property yields false.
     */
    public static boolean getNeedResample(Context context) {
        AudioManager am;
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String outputSampleRateStr = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        if (outputSampleRateStr != null) {
            try {
                int outputSampleRate = Integer.parseInt(outputSampleRateStr);
                if (outputSampleRate == 48000) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns 48000 when the device reports that output rate, and 44100 for any other value, a
     * missing property or a parse failure, in line with getNeedResample.
     */
    public static int getSampleRate(Context context) {
        AudioManager am;
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String outputSampleRateStr = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        if (outputSampleRateStr != null) {
            try {
                int outputSampleRate = Integer.parseInt(outputSampleRateStr);
                if (outputSampleRate == 48000) {
                    return 48000;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 44100;
    }


    /**
     * Returns the input array itself when the rates match. Otherwise the result is a shared static
     * array, allocated again only when the output length changes and reused otherwise.
     */
    public static short[] interpolate(int rate, int newRate, short[] audioSamples) {
        if (rate == newRate) {
            return audioSamples;
        }
        // The output length scales the input length by newRate/rate and is rounded: 441 samples
        // going from 44100 to 48000 become 480.
        int newSize = Math.round((((float) audioSamples.length) / ((float) rate)) * ((float) newRate));
        if (interpolatedSamples == null || interpolatedSamples.length != newSize) {
            interpolatedSamples = new short[newSize];
        }
        float ratio = ((float) newSize) / ((float) audioSamples.length);
        for (int i = 0; i < newSize; i++) {
            // Each output index maps back to a fractional input position: with ratio 480/441,
            // output 10 maps to about 9.19, blending samples 9 and 10 with weight 0.19 on sample
            // 10.
            float oldIndex = ((float) i) / ratio;
            int index = (int) oldIndex;
            int nextIndex = index + 1;
            // At the last input position the next index is clamped, so the tail repeats the last
            // input value instead of reading past the array.
            if (nextIndex >= audioSamples.length) {
                nextIndex = audioSamples.length - 1;
            }
            short nextSample = audioSamples[nextIndex];
            short currentSample = audioSamples[index];
            // Linear interpolation between the two neighbouring samples
            interpolatedSamples[i] = (short) (int) ((nextSample - currentSample) * (oldIndex - index) + currentSample);
        }
        return interpolatedSamples;
    }

    /**
     * Expects 16-bit little-endian samples, with audioFormat as bits per sample; at 16, bPS is 2
     * and len is the sample count, and a trailing odd byte is dropped.
     */
    static public byte[] reSample(byte[] audio, int audioFormat, int rate, int newRate) {
        int bPS = audioFormat / 8;
        int len = audio.length / bPS;
        // Allocated again only when the length changes and reused otherwise, like the output bytes below.
        if (amplitudes == null || amplitudes.length != len) {
            amplitudes = new short[len];
        }
        int idx = 0;
        int i = 0;
        while (i < len) {
            short amplitude = 0;
            int byteNumber = 0;
            while (byteNumber < 2) {
                // Builds each sample low byte first: bytes 0x34 then 0x12 give 0x1234. The & 255
                // keeps a low byte of 0x80 or more from sign-extending over the high byte.
                amplitude = (short) (amplitude | ((short) ((audio[idx] & 255) << (byteNumber * 8))));
                byteNumber++;
                idx++;
            }
            amplitudes[i] = amplitude;
            i++;
        }
        // When the rates match, interpolate returns amplitudes itself, so newSamples may be the
        // shared amplitudes buffer.
        short[] newSamples = interpolate(rate, newRate, amplitudes);
        if (bytes == null || bytes.length != newSamples.length * 2) {
            bytes = new byte[(newSamples.length * 2)];
        }
        for (i = 0; i < newSamples.length; i++) {
            // Packs each sample low byte first, matching the read order above.
            bytes[2 * i] = (byte) (newSamples[i] & 255);
            bytes[1 + (2 * i)] = (byte) ((newSamples[i] >> 8) & 255);
        }
        return bytes;
    }

}
