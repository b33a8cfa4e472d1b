/*
 * Hosts a Unity player inside the chat room activity and ends with a result Intent carrying a
 * screen code. onCreate starts the player and registers a NativeBridge listener. Its callbacks
 * drive audio, send the user as JSON to Unity once the scene loads, or close the activity. Most
 * lifecycle, input, memory and configuration callbacks reach unityUtil only when isRoomFishHunter
 * is set, while the audio stop calls run regardless. isInForeground is set false on pause and stop
 * and true one second after resume, and it gates button sounds coming from Unity.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.unity3d.player.NativeBridge
import com.unity3d.player.UnityUtil
import zalroria.ikara.ikarasdk.R

class GameFishRoomActivity : ChatRoomActivity() {
    private var isInForeground = true
    /**
     * Shared with GameFishRoomFragment, which hands it to its UnityPlayerFragment, so both use the
     * same player helper.
     */
    val unityUtil = UnityUtil()

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (isRoomFishHunter) {
            val keyCode = event.keyCode
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed on both down and up but acted on only at ACTION_UP, so one
                // press closes or exits only once.
                if (event.action != KeyEvent.ACTION_UP) return true
                val navFragment =
                    supportFragmentManager.findFragmentById(R.id.navigation_chat_room) as NavHostFragment
                val currentFragment = navFragment.childFragmentManager.primaryNavigationFragment
                // If the navigation host shows any other fragment, back finishes with screen code
                // 4 instead of asking the game fragment.
                if (currentFragment !is GameFishRoomFragment) {
                    closeActivity(4)
                    return true
                }
                val fishFragment = currentFragment as GameFishRoomFragment
                fishFragment.onBackClick()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private val handler: Handler = Handler()
    private fun closeGame() {
        if (isRoomFishHunter) {
            supportFragmentManager.findFragmentById(R.id.navigation_chat_room)
            unityUtil.destroy()
        }
    }

    /**
     * Returns RESULT_OK with screenCode and an optional user JSON string to the launching
     * activity, then finishes. The codes used in this code are 0 on room exit, 1 for the wallet, 2
     * and 3 with a user, and 4 when the game view closes.
     */
    fun closeActivity(screenCode: Int, user: String? = null) {
        val data = Intent()
        data.putExtra("screenCode", screenCode)
        if (user != null) {
            data.putExtra("user", user)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isRoomFishHunter) {
            unityUtil.onConfigurationChange(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unityUtil.initUnityPlayer(this)
        NativeBridge.getInstance().setListener(object : NativeBridge.NativeBridgeListener {
            override fun onSetVolume(jsonData: String) {
                // Accepts a comma as the decimal separator, so "0,5" becomes "0.5" and then 0.5f;
                // text that is not a number makes toFloat throw.
                val volume = jsonData.replace(',', '.').toFloat()
                unityUtil.setVolume(volume)
            }

            override fun onPlayAudio(audio: String?) {
                if (isInForeground) {
                    unityUtil.soundClickButton(baseContext, audio)
                }
            }

            override fun onStopAudio() {
                unityUtil.stopAudio()
            }

            override fun muteBgm(volume: Float) {
                unityUtil.setVolumeBgmMain(volume)
            }

            override fun callThuNho() {

            }

            // The user is serialized with Gson and sent to the ClientLauncher object's
            // ReceiveParameter method only after the loading scene reports done.
            override fun onLoadingSceneDone() {
                unityUtil.callMethod(
                    "ClientLauncher",
                    "ReceiveParameter",
                    Gson().toJson(this@GameFishRoomActivity.user)
                )
            }

            override fun onDownLoadAudioDone() {
                unityUtil.initSound(baseContext, true)
            }

            override fun muteSfx(volume: Float) {
                unityUtil.setVolume(volume)
            }

            override fun onOpenWallet() {
                closeActivity(1)
            }

            override fun onCloseGameView() {
                closeActivity(4)
            }
        })
    }

    override fun onDestroy() {
        // The Unity player is torn down before the base activity's onDestroy, while closeAudio
        // runs after it whatever the flag.
        closeGame()
        super.onDestroy()
        unityUtil.closeAudio()
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        if (isRoomFishHunter) {
            return unityUtil.injectEvent(event)
        }
        return super.onGenericMotionEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (isRoomFishHunter) {
            return unityUtil.injectEvent(event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (isRoomFishHunter) {
            return unityUtil.injectEvent(event)
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (isRoomFishHunter) {
            unityUtil.onLowMemory()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (isRoomFishHunter) {
            unityUtil.onNewIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        unityUtil.stopAudio()
        // Cancels the pending foreground flip posted by onResume, so a pause within that second
        // keeps isInForeground false.
        handler.removeCallbacksAndMessages(null)
        isInForeground = false
        if (isRoomFishHunter) unityUtil.pause(this)
    }

    override fun onResume() {
        super.onResume()
        if (isRoomFishHunter) {
            unityUtil.onResume(this)
            unityUtil.playSoundBgmMain()
        }
        // Delayed one second, so onPlayAudio drops audio requests that arrive just after a resume.
        handler.postDelayed({
            isInForeground = true
        }, 1000)
    }

    override fun onStart() {
        super.onStart()
        if (isRoomFishHunter) unityUtil.start(this)
    }

    override fun onStop() {
        super.onStop()
        unityUtil.stopAudio()
        isInForeground = false
        if (isRoomFishHunter) unityUtil.stop(this)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isRoomFishHunter) {
            return unityUtil.injectEvent(event)
        }
        return super.onTouchEvent(event)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (isRoomFishHunter) {
            unityUtil.onTrimMemory(level)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (isRoomFishHunter) {
            unityUtil.windowFocusChanged(hasFocus)
        }
    }
}
