package app.storage

import android.os.Environment
import java.io.File

/**
 * The folders StorageCleanPlugin reports and cleans. From Q on they sit in the shared Music folder
 * (Music/<app>/...); the Legacy ones sit in an app folder at the root of external storage. The beat
 * folders are inside the music folder, which is why the music passes skip directories.
 */
object StoragePaths {
    private const val APP_FOLDER = "com.selvoza.v3"

    private val root: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path +
            File.separator + APP_FOLDER + File.separator
    private val rootLegacy: String
        get() = Environment.getExternalStorageDirectory().path + File.separator + APP_FOLDER + File.separator

    val musicDir: String get() = root
    val musicDirLegacy: String get() = rootLegacy
    val beatSoloDir: String get() = root + "tempYoutubeMP3" + File.separator
    val beatSoloDirLegacy: String get() = rootLegacy + "tempYoutubeMP3" + File.separator
    val beatDuetDir: String get() = root + "beatforduet" + File.separator
    val beatDuetDirLegacy: String get() = rootLegacy + "beatforduet" + File.separator
    val recordingDir: String get() = root + "recording" + File.separator
    val recordingDirLegacy: String get() = rootLegacy + "recording" + File.separator
    val otherDir: String get() = root + "other" + File.separator
    val otherDirLegacy: String get() = rootLegacy + "other" + File.separator
}
