/*
 * Takes calls from a Flutter MethodChannel and plays a beat-and-vocal item in one of two ways,
 * chosen by the item's type: from local files through MixAudioPlayer, or from a stream through
 * MixStreamPlayer. It also runs two export jobs: it re-encodes a raw PCM vocal to AAC with a gain
 * applied, and it adds a silent AAC track to an mp4. onMethodCall dispatches each command and most
 * replies go back at once, while outcomes reach Dart later through invokeMethod callbacks posted
 * to the UI thread. play stores musicItemLocal, which then decides for each later call which
 * player handles it, and stop clears it. The long jobs run in IO coroutines and check boolean stop
 * flags that stop sets.
 */
package live.exit.musicplayer

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.effect.AudioEffects
import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import stream.StreamStatus
import zalroria.ikara.nativelib.aac.AACEncoder
import zalroria.ikara.nativelib.edit.AudioUtils
import zalroria.ikara.nativelib.edit.MixAudioPlayer
import zalroria.ikara.nativelib.edit.PcmConverter
import zalroria.ikara.nativelib.edit.PlayerListener
import zalroria.ikara.nativelib.livestream.MixStreamPlayer
import zalroria.ikara.nativelib.livestream.utils.ByteRingBuffer
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.Date
import java.util.UUID
import kotlin.math.abs

/**
 * Holds one current item and at most one player of each kind, so a single instance serves one
 * playback session at a time.
 */
class MusicPlayerPluginImpl(val channel: MethodChannel, val context: Activity) : MethodChannel.MethodCallHandler {

    /**
     * Each branch casts call.arguments to the type it expects, so a call with the wrong argument
     * type throws a ClassCastException before any reply is sent. Every command except the three
     * getters and the unknown case replies success(null) without waiting for its work to finish.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "play" -> {
                play(call.arguments as String)
                result.success(null)
            }
            "resume" -> {
                resume()
                result.success(null)
            }
            "pause" -> {
                pause()
                result.success(null)
            }
            "seek" -> {
                // Dart sends the position as a Double, and toLong truncates it toward zero, so
                // 1234.9 becomes 1234.
                seek((call.arguments as Double).toLong())
                result.success(null)
            }
            "stop" -> {
                stop()
                result.success(null)
            }
            "getDuration" -> {
                getDuration(result)
            }
            "getPosition" -> {
                getPosition(result)
            }
            "getBufferPosition" -> {
                getBufferPosition(result)
            }
            "convertAudioPcmToM4a" -> {
                // This only starts the conversion. Progress, failure and the finished path arrive
                // later as onConvertAudioMessage callbacks.
                convertAudioPcmToM4a(call.arguments as String)
                result.success(null)
            }
            "addMusicSilentToVideo" -> {
                // The encoding and the mp4 write take long, so they run off the main thread; an
                // error there is logged as the m4a conversion's are.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        addMusicSilentToVideo(call.arguments as String)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onLogcatMethod(e.toString())
                    }
                }
                result.success(null)
            }
            "reconnect" -> {
                reconnect()
                result.success(null)
            }
            "updateNewEffects" -> {
                updateNewEffects(call.arguments as String)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    //#region local and remote player
    private var musicItemLocal: MusicItem? = null
    /**
     * Only one of these is created per play call, according to the item's type.
     */
    private var mixAudioPlayer: MixAudioPlayer? = null
    private var mixStreamPlayer: MixStreamPlayer? = null

    /**
     * Set once the stream reports a zero buffer count after a positive one. From then on
     * getBufferPosition reports the full duration instead of a computed buffer position.
     */
    var isEndSong = false
    /**
     * The buffered position in milliseconds, which getBufferPosition returns as an Int.
     */
    var miliBuffer = 0L
    var lastMiliBuffer = 0L
    /**
     * The latest raw count passed to onUpdateBufferSeekbar. It is stored even when that count is
     * rejected.
     */
    var packageBuffer = 0L
    private var lastPackageBuffer = 0L
    /**
     * The time, in epoch milliseconds, of the last doNothing call. startSyncDoNothing compares
     * against it.
     */
    var lastDoNothing = 0L
    private var syncDoNothingJob: Job? = null
    /**
     * Keeps the slow-load show and hide callbacks from sending onIsLoading or onIsPlaying twice in
     * a row.
     */
    var onIsLoadingStream = false
    /**
     * Until READY arrives, BUFFERING status messages are passed on to Dart. After READY they are
     * dropped.
     */
    var onIsStreamReady = false

