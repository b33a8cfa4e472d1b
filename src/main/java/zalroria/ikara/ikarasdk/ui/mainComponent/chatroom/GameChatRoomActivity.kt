/*
 * Extends the chat room screen with a Unity player used when isRoomGame is true, a flag the parent
 * onCreate sets from the room's uid. Input, configuration, memory and most lifecycle callbacks go
 * to UnityUtil only in that case; otherwise they fall back to normal activity handling. A
 * NativeBridge listener registered in onCreate receives game events and maps them to volume and
 * sound control, to sending the user as JSON, or to closing with a result. isInForeground is
 * cleared on pause and stop and set again one second after resume through handler, and it gates
 * click sounds.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.app.Activity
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
import zalroria.ikara.ikarasdk.R.id as ResourceIds

class GameChatRoomActivity : ChatRoomActivity() {
    val unityUtil = com.unity3d.player.UnityUtil()
    /**
     * onPlayAudio plays click sounds only while this is true.
     */
    private var isInForeground: Boolean = true
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the activity. It carries only the delayed foreground reset.
     */
    private val handler: Handler = Handler()

    /**
     * Destroys the Unity player only for game rooms; onDestroy calls this before super.onDestroy.
     */
    private fun closeGame() {
        if (this.isRoomGame) {
            supportFragmentManager.findFragmentById(ResourceIds.navigation_chat_room)
            unityUtil.destroy()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (this.isRoomGame) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // The key-down is consumed, and only the release acts, so one press gives one back
                // action.
                if (event.action != KeyEvent.ACTION_UP) return true
                val navGraph =
                    (supportFragmentManager.findFragmentById(ResourceIds.navigation_chat_room) as NavHostFragment).childFragmentManager.primaryNavigationFragment
                if (navGraph != null && navGraph is GameRoomFragment) {
                    navGraph.onBackClick()
                } else {
                    resultIntent.putExtra("unity", "onCloseGameView")
                    setResult(resultCode,resultIntent)
                    finish()
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * close activity and setResult
     * @param screenCode == 1 : open wallet
     * @param user user extra, if any
     */
    fun closeActivity(screenCode:Int, user: String?= null) {
        val intent = Intent()
        // onOpenWallet passes 1. The "user" extra is added only when it is non-null.
        intent.putExtra("screenCode",screenCode)
        if (user != null) {
            intent.putExtra("user", user)
        }
        setResult(
            Activity.RESULT_OK, intent
        )
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (this.isRoomGame) {
            unityUtil.onConfigurationChange(newConfig)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // super.onCreate must run first because it sets isRoomGame, and it may already have called
        // finish when the request had no room. Sound and player setup below run for every room
        // type.
        super.onCreate(bundle)
        unityUtil.initSound(baseContext, false)
        unityUtil.initUnityPlayer(this)

        NativeBridge.getInstance()
            .setListener(object : NativeBridge.NativeBridgeListener {
                override fun callThuNho() {

                }

                override fun muteBgm(volume: Float) {
                    unityUtil.setVolumeBgmMain(volume)
                }

                override fun muteSfx(value: Float) {
                    unityUtil.setVolume(value)
                }

                override fun onCloseGameView() {
                }

                override fun onDownLoadAudioDone() {

                }


                // Once the game scene has loaded, the user is serialized with Gson and sent to
                // "BetTable" through "ReceiveParameter".
                override fun onLoadingSceneDone() {
                    unityUtil.callMethod(
                        "BetTable",
                        "ReceiveParameter",
                        Gson().toJson(this@GameChatRoomActivity.user)
                    )
                }

                override fun onOpenWallet() {
                    closeActivity(1)
                }

                override fun onPlayAudio(path: String?) {
                    if (isInForeground) {
                        unityUtil.soundClickButton(baseContext, path)
                    }
                }

                override fun onSetVolume(jsonData: String) {
                    // Commas are accepted as the decimal mark, so "0,5" becomes 0.5f. Text that is
                    // not numeric makes toFloat throw NumberFormatException.
                    val volume = jsonData.replace(',', '.').toFloat()
                    unityUtil.setVolume(volume)

                }

                override fun onStopAudio() {
                    unityUtil.stopAudio()
                }

            })
    }

    override fun onDestroy() {
        // The game is closed before super.onDestroy, and audio is closed after it.
        closeGame()
        super.onDestroy()
        unityUtil.closeAudio()
    }

    override fun onGenericMotionEvent(motionEvent: MotionEvent?): Boolean {
        // In game rooms, injectEvent's return value decides whether the event counts as consumed.
        return if (this.isRoomGame) {
            unityUtil.injectEvent(motionEvent)
        } else super.onGenericMotionEvent(motionEvent)
    }

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return if (this.isRoomGame) {
            unityUtil.injectEvent(keyEvent)
        } else super.onKeyDown(keyCode, keyEvent)
    }

    override fun onKeyUp(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return if (this.isRoomGame) {
            unityUtil.injectEvent(keyEvent)
        } else super.onKeyUp(keyCode, keyEvent)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (this.isRoomGame) {
            unityUtil.onLowMemory()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that getIntent returns it instead of the launch intent.
        setIntent(intent)
        if (this.isRoomGame) {
            unityUtil.onNewIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        unityUtil.stopAudio()
        // Clearing pending posts cancels a foreground reset still queued from a recent onResume,
        // so the flag stays false while paused.
        handler.removeCallbacksAndMessages(null)
        isInForeground = false

        if (this.isRoomGame) {
            unityUtil.pause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.isRoomGame) {
            unityUtil.onResume(this)
        }
        // Click sounds resume only after a 1000 ms delay.
        handler.postDelayed({ isInForeground = true }, 1000L)
    }

    override fun onStart() {
        super.onStart()
        if (this.isRoomGame) {
            unityUtil.start(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Audio is stopped in both onPause and onStop, whatever the room type.
        unityUtil.stopAudio()
        isInForeground = false

        if (this.isRoomGame) {
            unityUtil.stop(this)
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        return if (this.isRoomGame) {
            unityUtil.injectEvent(motionEvent)
        } else super.onTouchEvent(motionEvent)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (this.isRoomGame) {
            unityUtil.onTrimMemory(level)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (this.isRoomGame) {
            unityUtil.windowFocusChanged(hasFocus)
        }
    }
}
