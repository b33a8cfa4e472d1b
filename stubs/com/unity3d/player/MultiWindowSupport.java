// Stand-in for the Unity player library's MultiWindowSupport: remembers whether the activity was
// in multi-window mode when it was last paused.
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    static boolean savedMultiWindowMode;

    public static void saveMultiWindowMode(Activity activity) {
        savedMultiWindowMode = activity.isInMultiWindowMode();
    }
}
