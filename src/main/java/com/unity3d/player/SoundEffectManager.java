/*
 * Plays two short effects through one SoundPool with at most five streams, and drops a repeat call
 * of the same effect that comes within 50 ms. Each load must run before its play method, because a
 * sound id of 0 makes play do nothing.
 */
package com.unity3d.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundEffectManager {
    private SoundPool soundPool;
    private int soundFallIcoinId;
    private int soundClickButtonId;
    private float volume = 1.0f; // Âm lượng mặc định 100%

    /**
     * Time of the last accepted play for each effect; both start at 0, so the first call is never
     * throttled.
     */
    private long lastTimeCalledFallIcoin = 0;
    private long lastTimeCalledClickButton = 0;

    private final long DELAY = 50; // milliseconds

    public SoundEffectManager() {

        AudioAttributes audioAttributes = (new AudioAttributes.Builder()).setUsage(14).setContentType(4).build();
        this.soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(audioAttributes).build();
    }

    public void loadSoundFallIcoin(Context context) {
        this.soundFallIcoinId = this.soundPool.load(context, R.raw.sound_fall_icoin, 1);
    }

    public void loadsoundClickButton(Context context) {
        this.soundClickButtonId = this.soundPool.load(context, R.raw.sound_click_button, 1);
    }

    public void playSoundFallIcoin()
    {
        long currentTime = System.currentTimeMillis();
        // Example: after a play at 1000 ms, a call at 1030 ms is dropped (30 < 50), and a call at
        // 1050 ms plays.
        if (currentTime - lastTimeCalledFallIcoin < DELAY) {
            return;
        }

        // The timestamp moves only when a play is issued, so calls made before loading do not
        // delay the first real play.
        if (this.soundFallIcoinId != 0) {
            lastTimeCalledFallIcoin  = currentTime;
            this.soundPool.play(this.soundFallIcoinId, this.volume, this.volume, 1, 0, 1.0f);
        }
    }

    public void playsoundClickButton()
    {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTimeCalledClickButton < DELAY) {
            return;
        }

        if (this.soundClickButtonId != 0) {
            lastTimeCalledClickButton  = currentTime;
            this.soundPool.play(this.soundClickButtonId, this.volume, this.volume, 1, 0, 1.0f);
        }
    }

    public void release() {
        this.soundPool.release();
    }

    /**
     * Clamps the value to 0..1, so 1.5 stores 1.0 and -0.2 stores 0.0; later plays read it.
     */
    public void setVolumeSound(float volume) {
        this.volume = Math.max(0.0f, Math.min(volume, 1.0f));
    }
}
