// Stand-in for the native IkaraRecorder (Robolectric shadow, named in robolectric.properties).
// There is no microphone: one worker thread plays the given beat or sound (an .mp3 through the
// MP3Decoder stand-in, any other file as raw 16-bit stereo PCM at 44100 Hz, no file = silence) in
// real time, 4096-byte blocks, keeps IkaraRecorder's position/duration/frame fields current and
// hands each block on: to RecordListener.bufferForRecord as the recorded vocal (silence), or to
// LiveStreamListener.bufferForLiveStream as the mix (the beat). pause/start/seekTo act on it; the
// effect settings are taken and not applied. A recording stays playing at the beat's end until stopRecord.
package zalroria.ikara.nativelib.record;

import android.content.Context;

import app.effect.AudioEffects;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import zalroria.ikara.nativelib.mp3.MP3Decoder;

/**
 * Only one static worker runs at a time: each start call first ends the current one, and every
 * stop call and destroy just end it. The setters for volume, reverb and the other effects do
 * nothing, and getSoundRatio always gives 1.
 */
@Implements(IkaraRecorder.class)
public class ShadowIkaraRecorder {
    private static final int BLOCK = 4096;
    private static Worker worker;
    private static float soundRatio = 1f;

    private static final class Worker extends Thread {
        final RecordListener record;
        final LiveStreamListener live;
        MP3Decoder mp3;
        RandomAccessFile raw;
        volatile boolean stopped;
        volatile boolean paused;
        volatile int seekTo = -1;

        Worker(String path, RecordListener record, LiveStreamListener live) {
            super("ikara-recorder");
            setDaemon(true);
            this.record = record;
            this.live = live;
            long length = 0;
            if (path != null && path.endsWith(".mp3")) {
                mp3 = new MP3Decoder();
                if (mp3.open(new File(path), 44100, 2)) length = mp3.lengthSample();
                else mp3 = null;
            } else if (path != null && new File(path).isFile()) {
                try {
                    raw = new RandomAccessFile(path, "r");
                    length = raw.length() / 4;
                } catch (IOException ignored) {
                }
            }
            IkaraRecorder.frames = length;
            IkaraRecorder.duration = (int) (length * 1000 / 44100);
            IkaraRecorder.currentFrame = 0;
            IkaraRecorder.position = 0;
        }

        private int read(byte[] block) throws IOException {
            if (mp3 != null) return mp3.decode(block);
            if (raw != null) return raw.read(block);
            return BLOCK; // silence, for as long as it runs
        }

