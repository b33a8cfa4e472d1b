/*
 * Decodes the 0.5 s test MP3 with MP3Decoder, checking length in samples and milliseconds, decoded
 * byte count, signal peak, seeking and behaviour after close. beatMp3 is also shared with other
 * tests that need a real MP3 file.
 */
package zalroria.ikara.nativelib.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MP3DecoderTest {
    /** beat.mp3: 0.5 s of a 440 Hz sine, stereo 44100 Hz, made with lame at 128 kbit/s. */
    public static File beatMp3() throws Exception {
        // Each call copies the resource to a fresh temp file, so callers may change or delete it.
        File f = File.createTempFile("beat", ".mp3");
        try (InputStream in = MP3DecoderTest.class.getResourceAsStream("/zalroria/ikara/nativelib/beat.mp3")) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    @Test
    public void decodesTheWholeFileAndSeeksInMilliseconds() throws Exception {
        MP3Decoder decoder = new MP3Decoder();
        assertTrue(decoder.open(beatMp3(), 44100, 2));
        int frames = decoder.lengthSample();
        // lame adds its delay and pads to whole 1152-sample frames.
        assertTrue("frames: " + frames, frames >= 22050 && frames <= 22050 + 4 * 1152);
        // length() is in milliseconds, truncated, so 22 050 frames gives 500.
        assertEquals(frames * 1000L / 44100, decoder.length());

        byte[] buffer = new byte[4096];
        long total = 0;
        int peak = 0;
        int n;
        while ((n = decoder.decode(buffer)) > 0) {
            total += n;
            // Reads each pair of bytes as a little-endian signed 16-bit sample, across both
            // channels.
            for (int i = 0; i + 1 < n; i += 2) {
                peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8))));
            }
        }
        // Four bytes per stereo 16-bit frame.
        assertEquals(frames * 4L, total);
        assertTrue("the sine was encoded at about 12000", peak > 9000 && peak < 15000);

        decoder.seek(250);
        // 250 ms at 44100 Hz gives sample 11 025.
        assertEquals(250 * 44100 / 1000, decoder.positionSample());
        decoder.close();
        // After close, decode returns -1 rather than 0.
        assertEquals(-1, decoder.decode(buffer));
    }
}
