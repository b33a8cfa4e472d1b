/*
 * Serves a Flutter method channel with storage checks, folder paths, size totals and battery
 * level, and deletes media files. Below Android Q a path is removed with File.delete. From Q on,
 * paths join pendingQueue, and the head becomes pendingPath. MediaScanClient resolves it to a
 * content Uri, and DeleteUriCallback deletes that Uri through the ContentResolver, asking the user
 * for consent on RecoverableSecurityException. retryTask checks once a second on the main handler
 * and moves on once the head file is gone or has outlasted its retries. Paths in allowedPaths are
 * spared by bulk deletion and left out of beat size totals.
 */
package app.storage

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.Context
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

import java.io.File

import io.flutter.embedding.engine.plugins.FlutterPlugin

import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class StorageCleanPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    lateinit var channel: MethodChannel
    var activity: Activity? = null
    /**
     * Path at the head of the Q+ delete pipeline; null means the pipeline is idle, which is what
     * deleteFile checks before starting it.
     */
    var pendingPath: String? = null
    /**
     * Absolute paths exempt from deleteBeatFileAndroid and getSizeBeatFile, matched by exact
     * string against File.absolutePath.
     */
    val allowedPaths = ArrayList<String>()
    /**
     * Paths waiting for deletion in arrival order; while the pipeline runs, index 0 is
     * pendingPath.
     */
    val pendingQueue = ArrayList<String>()
    /**
     * How many one-second checks have found the head file still present; reset to 0 whenever the
     * head changes.
     */
    var retryCount = 0
    val handler = Handler(Looper.getMainLooper())
    private var activityBinding: ActivityPluginBinding? = null
    /**
     * Uri whose delete needs user consent, held from launching the consent screen until its result
     * arrives.
     */
    private var consentUri: Uri? = null
    /**
     * Claims only results with request code 11, the code DeleteUriCallback uses; any other code
     * returns false and is left to other listeners.
     */
    private val consentListener = PluginRegistry.ActivityResultListener { requestCode, resultCode, _ ->
        if (requestCode == 11) {
            val uri = consentUri
            consentUri = null
            // On approval the same delete runs again; a cancelled consent screen just drops the
            // Uri.
            if (resultCode == Activity.RESULT_OK && uri != null) DeleteUriCallback().invoke(uri)
            true
        } else false
    }
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "inmobi_clean")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        handler.removeCallbacks(retryTask)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        activityBinding = binding
        // Needed so the consent result reaches consentListener; onDetachedFromActivity removes the
        // listener again.
        binding.addActivityResultListener(consentListener)
    }

    /**
     * A configuration change runs the full detach and then the full attach, so the listener moves
     * to the new activity.
     */
    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)
    override fun onDetachedFromActivity() {
        activityBinding?.removeActivityResultListener(consentListener)
        activityBinding = null
        activity = null
    }
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "checkStorage" -> {
                // True means too little space: usable bytes are floored to MiB and compared with
                // the argument, e.g. 300 MiB free and argument 500 gives true; a non-Int argument
                // becomes 0 and gives false.
                val cache: File? = activity?.getExternalFilesDir(null)
                val free: Long = (cache?.usableSpace ?: 0L) / 1048576
                val size = call.arguments as? Int ?: 0
                result.success(free < size)
            }
            "checkMemory" -> {
                // True when less than 400 MiB (419,430,400 bytes) is free in the app's external
                // files directory.
                val cache: File = activity?.getExternalFilesDir(null)!!
                val free: Long = cache.usableSpace
                result.success(free < 1024L * 1024L * 400L)
            }
            "onBack" -> {
                // Resets the Q+ pipeline and stops polling; a scan or delete already started can
                // still finish.
                retryCount = 0
                pendingPath = null
                pendingQueue.clear()
                handler.removeCallbacks(retryTask)
                result.success(null)
            }
            "allFileRecordingDraftAndroid" -> {
                val files: String = call.arguments.toString()
                allowedPaths.clear()
                // The argument is one comma-separated string; entries are not trimmed, so they
                // must match absolute paths exactly.
                val fs = files.split(",").toTypedArray()
                allowedPaths.addAll(listOf(*fs))
                result.success(null)
            }
            "getPathBeatSolo" -> result.success(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.beatSoloDir else StoragePaths.beatSoloDirLegacy)
            "getPathBeatDuet" -> result.success(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.beatDuetDir else StoragePaths.beatDuetDirLegacy)
            "getPathMusic" -> result.success(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.musicDir else StoragePaths.musicDirLegacy)
            "deleteBeatFileAndroid" -> {
                // Walks the top level of the solo, duet, music and recording folders and deletes
                // each entry not in allowedPaths; missing or unlistable folders are skipped.
                val soloPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.beatSoloDir else StoragePaths.beatSoloDirLegacy
                val soloFolder = File(soloPath)
                if (soloFolder.exists() && soloFolder.listFiles() != null) {
                    val files = soloFolder.listFiles()
                    for (file in files) {
                        val url: String = file.absolutePath
                        if (!allowedPaths.contains(url)) {
                            val path = file.path
                            deleteFile(path)
                        }
                    }
                }
                val duetPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.beatDuetDir else StoragePaths.beatDuetDirLegacy
                val duetFolder = File(duetPath)
                if (duetFolder.exists() && duetFolder.listFiles() != null) {
                    val files = duetFolder.listFiles()
                    for (file in files) {
                        val url: String = file.absolutePath
                        if (!allowedPaths.contains(url)) {
                            val path = file.path
                            deleteFile(path)
                        }
                    }
                }
                val musicPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.musicDir else StoragePaths.musicDirLegacy
                val musicFolder = File(musicPath)
                if (musicFolder.exists() && musicFolder.listFiles() != null) {
                    val files = musicFolder.listFiles()
                    for (file in files) {
                        val url: String = file.absolutePath
                        if (!allowedPaths.contains(url)) {
                            val path = file.path
                            deleteFile(path)
                        }
                    }
                }
                val recordingPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.recordingDir else StoragePaths.recordingDirLegacy
                val recordingFolder = File(recordingPath)
                if (recordingFolder.exists() && recordingFolder.listFiles() != null) {
                    val files = recordingFolder.listFiles()
                    for (file in files) {
                        val url: String = file.absolutePath
                        if (!allowedPaths.contains(url)) {
                            val path = file.path
                            deleteFile(path)
                        }
                    }
                }
                // Replies before queued Q+ deletions finish, so files can still exist when Dart
                // gets this.
                result.success(null)
            }
            "getSizeBeatFile" -> {
                // The total is a Long count of bytes.
                var size = 0L
                val soloPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.beatSoloDir else StoragePaths.beatSoloDirLegacy
                val soloFolder = File(soloPath)
                if (soloFolder.exists() && soloFolder.listFiles() != null) {
                    val files = soloFolder.listFiles()
                    for (file in files) {
                        val url: String = file.absolutePath
                        if (!allowedPaths.contains(url)) {
                            size += file.length()
                        }
                    }
                }
                val duetPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.beatDuetDir else StoragePaths.beatDuetDirLegacy
                val duetFolder = File(duetPath)
                if (duetFolder.exists() && duetFolder.listFiles() != null) {
                    val files = duetFolder.listFiles()
                    for (file in files) {
                        val url: String = file.absolutePath
                        if (!allowedPaths.contains(url)) {
                            size += file.length()
                        }
                    }
                }
                val musicPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.musicDir else StoragePaths.musicDirLegacy
                val musicFolder = File(musicPath)
                if (musicFolder.exists() && musicFolder.listFiles() != null) {
                    val files = musicFolder.listFiles()
                    for (file in files) {
                        // Subdirectories are skipped here and in the recording folder, but not in
                        // the solo and duet folders.
                        if (file.isDirectory) continue
                        val url: String = file.absolutePath
                        if (!allowedPaths.contains(url)) {
                            size += file.length()
                        }
                    }
                }
                val recordingPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.recordingDir else StoragePaths.recordingDirLegacy
                val recordingFolder = File(recordingPath)
                if (recordingFolder.exists() && recordingFolder.listFiles() != null) {
                    val files = recordingFolder.listFiles()
                    for (file in files) {
                        if (file.isDirectory) continue
                        val url: String = file.absolutePath
                        if (!allowedPaths.contains(url)) {
                            size += file.length()
                        }
                    }
                }
                result.success(size)
            }
            "getSizeOtherFile" -> {
                var size = 0L
                // Sums every top-level entry of the other folder, with no allowedPaths check.
                val otherPath =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StoragePaths.otherDir else StoragePaths.otherDirLegacy
                val otherFolder = File(otherPath)
                if (otherFolder.exists() && otherFolder.listFiles() != null) {
                    val files = otherFolder.listFiles()
                    for (file in files) {
                        size += file.length()
                    }
                }
                result.success(size)
            }
            "getBatteryPercent" -> {
                val bm =
                    activity?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
                // Battery capacity percent from BatteryManager, or -1.0 when there is no activity
                // or no battery service.
                val batLevel: Double = if (bm != null) {
                    bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toDouble()
                } else {
                    -1.0
                }
                result.success(batLevel)
            }
            "removeFile" -> {
                // Deletes one path by the same version-dependent route, without checking
                // allowedPaths.
                val path: String = call.arguments.toString()
                deleteFile(path)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Deletes a content Uri through the current activity; used as the scan callback and again
     * after consent is granted.
     */
    private inner class DeleteUriCallback : (Uri) -> Unit {
        override fun invoke(uri: Uri) {
            try {
                activity?.contentResolver?.delete(uri, null, null)
            } catch (e: Exception) {
                // The exception carries a user action that can grant access, so the Uri is kept
                // for consentListener to retry; any other exception is swallowed and the file
                // stays.
                if (e is RecoverableSecurityException) {
                    consentUri = uri
                    val intentSender = e.userAction.actionIntent.intentSender
                    // Request code 11 must match consentListener, which gets the result through
                    // the activity binding.
                    activity?.startIntentSenderForResult(
                        intentSender, 11,
                        null,
                        0,
                        0,
                        0,
                        null
                    )
                }
            }
        }
    }

    /**
     * Checks the head of pendingQueue once a second, advancing when the file is gone or has
     * survived its retries.
     */
    val retryTask: Runnable = object : Runnable {
        override fun run() {
            if (File(pendingPath!!).exists()) {
                // File still exists: retry
                if (retryCount < 3) {
                    // The delete is not re-issued; the task only waits. Checks at 1, 2 and 3 s
                    // raise the count to 3, and the check at 4 s gives up.
                    retryCount++
                } else {
                    // Give up on this file after 3 retries and move to the next one
                    pendingQueue.removeAt(0)
                    retryCount = 0
                    if (pendingQueue.isEmpty()) {
                        pendingPath = null
                        handler.removeCallbacks(this)
                        return
                    }
                    pendingPath = pendingQueue[0]
                    deletePendingUri()
                }
            } else {
                // File is gone
                if (pendingQueue.size <= 0) {
                    handler.removeCallbacks(this)
                    return
                }
                // The head file is gone, so it counts as deleted and leaves the queue.
                pendingQueue.removeAt(0)
                retryCount = 0
                if (pendingQueue.isEmpty()) {
                    pendingPath = null
                    handler.removeCallbacks(this)
                    return
                }
                pendingPath = pendingQueue[0]
                deletePendingUri()
            }
            // Every path that does not return reposts the task. Polling goes on until the queue
            // empties, onBack removes it or the plugin is detached from the engine.
            handler.postDelayed(this, 1000)
        }
    }

    // From Android Q on, files are queued and deleted one by one through the media store
    fun deleteFile(path: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!pendingQueue.contains(path)) pendingQueue.add(path)
            // Only an idle pipeline starts here; while one is busy, a new path waits until
            // retryTask advances to it.
            if (pendingPath == null && pendingQueue.size > 0) {
                retryCount = 0
                pendingPath = pendingQueue[0]
                // Polling is scheduled before the scan starts, and its first check comes one
                // second later.
                handler.postDelayed(retryTask, 1000)
                deletePendingUri()
            }
        } else {
            val lastFile = File(path)
            // Below Q the result of delete is ignored, and a non-empty directory stays in place.
            lastFile.delete()
        }
    }

    /**
     * Scans pendingPath to get its content Uri, then hands the Uri to DeleteUriCallback; below Q
     * this does nothing.
     */
    fun deletePendingUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val pendingFile = File(pendingPath.toString())
            // A file the scanner cannot map to a Uri gets no callback, so it stays until retryTask
            // gives up on it.
            MediaScanClient(activity, pendingFile, DeleteUriCallback())
        }
    }
}