        @Override
        public void run() {
            IkaraRecorder.isPlaying = true;
            if (live != null) live.onPlaySuccess();
            byte[] block = new byte[BLOCK];
            long started = System.nanoTime();
            long played = 0;
            try {
                while (!stopped) {
                    if (paused) {
                        Thread.sleep(20);
                        // Restarting the clock from the frames already played means time spent
                        // paused is not caught up with a burst of blocks afterwards.
                        started = System.nanoTime() - played * 1_000_000_000L / 44100;
                        continue;
                    }
                    if (seekTo >= 0) {
                        long frame = seekTo * 44100L / 1000;
                        if (mp3 != null) mp3.seekSample((int) frame);
                        if (raw != null) raw.seek(frame * 4);
                        IkaraRecorder.currentFrame = frame;
                        seekTo = -1;
                    }
                    java.util.Arrays.fill(block, (byte) 0);
                    int n = read(block);
                    if (n <= 0 && record != null) { // a recording holds at the beat's end until stopRecord
                        Thread.sleep(20);
                        continue;
                    }
                    if (n <= 0) break;
                    IkaraRecorder.currentFrame += n / 4;
                    IkaraRecorder.position = (int) (IkaraRecorder.currentFrame * 1000 / 44100);
                    played += n / 4;
                    if (record != null) record.bufferForRecord(new byte[BLOCK]);
                    if (live != null) {
                        live.bufferForLiveStream(block.clone(), n);
                        live.showVolume(0);
                    }
                    // Each full 4096-byte block is 1024 frames, about 23.2 ms at 44100 Hz, so the
                    // thread sleeps until that much audio time has passed since started.
                    long due = started + played * 1_000_000_000L / 44100 - System.nanoTime();
                    if (due > 0) Thread.sleep(due / 1_000_000, (int) (due % 1_000_000));
                }
            } catch (InterruptedException | IOException ignored) {
            } finally {
                IkaraRecorder.isPlaying = false;
                if (mp3 != null) mp3.close();
                try {
                    if (raw != null) raw.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static synchronized void run(String path, RecordListener record, LiveStreamListener live) {
        end();
        worker = new Worker(path, record, live);
        worker.start();
    }

    private static synchronized void end() {
        if (worker != null) {
            worker.stopped = true;
            worker.interrupt();
            worker = null;
        }
        IkaraRecorder.isPlaying = false;
    }

    @Implementation
    protected static void startRecord(Context context, String beatPath, boolean earBack, AudioEffects effects, RecordListener listener) {
        run(beatPath, listener, null);
    }

    @Implementation
    protected static void startLive(Context context, boolean earBack, LiveStreamListener listener, AudioEffects effects, String beatPath) {
        run(beatPath, null, listener);
    }

    @Implementation
    protected static void startMC(Context context, boolean earBack, LiveStreamListener listener) {
        run(null, null, listener);
    }

    @Implementation
    protected static void startMCPlaySound(Context context, boolean earBack, String soundPath, AudioEffects effects, LiveStreamListener listener) {
        run(soundPath, null, listener);
    }

    @Implementation
    protected static synchronized void startPlayback(String path) {
        // startPlayback keeps the running worker's live listener, so a live session goes on
        // getting blocks from the new file.
        LiveStreamListener live = worker == null ? null : worker.live;
        run(path, null, live);
    }

    @Implementation
    protected static void stopRecord() {
        end();
    }

    @Implementation
    protected static void stopLive() {
        end();
    }

    @Implementation
    protected static void stopMC() {
        end();
    }

    @Implementation
    protected static void destroy() {
        end();
    }

    @Implementation
    protected static synchronized void start() {
        if (worker != null) worker.paused = false;
        IkaraRecorder.isPlaying = worker != null;
    }

    @Implementation
    protected static synchronized void pause() {
        if (worker != null) worker.paused = true;
        IkaraRecorder.isPlaying = false;
    }

    @Implementation
    protected static synchronized void seekTo(int millis) {
        if (worker != null) worker.seekTo = Math.max(0, millis);
        IkaraRecorder.position = Math.max(0, millis);
    }

    @Implementation
    protected static void resetDataWhenRestartRecording() {
        IkaraRecorder.currentFrame = 0;
        IkaraRecorder.position = 0;
    }

    @Implementation
    protected static float getSoundRatio() {
        return soundRatio;
    }

    @Implementation
    protected static void setVocalVolume(int volume) {
    }

    @Implementation
    protected static void setBeatVolume(int volume) {
    }

    @Implementation
    protected static void setReverb(int value) {
    }

    @Implementation
    protected static void setBass(int value) {
    }

    @Implementation
    protected static void setTreble(int value) {
    }

    @Implementation
    protected static void setVariableDelay(int value) {
    }

    @Implementation
    protected static void setTone(int value) {
    }

    @Implementation
    protected static void setEarBack(boolean earBack) {
    }

    @Implementation
    protected static void setIsMCForAnt(boolean value) {
    }

    @Implementation
    protected static void setIsMCRoomLive(boolean value) {
    }

    @Resetter
    public static synchronized void reset() {
        end();
        IkaraRecorder.position = 0;
        IkaraRecorder.duration = 0;
        IkaraRecorder.frames = 0;
        IkaraRecorder.currentFrame = 0;
    }
}
