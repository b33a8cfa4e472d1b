/*
 * Builds directory path strings once, in the companion's init block, from two roots:
 * RecordFileManager.pathFileDir for app folders, and the external storage root plus
 * KaraokeSdk.applicationId for shared folders. Every path ends with a separator, so a file name
 * can be appended directly. The init block runs on first access to the companion, so the values of
 * pathFileDir and applicationId at that moment are fixed into these strings, and later changes to
 * them are not picked up.
 */
package zalroria.ikara.ikarasdk.constant

import android.os.Environment
import java.io.File
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.utils.RecordFileManager

annotation class StoragePaths {
    companion object {
        /**
         * Subfolder names joined onto the app root; they are private, so only the built paths
         * below are visible to callers.
         */
        private var BEAT_FOR_SOLO = "beatforsolo"
        private var BEAT_FOR_DUET = "beatforduet"
        private var VIDEO = "video"
        private var VIDEO_MP4 = "videoMP4"
        private var STREAM = "stream"
        private var VOCAL = "vocal"
        private var IMAGE = "image"
        private var LOGCAT = "logcat"
        private var ANDROID = "android"
        private var STICKER = "sticker"
        private var SOUNDMC = "soundForMC"


        var BEAT_FOR_SOLO_APP_DIR: String
        var BEAT_FOR_DUET_APP_DIR: String
        var VIDEO_APP_DIR: String
        var VIDEO_MP4_APP_DIR: String
        var STREAM_APP_DIR: String
        var VOCAL_APP_DIR: String
        var IMAGE_APP_DIR: String

        var FORDERSDCARD: String
        var BEATFORSOLO: String
        var BEATFORDUET: String
        var SOUND_FOR_MC: String
        var DIRECTORYMUSIC: String
        var DIRECTORYMUSIC_PATH: String
        var DIRECTORYMUSIC_BEATFORSOLO_PATH: String
        var DIRECTORYMUSIC_BEATFORDUET_PATH: String

        var LOGCAT_APP_DIR: String
        var SITCKER_DIR: String
        var SITCKER_FOLDER_DIR: String

        init {
            BEAT_FOR_SOLO_APP_DIR =
                RecordFileManager.pathFileDir + BEAT_FOR_SOLO + File.separator
            BEAT_FOR_DUET_APP_DIR =
                RecordFileManager.pathFileDir + BEAT_FOR_DUET + File.separator
            VIDEO_APP_DIR = RecordFileManager.pathFileDir + VIDEO + File.separator
            VIDEO_MP4_APP_DIR =
                RecordFileManager.pathFileDir + VIDEO_MP4 + File.separator
            STREAM_APP_DIR = RecordFileManager.pathFileDir + STREAM + File.separator
            VOCAL_APP_DIR = RecordFileManager.pathFileDir + VOCAL + File.separator
            IMAGE_APP_DIR = RecordFileManager.pathFileDir + IMAGE + File.separator

            // For a storage path of /storage/emulated/0 and an id of a.b, this gives
            // /storage/emulated/0/a.b/ .
            FORDERSDCARD =
                "${Environment.getExternalStorageDirectory().path}${File.separator}${KaraokeSdk.applicationId}${File.separator}"
            // On external storage the solo beat folder is named tempYoutubeMP3, not beatforsolo.
            BEATFORSOLO = FORDERSDCARD + "tempYoutubeMP3" + File.separator
            BEATFORDUET =
                FORDERSDCARD + "beatforduet" + File.separator
            SOUND_FOR_MC =
                RecordFileManager.pathFileDir + SOUNDMC + File.separator
            // This is a relative path that starts with the standard Music directory name;
            // DIRECTORYMUSIC_PATH adds the storage root in front of it.
            DIRECTORYMUSIC =
                Environment.DIRECTORY_MUSIC + File.separator + KaraokeSdk.applicationId + File.separator
            DIRECTORYMUSIC_PATH =
                Environment.getExternalStorageDirectory().path + File.separator + DIRECTORYMUSIC
            // No separator is added before the folder name because DIRECTORYMUSIC_PATH already
            // ends with one.
            DIRECTORYMUSIC_BEATFORSOLO_PATH =
                "${DIRECTORYMUSIC_PATH}tempYoutubeMP3${File.separator}"
            DIRECTORYMUSIC_BEATFORDUET_PATH =
                "${DIRECTORYMUSIC_PATH}beatforduet${File.separator}"

            //logcat
            LOGCAT_APP_DIR = RecordFileManager.pathFileDir + LOGCAT + File.separator + ANDROID + File.separator
            // Both sticker fields are built the same way, so they hold identical strings.
            SITCKER_DIR = RecordFileManager.pathFileDir + STICKER + File.separator
            SITCKER_FOLDER_DIR = RecordFileManager.pathFileDir +STICKER + File.separator
        }
    }
}
