// Stand-in for the Unity engine's UnityPlayer (the engine and its native libraries are not part of
// this build): a plain FrameLayout that tracks the lifecycle calls it gets, hands key and touch
// events to its own view tree, and records every UnitySendMessage so a test can read what the app
// sent to the game.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<>());

    private final IUnityPlayerLifecycleEvents lifecycleEvents;
    private boolean running;
    private boolean killed;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
    }

    /** Records {gameObject, method, message}; the game side reads them in order. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        sentMessages.add(new String[]{gameObject, method, message});
    }

    /** The messages sent so far, oldest first, each as {gameObject, method, message}. */
    public static List<String[]> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }

    public static void clearSentMessages() {
        sentMessages.clear();
    }

    public View getView() {
        return this;
    }

    public void newIntent(Intent intent) {
        // The stand-in game reads no launch arguments, so a new intent changes nothing.
    }

    public void windowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public boolean injectEvent(KeyEvent event) {
        return !killed && super.dispatchKeyEvent(event);
    }

    public boolean injectEvent(MotionEvent event) {
        return !killed && super.dispatchTouchEvent(event);
    }

    public void lowMemory() {
        // The stand-in holds no engine caches, so there is nothing to free.
    }

    public void configurationChanged(Configuration newConfig) {
        dispatchConfigurationChanged(newConfig);
    }

    public void resume() {
        if (!killed) {
            running = true;
        }
    }

    public void pause() {
        running = false;
    }

    /** Stops the game for good and tells the lifecycle listener it quit. */
    public void kill() {
        if (killed) {
            return;
        }
        running = false;
        killed = true;
        if (lifecycleEvents != null) {
            lifecycleEvents.onUnityPlayerQuitted();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isKilled() {
        return killed;
    }
}
