// Stand-in for the native mpg123 library behind MP3Decoder (Robolectric shadow, named in
// robolectric.properties): decoding is handed on to jlayer. open() decodes the whole file to
// 16-bit interleaved stereo PCM at the asked sample rate (linear resampling when the file's rate
// differs); positions and lengths are in sample frames, as the native side counts them.
package zalroria.ikara.nativelib.mp3;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Every call works on this one instance's state and ignores the handle, so open returns 1 or 0
 * rather than a real handle, and the mode argument is not read.
 */
@Implements(MP3Decoder.class)
public class ShadowMP3Decoder {
    private short[] pcm = new short[0]; // interleaved stereo
    private int frames;
    private int position; // in sample frames
    private float gain = 1f;

    @Implementation
    protected long open(String path, int[] info, int sampleRate, int mode) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            short[] out = new short[1 << 16];
            int n = 0;
            int rate = 0;
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer sb = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                rate = sb.getSampleFrequency();
                short[] b = sb.getBuffer();
                int len = sb.getBufferLength();
                boolean mono = sb.getChannelCount() == 1;
                int need = mono ? len * 2 : len;
                if (n + need > out.length) out = java.util.Arrays.copyOf(out, Math.max(out.length * 2, n + need));
                for (int i = 0; i < len; i++) {
                    out[n++] = b[i];
                    if (mono) out[n++] = b[i];
                }
                bitstream.closeFrame();
            }
            bitstream.close();
            if (rate == 0) return 0;
            int srcFrames = n / 2;
            if (rate == sampleRate) {
                pcm = java.util.Arrays.copyOf(out, n);
                frames = srcFrames;
            } else {
                // Resampling maps output frame i to source position i*rate/sampleRate: 1000 frames
                // at 22050 Hz asked at 44100 give 2000 frames, and frame 3 averages source frames
                // 1 and 2 half and half.
                frames = (int) ((long) srcFrames * sampleRate / rate);
                pcm = new short[frames * 2];
                for (int i = 0; i < frames; i++) {
                    double src = (double) i * rate / sampleRate;
                    int i0 = Math.min((int) src, srcFrames - 1);
                    int i1 = Math.min(i0 + 1, srcFrames - 1);
                    double f = src - i0;
                    for (int c = 0; c < 2; c++) {
                        pcm[i * 2 + c] = (short) Math.round(out[i0 * 2 + c] * (1 - f) + out[i1 * 2 + c] * f);
                    }
                }
            }
            if (info != null && info.length >= 3) {
                info[0] = sampleRate;
                info[1] = 2;
                info[2] = frames;
            }
            position = 0;
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Implementation
    protected long openFloat(String path, int[] info, int sampleRate, int mode) {
        return open(path, info, sampleRate, mode);
    }

    @Implementation
    protected int decode(long handle, byte[] buffer, int size) {
        int count = Math.min(size / 4, frames - position);
        if (count <= 0) return 0;
        for (int i = 0; i < count * 2; i++) {
            int s = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(pcm[position * 2 + i] * gain)));
            buffer[i * 2] = (byte) s;
            buffer[i * 2 + 1] = (byte) (s >> 8);
        }
        position += count;
        return count * 4;
    }

    @Implementation
    protected int readFloat(long handle, float[] buffer, int size) {
        int count = Math.min(size / 2, frames - position);
        if (count <= 0) return 0;
        for (int i = 0; i < count * 2; i++) {
            buffer[i] = pcm[position * 2 + i] * gain / 32768f;
        }
        position += count;
        return count * 2;
    }

    @Implementation
    protected int length(long handle) {
        return frames;
    }

    @Implementation
    protected int position(long handle) {
        return position;
    }

    @Implementation
    protected void seek(long handle, int sample) {
        position = Math.max(0, Math.min(sample, frames));
    }

    @Implementation
    protected void volume(long handle, float volume) {
        gain = volume;
    }

    @Implementation
    protected void close(long handle) {
        pcm = new short[0];
        frames = 0;
        position = 0;
    }
}
