/*
 * Persists SDK settings in one private SharedPreferences file and exposes each setting as a Kotlin
 * property. Each getter reads a fixed key and falls back to a default, and each setter writes the
 * key back. Plain number, flag and string setters use commit(), so the write has finished before
 * the setter returns. The JSON values (YouTube patterns, MP4 links, latency) are converted with
 * GsonUtils and saved with apply(). All instances in the app open the same file name, so a value
 * set through one instance is seen by the others. clear() resets only some audio settings.
 */
package zalroria.ikara.ikarasdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import app.model.LatencyInfo
import app.youtube.YtPatternRequest
import zalroria.ikara.ikarasdk.constant.UserRoles
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class SdkPreferences(context: Context) {
    /**
     * These key strings identify each value on disk. Renaming one leaves earlier saved data under
     * the old key, and the getter then returns its default.
     */
    companion object {
        private const val KEY_FONT_SIZE = "pref_key_font_size"
        private const val PRESET_SELECTED = "preset_effect_selected"
        private const val STICKER_DOWNLOAD = "sticker_downloaded"
        private const val STICKER_SELECTED = "sticker_selected"
        private const val KEY_LIST_BEAUTY = "pref_key_list_beauty"
        private const val KEY_LIST_FILTER = "pref_key_list_filter"
        private const val KEY_HASHMAP_MP4LINK = "pref_key_hashmap_mp4link"
        private const val KEY_VIDEO_WIDTH = "pref_key_video_width"
        private const val KEY_VIDEO_HEIGHT = "pref_key_video_height"
        private const val KEY_CHANNEL_COUNT_SERVER = "pref_key_channel_count_from_server"
        private const val KEY_SAMPLE_RATE_SERVER = "pref_key_sample_rate_from_server"
        private const val KEY_STREAM_TYPE_SERVER = "pref_key_stream_type_from_server"
        private const val KEY_IS_PROCESS_RECORDING = "pref_key_is_process_recording"
        private const val KEY_VOCAL_VOLUME_NEW = "pref_key_vocal_volume"
        private const val KEY_BEAT_VOLUME_NEW = "pref_key_beat_volume"
        private const val KEY_ROOM_STEREO_VALUE_NEW = "pref_key_stereo_value"
        private const val KEY_ROOM_SCALE_VALUE_NEW = "pref_key_room_scale_value"
        private const val KEY_HF_DAMPING_VALUE_NEW = "pref_key_hf_damping_value"
        private const val KEY_ECHO_SP_VALUE = "pref_key_echo_sp_value"
        private const val KEY_BASS_SP_VALUE = "pref_key_bass_sp_value"
        private const val KEY_TREBLE_SP_VALUE = "pref_key_treble_sp_value"
        private const val KEY_DELAY_SP_VALUE = "pref_key_delay_sp_value"
        private const val KEY_PRESET_RATIO_VALUE = "pref_key_preset_ratio_value"
        private const val KEY_LAST_GIFT = "pref_key_last_gift"
        private const val KEY_IS_GET_ANDROID_LATENCY = "pref_key_is_get_android_latency"
        private const val KEY_IS_CONNECT_TO_BLUETOOTH = "pref_key_is_connect_to_bluetooth"
        private const val KEY_IS_USE_EXTERNAL_CAMERA_TEXTURE = "pref_key_is_use_external_camera_texture"
        private const val KEY_IS_LIVE_ROOM_SERVICE_DESTROY = "pref_key_is_live_room_service_destroy"
        private const val KEY_IS_CAMERA = "pref_key_is_camera"
        private const val KEY_LIST_WAITING_SONG = "pref_key_list_waiting_song"
        private const val KEY_YOUTUBE_PATTERN = "pref_key_youtube_pattern"

        private const val KEY_BEST_SERVER_DOMAIN = "pref_key_best_server_domain"
        private const val KEY_USING_CAMERA = "pref_key_using_camera"
        private const val KEY_USING_CAMERA_FRONT_OR_BACK = "pref_key_using_camera_front_or_back"
        private const val KEY_IS_LOG_CAT_IN_DEV = "pref_key_is_log_cat_in_dev"
        private const val KEY_DIRECT_LINK = "pref_key_direct_link"
        private const val KEY_EAR_BACK = "pref_key_ear_back"
        private const val KEY_EAR_BACK_USER = "pref_key_ear_back_user"
        private const val KEY_VOCAL_VOLUME_SEEKBAR_NEW = "pref_key_vocal_volume_seekbar"
        private const val KEY_LATENCY = "pref_key_latency"
        private const val KEY_PACKAGE_NAME = "pref_package_name"
        private const val KEY_VERSION = "pref_version"
        private const val KEY_LOCALE_STRING = "pref_locale_string"
        private const val KEY_PLATFORM = "pref_platform"
        private const val KEY_LANGUAGE = "pref_language"
        private const val KEY_DEFAULT_SERVER = "pref_key_default_server"
        private const val KEY_DEVICE_ID = "pref_key_device_id"
        private const val KEY_ROLE_USER = "pref_key_role_user"
        private const val KEY_VERSION_BRARELIO = "pref_key_version_deep_ar"
        private const val TOKEN_WEB_VIEW = "token_web_view"
        private const val VIRTUAL_BACKGROUND_SELECTED = "virtual_background_selected"
    }

    /**
     * MODE_PRIVATE limits the "karaoke-sdk" file to the calling app. The handle is fetched once,
     * when the instance is constructed.
     */
    private val sp: SharedPreferences =
        context.getSharedPreferences("karaoke-sdk", Context.MODE_PRIVATE)

    /**
     * Removes six keys, so getters that read them fall back to their defaults again (vocal 100,
     * beat 50). The echo, bass, treble and delay values, soundRatio, fontSize and earBackUser,
     * which uses a different key from KEY_EAR_BACK, all keep their stored values.
     */
    fun clear() {
        sp.edit()
            .remove(KEY_EAR_BACK)
            .remove(KEY_BEAT_VOLUME_NEW)
            .remove(KEY_VOCAL_VOLUME_NEW)
            .remove(KEY_ROOM_STEREO_VALUE_NEW)
            .remove(KEY_ROOM_SCALE_VALUE_NEW)
            .remove(KEY_HF_DAMPING_VALUE_NEW)
            .apply()
    }


    /**
     * Subclassing TypeToken keeps the HashMap<String, String> type arguments available to Gson at
     * runtime. The getter decodes with one of these tokens and the merging setter with the other.
     */
    private class Mp4LinkMapType : TypeToken<HashMap<String, String>>()
    private class Mp4LinkMapWriteType : TypeToken<HashMap<String, String>>()

    var fontSize: Int
        get() {
            return sp.getInt(KEY_FONT_SIZE, 0)
        }
        /**
         * commit() blocks the calling thread until the disk write completes. The annotation only
         * silences the lint warning that prefers apply().
         */
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(KEY_FONT_SIZE, value).commit()
        }

    var packageName: String
        get() {
            // getString returns String?, and the template turns that into a non-null String. A
            // null result would become the text "null", but the non-null default covers a missing
            // key.
            return "${sp.getString(KEY_PACKAGE_NAME, "com.example.karaoke")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_PACKAGE_NAME, value).commit()
        }

    var tokenWebView: String
        get() {
            return "${sp.getString(TOKEN_WEB_VIEW, "")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(TOKEN_WEB_VIEW, value).commit()
        }

    var version: String
        get() {
            // An unset version reads as the built-in default string until a real one is stored.
            return "${sp.getString(KEY_VERSION, "10.1.1")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_VERSION, value).commit()
        }

    var localeString: String
        get() {
            return "${sp.getString(KEY_LOCALE_STRING, "vi")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_LOCALE_STRING, value).commit()

        }

    var platform: String
        get() {
            return "${sp.getString(KEY_PLATFORM, "ANDROID")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_PLATFORM, value).commit()
        }

    var language: String
        get() {
            return "${sp.getString(KEY_LANGUAGE, "vi")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_LANGUAGE, value).commit()
        }

    var sampleRateFromServer: Long
        get() {
            // Returns -1 when nothing has been stored. A stored -1 reads the same way, and channel
            // count and stream type follow the same rule.
            return sp.getLong(KEY_SAMPLE_RATE_SERVER, -1L)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putLong(KEY_SAMPLE_RATE_SERVER, value).commit()
        }

    var channelCountFromServer: Long
        get() {
            return sp.getLong(KEY_CHANNEL_COUNT_SERVER, -1L)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putLong(KEY_CHANNEL_COUNT_SERVER, value).commit()
        }

    var streamTypeFromServer: Long
        get() {
            return sp.getLong(KEY_STREAM_TYPE_SERVER, -1L)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putLong(KEY_STREAM_TYPE_SERVER, value).commit()
        }

    var videoWidth: Long
        get() {
            // Works together with videoHeight: an unset size reads as 640 by 360.
            return sp.getLong(KEY_VIDEO_WIDTH, 640L)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putLong(KEY_VIDEO_WIDTH, value).commit()
        }

    var videoHeight: Long
        get() {
            return sp.getLong(KEY_VIDEO_HEIGHT, 360L)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putLong(KEY_VIDEO_HEIGHT, value).commit()
        }

    var earBackUser: Boolean
        get() {
            // Defaults to true, unlike most flags here, so it reads as enabled until false is
            // written.
            return sp.getBoolean(KEY_EAR_BACK_USER, true)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putBoolean(KEY_EAR_BACK_USER, value).commit()
        }

    var isProcessRecording: Boolean
        get() {
            // Because the setter uses commit(), the flag is already on disk when the setter
            // returns and stays set if the process restarts.
            return sp.getBoolean(KEY_IS_PROCESS_RECORDING, false)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putBoolean(KEY_IS_PROCESS_RECORDING, value).commit()
        }

    var isGetAndroidLatency: Boolean
        get() {
            return sp.getBoolean(KEY_IS_GET_ANDROID_LATENCY, false)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putBoolean(KEY_IS_GET_ANDROID_LATENCY, value).commit()
        }

    var isConnectToBlueTooth: Boolean
        get() {
            return sp.getBoolean(KEY_IS_CONNECT_TO_BLUETOOTH, false)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putBoolean(KEY_IS_CONNECT_TO_BLUETOOTH, value).commit()
        }

    var isUseExternalCameraTexture: Boolean
        get() {
            // Also defaults to true when never written.
            return sp.getBoolean(KEY_IS_USE_EXTERNAL_CAMERA_TEXTURE, true)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putBoolean(KEY_IS_USE_EXTERNAL_CAMERA_TEXTURE, value).commit()
        }

    var isLiveRoomServiceDestroy: Boolean
        get() {
            return sp.getBoolean(KEY_IS_LIVE_ROOM_SERVICE_DESTROY, false)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putBoolean(KEY_IS_LIVE_ROOM_SERVICE_DESTROY, value).commit()
        }

    var isLogCatInDev: Boolean
        get() {
            return sp.getBoolean(KEY_IS_LOG_CAT_IN_DEV, false)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putBoolean(KEY_IS_LOG_CAT_IN_DEV, value).commit()
        }

    var vocalVolume: Int
        get() {
            // Unset volumes read as vocal 100 and beat 50. clear() removes both keys, which brings
            // back these defaults.
            return sp.getInt(KEY_VOCAL_VOLUME_NEW, 100)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(KEY_VOCAL_VOLUME_NEW, value).commit()
        }

    var beatVolume: Int
        get() {
            return sp.getInt(KEY_BEAT_VOLUME_NEW, 50)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(KEY_BEAT_VOLUME_NEW, value).commit()
        }

    var echoSPValue: Int
        get() {
            // The effect defaults are echo 70, bass 30, treble 55 and delay 10. clear() does not
            // remove any of these keys, so saved effect values survive it.
            return sp.getInt(KEY_ECHO_SP_VALUE, 70)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(KEY_ECHO_SP_VALUE, value).commit()
        }

    var bassSPValue: Int
        get() {
            return sp.getInt(KEY_BASS_SP_VALUE, 30)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(KEY_BASS_SP_VALUE, value).commit()
        }


    var trebleSPValue: Int
        get() {
            return sp.getInt(KEY_TREBLE_SP_VALUE, 55)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(KEY_TREBLE_SP_VALUE, value).commit()
        }


    var delaySPValue: Int
        get() {
            return sp.getInt(KEY_DELAY_SP_VALUE, 10)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(KEY_DELAY_SP_VALUE, value).commit()
        }


    var soundRatio: Float
        get() {
            // A float kept apart from the integer effect values. It reads 0 until a preset ratio
            // is saved.
            return sp.getFloat(KEY_PRESET_RATIO_VALUE, 0f)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putFloat(KEY_PRESET_RATIO_VALUE, value).commit()
        }

    var deviceId: String
        get() {
            // Reads as empty text until a device id is written.
            return "${sp.getString(KEY_DEVICE_ID, "")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_DEVICE_ID, value).commit()
        }

    /**
     * Stored as one JSON array string. A missing, empty or whitespace-only value reads as null,
     * not as an empty list.
     */
    var yPatternRequest: List<YtPatternRequest>?
        get() {
            val string = sp.getString(KEY_YOUTUBE_PATTERN, null) ?: ""
            return if (string.isBlank()) {
                null
            } else {
                GsonUtils.deserializeArrayList(string, YtPatternRequest::class.java)
            }
        }
        set(value) {
            // apply() updates the in-memory copy at once, so a read right after sees the new list,
            // while the disk save finishes later in the background.
            sp.edit().putString(
                KEY_YOUTUBE_PATTERN,
                GsonUtils.serialize(value)
            ).apply()
        }

    /**
     * A missing or blank entry reads as a new empty map, never as null. Otherwise the stored JSON
     * is decoded into a map. Assigning a map does not replace what is stored (see the setter).
     */
    var hashMapMp4Link: HashMap<String, String>?
        get() {
            val string = sp.getString(KEY_HASHMAP_MP4LINK, null) ?: ""
            return if (string.isBlank()) {
                HashMap<String, String>()
            } else {
                GsonUtils.deserialize(string, Mp4LinkMapType().type) as HashMap<String, String>?
            }
        }
        set(remoteLinkMap) {
            // Merge the given links into the stored map
            val string = sp.getString(KEY_HASHMAP_MP4LINK, null) ?: ""
            // Because the setter starts from the stored map, entries are only added or
            // overwritten, never removed. With {"a":"1","c":"4"} stored, assigning {"a":"2"} saves
            // {"a":"2","c":"4"}. Assigning null or an empty map writes the stored map back
            // unchanged.
            val linkMap: HashMap<String, String> = if (string.isBlank()) {
                HashMap<String, String>()
            } else {
                GsonUtils.deserialize(string, Mp4LinkMapWriteType().type) as HashMap<String, String>
            }

            remoteLinkMap?.forEach { (key, value) ->
                linkMap.put(key, value)
            }
            sp.edit().putString(
                KEY_HASHMAP_MP4LINK,
                GsonUtils.serialize(linkMap)
            ).apply()
        }

    /**
     * Decodes the JSON that setLatency wrote. Absent or blank text gives null. Each read decodes
     * the JSON again.
     */
    val latencyInfo: LatencyInfo?
        get() {
            val string = sp.getString(KEY_LATENCY, null) ?: ""
            return if (string.isBlank()) {
                null
            } else {
                GsonUtils.deserialize(string, LatencyInfo::class.java)
            }
        }

    /**
     * The whole object is serialized and replaces any earlier value, and the write is saved with
     * apply(). latencyInfo has no setter, so this method is the only way to write it.
     */
    fun setLatency(t: LatencyInfo?) {
        sp.edit().putString(
            KEY_LATENCY,
            GsonUtils.serialize(t)
        ).apply()
    }

    /**
     * Uses the stored latencyInfo when there is one: a stored latencyDefault of 85 gives 85L. When
     * nothing is stored, the result is 120L.
     */
    val latency: Long
        get() {
            latencyInfo?.let {
                return it.latencyDefault.toLong()
            }
            return 120L
        }

    var isUsingCamera: Boolean
        get() {
            // Camera flags default to false. Like the other flag setters, these writes go through
            // commit().
            return sp.getBoolean(KEY_USING_CAMERA, false)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putBoolean(KEY_USING_CAMERA, value).commit()
        }

    var isUsingCameraFrontOrBack: Boolean
        get() {
            return sp.getBoolean(KEY_USING_CAMERA_FRONT_OR_BACK, false)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putBoolean(KEY_USING_CAMERA_FRONT_OR_BACK, value).commit()
        }

    var arrayFilterString: String
        get() {
            // The filter, beauty and sticker lists are each kept as one string that this class
            // stores and returns without parsing. An unset list reads as empty text.
            return "${sp.getString(KEY_LIST_FILTER, "")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_LIST_FILTER, value).commit()
        }

    var arrayBeautyString: String
        get() {
            return "${sp.getString(KEY_LIST_BEAUTY, "")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_LIST_BEAUTY, value).commit()
        }

    var arrayStickerString: String
        get() {
            return "${sp.getString(STICKER_DOWNLOAD, "")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(STICKER_DOWNLOAD, value).commit()
        }

    var stickerBrareLioId: String
        get() {
            // The selected sticker and virtual background ids read as empty text until one is
            // chosen.
            return "${sp.getString(STICKER_SELECTED, "")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(STICKER_SELECTED, value).commit()
        }

    var virtualSelected: String
        get() {
            return "${sp.getString(VIRTUAL_BACKGROUND_SELECTED, "")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(VIRTUAL_BACKGROUND_SELECTED, value).commit()
        }

    var roleUser: String?
        get() {
            // Declared nullable, but the getter never returns null: a missing key gives
            // UserRoles.USER, and the elvis operator covers a null result. Writing null through
            // putString removes the key in Android's editor, so the next read gives UserRoles.USER
            // again.
            return sp.getString(KEY_ROLE_USER, UserRoles.USER) ?: UserRoles.USER
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_ROLE_USER, value).commit()
        }

    var presetSelected: Int
        get() {
            // An unset preset index reads as 1. defaultServer also defaults to 1.
            return sp.getInt(PRESET_SELECTED, 1)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(PRESET_SELECTED, value).commit()
        }

    var brareLioDataVersion: Int
        get() {
            // Reads 0 until a data version has been saved.
            return sp.getInt(KEY_VERSION_BRARELIO, 0)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(KEY_VERSION_BRARELIO, value).commit()
        }

    var defaultServer: Int
        get() {
            return sp.getInt(KEY_DEFAULT_SERVER, 1)
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putInt(KEY_DEFAULT_SERVER, value).commit()
        }

    var getBestServerDomain: String
        get() {
            // Returns the built-in domain until another domain is stored. Like the other string
            // setters, the new domain is written with commit().
            return "${sp.getString(KEY_BEST_SERVER_DOMAIN, "data.karaoke.example")}"
        }
        @SuppressLint("ApplySharedPref")
        set(value) {
            sp.edit().putString(KEY_BEST_SERVER_DOMAIN, value).commit()
        }
}
