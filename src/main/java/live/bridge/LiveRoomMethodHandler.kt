/*
 * Dispatches Flutter method-channel calls by name, either to the karaoke SDK or to Android
 * intents. It marks the activity busy before any branch runs. Each known method answers its
 * result, except stopLiveRoom with the notification argument: that result is parked on the
 * activity and completed later by LiveRoomNavigator.onFinish. Unknown names get notImplemented.
 */
package live.bridge

import android.content.Intent
import app.model.ClientRequest
import com.selvoza.v3.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.utils.LanguageManager
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

/**
 * Handles live-room calls from Flutter: opening, stopping and minimizing a
 * live room, and broadcasting icoin total updates to the native layer.
 */
class LiveRoomMethodHandler(val activity: MainActivity) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        MainActivity.requestCode
        // This is set false for every call, known or not, and LiveRoomNavigator.onFinish sets it
        // back to true.
        activity.isIdle = false
        val m = call.method.toString()
        val args = call.arguments

        when (m) {
            "openLiveRoom" -> {
                val json = args.toString()
                // The JSON is read as a ClientRequest only to save its app language before the
                // room opens; the SDK is given the raw JSON string itself.
                val cr = GsonUtils.deserialize(json, ClientRequest::class.java)
                cr.appLanguage?.let { LanguageManager.saveLanguage(it) }
                json?.let { KaraokeSdk.openChatRoomActivity(activity, json, LiveRoomNavigator(activity)) }
                result.success(null)
            }
            "stopLiveRoom" -> {
                // Answered in LiveRoomNavigator.onFinish when another room opens from a
                // notification; any other stop is answered at once.
                activity.pendingResult = if (args?.toString() == "openOtherLiveRoomFromNotificationInLiveRoom") result else null
                // After pendingResult is stored, null means the call is answered here, before the
                // SDK stop, so only one of the two paths answers this result.
                if (activity.pendingResult == null) result.success(null)
                KaraokeSdk.stopLiveRoom(activity)
            }
            "minimizedLiveRoom" -> {
                val i = Intent(activity, MainActivity::class.java)
                // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
                // starting a new one.
                i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                activity.startActivity(i)
                result.success(null)
            }
            "updateTotalIcoin" -> {
                // The argument must be an integer string such as "1500"; anything else makes toInt
                // throw before the broadcast is sent or the result answered.
                val total = args.toString().toInt()
                val i = Intent()
                i.putExtra("TOTALICOIN", total)
                i.action = "UPDATE_TOTAL_ICOIN"
                activity.sendBroadcast(i)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
