// Stand-in for the Unity player library's IUnityPlayerLifecycleEvents: the two callbacks the
// UnityPlayer stand-in makes when the game is unloaded or quits.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
