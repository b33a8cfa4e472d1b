// Stand-in for the game screen that the Unity export provides (com.unity3d.player.UnityPlayerActivity):
// it shows a UnityPlayer stand-in, asks the game to load the lucky dice or the fish hunter scene
// (extra "isGameFishHunter"), hands the "user" extra to the game once its scene reports loaded, and
// finishes with RESULT_OK and the "unity" extra ("onOpenWallet" or "onCloseGameView") when the game
// asks for the wallet, closes its view, or the user presses back.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        final boolean isGameFishHunter = getIntent().getBooleanExtra("isGameFishHunter", false);
        final String user = getIntent().getStringExtra("user");
        NativeBridge.getInstance().setListener(new NativeBridge.NativeBridgeListener() {
            @Override public void onPlayAudio(String audioName) { }
            @Override public void onStopAudio() { }
            @Override public void onSetVolume(String volume) { }
            @Override public void onDownLoadAudioDone() { }
            @Override public void muteBgm(float vol) { }
            @Override public void muteSfx(float vol) { }
            @Override public void callThuNho() { }

            @Override public void onLoadingSceneDone() {
                UnityPlayer.UnitySendMessage(isGameFishHunter ? "ClientLauncher" : "BetTable", "ReceiveParameter", user);
            }

            @Override public void onOpenWallet() {
                finishWith("onOpenWallet");
            }

            @Override public void onCloseGameView() {
                finishWith("onCloseGameView");
            }
        });
        UnityPlayer.UnitySendMessage("UnityManager", isGameFishHunter ? "LoadFishHunter" : "LoadLuckyDie", "");
    }

    private void finishWith(String unity) {
        Intent data = new Intent();
        data.putExtra("unity", unity);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                finishWith("onCloseGameView");
            }
            return true;
        }
        return mUnityPlayer.injectEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        MultiWindowSupport.saveMultiWindowMode(this);
        mUnityPlayer.pause();
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.kill();
        super.onDestroy();
    }

    @Override public void onUnityPlayerUnloaded() { }

    @Override public void onUnityPlayerQuitted() { }
}