    /**
     * A type other than LOCAL or REMOTE is still stored, but no player is created. isRemote is
     * then false, so the controls go to a null local player and do nothing.
     */
    private fun play(itemString: String) {
        val item = GsonUtils.deserialize(itemString, MusicItem::class.java)
        musicItemLocal = item
        if (musicItemLocal?.type == "LOCAL") {
            mixAudioPlayer = MixAudioPlayer(context)
            prepareTypeLocal()
        } else if (musicItemLocal?.type == "REMOTE") {
            prepareTypeRemote()
        }
    }

    /**
     * Only a remote item reconnects. The buffer counters are cleared first so the new stream's
     * progress starts from zero.
     */
    private fun reconnect() {
        if (musicItemLocal?.type == "REMOTE") {
            resetValueRemote()
            prepareTypeRemote()
        }
    }

    private fun getPosition(result: MethodChannel.Result) {
        // The result is null when the player for the current mode has not been created.
        result.success(if (isRemote()) mixStreamPlayer?.getGetPosition() else mixAudioPlayer?.currentPosition)
    }

    private fun getDuration(result: MethodChannel.Result) {
        result.success(if (isRemote()) mixStreamPlayer?.getDuration() else mixAudioPlayer?.duration)
    }

    private fun seek(position: Long) {
        if (isRemote()) {
            mixStreamPlayer?.seekTo(position)
        } else
            mixAudioPlayer?.seekTo(position)
    }

    private fun pause() {
        if (isRemote())
            mixStreamPlayer?.pausePlayer()
        else
            mixAudioPlayer?.pause()
    }

    private fun resume() {
        if (isRemote()) {
            // Chooses between a first start and a resume. The !! throws a NullPointerException
            // when no stream player exists, because a null from the safe call is asserted.
            if (mixStreamPlayer?.isNotInitialized()!!)
                mixStreamPlayer?.playPlayer()
            else
                mixStreamPlayer?.resumePlayer()
        } else {
            // isTestDelay is set only by prepareTypeLocal, so this branch is taken only for the
            // test beat.
            if (isTestDelay)
                mixAudioPlayer?.playTestDelay()
            else
                mixAudioPlayer?.play()
        }

    }

    /**
     * The stop flags are raised first so that any running export ends on its next check. The
     * keep-alive job is cancelled before stopAll, so it stops calling into the player being shut
     * down. Clearing musicItemLocal makes isRemote false for every later call.
     */
    private fun stop() {
        stopConvertAudioPcmToM4a()
        stopAddMusicSilentToVideo()
        if (isRemote()) {
            syncDoNothingJob?.cancel()
            syncDoNothingJob = null
            mixStreamPlayer?.stopAll()
        } else
            mixAudioPlayer?.stop()
        musicItemLocal = null
        mixAudioPlayer = null
        mixStreamPlayer = null
        resetValueRemote()
        isTestDelay = false
    }

    /**
     * Reports the value last computed by onUpdateBufferSeekbar or onShowUIWhenLoadSlow, and 0
     * after a reset.
     */
    private fun getBufferPosition(result: MethodChannel.Result) {
        result.success(miliBuffer.toInt())
    }

    private fun isRemote(): Boolean {
        return musicItemLocal?.type == "REMOTE"
    }
    //#endregion

