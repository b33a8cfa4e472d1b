/*
 * Plays a looping background track through a MediaPlayer and five effects through a SoundPool,
 * reading them as mp3 files from an audio folder under the app's files directory. Each load method
 * checks that its file exists and catches any exception, which leaves the player null or the
 * effect id 0, so the matching play calls do nothing. All effect plays share one volume and are
 * throttled to one per 50 ms for each effect. release frees both players.
 */
package com.unity3d.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.File;

public class SoundFishHunterManager {
    private SoundPool soundPool;
    private MediaPlayer bgmMainPlayer;

    private int sfxButton;
    private int sfxCoin;
    private int sfxFire;
    private int sfxKillBig;
    private int sfxKillBoss;

    private float volume = 1.0f; // 100% default

    private long lastTimeCalledBgmMain = 0;
    /**
     * Last accepted play time for each effect; they start at 0, so the first call always passes
     * the 50 ms check.
     */
    private long lastTimeCalledSfxButton = 0;
    private long lastTimeCalledSfxCoin = 0;
    private long lastTimeCalledSfxFire = 0;
    private long lastTimeCalledSfxKillBig = 0;
    private long lastTimeCalledSfxKillBoss = 0;

    private final long DELAY = 50; // milliseconds

    public SoundFishHunterManager() {

        AudioAttributes audioAttributes = (new AudioAttributes.Builder()).setUsage(14).setContentType(4).build();
        this.soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(audioAttributes).build();
    }

    /**
     * Builds the path as files dir + "/audio/" + fileName. Nothing is created or checked here;
     * callers test exists() themselves.
     */
    private File getFilePath(Context context, String fileName) {

        String path = context.getFilesDir().getAbsolutePath() + "/audio/" + fileName;

        File file = new File(path);
        return file;
    }

    public void loadSoundBgmMain(Context context) {
        try {
            File file = getFilePath(context, "bgm_main.mp3");
            String path = file.getPath();

            if (file.exists()) {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(path);
                    // prepare() runs synchronously, so the player is ready to start once this
                    // method returns.
                    player.setLooping(true);
                    player.prepare();
                } catch (Exception e) {
                    player.release();
                    throw e;
                }
                // The field is set only after prepare succeeds, so play and stop never see an
                // unprepared player.
                this.bgmMainPlayer = player;
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    public void playSoundBgmMain() {
        // Starts only when the track is not playing, so repeated calls do not restart it.
        if (this.bgmMainPlayer != null && !this.bgmMainPlayer.isPlaying()) {
            this.bgmMainPlayer.start();
        }
    }

    public void stopSoundBgmMain() {
        if (this.bgmMainPlayer != null && this.bgmMainPlayer.isPlaying()) {
            // Pauses and then rewinds, so the next playSoundBgmMain starts the track from its
            // beginning.
            this.bgmMainPlayer.pause();
            this.bgmMainPlayer.seekTo(0);
        }
    }

    /**
     * Applies the value as given to both channels of the track; the effect volume field is not
     * touched.
     */
    public void setVolumeBgmMain(float volume) {
        if (this.bgmMainPlayer != null) {
            this.bgmMainPlayer.setVolume(volume, volume);
        }
    }

    public void loadSoundSfxButton(Context context) {
        try {
            File file = getFilePath(context, "sfx_button.mp3");
            String text = file.getPath();

            if (file.exists()) {
                this.sfxButton = this.soundPool.load(file.getPath(), 1);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    public void playSoundSfxButton() {
        long currentTime = System.currentTimeMillis();
        // Example: after a play at 2000 ms, a call at 2040 ms returns here, and a call at 2050 ms
        // plays.
        if (currentTime - lastTimeCalledSfxButton < DELAY) {
            return;
        }

        if (this.sfxButton != 0) {
            lastTimeCalledSfxButton = currentTime;
            // Uses the same volume left and right, priority 1, no loop (0) and normal rate 1.0.
            this.soundPool.play(this.sfxButton, this.volume, this.volume, 1, 0, 1.0f);
        }
    }

    public void loadSoundSfxCoin(Context context) {
        try {
            File file = getFilePath(context, "sfx_coin.mp3");
            String path = file.getPath();

            if (file.exists()) {
                this.sfxCoin = this.soundPool.load(path, 1);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    public void playSoundSfxCoin() {

        long currentTime = System.currentTimeMillis();
        // Follows the same 50 ms rule with its own timestamp, so a coin play never blocks a fire
        // play.
        if (currentTime - lastTimeCalledSfxCoin < DELAY) {
            return;
        }

        if (this.sfxCoin != 0) {
            lastTimeCalledSfxCoin = currentTime;
            this.soundPool.play(this.sfxCoin, this.volume, this.volume, 1, 0, 1.0f);
        }
    }

    public void loadSoundSfxFire(Context context) {
        try {
            File file = getFilePath(context, "sfx_fire.mp3");
            String path = file.getPath();

            if (file.exists()) {
                this.sfxFire = this.soundPool.load(path, 1);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    public void playSoundSfxFire() {

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTimeCalledSfxFire < DELAY) {
            return;
        }

        if (this.sfxFire != 0) {
            lastTimeCalledSfxFire = currentTime;
            this.soundPool.play(this.sfxFire, this.volume, this.volume, 1, 0, 1.0f);
        }
    }

    public void loadSoundSfxKillBig(Context context) {
        try {
            File file = getFilePath(context, "sfx_kill_big.mp3");
            String path = file.getPath();

            if (file.exists()) {
                this.sfxKillBig = this.soundPool.load(path, 1);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    public void playSoundSfxKillBig() {

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTimeCalledSfxKillBig < DELAY) {
            return;
        }

        if (this.sfxKillBig != 0) {
            lastTimeCalledSfxKillBig = currentTime;
            this.soundPool.play(this.sfxKillBig, this.volume, this.volume, 1, 0, 1.0f);
        }
    }

    public void loadSoundSfxKillBoss(Context context) {
        try {
            File file = getFilePath(context, "sfx_kill_boss.mp3");
            String path = file.getPath();

            if (file.exists()) {
                this.sfxKillBoss = this.soundPool.load(path, 1);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    public void playSoundSfxKillBoss() {

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTimeCalledSfxKillBoss < DELAY) {
            return;
        }

        if (this.sfxKillBoss != 0) {
            lastTimeCalledSfxKillBoss = currentTime;
            this.soundPool.play(this.sfxKillBoss, this.volume, this.volume, 1, 0, 1.0f);
        }
    }

    public void release() {
        releaseBgmMain();
        this.soundPool.release();
    }

    public void releaseBgmMain() {
        if (this.bgmMainPlayer != null) {
            this.bgmMainPlayer.release();
            // Setting the field to null makes later play, stop and volume calls on the track do
            // nothing, and lets loadSoundBgmMain build a new player.
            this.bgmMainPlayer = null;
        }
    }

    /**
     * Clamps the value to 0..1, so 1.5 becomes 1.0; every effect play reads it, but the background
     * track does not.
     */
    public void setVolumeSound(float volume) {
        this.volume = Math.max(0.0f, Math.min(volume, 1.0f));
    }
}
