/*
 * A static JNI bridge to the native recorder. The native methods start and stop a session
 * (recording, live, MC, MC with a sound, or playback of a path), control play, pause and seeking,
 * and set volumes and effect levels. The public volatile fields carry progress written from the
 * native side, and the getters only read them. Volatile makes each native write visible to any
 * Java thread without locking. Everything is class-wide, so all callers share one set of state.
 */
package zalroria.ikara.nativelib.record;

import android.content.Context;

import app.effect.AudioEffects;

/**
 * The native recorder: plays a beat, records the microphone with the karaoke effects and hands
 * the blocks to a RecordListener (recording) or a LiveStreamListener (live and MC). The native
 * side keeps the state fields current while it runs: positions in ms, frames in samples.
 */
public class IkaraRecorder {
    public static volatile boolean isPlaying;
    public static volatile int position;
    public static volatile int duration;
    public static volatile long frames;
    public static volatile long currentFrame;

    public static native void startRecord(Context context, String beatPath, boolean earBack, AudioEffects effects, RecordListener listener);

    public static native void startLive(Context context, boolean earBack, LiveStreamListener listener, AudioEffects effects, String beatPath);

    public static native void startMC(Context context, boolean earBack, LiveStreamListener listener);

    public static native void startMCPlaySound(Context context, boolean earBack, String soundPath, AudioEffects effects, LiveStreamListener listener);

    public static native void startPlayback(String path);

    public static native void stopRecord();

    public static native void stopLive();

    public static native void stopMC();

    public static native void destroy();

    public static native void start();

    public static native void pause();

    public static native void seekTo(int millis);

    public static native void resetDataWhenRestartRecording();

    public static native float getSoundRatio();

    public static native void setVocalVolume(int volume);

    public static native void setBeatVolume(int volume);

    public static native void setReverb(int value);

    public static native void setBass(int value);

    public static native void setTreble(int value);

    public static native void setVariableDelay(int value);

    public static native void setTone(int value);

    public static native void setEarBack(boolean earBack);

    public static native void setIsMCForAnt(boolean value);

    public static native void setIsMCRoomLive(boolean value);

    /**
     * Java allows a method and a field to share the name isPlaying.
     */
    public static boolean isPlaying() {
        return isPlaying;
    }

    public static int getPosition() {
        return position;
    }

    public static int getDuration() {
        return duration;
    }

    public static long getFrames() {
        return frames;
    }

    public static long getCurrentFrame() {
        return currentFrame;
    }

    static {
        // A failed load is swallowed, so the class still initialises. The first native call would
        // then throw UnsatisfiedLinkError instead.
        try {
            System.loadLibrary("ikaraRecorder");
        } catch (Throwable ignored) {
        }
    }
}
