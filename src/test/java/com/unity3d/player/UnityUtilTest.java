/*
 * Exercises UnityUtil and UnityPlayerFragment on a Robolectric activity. Sounds start, loop, stop
 * and release alongside the player's resume, pause and destroy. The fragment sizes its view and
 * sends start-up messages that depend on its last flag. setUp gives each test a fresh activity, a
 * fresh util and an empty message log.
 */
package com.unity3d.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class UnityUtilTest {
    private Activity activity;
    private UnityUtil unityUtil;

    @Before
    public void setUp() {
        // Robolectric's shadow player rejects data sources it has no media info for, so every
        // source gets a default entry before any sound is loaded.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // Sent messages are held statically, so they are cleared to let the fragment test count
        // only its own three.
        UnityPlayer.clearSentMessages();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        unityUtil = new UnityUtil();
        unityUtil.initUnityPlayer(activity);
    }

    @Test
    public void luckyDiceSoundsPlayStopAndReleaseWithTheLifecycle() {
        unityUtil.initSound(activity, false);
        unityUtil.onResume(activity);
        assertTrue(unityUtil.unityPlayer.isRunning());

        unityUtil.setVolume(0.5f);
        unityUtil.soundClickButton(activity, "sound_countdown");
        unityUtil.soundClickButton(activity, "sound_shake_dice");
        MediaPlayer shakeDice = unityUtil.soundShakeDice;
        assertTrue(unityUtil.soundCountdown.isPlaying());
        // Shake dice is expected to loop, while the countdown only plays.
        assertTrue(shakeDice.isPlaying() && shakeDice.isLooping());

        unityUtil.stopAudio();
        unityUtil.pause(activity);
        assertFalse(shakeDice.isPlaying());
        assertFalse(unityUtil.unityPlayer.isRunning());

        // The countdown is kept in a local because closeAudio clears the field, yet its released
        // state must still be checked through the shadow.
        MediaPlayer countdown = unityUtil.soundCountdown;
        unityUtil.closeAudio();
        unityUtil.destroy();
        assertNull(unityUtil.soundCountdown);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(countdown).getState());
        assertTrue(unityUtil.unityPlayer.isKilled());
    }

    @Test
    public void fragmentSendsTheUserOnlyToTheLuckyDiceTable() {
        UnityPlayerFragment dice = UnityPlayerFragment.newInstance(1000f, 1792f, "{\"name\":\"a\"}", false);
        dice.setUnityUtil(unityUtil);
        View view = dice.onCreateView(LayoutInflater.from(activity), null, null);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The fragment does not use the two sizes as given: 1000 by 1792 yields a view of 828 by
        // 1106.
        assertEquals(828, lp.width);
        assertEquals(1106, lp.height);

        UnityPlayerFragment fish = UnityPlayerFragment.newInstance(1000f, 1792f, "{\"name\":\"a\"}", true);
        fish.setUnityUtil(unityUtil);
        fish.onCreateView(LayoutInflater.from(activity), null, null);

        List<String[]> sent = UnityPlayer.getSentMessages();
        // Only the dice fragment passes the user JSON to BetTable before LoadLuckyDie. The fish
        // one, built with true, sends LoadFishHunter alone, giving three messages.
        assertEquals(3, sent.size());
        assertArrayEquals(new String[]{"BetTable", "ReceiveParameter", "{\"name\":\"a\"}"}, sent.get(0));
        assertArrayEquals(new String[]{"UnityManager", "LoadLuckyDie", ""}, sent.get(1));
        assertArrayEquals(new String[]{"UnityManager", "LoadFishHunter", ""}, sent.get(2));
    }
}
