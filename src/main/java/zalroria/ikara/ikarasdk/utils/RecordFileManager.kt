/*
 * Builds file paths under fixed storage folders for solo and duet beats, videos, images, logs and
 * sound files, and checks whether those files exist. Each folder getter creates its directory on
 * first use, so any path builder or check that calls one can also create a directory. Paths are
 * formed by joining a folder string directly to an id and a suffix with no separator added, so
 * each folder string has to end in one for the file to land inside it. Each constructor call
 * writes two companion fields that every caller shares. The two checkBeat*ForRecord methods read
 * the resample flag with !!, so they throw NullPointerException until a RecordFileManager has been
 * constructed at least once.
 */
package zalroria.ikara.ikarasdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import zalroria.ikara.ikarasdk.constant.StoragePaths
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.GZIPOutputStream

/**
 * Keeps no state of its own: each construction overwrites the companion's pathFileDir and
 * isNeedResample for all callers, and the last constructed instance decides the values.
 */
class RecordFileManager(pathFileDirString: String, needResample: Boolean) {

    init {
        pathFileDir = pathFileDirString
        isNeedResample = needResample
    }

    companion object {
        /**
         * Written by every constructor call and shared process-wide through the companion.
         */
        var pathFileDir: String? = null

        /**
         * Stays null until the first construction. It selects which intermediate WAV the record
         * checks require: true requires "Resample.wav" and false requires "Sample.wav".
         */
        var isNeedResample: Boolean? = null

        /**
         * Returns a File named "VID_" plus a yyyyMMdd_HHmmss timestamp plus ".mp4" inside the
         * video folder. It returns null only when the folder is still missing and mkdirs fails.
         * Two calls in the same second produce the same name, and createNewFile then leaves the
         * existing file in place. An IOException from createNewFile is swallowed, so the returned
         * File may not exist on disk.
         */
        @SuppressLint("SimpleDateFormat")
        fun getOutputMediaFile(): File? {
            // To be safe, you should check that the SDCard is mounted
            // using Environment.getExternalStorageState() before doing this.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            // getVideoFolder already attempts mkdirs, so the existence check below only acts when
            // that attempt failed.
            val mediaStorageDir = File(getVideoFolder())

            val mediaFile = File(mediaStorageDir.path + File.separator + "VID_" + timeStamp + ".mp4")
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null
                }
            }

            // Create the media file
            try {
                mediaFile.createNewFile()

            } catch (e: IOException) {
            }

