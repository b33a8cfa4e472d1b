/*
 * Passes calls from the game side to one registered listener, held by a shared instance that is
 * created on first use. Every forwarding method does nothing while no listener is set, and
 * setListener replaces any earlier listener.
 */
package com.unity3d.player;

public class NativeBridge {

    public interface NativeBridgeListener {
        void onPlayAudio(String audioName);
        void onStopAudio();
        void onSetVolume(String volume);
        void onLoadingSceneDone();
        void onDownLoadAudioDone();
        void muteBgm(float vol);
        void muteSfx(float vol);
        void callThuNho();
        void onOpenWallet();
        void onCloseGameView();
    }

    private static NativeBridge instance;
    private NativeBridgeListener listener;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so every caller
     * shares the listener set through it.
     */
    public static NativeBridge getInstance() {
        if (instance == null) {
            instance = new NativeBridge();
        }
        return instance;
    }

    /**
     * Passing null detaches the listener, after which every forwarding call is dropped.
     */
    public void setListener(NativeBridgeListener listener) {
        this.listener = listener;
    }

    public void playAudio(String audioName) {
        if (listener != null) {
            listener.onPlayAudio(audioName);
        }
    }

    public void stopAudio(String audioName) {
        if (listener != null) {
            listener.onStopAudio();
        }
    }

    public void setVolume(String volume) {
        if (listener != null) {
            listener.onSetVolume(volume);
        }
    }

    public void OnDownLoadAudioDone() {
        if (listener != null) {
            listener.onDownLoadAudioDone();
        }
    }

    public void OnLoadingSceneDone() {
        if (listener != null) {
            listener.onLoadingSceneDone();
        }
    }

    /**
     * Turns the string into a volume level for the listener: exactly "true" gives 0f, and any
     * other string, including "True", gives 1f.
     */
    public void MuteBgm(String muteBgm) {
        if (listener != null) {
            float isMute;
            if (muteBgm.equals("true")) {
                isMute = 0f;
            } else {
                isMute = 1f;
            }

            listener.muteBgm(isMute);
        }
    }

    /**
     * Uses the same mapping as MuteBgm: "true" sends 0f to muteSfx, and anything else sends 1f.
     */
    public void MuteSfx(String muteSfx) {
        if (listener != null) {
            float isMute;
            if (muteSfx.equals("true")) {
                isMute = 0f;
            } else {
                isMute = 1f;
            }
            listener.muteSfx(isMute);
        }
    }

    public void CallThuNho() {
        if (listener != null) {
            listener.callThuNho();
        }
    }

    public void OpenWallet() {
        if (listener != null) {
            listener.onOpenWallet();
        }
    }

    public void CloseGameView() {
        if (listener != null) {
            listener.onCloseGameView();
        }
    }
}