    //#region local
    private fun prepareTypeLocal() {
        // Test mode is chosen only by the beat URL's file name. The file's contents are not
        // checked.
        val isTest = musicItemLocal != null && musicItemLocal?.beatUrl != null && musicItemLocal?.beatUrl?.endsWith("ticking-bomb-final.mp3") == true
        if (isTest) isTestDelay = true
        mixAudioPlayer?.apply {
            // Missing effects are replaced by a default AudioEffects, so the player always gets an
            // object.
            prepareMixAudio(musicItemLocal?.beatPath, musicItemLocal?.vocalPath, musicItemLocal?.effects ?: AudioEffects(),  isTestDelay)
        }
        // All events are forwarded through the same Dart callbacks that the remote path uses.
        // Delay-test values are posted on the UI thread before being sent to Dart.
        mixAudioPlayer?.setMixAudioListener(object : PlayerListener {
            override fun updatePosition(duration: Int, position: Int) {}
            override fun updateRealVolume(volume: Float) {}
            override fun onValueDelayTest(value: Int) {
                context.runOnUiThread {
                    channel.invokeMethod("onValueDelayTest", value)
                }
            }

            override fun onComplete() {
                onCompleted()
            }
            override fun onPlay() {
                onIsPlaying()
            }
            override fun onPause() {
                onIsPaused()
            }
            override fun onError(value: String?) {
                onLogcatMethod(value)
                onErrorMethod(value)
            }
        })
        // Sent straight after preparing, without waiting for any event from the player.
        onInitialized()
    }
    //#endregion

    //#region remote

