// Part of the server stand-ins: reads the audio a stream names, a local file path or file: URL,
// as 16-bit stereo PCM at 44100 Hz: .mp3 decoded through jlayer, .wav after its 44-byte header,
// anything else (like the AAC stand-in's output) taken as raw PCM. Returns null when unreadable.
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

final class PcmSource {
    static byte[] load(String url) {
        if (url == null) return null;
        String path = url.startsWith("file://") ? url.substring(7) : url.startsWith("file:") ? url.substring(5) : url;
        File f = new File(path);
        if (!f.isFile()) return null;
        try {
            if (path.endsWith(".mp3")) return mp3(f);
            byte[] all = Files.readAllBytes(f.toPath());
            return path.endsWith(".wav") && all.length >= 44 ? Arrays.copyOfRange(all, 44, all.length) : all;
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] mp3(File f) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new BufferedInputStream(new FileInputStream(f))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer sb = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                short[] b = sb.getBuffer();
                for (int i = 0; i < sb.getBufferLength(); i++) {
                    for (int c = sb.getChannelCount() == 1 ? 0 : 1; c < 2; c++) {
                        out.write(b[i]);
                        out.write(b[i] >> 8);
                    }
                }
                bitstream.closeFrame();
            }
        }
        return out.toByteArray();
    }
}
