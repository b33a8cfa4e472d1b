/*
 * Fixed-size circular byte queue shared between threads through one ReentrantLock. write copies as
 * many bytes as fit at wp, and read copies as many as are stored from rp. Both indexes wrap to 0
 * when they reach size. One slot stays unused, so the queue holds at most size - 1 bytes.
 */
package zalroria.ikara.nativelib.livestream.utils;

import java.util.concurrent.locks.ReentrantLock;

public final class ByteRingBuffer {
    private byte[] buffer;
    /**
     * Reentrant, so read and write can call checkSpace while they already hold the lock.
     */
    ReentrantLock lock = new ReentrantLock();
    private int rp;
    private int size;
    private int wp;

    public ByteRingBuffer(int size) {
        this.size = size;
        this.buffer = new byte[size];
        this.rp = 0;
        this.wp = 0;
    }

    // One slot is kept free so that a full buffer can be told apart from an empty one.
    public int checkSpace(boolean z) {
        // With size 8, rp 2 and wp 6, the free space is (8 - 6) + 2 - 1 = 3 and the used space is
        // 4. With rp 6 and wp 2 the free space is 3 and the used space is 8 + (2 - 6) = 4. Equal
        // indexes mean the queue is empty.
        this.lock.lock();
        try {
            if (z) {
                int wp = this.wp;
                int rp = this.rp;
                if (wp > rp) {
                    int free = (this.size - wp) + rp;
                    return free - 1;
                } else if (wp >= rp) {
                    return this.size - 1;
                } else {
                    return (rp - wp) - 1;
                }
            } else {
                int wp = this.wp;
                int rp = this.rp;
                if (wp > rp) {
                    return wp - rp;
                }
                return wp < rp ? (this.size + (wp - rp)) : 0;
            }
        } finally {
            this.lock.unlock();
        }
    }

    public int getSize() {
        return this.size;
    }

    /**
     * Copies at most the stored byte count into data, starting at index 0, and returns how many
     * bytes were copied, or 0 when the queue is empty. data must have room for the returned count.
     */
    public int read(byte[] data, int length) {
        this.lock.lock();
        try {
            int checkSpace = checkSpace(false);
            if (checkSpace == 0) {
                return 0;
            }
            if (length > checkSpace) {
                length = checkSpace;
            }
            int index = 0;
            while (index < length) {
                byte[] buf = this.buffer;
                int pos = this.rp;
                this.rp = pos + 1;
                data[index] = buf[pos];
                if (this.rp == this.size) {
                    this.rp = 0;
                }
                index++;
            }
            return length;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Any unread bytes are dropped. The array keeps its contents and is overwritten later.
     */
    public void reset() {
        this.lock.lock();
        try {
            this.rp = 0;
            this.wp = 0;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * May write fewer than length bytes, or 0 when only the reserved slot is left. Callers must
     * use the return value to know how much of data was stored.
     */
    public int write(byte[] data, int length) {
        this.lock.lock();
        try {
            int checkSpace = checkSpace(true);
            if (checkSpace == 0) {
                return 0;
            }
            if (length > checkSpace) {
                length = checkSpace;
            }
            int index = 0;
            while (index < length) {
                byte[] buf = this.buffer;
                int pos = this.wp;
                this.wp = pos + 1;
                buf[pos] = data[index];
                if (this.wp == this.size) {
                    this.wp = 0;
                }
                index++;
            }
            return length;
        } finally {
            this.lock.unlock();
        }
    }
}