    private var isTestDelay = false
    /**
     * Readiness depends on the performance type. A duet needs only one of beatUrl or vocalUrl, and
     * any other type needs both. For example, a duet with only a beatUrl goes on, while a solo
     * with only a beatUrl stops here with a beatUrl or vocalUrl error.
     */
    private fun prepareTypeRemote() {
        var isReady = if (musicItemLocal?.performanceType?.lowercase() == "duet") musicItemLocal?.beatUrl != null || musicItemLocal?.vocalUrl != null else musicItemLocal?.beatUrl != null && musicItemLocal?.vocalUrl != null
        if (isReady) {
            var fileName = UUID.randomUUID().toString() + ".wav"
            var pathFileExport = ""
            // The export path is the vocal path with every segment that contains ".m4a" removed
            // and a random .wav name added. For example, "/a/b/v.m4a" splits into "", "a", "b" and
            // "v.m4a" and becomes "/a/b/<uuid>.wav". A null vocalPath becomes the text "null" and
            // gives "null/<uuid>.wav".
            for (path in musicItemLocal?.vocalPath.toString().split("/")) {
                if (!path.contains(".m4a")) pathFileExport += "${path}/"
            }
            pathFileExport = "$pathFileExport$fileName"

            // The effects' hashCode is reset to 0 here and again before createStream, so each new
            // stream starts from the same hash value.
            musicItemLocal?.effects?.hashCode = 0
            mixStreamPlayer = MixStreamPlayer(context, newEffects = musicItemLocal?.effects, beatPath = musicItemLocal?.beatPath ?: "", vocalPath = musicItemLocal?.vocalPath, pcmPath = pathFileExport)
            onIsLoading()
        } else {
            if (musicItemLocal?.beatUrl == null) onErrorMethod("Không có beatUrl")
            if (musicItemLocal?.vocalUrl == null) onErrorMethod("Không có vocalUrl")
        }
        // When the item is not ready no player exists, so setStreamListener below does nothing and
        // only this flag changes.
        onIsStreamReady = false
        mixStreamPlayer?.setStreamListener(object : MixStreamPlayer.StreamListener {
            // The stream is requested only after the connection succeeds. Key and bpm are always
            // passed as null.
            override fun onConnectSuccess() {
                musicItemLocal?.effects?.hashCode = 0

                mixStreamPlayer?.createStream(
                    beatId = musicItemLocal?.beatId,
                    performanceType = musicItemLocal?.performanceType ?: "",
                    beatUrl = musicItemLocal?.beatUrl,
                    vocalUrl = musicItemLocal?.vocalUrl,
                    key = null,
                    bpm = null,
                    newEffects = musicItemLocal?.effects,
                    language = musicItemLocal?.language,
                    fromServer = musicItemLocal?.fromServer,
                    languagePersonal = musicItemLocal?.languagePersonal
                )
            }

            override fun onConnectFail() {
                if (musicItemLocal?.type == "REMOTE") mixStreamPlayer?.pausePlayer()
                onDisconnect("Có vấn đề về kết nối mạng")
            }

            override fun onError(value: String?) {
                // Closed or ended sockets are reported as a disconnect rather than an error, so
                // Dart can offer reconnect. Any other value goes to both the log and the error
                // callbacks.
                if (value == "SOCKET_CLOSED" || value == "SOCKET_END") {
                    mixStreamPlayer?.stopAll()
                    onDisconnect("Có vấn đề về kết nối mạng")
                } else {
                    onLogcatMethod(value)
                    onErrorMethod(value)
                }
            }

            override fun onShowUIWhenLoadSlow(duration: Long) {
                if (!onIsLoadingStream) {
                    onIsLoadingStream = true
                    isEndSong = false
                    // The buffer position is set to the current play position while loading, so
                    // the buffered bar does not run ahead of playback.
                    miliBuffer = mixStreamPlayer?.getGetPosition()?.toLong() ?: 0
                    onIsLoading()
                }
            }

            override fun onHideUIWhenLoadSlow() {
                if (onIsLoadingStream) {
                    onIsLoadingStream = false
                    onIsPlaying()
                }
            }

            // A count is accepted only when it is below the size of the status array and its
            // hashCode matches the player's current one. A mismatch, such as a count from an older
            // stream, only clears isEndSong.
            override fun onUpdateBufferSeekbar(duration: Long, hashCode: Long) {
                if (mixStreamPlayer?.getGetStatusArray() != null && duration < (mixStreamPlayer?.getGetStatusArray()?.size ?: 0)) {
                    if (hashCode == mixStreamPlayer?.getGetHashCode()) {
                        if (duration == 0L && lastMiliBuffer > 0) {
                            isEndSong = true
                        }
                        // The count is treated as blocks of 1024 samples at 44100 Hz. For example,
                        // 430 gives 1024 × 430 × 1000 / 44100 = 9984 ms in integer arithmetic.
                        miliBuffer = if (!isEndSong) (1024 * duration * 1000) / 44100 else mixStreamPlayer?.getDuration()?.toLong() ?: 0
                        lastMiliBuffer = (1024 * duration * 1000) / 44100
                        mixStreamPlayer?.updateHashCodeArray(duration, hashCode)
                    } else {
                        isEndSong = false
                    }
                }
                packageBuffer = duration
            }

            override fun onUpdateEffectWhenLoadSlow() {
                mixStreamPlayer?.onUpdateEffectWhenLoadSlow()
            }

            override fun onRealVolume(realVolume: Float) {
            }

            override fun onStatus(value: StreamStatus?) {
                // The order matters. BUFFERING text is shown only before the first READY, and
                // READY marks the stream initialised and clears the loading flag.
                if (!onIsStreamReady && value?.status == "BUFFERING") {
                    onMessage(value.message)
                }
                if (value?.status == "ERROR") {
                    onErrorMethod(value.message)
                } else if (value?.status == "READY") {
                    onIsStreamReady = true
                    onInitialized()
                    // The keep-alive clock is reset at READY, so the first doNothing comes no
                    // earlier than 60 seconds later.
                    lastDoNothing = Date().time
                    // The keep-alive loop starts 500 ms after READY. syncDoNothingJob is assigned
                    // inside startSyncDoNothing, so a stop that comes within that delay finds no
                    // job to cancel.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(500)
                        startSyncDoNothing()
                    }

                    onIsLoadingStream = false
                }
            }

            override fun onStopPlayer() {
                onCompleted()
            }

            override fun onPlayWhenSeekLastFrame() {
                onIsLoadingStream = false
                onIsPlaying()
            }
        }, musicItemLocal?.domain)
    }

    /**
     * Clears only the buffer bookkeeping. The player objects and the stream flags are left as they
     * are.
     */
    private fun resetValueRemote() {
        isEndSong = false
        miliBuffer = 0
        lastMiliBuffer = 0
        packageBuffer = 0
        lastPackageBuffer = 0
    }

    /**
     * The loop wakes every 500 ms until its job is cancelled. It calls doNothing when more than
     * 60000 ms have passed since the last call, and it calls changeStreamOneNegotive once when
     * isWrite10s is set and lastPackageBuffer is nonzero and within 215 of the current position
     * frame.
     */
    internal fun startSyncDoNothing() {
        syncDoNothingJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                if (Date().time - lastDoNothing > 60000) {
                    lastDoNothing = Date().time
                    mixStreamPlayer?.doNothing()
                }

                if (lastPackageBuffer != 0L && abs(lastPackageBuffer - (mixStreamPlayer?.getPositionFrame()?.toLong() ?: 0L)) < 215 && isWrite10s) {
                    mixStreamPlayer?.changeStreamOneNegotive()
                    isWrite10s = false
                    lastPackageBuffer = 0
                }
                delay(500)
            }
        }
    }

    /**
     * Read and cleared by the keep-alive loop, which acts on the next lastPackageBuffer match only
     * while this flag is true.
     */
    private var isWrite10s = false
    /**
     * A remote stream is rebuilt from its current frame with the new effects, and isEndSong is
     * cleared so the buffer bar is computed again. A local player gets the effects directly, and
     * the !! throws if deserialising gave null.
     */
    private fun updateNewEffects(newEffectsString: String) {
        val newEffects = GsonUtils.deserialize(newEffectsString, AudioEffects::class.java)
        if (isRemote()) {
            isEndSong = false
            mixStreamPlayer?.run {
                changeStream(getPositionFrame().toLong(), true, newEffects)
            }
        } else
            mixAudioPlayer?.updateNewEffects(newEffects!!)
    }
    //#endregion

    //#region convert audio
    var isStopConvertAudioPcmToM4a = false
    /**
     * There are three outcomes. A missing file sends FAILED at once. A path containing "PcmVocal"
     * starts a background encode and returns without a reply, because the coroutine sends its own
     * messages. Any other existing file is reported OK at once without encoding.
     */
    private fun convertAudioPcmToM4a(audioItemString: String) {
        val audioItem = GsonUtils.deserialize(audioItemString, AudioItem::class.java)
        isStopConvertAudioPcmToM4a = false
        var pathFileExportFileName = ""
        var prepareModel = PrepareModel("PREPARE", "", "", "")
        if (!File(audioItem.vocalPath).exists()) {
            prepareModel.status = "FAILED"
            prepareModel.message = "Không có file âm thanh"
        } else if (audioItem.vocalPath.contains("PcmVocal")) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    var fileName = UUID.randomUUID().toString() + ".m4a"

                    // Every path segment containing "PcmVocal" is dropped. For example,
                    // "/x/y/PcmVocal1.pcm" gives "/x/y/<uuid>.m4a".
                    for (path in audioItem.vocalPath.split("/")) {
                        if (!path.contains("PcmVocal")) pathFileExportFileName += "${path}/"
                    }
                    pathFileExportFileName = "$pathFileExportFileName$fileName"
                    File(pathFileExportFileName).createNewFile()
                    val out = FileOutputStream(pathFileExportFileName)


                    val f = RandomAccessFile(audioItem.vocalPath, "rw")
                    // The ring buffer holds 8192 × 5 = 40960 bytes. That leaves room for leftover
                    // resampled bytes between reads, while full 4096-byte blocks are taken out for
                    // the encoder.
                    val mBuffer = ByteRingBuffer(8192 * 5)

                    val encoder = AACEncoder()
                    encoder.init(128000, 44100, 2)

                    val encodeBuf = ByteArray(encoder.bufferSize)

                    //init new 48k vocal
                    var inBuffer = ByteArray(4096)
                    // Each 4096-byte read holds 1024 stereo frames of 4 bytes. That gives 2048
                    // bytes, or 1024 samples, for each channel.
                    var leftOut = ByteArray(4096 shr 1)
                    var rightOut = ByteArray(4096 shr 1)

                    val fileSize = f.length()
                    var readSize = 0L

                    var oldPercent = 0L
                    while (readSize < fileSize) {
                        try {
                            if (fileSize - readSize > 4096) {
                                f.readFully(inBuffer, 0, 4096)
                            } else {
                                f.readFully(inBuffer, 0, (fileSize - readSize).toInt())
                            }
                            // With resampling, each channel is converted on its own and the two
                            // are interleaved again. Without it, the 4096 bytes read go straight
                            // to gain and encoding.
                            if (AudioUtils.getNeedResample(context)) {
                                // split interleaved 16-bit stereo into left and right channels
                                val vieBufferSize4 = 4096 shr 2
                                for (c1 in 0 until vieBufferSize4) {
                                    leftOut[c1 * 2] = inBuffer[c1 * 4]
                                    leftOut[c1 * 2 + 1] = inBuffer[c1 * 4 + 1]
                                    rightOut[c1 * 2] = inBuffer[c1 * 4 + 2]
                                    rightOut[c1 * 2 + 1] = inBuffer[c1 * 4 + 3]
                                }
                                val leftOut2 = AudioUtils.reSample(leftOut, 16, 48000, 44100)
                                // an all-zero right channel is replaced by the left one
                                val isEmtyChannel2 = (rightOut.maxOrNull()?.toInt() ?: 0) == 0
                                val rightOut2 = AudioUtils.reSample(if (isEmtyChannel2) leftOut else rightOut, 16, 48000, 44100)
                                val sampleSize = leftOut2.size * 2
                                val bytesSoundRatio = ByteArray(sampleSize)
                                // The channels are interleaved only when both resampled outputs
                                // have the same size. Otherwise bytesSoundRatio stays all zeros
                                // and silence is queued.
                                if (leftOut2.size == rightOut2.size) {
                                    for (i in 0 until (leftOut2.size / 2)) {
                                        bytesSoundRatio[i * 4] = leftOut2[i * 2]
                                        bytesSoundRatio[i * 4 + 1] = leftOut2[i * 2 + 1]
                                        bytesSoundRatio[i * 4 + 2] = rightOut2[i * 2]
                                        bytesSoundRatio[i * 4 + 3] = rightOut2[i * 2 + 1]
                                    }
                                }

                                mBuffer.write(bytesSoundRatio, sampleSize)
                                // Resampling gives fewer bytes than were read, so a block is
                                // encoded only when checkSpace(false) reports at least 4096 bytes.
                                // The rest waits for the next read.
                                while (mBuffer.checkSpace(false) >= 4096) {
                                    var bufferRead = ByteArray(4096)
                                    mBuffer.read(bufferRead, 4096)
                                    // 4096 bytes of 16-bit samples make 2048 floats. The gain from
                                    // soundRatio is applied in float form and written back into
                                    // the same byte block before encoding.
                                    val floatBuffer = FloatArray(inBuffer.size / 2)
                                    PcmConverter.convertBytesToFloatsWithSoundRatio(bufferRead, floatBuffer, audioItem.soundRatio)
                                    PcmConverter.convertFloatsToBytesWithSoundRatio(floatBuffer, bufferRead)
                                    val encodedLength = encoder.encodeFrame(bufferRead, encodeBuf)
                                    out.write(encodeBuf, 0, encodedLength)
                                }
                            } else {
                                val floatBuffer = FloatArray(inBuffer.size / 2)
                                PcmConverter.convertBytesToFloatsWithSoundRatio(inBuffer, floatBuffer, audioItem.soundRatio)
                                PcmConverter.convertFloatsToBytesWithSoundRatio(floatBuffer, inBuffer)
                                val encodedLength = encoder.encodeFrame(inBuffer, encodeBuf)
                                out.write(encodeBuf, 0, encodedLength)
                            }
                            // A progress message is sent only when the whole-number percent
                            // changes. For example, readSize 40960 of fileSize 409600 gives 10.
                            val percent = (readSize * 100) / fileSize
                            if (oldPercent != percent) {
                                oldPercent = percent
                                prepareModel.message = "Nén âm thanh bài thu…${(readSize * 100) / fileSize}"
                                context.runOnUiThread {
                                    channel.invokeMethod("onConvertAudioMessage", GsonUtils.serialize(prepareModel))
                                }
                            }
                            // Advances by a full chunk even when the last read was shorter. That
                            // ends the loop once the file has been covered.
                            readSize += 4096
                        } catch (e: Exception) {
                            cancel()
                            e.printStackTrace()
                            onLogcatMethod(e.toString())
                            break
                        }
                        // Checked once for each chunk, so a stop takes effect after the current
                        // chunk has been encoded.
                        if (isStopConvertAudioPcmToM4a) {
                            cancel()
                            break
                        }
                    }

                    out.flush()
                    out.close()
                    encoder.close()
                    // The output is kept only if no stop was requested and the whole file was
                    // read. Otherwise the partial .m4a is deleted.
                    if (isStopConvertAudioPcmToM4a || readSize < fileSize) {
                        File(pathFileExportFileName).delete()
                    } else {
                        prepareModel.status = "OK"
                        prepareModel.vocalPath = pathFileExportFileName
                        context.runOnUiThread {
                            channel.invokeMethod("onConvertAudioMessage", GsonUtils.serialize(prepareModel))
                        }
                    }
                } catch (e: Exception) {
                    cancel()
                    e.printStackTrace()
                    onLogcatMethod(e.toString())
                }
            }.start()

            return
        } else {
            prepareModel.status = "OK"
            prepareModel.vocalPath = pathFileExportFileName
        }
        channel.invokeMethod("onConvertAudioMessage", GsonUtils.serialize(prepareModel))
    }

    private fun stopConvertAudioPcmToM4a() {
        isStopConvertAudioPcmToM4a = true
    }
    //#endregion

    //#region work with video
    var isStopAddMusicSilentToVideo = false
    /**
     * The job has two stages. It first writes a silent AAC file the length of the video next to
     * it. It then muxes that file into the video as a new track and writes a fresh mp4, while a
     * coroutine watches the output grow and reports progress. It runs on the IO coroutine started
     * in onMethodCall, so the write below blocks that coroutine and not the UI.
     */
    private fun addMusicSilentToVideo(videoPath: String) {
        isStopAddMusicSilentToVideo = false
        val prepareModel = PrepareModel("PREPARE", "", "", "")

        //new silent
        val silenceBuffer = ByteArray(4096)
        // The silent track is encoded with a far lower first init argument than the vocal export
        // uses. Only one frame is encoded, and it is written again and again.
        val encoder = AACEncoder()
        encoder.init(8000, 44100, 2)
        val silenceBufferNull = ByteArray(encoder.bufferSize)
        var newName = UUID.randomUUID().toString() + ".mp4"
        var pathFolderSColation = ""
        var pathFileExportFileName = ""
        // Segments containing ".mp4" are dropped to find the folder. For example, "/v/clip.mp4"
        // gives "/v/beat_silent.m4a" and "/v/<uuid>.mp4". The silent file name is fixed, so each
        // run in the same folder overwrites it.
        for (path in videoPath.split("/")) {
            if (!path.contains(".mp4")) {
                pathFolderSColation += "${path}/"
                pathFileExportFileName += "${path}/"
            }
        }
        pathFolderSColation += "beat_silent.m4a"
        pathFileExportFileName += newName

        val fileOutputStream = FileOutputStream(pathFolderSColation)

        var encodedLength: Int = encoder.encodeFrame(silenceBuffer, silenceBufferNull)

        var metaDataRetrieverVideo = MediaMetadataRetriever()
        metaDataRetrieverVideo.setDataSource(context, Uri.parse(videoPath))
        // A missing duration becomes 0, so indexMax is 0, no silent frame is written, and the
        // muxing still runs.
        var durationMiliVideoBeforeCrop = metaDataRetrieverVideo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        metaDataRetrieverVideo.release()

        var index = 0
        // The limit is the video's length in PCM bytes, 176400 a second (44100 Hz × 2 channels × 2
        // bytes). For example, 60000 ms gives 10584000. index then steps by 4096, and
        // each step writes one encoded silent frame.
        var indexMax = ((durationMiliVideoBeforeCrop * 176400) / 1000).toInt()
        while (index < indexMax && !isStopAddMusicSilentToVideo) {
            try {
                fileOutputStream.write(silenceBufferNull, 0, encodedLength)
                // Progress goes from 0 toward 100 as index moves toward indexMax. The message is
                // posted for every frame written.
                prepareModel.message = "Chuẩn bị nén hình ảnh…${((index * 100L) / indexMax)}"
                context.runOnUiThread {
                    channel.invokeMethod("onConvertVideoMessage", GsonUtils.serialize(prepareModel))
                }
                index += 4096

            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        // After a stop the mp4 is not built, and the silent file and the encoder are left as they
        // are.
        if (!isStopAddMusicSilentToVideo) {
            fileOutputStream.flush()
            fileOutputStream.close()
            encoder.close()
            val movie = MovieCreator.build(videoPath)
            movie.addTrack(AACTrackImpl(FileDataSourceImpl(pathFolderSColation)))
            val container = DefaultMp4Builder().build(movie)

            val output = File(pathFileExportFileName)
            val fcout = FileOutputStream(output).getChannel()

            var checkCompleteTime: Long = 0
            // watch the exported file grow while the container is being written
            CoroutineScope(Dispatchers.IO).launch {
                var lengthFileExport: Long = 0
                // The expected final file size is the sum of the container's box sizes. The
                // watcher compares the file's length against this sum.
                for (i in 0 until container.boxes.size) {//count file size
                    lengthFileExport += container.boxes[i].size
                }
                var fileExport = File(pathFileExportFileName)
                var fileExportLength: Long = if (fileExport.exists()) fileExport.length() else 0
                var lastLengthFileExport: Long = -1
                // The body runs at least once, so a write that ends before the first read above
                // still gets its OK and clean-up.
                do {
                    try {
                        delay(100)
                        if (fileExport.exists()) {
                            // A pause in the writing (the length unchanged between two polls)
                            // only skips the progress message: the watch goes on to the OK.
                            val lengthFileExportNew = fileExport.length()
                            // Progress is sent no more than once a second, based on the 100 ms
                            // polls.
                            if (lastLengthFileExport != fileExportLength && Date().time - checkCompleteTime > 1000) {
                                checkCompleteTime = Date().time
                                prepareModel.message = "Nén hình ảnh bài thu…${(lengthFileExportNew * 100) / lengthFileExport}"
                                context.runOnUiThread {
                                    channel.invokeMethod("onConvertVideoMessage", GsonUtils.serialize(prepareModel))
                                }
                            }
                            lastLengthFileExport = fileExportLength
                            fileExportLength = lengthFileExportNew
                        }
                        // When the file reaches the expected size, the silent track and the source
                        // video are deleted and OK is sent with the new video path.
                        if (fileExportLength >= lengthFileExport) {
                            File(pathFolderSColation).delete()
                            File(videoPath).delete()

                            prepareModel.status = "OK"
                            prepareModel.videoPath = pathFileExportFileName
                            prepareModel.message = "Nén hình ảnh bài thu thành công"

                            context.runOnUiThread {
                                channel.invokeMethod("onConvertVideoMessage", GsonUtils.serialize(prepareModel))
                            }
                            cancel()
                            break
                        }
                    } catch (e: InterruptedException) {
                        cancel()
                        e.printStackTrace()
                        onLogcatMethod(e.toString())
                    }
                    if (isStopAddMusicSilentToVideo) {
                        cancel()
                        break
                    }
                } while (fileExportLength < lengthFileExport)
            }.start()
            // The write runs at the same time as the watcher coroutine above. The watcher only
            // reads the file's length and never touches the channel.
            container.writeContainer(fcout)

            fcout.close()
        }
    }

    private fun stopAddMusicSilentToVideo() {
        isStopAddMusicSilentToVideo = true
    }
    //#endregion

    //#region call back to flutter
    private fun onInitialized() {
        context.runOnUiThread {
            channel.invokeMethod("onInitialized", "")
        }
    }

    internal fun onIsPlaying() {
        context.runOnUiThread {
            channel.invokeMethod("onIsPlaying", "")
        }
    }

    internal fun onIsPaused() {
        context.runOnUiThread {
            channel.invokeMethod("onIsPaused", "")
        }
    }

    internal fun onCompleted() {
        context.runOnUiThread {
            channel.invokeMethod("onCompleted", "")
        }
    }

    private fun onIsLoading() {
        context.runOnUiThread {
            channel.invokeMethod("onIsLoading", "")
        }
    }

    private fun onMessage(message: String?) {
        context.runOnUiThread {
            channel.invokeMethod("onMessage", message)
        }
    }

    private fun onDisconnect(message: String) {
        context.runOnUiThread {
            channel.invokeMethod("onDisconnect", message)
        }
    }

    internal fun onErrorMethod(error: String?) {
        context.runOnUiThread {
            channel.invokeMethod("onError", error)
        }
    }

    /**
     * Used alongside onErrorMethod for player errors. It is the only callback used to report
     * exceptions from the export jobs.
     */
    internal fun onLogcatMethod(value: String?) {
        context.runOnUiThread {
            channel.invokeMethod("onLogcat", value)
        }
    }

    //#endregion
}
