/*
 * Process-wide entry point for a karaoke host app. initSDK must run first to store the
 * application, set up the dependency container and load preferences. Until it has, the screen and
 * download methods return without starting anything. The open methods store the caller's
 * listeners, which the find methods return later, and then launch the matching activity with the
 * caller's JSON as an extra. The remaining calls send broadcast intents from the stored
 * application context, so before initialization they send nothing.
 */
package zalroria.ikara.ikarasdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.di.AppContainer
import observable.MutableObservableState
import observable.ObservableState
import java.io.File
import java.util.HashMap
import zalroria.ikara.ikarasdk.constant.JsonKeys
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameFishRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.EditActivity
import zalroria.ikara.ikarasdk.utils.AudioUtils
import zalroria.ikara.ikarasdk.utils.DownloadServiceLauncher
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import app.model.ClientRequest
import app.model.RoomSongEntry

/* Singleton Class */
object KaraokeSdk {

    const val FAILED = 0
    /**
     * Set only by initSDK; while null, every broadcast here is skipped by the safe calls.
     */
    internal var application: Application? = null

    var applicationId: String? = null


    /**
     * Nothing here sets it back to SDK_NOT_INIT, so initSDK runs its body only on the first call.
     */
    private val sdksInitState: MutableObservableState<SdkInitState> = MutableObservableState(SdkInitState.SDK_NOT_INIT)
    private var karaokeSDKRecordListener: RecordActions? = null
    private var karaokeSDKMixingListener: RecordEvents? = null
    private var karaokeSDKChatRoomListener: LiveRoomCallbacks? = null

    /**
     * Null until initSDK, so flag setters called earlier have no effect.
     */
    private var spUtils: SdkPreferences? = null

    enum class SdkInitState {
        SDK_NOT_INIT,
        SDK_INITIALIZED
    }

    private fun isSdkInitialized(): Boolean = sdksInitState.value == SdkInitState.SDK_INITIALIZED

    fun findKaraokeSDKChatRoomListener(): LiveRoomCallbacks? = karaokeSDKChatRoomListener

    fun findKaraokeSDKMixingListener(): RecordEvents? = karaokeSDKMixingListener

    fun findKaraokeSDKRecordListener(): RecordActions? = karaokeSDKRecordListener

    /**
     * Sets the logcat flag in preferences; before initSDK there is no preference object and the
     * call does nothing.
     */
    fun getLogNative(status: Boolean) {
        spUtils?.isLogCatInDev = status
    }

    /**
     * A later call with another application or id is ignored, since the state is already
     * initialized.
     */
    fun initSDK(application: Application, applicationId: String) {
        if (!isSdkInitialized()) {

            this.application = application
            this.applicationId = applicationId

            AppContainer.init(application)

            sdksInitState.value = SdkInitState.SDK_INITIALIZED
            // DEFAULT VALUE INIT

            spUtils = AppContainer.appComponent.spUtils
            // Initialization resets the processing, latency and logging flags to false.
            spUtils?.isProcessRecording = false
            spUtils?.isGetAndroidLatency = false
            spUtils?.isLogCatInDev = false
        }
    }

    fun onNotification(payload: String) {
        val intent = Intent()
        intent.action = "ON_NOTIFICATION"
        intent.putExtra("PAYLOAD", payload)
        // Limits delivery to receivers in this app's own package; the other broadcasts here set no
        // package.
        intent.setPackage(application?.packageName)
        application?.applicationContext?.sendBroadcast(intent)
    }

    fun openChatRoomActivity(
        activity: Activity,
        jsonValue: String,
        listener: LiveRoomCallbacks
    ) {
        // Constructed before the initialization check, so it runs even when the method returns
        // early; the same holds in the other methods that build it.
        RecordFileManager(
            activity.filesDir.path + File.separator,
            AudioUtils.getNeedResample(activity)
        )
        // The listener replaces any earlier one even if the SDK is not initialized and nothing is
        // opened.
        karaokeSDKChatRoomListener = listener

        if (!isSdkInitialized()) {
            return
        }

        val uid = jsonValue.let {
            GsonUtils.deserialize(it, ClientRequest::class.java).liveRoom?.uid
        }

        // The room's uid picks the screen: 100000 opens GameChatRoomActivity, 110000 opens
        // GameFishRoomActivity, and any other value, including a null uid, falls to
        // ChatRoomActivity.
        val game = when (uid) {
            100000 -> {
                GameChatRoomActivity::class.java
            }
            110000 -> {
                GameFishRoomActivity::class.java
            }
            else -> null
        }

        game?.let {
            // Game rooms start for a result with request code 10000 and notify the listener's
            // onStart; the plain chat room starts without a result and without onStart.
            activity.startActivityForResult(
                Intent(
                    activity,
                    game
                ).apply {
                    putExtra(JsonKeys.CHATROOM_JSON, jsonValue)
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                },
                10000
            )
            karaokeSDKChatRoomListener?.onStart()
        } ?: run {
            val myIntent = Intent(activity, ChatRoomActivity::class.java)
            myIntent.putExtra(JsonKeys.CHATROOM_JSON, jsonValue)
            myIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            activity.startActivity(myIntent)
        }
    }

