// Part of the AAC decoder stand-ins: an "AAC" file written by the AACEncoder stand-in is raw
// 16-bit stereo PCM at 44100 Hz, 4 bytes a sample frame.
package zalroria.ikara.nativelib.aac;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Wraps a read-only file: millisecond positions convert at 176.4 bytes each, seeks snap down to
 * 4-byte frames, and I/O errors give -1 or 0.
 */
final class PcmFile {
    private static final long BYTES_PER_MS_X10 = 1764; // 44100 * 4 / 100
    private RandomAccessFile file;

    boolean open(File f) {
        try {
            file = new RandomAccessFile(f, "r");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    int read(byte[] buffer) {
        try {
            return file == null ? -1 : file.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            return -1;
        }
    }

    void seekByte(long pos) {
        try {
            if (file != null) file.seek(Math.max(0, Math.min(pos & ~3L, file.length())));
        } catch (IOException ignored) {
        }
    }

    void seekMillis(long ms) {
        seekByte(ms * BYTES_PER_MS_X10 / 10);
    }

    int positionMillis() {
        try {
            return file == null ? 0 : (int) (file.getFilePointer() * 10 / BYTES_PER_MS_X10);
        } catch (IOException e) {
            return 0;
        }
    }

    long lengthBytes() {
        try {
            return file == null ? 0 : file.length();
        } catch (IOException e) {
            return 0;
        }
    }

    int durationMillis() {
        return (int) (lengthBytes() * 10 / BYTES_PER_MS_X10);
    }

    void close() {
        try {
            if (file != null) file.close();
        } catch (IOException ignored) {
        }
        file = null;
    }
}
