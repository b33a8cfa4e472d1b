/*
 * Hosts the Unity player view inside a fragment. newInstance stores the user string, the size and
 * the game flag as arguments; onCreateView reads them, picks a scene through UnityManager, sizes
 * the view and returns it. setUnityUtil must be called before the view is created, because
 * onCreateView reads unityUtil.
 */
package com.unity3d.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class UnityPlayerFragment extends Fragment {
    String value;
    UnityUtil unityUtil;

    public UnityPlayerFragment() {

    }

    /**
     * Example with screenHeight 1792 and the 414 x 553 design: h = 1792 / 896 * 553 = 1106, and w
     * = 414 / 553 * 1106 = 828. The fish hunter skips this result and fills its parent with -1
     * (MATCH_PARENT) on both axes.
     */
    private static FrameLayout.LayoutParams getLayoutParams(float screenHeight, float designWidth, float designHeight, boolean isGameFishHunter) {
        // Scale the design size to the screen height, keeping its aspect ratio
        float h = screenHeight / 896f * designHeight;
        float w = designWidth / designHeight * h;

        if (isGameFishHunter) {
            return new FrameLayout.LayoutParams(-1, -1);
        }

        return new FrameLayout.LayoutParams((int) w, (int) h);
    }

    public static UnityPlayerFragment newInstance(float width, float height, String user, boolean isGameFishHunter) {
        UnityPlayerFragment fragment = new UnityPlayerFragment();

        Bundle bundle = new Bundle();

        bundle.putString("user", user);
        bundle.putFloat("width", width);
        bundle.putFloat("height", height);
        bundle.putBoolean("isGameFishHunter", isGameFishHunter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the string straight to the named Unity game object through UnityPlayer, without going
     * through unityUtil.
     */
    public void callMethod(String gameObjectName, String methodName, String param) {
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, param);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        value = bundle.getString("user");
        float height = bundle.getFloat("height");
        boolean isGameFishHunter = bundle.getBoolean("isGameFishHunter");
        // Defaults to false when absent. The lucky dice game gets the user string at BetTable before
        // it loads; the fish hunter gets it from its own activity once the scene has loaded.
        boolean isActiveFishHunter = bundle.getBoolean("isGameFishHunter", false);
        if(!isActiveFishHunter)
            callMethod("BetTable", "ReceiveParameter", value);

        // The design size is fixed at 414 x 553 here, so only the height argument affects the size
        // in the other game.
        FrameLayout.LayoutParams lp = getLayoutParams(height, 414f, 553f, isGameFishHunter);
        if(isGameFishHunter)
            unityUtil.callMethod("UnityManager", "LoadFishHunter", "");
        else
            unityUtil.callMethod("UnityManager", "LoadLuckyDie", "");
        unityUtil.unityPlayer.getView().setLayoutParams(lp);
        return unityUtil.unityPlayer.getView();
    }

    public void setUnityUtil(UnityUtil unityUtil) {
        this.unityUtil = unityUtil;
    }
}