            return mediaFile
        }

        /**
         * Returns true only when all of these are present: the intermediate WAV chosen by
         * isNeedResample, the beat mp3, and the "SoundTouch.wav" file. In addition, the mp3
         * duration may exceed the WAV-derived duration by at most 1000 ms. A null songId gives
         * false.
         */
        fun checkBeatSoloForRecord(mContext: Context, songId: String?): Boolean {
            return if (isNeedResample!!) {
                if (songId != null) {
                    // These defaults (0 for the WAV value, 1 for the mp3 value) stay in place when
                    // a file is absent or cannot be read, which makes the difference 1. The
                    // duration test then passes, and the existence checks decide the result.
                    var durationRecord = 0
                    var durationMp3 = 1
                    if (checkBeatSoloResample(songId)) {
                        try {
                            // The WAV length in bytes is multiplied by 1000 and divided by 176400,
                            // and the result is compared with a millisecond duration. For example,
                            // a 1,764,000-byte file gives 1,764,000 × 1000 / 176400 = 10000.
                            RandomAccessFile(getFileSoloResample(songId), "r").use { testAudioFile2 ->
                                durationRecord = testAudioFile2.length().times(1000).div(176400L).toInt()
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    if (checkBeatSoloMp3Record(songId)) {
                        try {
                            val uri = Uri.parse(getPathBeatSoloMp3Record(songId))
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            try {
                                mediaMetadataRetriever.setDataSource(mContext, uri)
                                val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                // If the duration metadata is missing, !! throws here. The catch
                                // below absorbs it and leaves durationMp3 at 1.
                                durationMp3 = durationStr!!.toInt()
                            } finally {
                                // The release runs in finally, so the retriever is freed whether
                                // or not reading the metadata throws.
                                mediaMetadataRetriever.release()
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    // Worked case: a WAV value of 10000 with an mp3 of 10800 ms gives 800 ≤ 1000,
                    // which is true. An mp3 of 11500 ms gives 1500, which is false. The test is
                    // one-sided, so an mp3 shorter than the WAV always passes it.
                    checkBeatSoloResample(songId) && checkFileExists(getPathBeatSoloMp3Record(songId)) && durationMp3 - durationRecord <= 1000 && checkBeatSoloSoundTouch(songId)
                } else {
                    false
                }
            } else {
                // Same check without resampling. Here the variable roles are swapped:
                // durationRecord holds the mp3 duration and durationSample holds the WAV-derived
                // value. The test is still mp3 minus WAV ≤ 1000.
                if (songId != null) {
                    var durationSample = 0
                    var durationRecord = 1
                    if (checkBeatSoloSample(songId)) {
                        try {
                            RandomAccessFile(getFileSoloSample(songId), "r").use { testAudioFile2 ->
                                durationSample = testAudioFile2.length().times(1000).div(176400L).toInt()
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    if (checkBeatSoloMp3Record(songId)) {
                        try {
                            val uri = Uri.parse(getPathBeatSoloMp3Record(songId))
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            mediaMetadataRetriever.setDataSource(mContext, uri)
                            val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            // A NullPointerException from missing metadata, or a
                            // NumberFormatException from a non-numeric value, lands in the catch
                            // below and keeps durationRecord at its default of 1.
                            durationRecord = durationStr!!.toInt()
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    // For example, a "Sample.wav" of 3,528,000 bytes gives 20000, so an mp3 of up
                    // to 21000 ms passes the duration part.
                    checkBeatSoloSample(songId) && checkFileExists(getPathBeatSoloMp3Record(songId)) && durationRecord - durationSample <= 1000 && checkBeatSoloSoundTouch(songId)
                } else {
                    false
                }
            }
        }

        /**
         * Duet counterpart of checkBeatSoloForRecord. It reads files from the duet folder and uses
         * the same defaults, arithmetic and 1000 ms one-sided tolerance.
         */
        fun checkBeatDuetForRecord(mContext: Context, songId: String?): Boolean {
            val needResample = isNeedResample!!
            // Unlike the solo check, which returns false for a null songId, this line throws
            // NullPointerException.
            songId!!
            return if (needResample) {
                var durationRecord = 0
                var durationMp3 = 1
                if (checkBeatDuetResample(songId)) {
                    try {
                        RandomAccessFile(getFileDuetResample(songId), "r").use { testAudioFile2 ->
                            durationRecord = testAudioFile2.length().times(1000).div(176400L).toInt()
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                }
                if (checkBeatDuetMp3Record(songId)) {
                    try {
                        val uri = Uri.parse(getPathBeatDuetMp3Record(songId))
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        try {
                            mediaMetadataRetriever.setDataSource(mContext, uri)
                            val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            durationMp3 = durationStr!!.toInt()
                        } finally {
                            mediaMetadataRetriever.release()
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                }
                // The result is true only when "Resample.wav", the duet mp3 and "SoundTouch.wav"
                // all exist and the mp3 exceeds the WAV value by no more than 1000 ms.
                checkBeatDuetResample(songId) && checkFileExists(getPathBeatDuetMp3Record(songId)) && durationMp3 - durationRecord <= 1000 && checkBeatDuetSoundTouch(songId)
            } else {
                var durationSample = 0
                var durationRecord = 1
                if (checkBeatDuetSample(songId)) {
                    try {
                        RandomAccessFile(getFileDuetSample(songId), "r").use { testAudioFile2 ->
                            durationSample = testAudioFile2.length().times(1000).div(176400L).toInt()
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                }
                if (checkBeatDuetMp3Record(songId)) {
                    try {
                        val uri = Uri.parse(getPathBeatDuetMp3Record(songId))
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        mediaMetadataRetriever.setDataSource(mContext, uri)
                        val durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        durationRecord = durationStr!!.toInt()
                    } catch (e: Exception) {
                        e.message
                    }
                }
                // Non-resample duet result: the duet "Sample.wav", the mp3 and "SoundTouch.wav"
                // must all exist, and the mp3 may be at most 1000 ms longer than the sample.
                checkBeatDuetSample(songId) && checkFileExists(getPathBeatDuetMp3Record(songId)) && durationRecord - durationSample <= 1000 && checkBeatDuetSoundTouch(songId)
            }
        }

        /**
         * Gzips the UTF-8 bytes of the string and returns the compressed bytes. An empty string
         * still yields a non-empty result, because the gzip header and trailer are always written.
         */
        @Throws(IOException::class)
        fun compress(string: String): ByteArray {
            val outputStream = ByteArrayOutputStream(string.length)
            val gzip: OutputStream = GZIPOutputStream(outputStream)
            gzip.write(string.toByteArray(Charsets.UTF_8))
            // Closing the gzip stream writes the trailer, so it must happen before reading the
            // buffer. Otherwise the output would be truncated.
            gzip.close()
            val compressed = outputStream.toByteArray()
            outputStream.close()
            return compressed
        }


        /**
         * Returns the duration metadata in milliseconds for a filesystem path. It returns 0 when
         * the metadata is absent, when it is not numeric (NumberFormatException is caught), or
         * when the source cannot be opened.
         */
        fun getAudioDuration(filePath: String): Long {
            val retriever = MediaMetadataRetriever()
            var duration: Long = 0
            try {
                retriever.setDataSource(filePath)
                val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                duration = time?.toLong() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
            return duration

        }

        /**
         * Copies a raw resource into the app cache under fileName once and returns its absolute
         * path. An existing file is reused by name alone, so calling again with a different
         * resourceId but the same fileName returns the earlier content.
         */
        fun getDrawableFilePath(context: Context, resourceId: Int, fileName: String): String {
            val outFile = File(context.cacheDir, fileName) // Use app-specific cache directory
            if (!outFile.exists()) {
                try {
                    context.resources.openRawResource(resourceId).use { inputStream ->
                        FileOutputStream(outFile).use { outputStream ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            // read returns -1 at end of stream, which ends the loop. Each chunk
                            // writes only the bytesRead bytes that were actually filled.
                            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // The partial file is deleted before rethrowing, so the exists() check above
                    // does not treat a truncated copy as finished on the next call.
                    outFile.delete()
                    throw e
                }
            }
            return outFile.absolutePath
        }

        /*Utils*/
        fun checkFileExists(path: String?): Boolean {
            return try {
                val file = File(path)
                file.exists()
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Copies src to dst in 4096-byte chunks, creating dst or overwriting it. A missing src, or
         * a dst that cannot be opened, throws FileNotFoundException to the caller.
         */
        fun copy(src: String, dst: String) {
            val start = Date().time
            val srcFile = File(src)
            val dstFile = File(dst)
            val inn = FileInputStream(srcFile)
            inn.use { input ->
                val out = FileOutputStream(dstFile)
                out.use { output ->
                    val buf = ByteArray(4096)
                    // Starting len at 1 lets the loop run the first read. The -1 returned at end
                    // of file then stops it.
                    var len = 1
                    while (len > 0) {
                        len = input.read(buf)
                        if (len > 0) output.write(buf, 0, len)
                    }
                }
                val end = Date().time
                out.close()
            }
            inn.close()
        }

        /**
         * A null path is ignored. The result of delete is not checked, so a missing file raises no
         * error.
         */
        fun removeFileFromSdcard(path: String?) {
            if (path == null) {
                return
            }
            val file = File(path)
            file.delete()
        }

        fun removeFileFromBeatDuetSample(recordingId: String) {
            removeFileFromSdcard(getBeatDuetFolder() + recordingId + "Sample.wav")

        }

        fun removeFileFromBeatDuetResample(recordingId: String) {
            removeFileFromSdcard(getBeatDuetFolder() + recordingId + "Resample.wav")
        }

        fun removeFileFromBeatDuetMp3(recordingId: String) {
            removeFileFromSdcard(getBeatDuetFolder() + recordingId + ".mp3")
        }

        fun removeFileFromBeatSoloSample(recordingId: String) {
            removeFileFromSdcard(getBeatSoloFolder() + recordingId + "Sample.wav")
        }

        fun removeFileFromBeatSoloResample(recordingId: String) {
            removeFileFromSdcard(getBeatSoloFolder() + recordingId + "Resample.wav")
        }

        fun removeFileFromBeatSoloMp3(recordingId: String) {
            removeFileFromSdcard(getBeatSoloFolder() + recordingId + ".mp3")
        }

        /*Get folder*/
        fun getVocalFolder(): String {
            if (!(File(StoragePaths.VOCAL_APP_DIR)).exists()) {
                (File(StoragePaths.VOCAL_APP_DIR)).mkdirs()
            }
            return StoragePaths.VOCAL_APP_DIR
        }

        fun getVideoFolder(): String {
            if (!(File(StoragePaths.VIDEO_APP_DIR)).exists()) {
                (File(StoragePaths.VIDEO_APP_DIR)).mkdirs()
            }
            return StoragePaths.VIDEO_APP_DIR
        }

        fun getVideoMP4Folder(): String {
            if (!File(StoragePaths.VIDEO_MP4_APP_DIR).exists()) {
                (File(StoragePaths.VIDEO_MP4_APP_DIR)).mkdirs()
            }
            return StoragePaths.VIDEO_MP4_APP_DIR
        }

        fun getStreamFolder(): String {
            if (!(File(StoragePaths.STREAM_APP_DIR)).exists()) {
                (File(StoragePaths.STREAM_APP_DIR)).mkdirs()
            }

            return StoragePaths.STREAM_APP_DIR
        }

        fun getBeatSoloFolder(): String {
            if (!(File(StoragePaths.BEAT_FOR_SOLO_APP_DIR)).exists()) {
                (File(StoragePaths.BEAT_FOR_SOLO_APP_DIR)).mkdirs()
            }
            return StoragePaths.BEAT_FOR_SOLO_APP_DIR
        }

        fun getBeatDuetFolder(): String {
            if (!(File(StoragePaths.BEAT_FOR_DUET_APP_DIR)).exists()) {
                (File(StoragePaths.BEAT_FOR_DUET_APP_DIR)).mkdirs()
            }

            return StoragePaths.BEAT_FOR_DUET_APP_DIR
        }

        fun getImageFolder(): String {
            if (!(File(StoragePaths.IMAGE_APP_DIR)).exists()) {
                (File(StoragePaths.IMAGE_APP_DIR)).mkdirs()
            }

            return StoragePaths.IMAGE_APP_DIR
        }

        fun getStickerFolder(): String {
            if (!(File(StoragePaths.SITCKER_FOLDER_DIR)).exists()) {
                (File(StoragePaths.SITCKER_FOLDER_DIR)).mkdirs()
            }

            return StoragePaths.SITCKER_FOLDER_DIR
        }

        fun getLogcatFolder(): String {
            if (!(File(StoragePaths.LOGCAT_APP_DIR)).exists()) {
                (File(StoragePaths.LOGCAT_APP_DIR)).mkdirs()
            }

            return StoragePaths.LOGCAT_APP_DIR
        }

        fun getSoundForMCFolder(): String {
            if (!(File(StoragePaths.SOUND_FOR_MC)).exists()) {
                (File(StoragePaths.SOUND_FOR_MC)).mkdirs()
            }

            return StoragePaths.SOUND_FOR_MC
        }

        /*Get path file full in sdcard*/

        fun getFileSoloSample(songId: String): String {
            return getBeatSoloFolder() + songId + "Sample.wav"
        }

        fun getFileDuetSample(songId: String): String {
            return getBeatDuetFolder() + songId + "Sample.wav"
        }

        fun getFileSoloResample(songId: String): String {
            return getBeatSoloFolder() + songId + "Resample.wav"
        }

        fun getFileDuetResample(songId: String): String {
            return getBeatDuetFolder() + songId + "Resample.wav"
        }

        fun getFileSoloSoundTouch(songId: String): String {
            return getBeatSoloFolder() + songId + "SoundTouch.wav"
        }

        fun getFileDuetSoundTouch(songId: String): String {
            return getBeatDuetFolder() + songId + "SoundTouch.wav"
        }

        /**
         * Returns the mp4 path only when recordingId is non-null and the file already exists.
         * Otherwise it returns null.
         */
        fun getFileVideoLocal(recordingId: String?): String? {
            return if (recordingId != null) {
                val pathVideo = getVideoMP4Folder() + recordingId + ".mp4"
                val file = File(pathVideo)
                if (file.exists()) {
                    return pathVideo
                } else {
                    return null
                }
            } else {
                return null
            }
        }




        fun getFileSoundForMC(id: String): String {
            return getSoundForMCFolder() + id + ".mp3"
        }

        /**
         * Returns only the file name (id plus ".mp3") with no folder, unlike getFileSoundForMC,
         * which prefixes the sound folder.
         */
        fun getFilePathSoundForMC(id: String): String {
            return "$id.mp3"
        }

        /**
         * A null songId is embedded as the text "null" by string concatenation. The same holds for
         * every nullable-id path builder and check below.
         */
        fun getPathBeatSoloM4ARecord(songId: String?): String {
            return getBeatSoloFolder() + songId + ".m4a"

        }

        fun getPathBeatDuetM4ARecord(songId: String?): String {
            return getBeatDuetFolder() + songId + ".m4a"

        }

        fun getPathBeatSoloMp3Record(songId: String?): String {
            return getBeatSoloFolder() + songId + ".mp3"
        }

        fun getPathBeatDuetMp3Record(songId: String?): String {
            return getBeatDuetFolder() + songId + ".mp3"
        }


        /**
         * With isNewPath, the folder depends on the API level: Android Q and above uses one
         * music-directory constant and earlier versions use another. Those constants are not
         * created here. Only the isNewPath == false branch goes through getBeatSoloFolder and so
         * creates its directory.
         */
        fun getPathBeatSoloMp3Edit(isNewPath: Boolean, songId: String?): String {
            val path = if (isNewPath) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StoragePaths.DIRECTORYMUSIC_BEATFORSOLO_PATH
                } else {
                    StoragePaths.BEATFORSOLO
                }
            } else {
                getBeatSoloFolder()
            }
            return path + songId + ".mp3"
        }

        fun getPathBeatDuetMp3Edit(isNewPath: Boolean, songId: String?): String {
            val path = if (isNewPath) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StoragePaths.DIRECTORYMUSIC_BEATFORDUET_PATH
                } else {
                    StoragePaths.BEATFORDUET
                }
            } else {
                getBeatDuetFolder()
            }
            return path + songId + ".mp3"
        }

        fun getPathAnimation(fileName: String): String {

            return getImageFolder() + fileName
        }

        fun getPathFileLogcat(): File {
            return File(getLogcatFolder(), "logcatAndroid.txt")
        }

        fun getPathFileSticker(): File {
            return File(getLogcatFolder(), "logcatAndroid.txt")
        }

        /**
         * Checks the same name that getFileSoloSoundTouch builds. checkBeat*ForRecord requires
         * this file for a true result.
         */
        fun checkBeatSoloSoundTouch(songId: String): Boolean {
            return checkFileExists(getBeatSoloFolder()+songId+"SoundTouch.wav")
        }

        fun checkBeatDuetSoundTouch(songId: String): Boolean {
            return checkFileExists(getBeatDuetFolder()+songId+"SoundTouch.wav")
        }

        private fun checkBeatSoloSample(songId: String?): Boolean {
            return checkFileExists(getBeatSoloFolder()+songId+"Sample.wav")
        }

        private fun checkBeatDuetSample(songId: String?): Boolean {
            return checkFileExists(getBeatDuetFolder()+songId+"Sample.wav")
        }

        private fun checkBeatSoloResample(songId: String?): Boolean {
            return checkFileExists(getBeatSoloFolder()+songId+"Resample.wav")
        }

        private fun checkBeatDuetResample(songId: String?): Boolean {
            return checkFileExists(getBeatDuetFolder()+songId+"Resample.wav")
        }

        fun checkBeatSoloMp3Record(songId: String?): Boolean {
            return checkFileExists(getBeatSoloFolder()+songId+".mp3")
        }

        fun checkBeatDuetMp3Record(songId: String?): Boolean {
            return checkFileExists(getBeatDuetFolder()+songId+".mp3")
        }

        fun checkBeatSoloM4ARecord(songId: String?): Boolean {
            return checkFileExists(getBeatSoloFolder()+songId+".m4a")
        }

        fun checkBeatDuetM4ARecord(songId: String?): Boolean {
            return checkFileExists(getBeatDuetFolder()+songId+".m4a")
        }

        /**
         * Resolves the folder exactly as getPathBeatSoloMp3Edit does, so the two methods always
         * refer to the same file for equal arguments.
         */
        fun checkBeatSoloMp3Edit(isNewPath: Boolean, songId: String?): Boolean {
            val path = if (isNewPath) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StoragePaths.DIRECTORYMUSIC_BEATFORSOLO_PATH
                } else {
                    StoragePaths.BEATFORSOLO
                }
            } else {
                getBeatSoloFolder()
            }
            return checkFileExists(path+songId+".mp3")
        }

        fun checkBeatDuetMp3Edit(isNewPath: Boolean, songId: String?): Boolean {
            val path = if (isNewPath) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StoragePaths.DIRECTORYMUSIC_BEATFORDUET_PATH
                } else {
                    StoragePaths.BEATFORDUET
                }
            } else {
                getBeatDuetFolder()
            }
            return checkFileExists(path+songId+".mp3")
        }

        fun checkFileSoundMc(id: String): Boolean {
            return checkFileExists(getSoundForMCFolder()+id+".mp3")
        }

        fun checkAnimationExist(fileName: String): Boolean {
            return checkFileExists(getImageFolder()+fileName)
        }

        /**
         * Returns the duet beat duration in milliseconds, preferring the ".m4a" file and falling
         * back to ".mp3". It returns 0 when neither file exists or when the metadata is missing or
         * non-numeric. An exception from setDataSource is not caught and reaches the caller after
         * release.
         */
        fun getDurationDuetForLive(mContext: Context, songId: String): Int {
            val pathSong = if(checkBeatDuetM4ARecord(songId)) {
                getPathBeatDuetM4ARecord(songId)
            } else {
                getPathBeatDuetMp3Record(songId)
            }
            // When the m4a path was chosen, its existence is already known, so only the mp3
            // fallback actually needs this existence check.
            return if(if (pathSong.endsWith("mp3")) checkBeatDuetMp3Record(songId) else checkBeatDuetM4ARecord(songId)) {
                val uri = Uri.parse(pathSong)
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    mediaMetadataRetriever.setDataSource(mContext, uri)
                    val durationStr =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    durationStr?.toIntOrNull() ?: 0
                } finally {
                    mediaMetadataRetriever.release()
                }
            } else {
                0
            }
        }

        /**
         * Solo counterpart of getDurationDuetForLive. The difference is that toInt below throws
         * NumberFormatException on non-numeric metadata instead of returning 0.
         */
        fun getDurationSoloForLive(mContext: Context, songId: String): Int {
            val pathSong = if(checkBeatSoloM4ARecord(songId)) {
                getPathBeatSoloM4ARecord(songId)
            } else {
                getPathBeatSoloMp3Record(songId)
            }
            return if(if (pathSong.endsWith("mp3")) checkBeatSoloMp3Record(songId) else checkBeatSoloM4ARecord(songId)) {
                val uri = Uri.parse(pathSong)
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    mediaMetadataRetriever.setDataSource(mContext, uri)
                    val durationStr =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    durationStr?.toInt() ?: 0
                } finally {
                    mediaMetadataRetriever.release()
                }
            } else {
                0
            }
        }
    }
}