    fun openDialogReportBug() {
        val intent = Intent()
        intent.action = "OPEN_DIALOG_REPORT_BUG"
        application?.applicationContext?.sendBroadcast(intent)
    }

    fun openEditRecord(
        activity: Activity,
        jsonValue: String?,
        karaokeSDKRecordListener: RecordActions,
        karaokeSDKMixingListener: RecordEvents,
    ) {
        RecordFileManager(
            activity.filesDir.path + File.separator,
            AudioUtils.getNeedResample(activity)
        )
        // Both listeners are stored before the check, replacing earlier ones even when nothing
        // opens.
        this.karaokeSDKRecordListener = karaokeSDKRecordListener
        this.karaokeSDKMixingListener = karaokeSDKMixingListener

        if (!isSdkInitialized()) {
            return
        }
        val myIntent = Intent(activity, EditActivity::class.java)
        myIntent.putExtra(JsonKeys.EDIT_RECORD_JSON, jsonValue)
        activity.startActivity(myIntent)
    }

    fun openRecord(
        activity: Activity,
        jsonValue: String?,
        karaokeSDKRecordListener: RecordActions,
        karaokeSDKMixingListener: RecordEvents,
    ) {
        RecordFileManager(
            activity.filesDir.path + File.separator,
            AudioUtils.getNeedResample(activity)
        )
        this.karaokeSDKRecordListener = karaokeSDKRecordListener
        this.karaokeSDKMixingListener = karaokeSDKMixingListener

        if (!isSdkInitialized()) {
            return
        }

        val myIntent = Intent(activity, RecordActivity::class.java)
        myIntent.putExtra(JsonKeys.RECORD_JSON, jsonValue)
        // The same RecordActivity serves solo and duet; only this performance-type extra differs,
        // "SOLO" here and "DUET" in openRecordDuet.
        myIntent.putExtra(JsonKeys.PERFORMANCE_TYPE, "SOLO")
        activity.startActivity(myIntent)
    }

    fun openRecordDuet(
        activity: Activity,
        jsonValue: String?,
        karaokeSDKRecordListener: RecordActions,
        karaokeSDKMixingListener: RecordEvents,
    ) {
        RecordFileManager(
            activity.filesDir.path + File.separator,
            AudioUtils.getNeedResample(activity)
        )
        this.karaokeSDKRecordListener = karaokeSDKRecordListener
        this.karaokeSDKMixingListener = karaokeSDKMixingListener

        if (!isSdkInitialized()) {
            return
        }

        val myIntent = Intent(activity, RecordActivity::class.java)
        myIntent.putExtra(JsonKeys.RECORD_JSON, jsonValue)
        myIntent.putExtra(JsonKeys.PERFORMANCE_TYPE, "DUET")
        activity.startActivity(myIntent)
    }

    /**
     * Clears the processing flag that initSDK also resets.
     */
    fun setIsProcessingFalse() {
        spUtils?.isProcessRecording = false
    }

    fun showToastNative(toastMessage: String) {
        val intent = Intent()
        intent.action = "SHOW_TOAST_NATIVE"
        intent.putExtra("TOAST_MESSAGE", toastMessage)
        application?.applicationContext?.sendBroadcast(intent)
    }

    fun startDownloadBeat(activity: Activity, json: String, isSing: Boolean) {
        RecordFileManager(
            activity.filesDir.path + File.separator,
            AudioUtils.getNeedResample(activity)
        )

        if (!isSdkInitialized()) {
            return
        }

        val song = json.let {
            GsonUtils.deserialize(it, RoomSongEntry::class.java)
        }
        // If parsing yields null, no download starts.
        song?.let {
            val metaData = HashMap<String, String>()
            // Example: isSing true sends recording_json and user_json; false sends song_json and
            // user_json, so the map always has two entries.
            if (isSing) {
                metaData["recording_json"] =
                    GsonUtils.serialize(song.recording)
            } else {
                metaData["song_json"] =
                    GsonUtils.serialize(song.song)
            }
            metaData["user_json"] =
                GsonUtils.serialize(song.user)

            DownloadServiceLauncher.startDownloadBeatService(activity, metaData)
        }
    }

    /**
     * Unlike the openers, this has no initialization check; without a stored application the
     * broadcast is not sent.
     */
    fun stopLiveRoom(activity: Activity) {
        RecordFileManager(
            activity.filesDir.path + File.separator,
            AudioUtils.getNeedResample(activity)
        )
        val intent = Intent()
        intent.action = "STOP_LIVESTREAM"
        application?.applicationContext?.sendBroadcast(intent)
    }

    /**
     * The activity argument is not used; the stop signal goes out only as a broadcast.
     */
    fun stopRecord(activity: Activity) {
        val intent = Intent()
        intent.action = "STOP_RECORD"
        application?.applicationContext?.sendBroadcast(intent)
    }
}
