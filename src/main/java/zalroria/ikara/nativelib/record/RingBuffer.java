/*
 * Fixed-size byte ring buffer whose read (rp) and write (wp) positions wrap to 0 at size; rp == wp
 * means empty, so it holds at most size - 1 bytes. write and read copy as many bytes as fit and
 * return that count.
 */
package zalroria.ikara.nativelib.record;

public final class RingBuffer {
    private byte[] buffer;
    private int rp;
    private int size;
    private int wp;

    public RingBuffer(int size) {
        this.size = size;
        this.buffer = new byte[this.size];
        this.rp = 0;
        this.wp = 0;
    }

    // true: free space for writing (one slot stays empty), false: bytes available for reading
    public int checkSpace(boolean forWrite) {
        int space;
        int result = 0;
        if (forWrite) {
            int writePos = this.wp;
            int readPos = this.rp;
            // Example with size 8, rp 2, wp 5: free space is 2 - 5 + 8 - 1 = 4 and readable bytes
            // are 5 - 2 = 3, totalling size - 1.
            if (writePos > readPos) {
                space = (readPos - writePos) + this.size;
            } else if (writePos >= readPos) {
                return this.size - 1;
            } else {
                space = readPos - writePos;
            }
            result = space - 1;
        } else {
            int writePos = this.wp;
            int readPos = this.rp;
            if (writePos > readPos) {
                result = writePos - readPos;
            } else if (writePos < readPos) {
                // Wrapped data, size 8, rp 6, wp 1: readable bytes are 1 + (8 - 6) = 3.
                result = writePos + (this.size - readPos);
            }
        }
        return result;
    }

    public int getSize() {
        return this.size;
    }

    public void reset() {
        this.rp = 0;
        this.wp = 0;
        // A new array replaces the old one, so earlier contents are dropped along with the
        // positions.
        this.buffer = new byte[this.size];
    }

    public int write(byte[] data, int count) {
        int checkSpace = checkSpace(true);
        if (checkSpace == 0) {
            return 0;
        }
        // Writes are clipped to the free space, so callers must use the returned count; a negative
        // count writes nothing and is returned unchanged.
        if (count > checkSpace) {
            count = checkSpace;
        }
        for (int n = 0; n < count; n++) {
            byte[] target = this.buffer;
            int index = this.wp;
            int next = index + 1;
            this.wp = next;
            target[index] = data[n];
            if (next == this.size) {
                this.wp = 0;
            }
        }
        return count;
    }

    public int read(byte[] data, int count) {
        int checkSpace = checkSpace(false);
        if (checkSpace == 0) {
            return 0;
        }
        if (count > checkSpace) {
            count = checkSpace;
        }
        for (int n = 0; n < count; n++) {
            byte[] source = this.buffer;
            int index = this.rp;
            int next = index + 1;
            this.rp = next;
            data[n] = source[index];
            if (next == this.size) {
                this.rp = 0;
            }
        }
        return count;
    }
}
