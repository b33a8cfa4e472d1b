/*
 * Plays a beat mixed with a vocal through MixAudioPlayer under Robolectric, with a karaoke effect
 * chain applied. A ShadowAudioTrack listener counts the bytes reaching any AudioTrack. A latch
 * waits for onComplete, and the count is then checked against the vocal's length and block size.
 */
package zalroria.ikara.nativelib.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;

import app.effect.AudioEffects;
import app.effect.EffectConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import zalroria.ikara.nativelib.mp3.MP3DecoderTest;

@RunWith(RobolectricTestRunner.class)
public class MixAudioPlayerTest {
    /**
     * Atomic because the shadow listener is called from the player's thread while the test thread
     * reads it.
     */
    private final AtomicLong written = new AtomicLong();
    private final ShadowAudioTrack.OnAudioDataWrittenListener counter =
            (AudioTrack track, byte[] data, android.media.AudioFormat format) -> written.addAndGet(data.length);

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(counter);
    }

    @Test
    public void playsBeatWithVocalThroughTheKaraokeChainToTheEnd() throws Exception {
        File beat = MP3DecoderTest.beatMp3();
        // The recorded vocal (the AAC stand-in's format): 0.3 s of 16-bit stereo PCM.
        File vocal = File.createTempFile("vocal", ".m4a");
        // 44100 frames/s × 4 bytes (stereo 16-bit) × 0.3 s gives 52 920 zero bytes.
        Files.write(vocal.toPath(), new byte[44100 * 4 * 3 / 10]);

        AudioEffects effects = new AudioEffects();
        EffectConfig karaoke = new EffectConfig();
        karaoke.setName("KARAOKE");
        // The effect settings are only exercised. Nothing below checks how they change the sound,
        // only that playback runs to the end.
        karaoke.getParameters().put("ECHO", "40");
        karaoke.getParameters().put("BASS", "60");
        effects.getEffects().put("KARAOKE", karaoke);
        effects.setToneShift(2);

        CountDownLatch completed = new CountDownLatch(1);
        MixAudioPlayer player = new MixAudioPlayer(RuntimeEnvironment.getApplication());
        player.setMixAudioListener(new PlayerListener() {
            public void onPlay() {}
            public void onPause() {}
            public void updatePosition(int currentPosition, int total) {}
            public void updateRealVolume(float value) {}
            public void onComplete() { completed.countDown(); }
            public void onError(String msg) {}
            public void onValueDelayTest(int value) {}
        });
        player.prepareMixAudio(beat.getPath(), vocal.getPath(), effects, false);
        // 300 ms follows the 0.3 s vocal, not the 0.5 s beat.
        assertEquals(300, player.getDuration());
        // Added after prepare, so only bytes written during play are counted.
        ShadowAudioTrack.addAudioDataListener(counter);

        player.play();
        assertTrue("played to the vocal's end", completed.await(10, TimeUnit.SECONDS));
        // About 0.3 s of mixed audio reached the AudioTrack, in 4096-byte blocks.
        assertTrue(written.get() >= 44100 * 4 * 3 / 10 - 4096);
        assertEquals(0, written.get() % 4096);
        player.stop();
    }
}
