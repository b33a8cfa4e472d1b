/*
 * Checks that each call the game makes on the bridge reaches the registered listener once and in
 * call order, and how the string arguments become listener arguments.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class NativeBridgeTest {

    /**
     * getInstance returns the same bridge to both calls in the test, so the listener is cleared
     * here to keep it from receiving calls in later tests.
     */
    @After
    public void tearDown() {
        NativeBridge.getInstance().setListener(null);
    }

    @Test
    public void callsFromTheGameReachTheListener() {
        List<String> calls = new ArrayList<>();
        NativeBridge.getInstance().setListener(new NativeBridge.NativeBridgeListener() {
            @Override public void onPlayAudio(String audioName) { calls.add("play " + audioName); }
            @Override public void onStopAudio() { calls.add("stop"); }
            @Override public void onSetVolume(String volume) { calls.add("volume " + volume); }
            @Override public void onLoadingSceneDone() { calls.add("sceneDone"); }
            @Override public void onDownLoadAudioDone() { calls.add("audioDone"); }
            @Override public void muteBgm(float vol) { calls.add("bgm " + vol); }
            @Override public void muteSfx(float vol) { calls.add("sfx " + vol); }
            @Override public void callThuNho() { calls.add("thuNho"); }
            @Override public void onOpenWallet() { calls.add("wallet"); }
            @Override public void onCloseGameView() { calls.add("close"); }
        });

        NativeBridge bridge = NativeBridge.getInstance();
        bridge.playAudio("sound_top3");
        // The sound name given to stopAudio is not passed on; the listener only hears that audio
        // stopped.
        bridge.stopAudio("sound_shake_dice");
        // The volume string is passed on untouched, comma included, rather than parsed as a
        // number.
        bridge.setVolume("0,5");
        bridge.OnLoadingSceneDone();
        bridge.OnDownLoadAudioDone();
        // MuteBgm and MuteSfx turn the string into a volume: "true" mutes to 0.0, and "false"
        // restores 1.0.
        bridge.MuteBgm("true");
        bridge.MuteSfx("false");
        bridge.CallThuNho();
        bridge.OpenWallet();
        bridge.CloseGameView();

        assertEquals(List.of("play sound_top3", "stop", "volume 0,5", "sceneDone", "audioDone",
                "bgm 0.0", "sfx 1.0", "thuNho", "wallet", "close"), calls);
    }
}
