/*
 * Implements the SDK's live-room callbacks by forwarding each one to Dart over the activity's sdk,
 * live or message channel. Arguments go either as a plain value or as a JSON object whose user and
 * liveRoom fields are themselves Gson-serialized strings. Most callbacks that open a Flutter
 * screen also start MainActivity with REORDER_TO_FRONT. openNewLiveRoom, openLoginView, and
 * openWallet when not playing only notify Dart. onFinish completes any stop result parked by
 * LiveRoomMethodHandler and marks the activity idle again. Every channel call passes no reply
 * callback, and a null channel silently drops the message.
 */
package live.bridge

import android.content.Intent
import app.model.Room
import app.model.User
import com.selvoza.v3.MainActivity
import io.flutter.FlutterInjector
import org.json.JSONObject
import zalroria.ikara.ikarasdk.LiveRoomCallbacks
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import java.io.InputStream

/**
 * Forwards live-room SDK callbacks to Flutter and brings [MainActivity]
 * back to the front where a Flutter screen has to be shown.
 */
class LiveRoomNavigator(val activity: MainActivity) : LiveRoomCallbacks {

    /**
     * This is shorthand for the sdk channel only; callbacks that target the live or message
     * channel call those channels directly.
     */
    private fun invoke(name: String, value: Any?) {
        activity.sdkChannel?.invokeMethod(name, value, null)
    }

    override fun getCurrentPosition(songId: String?) {
        activity.liveChannel?.invokeMethod("getCurrentPosition", songId, null)
    }

    override fun getFirebaseToken() {
        activity.sdkChannel?.invokeMethod("getFirebaseToken", "", null)
    }

    override fun onNotification(payload: String) {
        activity.messageChannel?.invokeMethod("openPrivateMessage", payload, null)
    }

    override fun onRemoveDownloadSong(songId: Int) {
        activity.sdkChannel?.invokeMethod("removeDownloadSong", songId, null)
    }

    override fun onMessageLogcat(message: String) {
        activity.messageChannel?.invokeMethod("onMessageLogcat", message, null)
    }

    override fun onHide(liveRoom: Room, fromNotification: Boolean) {
        // Dart is told first, with the room as a Gson string; MainActivity is brought to the front
        // only when the hide came from a notification.
        activity.sdkChannel?.invokeMethod("onHide", GsonUtils.serialize(liveRoom), null)
        if (fromNotification) {
            val i = Intent(activity, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            activity.startActivity(i)
        }
    }

    override fun onStart() {
        activity.sdkChannel?.invokeMethod("onStart", "", null)
    }

    override fun onFinish() {
        // Answers true to a stopLiveRoom call parked by LiveRoomMethodHandler, then clears it so a
        // later finish cannot answer the same result again.
        activity.pendingResult?.let { it.success(true) }
        activity.pendingResult = null
        activity.sdkChannel?.invokeMethod("onFinish", "", null)
        // This pairs with LiveRoomMethodHandler, which sets isIdle false on each incoming call.
        activity.isIdle = true
    }

    override fun openListRankUsers(user: User) {
        val args = JSONObject()
        // user is stored as a serialized string, not a nested object, so Dart must decode the
        // value again after decoding args.
        args.put("user", GsonUtils.serialize(user))
        invoke("openListRankUsers", args.toString())
        val i = Intent(activity, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(i)
    }

    override fun openRoomInfo(user: User, liveRoom: Room, backgroundId: String) {
        val args = JSONObject()
        args.put("user", GsonUtils.serialize(user))
        args.put("liveRoom", GsonUtils.serialize(liveRoom))
        args.put("backgroundId", backgroundId)
        invoke("openRoomInfo", args.toString())
        val i = Intent(activity, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(i)
    }

    override fun openWaitingSong(user: User, liveRoom: Room) {
        val args = JSONObject()
        args.put("user", GsonUtils.serialize(user))
        args.put("liveRoom", GsonUtils.serialize(liveRoom))
        invoke("openWaitingSong", args.toString())
        val i = Intent(activity, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(i)
    }

    override fun openWaitingBeatForUser(user: User, liveRoom: Room) {
        val args = JSONObject()
        args.put("user", GsonUtils.serialize(user))
        args.put("liveRoom", GsonUtils.serialize(liveRoom))
        // The SDK callback name differs from the Dart method here: Flutter receives
        // openAskDuetUser.
        invoke("openAskDuetUser", args.toString())
        val i = Intent(activity, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(i)
    }

    override fun openNewLiveRoom(liveRoom: Room) {
        val args = JSONObject()
        args.put("liveRoom", GsonUtils.serialize(liveRoom))
        // Unlike most open callbacks, this one does not bring MainActivity to the front.
        invoke("openNewLiveRoom", args.toString())
    }

    override fun deleteLiveRoom() {
        // This goes out as a broadcast rather than over a channel, so it reaches receivers
        // registered for DELETE_LIVE_ROOM instead of Dart directly.
        Intent().also { i ->
            i.action = "DELETE_LIVE_ROOM"
            activity.sendBroadcast(i)
        }
    }

    override fun openPerson(user: User) {
        invoke("openPerson", GsonUtils.serialize(user))
        val i = Intent(activity, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(i)
    }

    override fun openLoginView(liveRoom: Room) {
        val args = JSONObject()
        args.put("liveRoom", GsonUtils.serialize(liveRoom))
        invoke("openLoginView", args.toString())
    }

    override fun openWallet(isPlaying: Boolean) {
        // The flag chooses both the string Dart gets, OK or NOT_RESUME, and whether MainActivity
        // comes to the front; false only sends the message.
        if (isPlaying) {
            invoke("openWallet", "OK")
            val i = Intent(activity, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            activity.startActivity(i)
        } else {
            invoke("openWallet", "NOT_RESUME")
        }
    }

    override fun openRoomFamilyDetail(familyId: Long) {
        // The family id is sent as a raw Long, not wrapped in JSON.
        invoke("openRoomFamilyDetail", familyId)
        val i = Intent(activity, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(i)
    }

    override fun openChoiceSong(user: User, liveRoom: Room) {
        val args = JSONObject()
        args.put("user", GsonUtils.serialize(user))
        args.put("liveRoom", GsonUtils.serialize(liveRoom))
        invoke("openChoiceSong", args.toString())
        val i = Intent(activity, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(i)
    }

    override fun getAssetFileInputStream(path: String): InputStream =
        activity.applicationContext.assets.open(FlutterInjector.instance().flutterLoader().getLookupKeyForAsset(path))
}
