/*
 * Runs a vocal recording session over a beat: initRecorder opens an M4A output file and an AAC
 * encoder, and startRecord hands the beat path and effects to IkaraRecorder, with this view model
 * as its RecordListener. Each audio buffer the recorder delivers is encoded and appended to that
 * file under a lock. After the first buffer arrives, a coroutine timer publishes playback progress
 * once per second, while a java.util.Timer pushes the latest mic level to the listener every 50
 * ms. Finishing, resuming video and seeking the video to zero are sent as local broadcasts, so
 * setDataContext must be called before recording starts.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.effect.AudioEffects

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.model.Recording
import app.model.Song

import app.vip.PlaybackProgress

import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.livedata.SingleLiveEvent
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.aac.AACEncoder
import zalroria.ikara.nativelib.record.IkaraRecorder
import zalroria.ikara.nativelib.record.RecordListener

class RecordPlayerViewModel(
    val repository: Repository,
    val spUtils: SdkPreferences
) : FirebaseViewModel(), RecordListener {
    private var listener: PlayerRecordListener? = null
    /**
     * Gates progress publishing: it becomes true on the first delivered buffer and is reset by
     * stop, restart and startRecordForVideo.
     */
    private var isSaveFirstBuffer = false
    private var beatPath: String? = null
    private var vocalPathM4a: String? = null
    private var vocalUrl: String? = null
    private var videoUrl: String? = null
    /**
     * Scratch output buffer sized from the encoder's bufferSize in initRecorder and reused for
     * every encoded frame.
     */
    private var encodedData: ByteArray? = null
    private var roleUser: String? = null
    private var newEffects: AudioEffects? = null
    /**
     * Makes SEEK_VIDEO_BEAT_TO_ZERO go out only once; it is cleared again by handleStartRecorder,
     * startRecordForVideo and onRestartRecord.
     */
    private var seekToVideoZero = false
    private var updatePositionRecord: Job? = null
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null
    /**
     * When false, the next delivered buffer broadcasts RESUME_AUDIO_AND_VIDEO once and sets this
     * back to true.
     */
    private var isResumeAudioAndVideo = true
    var recording: Recording? = null
    private var aacEncoder: AACEncoder? = null
    private var osM4AVocal: OutputStream? = null
    private var progressMic: Timer? = null
    /**
     * Written by the showVolume callback and read on the Timer thread every 50 ms.
     */
    var currentMaxVolume = 0
    var positionRecordObs = SingleLiveEvent<PlaybackProgress>()

    /**
     * Cancels the progress job before stopping the recorder, so no tick reads a stopped recorder;
     * it leaves the output stream open for callers to close.
     */
    fun handleStopRecorder() {
        isSaveFirstBuffer = false
        updatePositionRecord?.cancel()
        updatePositionRecord = null
        IkaraRecorder.stopRecord()
        progressMic?.cancel()
    }

    fun cancelRecorder() {
        CoroutineScope(Dispatchers.IO).launch {
            // The sound ratio is saved before cleanup, so it is kept even when the take is
            // discarded.
            spUtils.soundRatio = soundRatio

            handleCancelRecorder()
        }
    }

    /**
     * Deletes the current M4A and opens a fresh empty one while keeping the same encoder; the
     * resume flag is set to true so the first new buffer sends no resume broadcast.
     */
    fun restartRecorder() {
        CoroutineScope(Dispatchers.IO).launch {
            isResumeAudioAndVideo = true
            isSaveFirstBuffer = false
            removeFileWhenRestartRecording()
            updatePositionRecord?.cancel()
            updatePositionRecord = null
            IkaraRecorder.resetDataWhenRestartRecording()
        }
    }

    fun stopRecorder() {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.IO) {
                handleStopRecorder()
                // Flushing and closing here finishes the M4A file before FINISH_RECORD tells the
                // screen the take is done.
                osM4AVocal?.flush()
                osM4AVocal?.close()
                osM4AVocal = null
                aacEncoder?.close()
                aacEncoder = null

                spUtils.soundRatio = soundRatio
                Intent().apply {
                    action = "FINISH_RECORD"
                }.also {
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(it)
                }
            }
        }
    }

    private fun createFileOutputRecording() {
        // The current time in milliseconds keeps file names unique per take; append false
        // truncates any existing file.
        vocalPathM4a =
            RecordFileManager.getVocalFolder() + Date().time + "M4AVocal.m4a"
        (vocalPathM4a)?.let {
            File(it).createNewFile()
            osM4AVocal = FileOutputStream(it, false)
        }
    }

    val soundRatio: Float
        get() = if (spUtils.vocalVolume > 100) spUtils.vocalVolume / 100f else 1f

    private fun handleCancelRecorder() {
        handleStopRecorder()
        // Passing true also deletes the vocal M4A, on top of the vocalUrl and videoUrl files.
        removeFileLocal(true)
        osM4AVocal?.flush()
        osM4AVocal?.close()
        osM4AVocal = null
        aacEncoder?.close()
        aacEncoder = null
        encodedData = null
    }

    private fun handleStartRecorder() {
        // The stored ear-back preference is used only while a headset is plugged in; otherwise it
        // is off.
        val earBack = if (HeadsetUtils.getHeadsetUtils().isHeadsetPlug(context)) {
            spUtils.earBackUser
        } else {
            false
        }
        // If beatPath is null the recorder is not started, but the flags and timers below are
        // still set up.
        beatPath?.let { path ->
            IkaraRecorder.startRecord(
                context!!,
                path,
                earBack,
                newEffects,
                this@RecordPlayerViewModel
            )
        }
        seekToVideoZero = false
        updatePositionRecord()
        updateTimer(true)
    }

    /**
     * By default the vocal M4A is kept and only the vocalUrl and videoUrl files are removed.
     */
    fun removeFileLocal(isRecorderVocal: Boolean = false) {
        if (isRecorderVocal) RecordFileManager.removeFileFromSdcard(vocalPathM4a)
        RecordFileManager.removeFileFromSdcard(vocalUrl)
        RecordFileManager.removeFileFromSdcard(videoUrl)
    }

    private fun removeFileWhenRestartRecording() {
        // Holds the same lock as bufferForRecord, so no buffer is written to a stream that is
        // being closed and replaced.
        synchronized(this) {
            RecordFileManager.removeFileFromSdcard(vocalPathM4a)
            osM4AVocal?.flush()
            osM4AVocal?.close()
            osM4AVocal = null
            createFileOutputRecording()
        }
    }

    private fun seekVideoToZero() {
        if (!seekToVideoZero) {
            seekToVideoZero = true
            Intent().apply {
                action = "SEEK_VIDEO_BEAT_TO_ZERO"
            }.also {
                LocalBroadcastManager.getInstance(context!!).sendBroadcast(it)
            }
        }
    }

    override fun bufferForRecord(buffer: ByteArray) {
        if (!isSaveFirstBuffer) {
            isSaveFirstBuffer = true
        }
        if (!isResumeAudioAndVideo) {
            Intent().apply {
                isResumeAudioAndVideo = true
                action = "RESUME_AUDIO_AND_VIDEO"
            }.also {
                LocalBroadcastManager.getInstance(context!!).sendBroadcast(it)
            }
        }
        seekVideoToZero()

        // A buffer that arrives after stop or cancel has nulled the encoder or stream is dropped;
        // otherwise len bytes of encodedData are appended.
        synchronized(this) {
            aacEncoder?.let {
                osM4AVocal?.let { os ->
                    val len = it.encodeFrame(buffer, encodedData)
                    os.write(encodedData, 0, len)
                }
            }
        }
    }

    fun getPCMPath(): String? = vocalPathM4a

    fun handlePlayPause(isResumeAudioAndVideo: Boolean) {
        // Going by the code below, true pauses the recorder and false starts it.
        this.isResumeAudioAndVideo = isResumeAudioAndVideo

        // `isResumeAudioAndVideo` equals to `true` means user need to pause record
        if (isResumeAudioAndVideo) {
            IkaraRecorder.pause()
        } else {
            IkaraRecorder.start()
        }
    }

    fun initRecorder(
        song: Song?,
        recording: Recording?,
        beatPath: String,
        roleUser: String?,
        newEffects: AudioEffects
    ) {
        this.roleUser = roleUser
        this.beatPath = beatPath
        this.newEffects = newEffects
        // With a null song the recording field is left unchanged; otherwise it takes the given
        // recording, which may be null.
        song?.also {
            this.recording = null
            recording?.also {
                this.recording = it
            }
        }
        createFileOutputRecording()

        aacEncoder = AACEncoder().apply {
            init(128000, 44100, 2)
        }

        // Needs the encoder set up first, since the buffer size comes from it.
        encodedData = ByteArray(aacEncoder?.bufferSize!!)

        // The listener hears of success only after the file, encoder and buffer are ready.
        listener?.onPrePareFileSuccess()
    }

    override fun onErrorAudio(error: Int) {
        listener?.onErrorAudio(error)
    }

    fun onRestartRecord() {
        // Clearing the flag makes the next buffer seek the video to zero again.
        seekToVideoZero = false
        IkaraRecorder.start()
    }

    fun prepareRecorderForVideo() {}
    fun removeListener() {
        listener = null
    }

    fun setDataContext(context: Context) {
        this.context = context
    }

    fun setListener(listener: PlayerRecordListener) {
        this.listener = listener
    }

    override fun showVolume(maxVolume: Int) {
        currentMaxVolume = maxVolume
    }

    fun startRecord() {
        handleStartRecorder()
    }

    /**
     * Same start path as handleStartRecorder, but it also resets isSaveFirstBuffer;
     * updatePositionRecord still restarts the volume timer.
     */
    fun startRecordForVideo() {
        isSaveFirstBuffer = false
        seekToVideoZero = false
        val earBack = if (HeadsetUtils.getHeadsetUtils().isHeadsetPlug(context)) {
            spUtils.earBackUser
        } else {
            false
        }
        beatPath?.let { path ->
            IkaraRecorder.startRecord(
                context!!,
                path,
                earBack,
                newEffects,
                this@RecordPlayerViewModel
            )
        }
        updatePositionRecord()
    }

    /**
     * Always restarts the volume timer, but creates the progress job only when none exists, so
     * repeated calls never add a second job.
     */
    fun updatePositionRecord() {
        updateTimer(true)
        if (updatePositionRecord == null) {
            updatePositionRecord = CommonUtils.startCoroutineTimer(0L, 1000L, {},
                {
                    // Progress is published only while the recorder reports a nonzero position and
                    // is playing.
                    if (isSaveFirstBuffer) {
                        if (IkaraRecorder.getPosition() != 0 && IkaraRecorder.isPlaying()) {
                            val playbackProgress = PlaybackProgress(
                                IkaraRecorder.getDuration(),
                                IkaraRecorder.getPosition(),
                                IkaraRecorder.getFrames(),
                                IkaraRecorder.getCurrentFrame()
                            )
                            positionRecordObs.value = playbackProgress
                        }
                        // The job ends itself at the last frame, e.g. when getCurrentFrame and
                        // getFrames are both 300.
                        if (IkaraRecorder.getCurrentFrame() >= IkaraRecorder.getFrames()) {
                            updatePositionRecord?.cancel()
                            updatePositionRecord = null
                        }
                    }
                })
            updatePositionRecord?.start()
        }
    }

    /**
     * Passing false stops the timer and sends 0, so the level meter drops instead of freezing at
     * its last value.
     */
    fun updateTimer(isStart: Boolean) {
        if (isStart) {
            // only one volume timer may run at a time
            progressMic?.cancel()
            progressMic = Timer()
            progressMic?.schedule(object : TimerTask() {
                override fun run() {
                    listener?.updateMaxVolume(currentMaxVolume)
                }
            }, 0, 50)
        } else {
            progressMic?.cancel()
            listener?.updateMaxVolume(0)
        }
    }

    /**
     * Callbacks for the screen hosting the recorder; setListener attaches one and removeListener
     * detaches it.
     */
    interface PlayerRecordListener {
        fun onErrorAudio(error: Int)
        fun cancelRecordWhenError(message: String)
        fun updateMaxVolume(maxVolume: Int)
        fun onPrePareFileSuccess()
    }
}
