/*
 * Plays a locally cached stereo 16-bit PCM file while filling that file with effect-processed
 * audio that arrives over a socket. Construction pre-fills the file with silence, sized from the
 * vocal file's duration or the beat length, and marks each 4096-byte chunk as unfilled.
 * setStreamListener connects and starts a reader that decodes incoming AAC frames and writes each
 * one at its sample offset. A player coroutine feeds the file to an AudioTrack block by block and
 * drops into buffering when chunks are not tagged with the current effects hash. Requests go back
 * as length-prefixed JSON, and changing the effects rehashes them, so older chunks and frames
 * count as stale.
 */
package zalroria.ikara.nativelib.livestream

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.AsyncSocket
import com.koushikdutta.async.Util
import app.effect.AudioEffects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import stream.StreamStatus
import requests.CreateRequest
import requests.DoNothingRequest
import requests.PauseRequest
import requests.SocketRequest
import requests.StopRequest
import requests.UpdateRequest
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.pow
import zalroria.ikara.nativelib.aac.AACDecoder
import zalroria.ikara.nativelib.aac.AacFileDecoder
import zalroria.ikara.nativelib.edit.PcmConverter
import zalroria.ikara.nativelib.livestream.utils.ByteRingBuffer
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.mp3.MP3Decoder
import zalroria.ikara.nativelib.signature.DigitalSignature

/**
 * beatPath must exist, vocalPath may be null for beat-only playback, and pcmPath is the cache
 * file, which is opened for writing in place. When newEffects is null the init block skips all
 * setup, so no files or decoders are opened.
 */
class MixStreamPlayer(
        private val context: Context,
        newEffects: AudioEffects?,
        beatPath: String,
        private val vocalPath: String?,
        private val pcmPath: String) {

        /**
         * Fixed to VIDEO. It is sent as recordingType in CREATE and makes the cache length come
         * from the vocal file whenever one is given.
         */
        private val type = VIDEO
        /**
         * Holds one entry per 4096-byte chunk of the PCM file, which is 1024 stereo 16-bit sample
         * frames. The pre-fill sets each entry to -1. An entry equal to hashCode means the chunk
         * holds audio for the current effects, and the player checks this before playing.
         */
        private var statusFileArrayList = LongArray(4096)
        /**
         * Raw socket bytes waiting to be split into packets. A packet can arrive across several
         * callbacks, so a partial packet stays here until the rest comes.
         */
        private val tempData = ByteRingBuffer(40960)
        /**
         * Audio frames, each stored with a 2-byte length prefix, handed from the socket callback
         * to the read coroutine. Every access goes through lock.
         */
        val tempDataAudio = ByteRingBuffer(1224000)
        /**
         * Guards tempDataAudio across the socket callback, the read coroutine, seekTo and
         * changeStream.
         */
        val lock = ReentrantLock()
        private var beatDecoder: MP3Decoder? = null
        private var vocalDecoder: AacFileDecoder? = null

        // byte offset of the player in the PCM file
        private var position = 0
        /**
         * The chunk index before the latest seek. seekTo uses it to scan the skipped range for
         * chunks that still need data.
         */
        private var lastPosition = 0
        private var statusPlayer: PlaybackState = PlaybackState.BUFFERING              // state (buffering, playing, pause)

        /**
         * Parser state and pending packet length are kept in fields, so a packet split across
         * socket reads resumes where it stopped.
         */
        private var readStatus: ReadStep = ReadStep.READLENGTH
        private var dataLength: Short = 0
        private var streamListener: StreamListener? = null
        private var nameStream: String? = null
        private var newEffects: AudioEffects? = newEffects
        /**
         * Always 1, so convertBytesToFloats applies a gain of 1.
         */
        private val vocalVolume = 1f
        private var status: PlaybackCommand = PlaybackCommand.play          // (play or not)

        /**
         * Three handles on the same file keep separate file pointers. The pre-fill writes in
         * sequence, the reader seeks to each frame's offset, and the player reads in order, and
         * none of them moves another's position.
         */
        private var randomAccessFilePCM: RandomAccessFile? = null
        private var randomAccessFileWriteEffect: RandomAccessFile? = null
        private var randomAccessFilePlayer: RandomAccessFile? = null

        private var pausedPlayer = false
        private var mutedPlayer = false
        /**
         * Stop flag read by every loop. stopAll sets it, and each coroutine exits at its next
         * check.
         */
        private var interrupted = false
        private var socket: AsyncSocket? = null

        private var decodeThread: Job? = null
        private var playbackPlayer: Job? = null
        private var playbackReadData: Job? = null
        private var playListener: Job? = null

        /**
         * Set by seekTo when a paused seek lands at or past the vocal's end. The player then
         * reports onPlayWhenSeekLastFrame instead of stopping when it runs past the last chunk.
         */
        private var isSeekLastFrame = false
        /**
         * True after a PAUSE was sent because the audio buffer reported more than 1,000,000. The
         * read coroutine clears it and asks for more audio once the buffer drops below 500,000.
         */
        private var isFullBuffer = false

        /**
         * Hash of the serialized effect settings. Incoming frames and chunk tags are compared
         * against it, so giving it a new value makes all earlier audio stale.
         */
        var hashCode: Long = 0
            private set
        private var newEffectsMix: AudioEffects? = null

        init {
            if (!(newEffects == null)) {
                try {
                    randomAccessFilePCM = RandomAccessFile(pcmPath, "rw")
                    randomAccessFileWriteEffect = RandomAccessFile(pcmPath, "rw")
                    randomAccessFilePlayer = RandomAccessFile(pcmPath, "rw")
                    pausedPlayer = false
                    mutedPlayer = false
                    interrupted = false
                    // This hash is taken from the effects as passed in, without first zeroing
                    // their hashCode field as createStream and changeStream do.
                    val s = GsonUtils.serialize(newEffects)
                    hashCode = hash(s ?: "")
                    newEffectsMix = newEffects
                    // Opens the decoders and starts the pre-fill. Any exception is printed, which
                    // can leave the player only partly set up.
                    init(beatPath, vocalPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        fun setSocket(socket: AsyncSocket?) {
            this.socket = socket
        }

        fun getSocket(): AsyncSocket? {
            return this.socket
        }

        /**
         * Stays true until playPlayer has created the playback coroutine for the first time.
         */
        fun isNotInitialized(): Boolean {
            return playbackPlayer == null
        }

        private fun isMutedPlayer(): Boolean {
            return mutedPlayer
        }

        fun getPcmPath(): String {
            return pcmPath
        }

        /**
         * Both paths are checked for existence before either decoder is opened, so a missing vocal
         * file throws before any decoding begins.
         */
        @Throws(IOException::class)
        fun init(beatPath: String, path2: String?) {
            val fileLoc = File(beatPath)
            if (!fileLoc.exists()) {
                throw FileNotFoundException("File 1 not found")
            }

            beatDecoder = MP3Decoder()

            // null: only the beat stream is used.
            if (path2 != null) {
                val f2 = File(path2)
                if (!f2.exists()) {
                    throw FileNotFoundException("File 2 not found")
                }
            }

            // The beat is decoded at 44100 Hz in 2 channels, which is the same format the cache
            // file and AudioTrack use.
            beatDecoder?.open(File(beatPath), 44100, 2)

            if (path2 != null) {
                vocalDecoder = AacFileDecoder()
                vocalDecoder?.open(File(path2), 1024)
            }
            startGenPcm()
        }

        /**
         * On a connection error the method returns without registering callbacks. Each packet is a
         * big-endian 2-byte length, then a type byte and the payload, and one callback may contain
         * several packets or only part of one.
         */
        fun handleConnectCompleted(ex: Exception?, h: AsyncSocket) {
            if (ex != null) {
                return
            }

            h.setDataCallback { _, bb ->
                val received = ByteArray(bb.remaining())
                bb.get(received)
                tempData.write(received, received.size)

                // Each packet: 2-byte length, then a type byte followed by the payload
                while (!interrupted) {
                    if (readStatus == ReadStep.READLENGTH) {
                        // Waits for both length bytes. Anything shorter stays buffered for the
                        // next callback.
                        if (tempData.checkSpace(false) < 2) {
                            return@setDataCallback
                        }
                        val lengthBytes = ByteArray(2)
                        tempData.read(lengthBytes, 2)
                        val buffer = ByteBuffer.allocate(2)
                        buffer.put(lengthBytes)
                        buffer.flip()
                        // ByteBuffer reads big-endian by default, so the high byte comes first. A
                        // length above 32,767 comes out negative and is skipped by the next
                        // branch.
                        dataLength = buffer.getShort()
                        readStatus = ReadStep.READDATA
                    } else if (readStatus == ReadStep.READDATA) {
                        // A zero or negative length carries no type byte, so the parser goes
                        // straight back to reading a length.
                        if (dataLength <= 0) {
                            readStatus = ReadStep.READLENGTH
                            continue
                        }
                        // The whole packet must be buffered before any of it is consumed.
                        // Otherwise the length stays pending until more bytes arrive.
                        if (tempData.checkSpace(false) < dataLength) {
                            return@setDataCallback
                        }
                        if (dataLength > 0) {
                            val typeBytes = ByteArray(1)
                            tempData.read(typeBytes, 1)
                            val kind = typeBytes[0]
                            // The type byte counts toward dataLength, so the payload is one byte
                            // shorter. A packet of length 1 yields an empty payload.
                            val payloadSize = dataLength - 1
                            val payload = ByteArray(payloadSize)
                            tempData.read(payload, payloadSize)
                            readStatus = ReadStep.READLENGTH

                            when (kind.toInt()) {
                                // Types 0 and 1 both carry a JSON StreamStatus, which is passed to
                                // the listener.
                                0, 1 -> {
                                    val statusMessage = GsonUtils.deserialize(String(payload, StandardCharsets.UTF_8), StreamStatus::class.java)
                                    streamListener?.onStatus(statusMessage)
                                }
                                2 -> {
                                    // Audio frame: stored with its length prefix for the read thread
                                    val size = payloadSize.toShort()
                                    val buffer = ByteBuffer.allocate(payloadSize + 2)
                                    buffer.putShort(size)
                                    buffer.put(payload)
                                    buffer.flip()
                                    val frame = ByteArray(size + 2)
                                    buffer.get(frame)
                                    buffer.clear()
                                    lock.withLock {
                                        // If the buffer reports more than 1,000,000 and no pause
                                        // is pending, this frame is dropped and the server is told
                                        // to pause. While isFullBuffer stays set, further frames
                                        // are still stored.
                                        if (tempDataAudio.checkSpace(false) > 1000000 && !isFullBuffer) {
                                            isFullBuffer = true
                                            pauseStream()
                                        } else {
                                            tempDataAudio.write(frame, size + 2)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (interrupted) {
                        playListener?.cancel()
                        break
                    }
                }
            }

            // A closed or ended socket is reported to the listener as an error, with no reconnect.
            h.setClosedCallback {
                streamListener?.onError("SOCKET_CLOSED")
            }

            h.setEndCallback {
                streamListener?.onError("SOCKET_END")
            }
        }

        private fun threadGenPcm() {
            // Clearing the flag lets a pre-fill started after stopAll run. It also re-enables the
            // other loops' checks.
            interrupted = false
            decodeThread = CoroutineScope(Dispatchers.IO).launch {
                try {
                    // type is fixed to VIDEO, so the length comes from the vocal file's duration
                    // metadata, or from the beat length when there is no vocal file. Bytes = ms *
                    // 44100 * 4 / 1000. For example, 180,000 ms
                    // gives 31,752,000 bytes, or 7751 chunks. A trailing partial chunk is not
                    // tracked, and a missing duration gives an empty array.
                    if (type == AUDIO || vocalPath == null) {
                        val lengthTime = beatDecoder?.length() ?: 0
                        val lenghts = lengthTime.toLong() * 44100 * 4 / 1000
                        // Integer division drops a trailing partial chunk. Each whole chunk gets
                        // one zeroed 4096-byte write and the -1 marker.
                        statusFileArrayList = LongArray((lenghts / 4096).toInt())
                        val data = ByteArray(4096)

                        var i = 0
                        while (i < lenghts) {
                            if (i / 4096 < statusFileArrayList.size) {
                                randomAccessFilePCM?.write(data, 0, data.size)
                                statusFileArrayList[i / 4096] = (-1).toLong()
                            } else {
                                break
                            }
                            i += data.size
                        }
                    } else {
                        val uri: Uri = Uri.parse(vocalPath)
                        val retriever = AutoCloseMetadataRetriever()
                        retriever.setDataSource(getContext(), uri)
                        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
                        val lenghts = ((duration?.toLong() ?: 0) * 44100 * 4 / 1000)
                        statusFileArrayList = LongArray((lenghts / 4096).toInt())
                        val data = ByteArray(4096)

                        var i = 0
                        while (i < lenghts) {
                            if (i / 4096 < statusFileArrayList.size) {
                                randomAccessFilePCM?.write(data, 0, data.size)
                                statusFileArrayList[i / 4096] = (-1).toLong()
                            } else {
                                break
                            }
                            i += data.size
                        }
                    }
                    // Once the pre-fill is done this handle is closed. The reader and the player
                    // keep their own handles.
                    randomAccessFilePCM?.seek(0)
                    randomAccessFilePCM?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun getStatus(): PlaybackCommand {
            return status
        }

        fun setStatus(status: PlaybackCommand) {
            this.status = status
        }

        /**
         * Sets the flag first so the loops stop, then sends DESTROY while the socket is still
         * usable, and only at the end stops the AsyncServer that carries it. The status array is
         * emptied, so getGetStatusArray returns an empty array afterwards.
         */
        fun stopAll() {
            interrupted = true
            beatDecoder?.close()
            beatDecoder = null

            vocalDecoder?.close()
            vocalDecoder = null
            destroyStream()
            randomAccessFilePCM?.close()
            randomAccessFilePlayer?.close()
            randomAccessFileWriteEffect?.close()
            decodeThread?.cancel()
            playbackReadData?.cancel()
            playbackPlayer?.cancel()
            decodeThread = null
            playbackReadData = null
            playbackPlayer = null

            randomAccessFilePCM = null
            randomAccessFilePlayer = null
            randomAccessFileWriteEffect = null
            statusFileArrayList = LongArray(0)
            stopReceivePcm()
        }

        /**
         * Stops the library's default AsyncServer, which is the one setStreamListener connects
         * through.
         */
        private fun stopReceivePcm() {
            AsyncServer.getDefault().stop()
        }

        /**
         * Does nothing while an earlier pre-fill is still running.
         */
        private fun startGenPcm() {
            if (decodeThread?.isActive == true) {
                return
            }
            threadGenPcm()
            decodeThread?.start();
        }

        @SuppressLint("NewApi")
        private fun initThreadPlayer() {
            interrupted = false
            playbackPlayer = CoroutineScope(Dispatchers.IO).launch {

                var audioTrack: AudioTrack? = null
                val audioTrackBufSize = 4096
                try {
                    val byteArraySize = 4096
                    val byteArray = ByteArray(byteArraySize)
                    val data = FloatArray(byteArraySize / 2)

                    audioTrack = AudioTrack.Builder()
                            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build())
                            .setAudioFormat(AudioFormat.Builder()
                                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                    .setSampleRate(44100)
                                    .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                                    .build())
                            .setBufferSizeInBytes(audioTrackBufSize)
                            .setTransferMode(AudioTrack.MODE_STREAM)
                            .build()
                    audioTrack.play()
                    // Starts muted. Each pass then sets the volume from mutedPlayer before
                    // writing.
                    audioTrack.setVolume(0f)
                    position = 0

                    playLoop@ while (true) {
                        var while1 = true

                        // This inner loop decides whether the chunk at position may be played now.
                        // It spins until it may, or until the flag stops playback.
                        while (while1) {
                            if (interrupted) {
                                break@playLoop
                            } else {
                                if (((position / byteArraySize) < statusFileArrayList.size)) {
                                    if (statusPlayer == PlaybackState.BUFFERING) {
                                        // Looks 215 chunks ahead: 215 × 4096 = 880,640 bytes,
                                        // about 5 s at 176,400 bytes per second. Buffering ends
                                        // only when that chunk carries the current hash. Near the
                                        // end, with fewer than 215 chunks left, playback resumes
                                        // at once.
                                        if (((position / byteArraySize) + 215) < statusFileArrayList.size) {
                                            // Wait until the data ahead of the position has been received
                                            if (statusFileArrayList[(position / byteArraySize) + 215] == hashCode) {
                                                statusPlayer = PlaybackState.PLAYING
                                                while1 = false
                                            } else {
                                                // While waiting, the listener gets the current
                                                // position in milliseconds on every spin.
                                                streamListener?.onShowUIWhenLoadSlow(this@MixStreamPlayer.getGetPosition().toLong())
                                            }
                                        } else {
                                            statusPlayer = PlaybackState.PLAYING
                                            while1 = false
                                        }
                                    } else {
                                        if (statusPlayer == PlaybackState.PLAYING) {
                                            streamListener?.onHideUIWhenLoadSlow()

                                            if (((position / byteArraySize) < statusFileArrayList.size)) {
                                                // If the chunk about to be played is not tagged with
                                                // hashCode, the player switches to buffering and the
                                                // listener is asked to re-request data. This chunk
                                                // is still played on this pass.
                                                if (statusFileArrayList[position / byteArraySize] != hashCode) {
                                                    statusPlayer = PlaybackState.BUFFERING
                                                    streamListener?.onUpdateEffectWhenLoadSlow()
                                                }
                                            }
                                        }

                                        // Both PLAYING and PAUSE reach here, so the chunk is
                                        // always played once this branch runs.
                                        while1 = false
                                    }
                                } else {
                                    // Past the last tracked chunk, playback rewinds to 0. After a
                                    // last-frame seek it keeps playing. Otherwise the player
                                    // pauses and fires onStopPlayer, and the inner loop then exits
                                    // through the PAUSE branch.
                                    position = 0
                                    statusPlayer = PlaybackState.PAUSE
                                    randomAccessFilePlayer?.seek((position).toLong())
                                    if (isSeekLastFrame) {
                                        isSeekLastFrame = false
                                        streamListener?.onPlayWhenSeekLastFrame()
                                        while1 = false
                                    } else {
                                        pausePlayer()
                                        streamListener?.onStopPlayer()
                                    }
                                }
                            }
                        }

                        try {
                            // readFully throws rather than returning a short block. The exception
                            // goes to onError and the loop carries on.
                            randomAccessFilePlayer?.readFully(byteArray, 0, byteArray.size)
                            convertBytesToFloats(byteArray, data, vocalVolume)
                            // The peak is taken over every sample except the last, on the -1..1
                            // scale produced by convertBytesToFloats.
                            val size = data.size - 1
                            var volume = 0f
                            for (i in 0 until size) {
                                volume = maxOf(volume.toDouble(), abs(data[i].toDouble())).toFloat()
                            }
                            streamListener?.onRealVolume(volume)
                        } catch (e: Exception) {
                            streamListener?.onError(e.message)
                        }

                        // When muted, the track volume is set to 0 and samples are still written,
                        // so the loop stays paced by audio output.
                        if (!isMutedPlayer()) {
                            audioTrack.setVolume(1f)
                            // Send samples to player
                            audioTrack.write(byteArray, 0, byteArray.size)
                        } else {
                            audioTrack.setVolume(0f)
                            audioTrack.write(byteArray, 0, byteArray.size)
                        }

                        // Update position with frame played
                        position = randomAccessFilePlayer?.filePointer?.toInt() ?: (position + byteArraySize)

                        // Paused playback polls every 500 ms and keeps the AudioTrack open.
                        while (pausedPlayer) {
                            delay(500)
                            if (interrupted) break@playLoop
                        }

                        if (interrupted) break
                    }

                    randomAccessFilePlayer?.close()
                    audioTrack.flush()
                    audioTrack.stop()
                    if (interrupted) {
                        playbackPlayer?.cancel()
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // Releases the track on every exit path, including cancellation.
                    audioTrack?.release()
                }

            }

        }

        fun createStream(
                beatId: String?,
                performanceType: String,
                beatUrl: String?,
                vocalUrl: String?,
                key: String?,
                bpm: Long?,
                newEffects: AudioEffects?,
                language: String?,
                fromServer: String?,
                languagePersonal: String?) {
            // Nothing is sent when newEffects is null.
            if (newEffects != null) {
                this.newEffects = newEffects
                val r = CreateRequest()
                r.streamName = this.nameStream
                r.beatId = beatId
                r.beatUrl = beatUrl
                r.language = language
                r.fromServer = fromServer
                r.languagePersonal = languagePersonal
                var beatType = "SONG"
                // DUET maps to RECORDING, and the "en.selvoza" language maps to YOUTUBE. Everything
                // else is SONG.
                if (performanceType.compareTo("DUET") == 0) {
                    beatType = "RECORDING"
                } else {
                    if (language == "en.selvoza") {
                        beatType = "YOUTUBE"
                    }
                }
                r.beatType = beatType
                r.vocalUrl = vocalUrl
                r.key = key
                r.bpm = bpm

                // Zeroing the field before serializing keeps the hash independent of any hash
                // stored earlier. The result is written back, so the server receives it inside the
                // effects.
                newEffects.hashCode = 0
                val s: String = GsonUtils.serialize(newEffects)!!
                hashCode = this.hash(s)
                newEffects.hashCode = hashCode

                r.effects = newEffects

                r.recordingType = this.type
                val body = GsonUtils.serialize(r)!!
                sendRequestToSocket(mainRequest("CREATE", body))
            }

        }

        private fun destroyStream() {
            val r = StopRequest()
            r.streamName = this.nameStream
            val body = GsonUtils.serialize(r)!!
            sendRequestToSocket(mainRequest("DESTROY", body))
        }

        /**
         * Called from the socket callback when the audio buffer is over its limit.
         */
        fun pauseStream() {
            val r = PauseRequest()
            r.streamName = this.nameStream
            val body = GsonUtils.serialize(r)!!
            sendRequestToSocket(mainRequest("PAUSE", body))
        }

        fun doNothing() {
            val r = DoNothingRequest()
            r.streamName = this.nameStream
            val body = GsonUtils.serialize(r)!!
            sendRequestToSocket(mainRequest("DONOTHING", body))
        }

        /**
         * Every request carries the action and stream name as given. The serialized body passes
         * through DigitalSignature.encryption and goes out as "parameters".
         */
        private fun mainRequest(action: String, params: String): SocketRequest {
            val r = SocketRequest()
            r.method = "POST"
            r.setParam("action", action)
            r.setParam("streamName", this.nameStream)
            r.setParam("parameters", DigitalSignature.encryption(params))

            return r
        }

        /**
         * Uses the same 2-byte big-endian length prefix as incoming packets, with no type byte.
         * The JSON must fit in a signed Short, so at most 32,767 bytes. A write error or a missing
         * socket is reported as onConnectFail.
         */
        private fun sendRequestToSocket(r: SocketRequest?) {
            if (r == null) return
            val s = GsonUtils.serialize(r)
            val byteArray: ByteArray = s!!.toByteArray(StandardCharsets.UTF_8)
            val sd: Short = byteArray.size.toShort()
            val bufferUnit: ByteBuffer = ByteBuffer.allocate(2 + sd)
            bufferUnit.putShort(sd)
            bufferUnit.put(byteArray)
            bufferUnit.flip()
            val socketBytes = ByteArray(2 + sd)
            bufferUnit.get(socketBytes)
            bufferUnit.clear()


            socket?.let { h ->
                Util.writeAll(h, socketBytes) { ex ->
                    if (ex != null) {
                        streamListener?.onConnectFail()
                    }
                }
            } ?: run {
                streamListener?.onConnectFail()
            }
        }

        fun setStreamListener(streamListener: StreamListener?, hostName: String?) {
            // A new UUID stream name is made on every call, even when a connection coroutine is
            // already active and the method returns early.
            this.nameStream = UUID.randomUUID().toString()
            this.streamListener = streamListener

            if (playListener?.isActive == true) {
                return
            }
            playListener = CoroutineScope(Dispatchers.IO).launch {
                // The host comes from the "mix.host" system property, defaulting to hostName. The
                // port comes from "mix.port", defaulting to 9090.
                AsyncServer.getDefault().connectSocket(InetSocketAddress(System.getProperty("mix.host", hostName), Integer.getInteger("mix.port", 9090))) { ex, h ->
                    this@MixStreamPlayer.socket = h

                    h?.let {
                        handleConnectCompleted(ex, it)
                    }

                    if (ex != null || h == null) {
                        streamListener?.onConnectFail()
                        return@connectSocket
                    }

                    // The read coroutine starts only after a successful connect.
                    initThreadReadData()

                    streamListener?.onConnectSuccess()
                }
            }
            playListener?.start()
        }

        /**
         * A second call while the reader is active does nothing. Each new reader gets its own
         * AACDecoder, which it closes when it exits.
         */
        fun initThreadReadData() {
            if (playbackReadData?.isActive == true) return

            val d = AACDecoder()
            d.init()

            playbackReadData = CoroutineScope(Dispatchers.IO).launch {
                while (!interrupted) {
                    var byteFrame: ByteArray? = null
                    // The lock is held only while a frame is taken out. Decoding and file writes
                    // happen outside it, so the socket callback is not blocked.
                    lock.lock()
                    try {

                        // Check if enough data is available to read the frame length


                        var availableData = tempDataAudio.checkSpace(false)

                        // Read the frame length (2 bytes) to get the size of the next frame


                        if (availableData > 0) {
                            val frameLengthByta = ByteArray(2)
                            tempDataAudio.read(frameLengthByta, 2)

                            val buffer2 = ByteBuffer.allocate(2);
                            buffer2.put(frameLengthByta);
                            buffer2.flip();
                            val frameLength: Short = buffer2.getShort()

                            // Allocate a byte array to hold the frame data
                            byteFrame = ByteArray(frameLength.toInt()) // User short 2 byte -> Int

                            // Read the frame data based on the frame length
                            tempDataAudio.read(byteFrame, frameLength.toInt())

                            availableData = tempDataAudio.checkSpace(false)
                            // Pausing above 1,000,000 and resuming below 500,000 keeps the pause
                            // from flapping. The resume is a changeStream at frame -1, which sends
                            // an UPDATE with position -1024 and a fresh hash of the same effects.
                            if (availableData < 500000 && this@MixStreamPlayer.isFullBuffer) {
                                this@MixStreamPlayer.isFullBuffer = false
                                this@MixStreamPlayer.changeStream(-1, false, this@MixStreamPlayer.newEffects)
                            }


                        }
                    } catch (e: Exception) {
                        // On any error the whole audio buffer is discarded, and reading restarts
                        // from an empty buffer.
                        tempDataAudio.reset()
                        e.printStackTrace()

                    } finally {
                        lock.unlock()
                    }


                    if (byteFrame != null) {
                        // Each frame needs a 16-byte header: an 8-byte sample-frame index and an
                        // 8-byte hash, both big-endian.
                        if (byteFrame.size < 16) {
                            continue
                        }
                        var buffer = ByteBuffer.wrap(byteFrame);
                        val positionIndex = buffer.getLong()
                        val hashCode = buffer.getLong()

                        // Frames made for older effect settings are dropped.
                        if (hashCode != this@MixStreamPlayer.hashCode) {
                            continue
                        }

                        // positionIndex counts stereo sample frames, so dividing by 1024 gives the
                        // chunk. For example, index 2048 is chunk 2.
                        if (positionIndex < 0 || positionIndex / 1024 >= statusFileArrayList.size) {
                            continue
                        }

                        val byteFrameSend = ByteArray(buffer.remaining())
                        val dataDecode = ByteArray(4096)
                        buffer.get(byteFrameSend)
                        try {
                            // Decodes into a fixed 4096-byte buffer, which is one chunk.
                            d.decodeFrame(byteFrameSend, dataDecode, byteFrameSend.size)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Each stereo 16-bit sample frame is 4 bytes, so index 2048 is written
                            // at byte 8192.
                            randomAccessFileWriteEffect?.seek((positionIndex * 4))

                            randomAccessFileWriteEffect?.write(dataDecode)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // The status array is not changed here. updateHashCodeArray is what sets
                        // entries.
                        streamListener?.onUpdateBufferSeekbar(positionIndex / 1024, hashCode)
                    }

                    if (interrupted) {
                        d.close()
                        playbackReadData?.cancel()
                        return@launch
                    }
                }
                d.close()
            }
            playbackReadData?.start()
        }

        /**
         * position is in sample frames, which is chunk × 1024 for the callers here. The effects
         * are stored, so later re-requests reuse them.
         */
        fun updateStream(position: Long, newEffects: AudioEffects?) {
            this.newEffects = newEffects

            val r = UpdateRequest()
            r.streamName = this.nameStream
            r.effects = newEffects
            r.position = position
            val body = GsonUtils.serialize(r)!!
            sendRequestToSocket(mainRequest("UPDATE", body))
        }

        /**
         * A 31-multiplier string hash seeded with a large constant. For "a" it returns
         * 1125899906842597 × 31 + 97 = 34902897112120604, and longer strings wrap around on Long
         * overflow.
         */
        fun hash(s: String): Long {
            var answer: Long = 1125899906842597L
            val len = s.length
            for (i in 0..<len) {
                answer = (31 * answer + s[i].code)
            }

            return answer
        }

        fun seekTo(timeFrame: Long) {
            // Runs asynchronously, so position changes after this method returns.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    lock.withLock {
                        // Buffered frames from before the seek are discarded.
                        tempDataAudio.reset()
                    }
                    lastPosition = (position / 4096)
                    // Integer division truncates to whole seconds first. For example, 65,500 ms
                    // gives 65 × 44100 / 1024 = 2799, so position becomes 11,464,704.
                    val nextPosition = (timeFrame / 1000 * 44100 / 1024)
                    position = (4096 * nextPosition).toInt()
                    if (getStatus() == PlaybackCommand.pause) {
                        // Only applies while paused with a vocal file. A seek at or past its
                        // duration moves one chunk further so the player takes the last-frame
                        // path.
                        if (timeFrame >= (vocalDecoder?.getDuration() ?: 0)) {
                            if (vocalDecoder != null) {
                                this@MixStreamPlayer.isSeekLastFrame = true
                                position += 4096
                            }
                        }
                    }

                    randomAccessFilePlayer?.seek(position.toLong())
                    // Seeking backwards scans from the new chunk up to the old one and requests
                    // data from the first untagged chunk. Otherwise only the target chunk is
                    // checked.
                    if (lastPosition > position / 4096 && lastPosition < statusFileArrayList.size) {
                        for (i in position / 4096..lastPosition) {
                            if (statusFileArrayList[i] != hashCode) {
                                updateStream(i * 1024L, newEffects)
                                break
                            }
                        }
                    } else {
                        if (nextPosition < statusFileArrayList.size) {
                            if (statusFileArrayList[nextPosition.toInt()] != hashCode) {
                                updateStream(nextPosition * 1024L, newEffects)
                            }
                        }
                    }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }

    fun getInterrupted(): Boolean {
        return interrupted
    }

    /**
     * Setting true stops every loop at its next check.
     */
    fun setInterrupted(interrupted: Boolean) {
        this.interrupted = interrupted
    }

    /**
     * positionFrame must be a valid chunk index. After stopAll the array is empty, so any call
     * throws.
     */
    fun updateHashCodeArray(positionFrame: Long, hashCode: Long) {
        statusFileArrayList[positionFrame.toInt()] = hashCode
    }

    /**
     * Current chunk index in the cache file.
     */
    fun getPositionFrame(): Int {
        return position / 4096
    }

    fun getContext(): Context {
        return this.context
    }

    fun isPlaying(): Boolean {
        return !pausedPlayer
    }

    /**
     * Duration in milliseconds of the vocal file, or of the beat when there is no vocal.
     */
    fun getDuration(): Int {
        return vocalDecoder?.getDuration() ?: beatDecoder?.length() ?: 0
    }

    /**
     * Truncates to whole seconds, so 65,500 ms gives 2799 chunks, the same as seekTo.
     */
    fun getDurationVideo(time: Int): Int {
        return time / 1000 * 44100 / 1024
    }

    /**
     * Converts the chunk index back to milliseconds. For example, chunk 2799 gives 2799 × 1024 ×
     * 1000 / 44100 = 64,992 ms.
     */
    fun getGetPosition(): Int {
        return (((position / 4096).toFloat() * 1024 * 1000) / 44100.0f).toInt()
    }

    /**
     * Returns 0 when neither decoder is open.
     */
    fun getGetDurationFrame(): Int {
        val lenght = vocalDecoder?.getDuration() ?: beatDecoder?.length()
        return if (lenght == null) 0 else (lenght / 1000) * 44100 / 1024
    }

    fun getGetStatusArray(): LongArray {
        return statusFileArrayList
    }

    fun getGetHashCode(): Long {
        return hashCode
    }

    /**
     * Rehashing makes every chunk tagged with the old hash count as missing, and makes the reader
     * drop frames still carrying it. isChangeAudio also discards buffered frames. The new hash
     * takes effect inside a coroutine, after this method returns.
     */
    fun changeStream(positionFrame: Long, isChangeAudio: Boolean, newEffects: AudioEffects?) {
        if (newEffects != null) {
            this.newEffects = newEffects
            CoroutineScope(Dispatchers.IO).launch {
                if (isChangeAudio) {
                    lock.withLock {
                        tempDataAudio.reset()
                    }
                }
                newEffects.hashCode = 0
                val s = GsonUtils.serialize(newEffects)!!
                hashCode = hash(s)
                newEffects.hashCode = hashCode
                updateStream(positionFrame * 1024, newEffects)
            }.start()
        }
    }

    /**
     * Sends an UPDATE at position -1024 with the stored effects.
     */
    fun changeStreamOneNegotive() {
        this.changeStream(-1, false, this@MixStreamPlayer.newEffects)
    }

    /**
     * Re-requests audio from the current chunk, at chunk × 1024 sample frames.
     */
    fun onUpdateEffectWhenLoadSlow() {
        changeStream(getPositionFrame().toLong(), false, newEffects)
    }

    /**
     * floatArray is half the byte length, so every byte pair is read little-endian. For example, a
     * sample of 16384 becomes 0.5 at volume 1.
     */
    private fun convertBytesToFloats(byteArray: ByteArray?, floatArray: FloatArray, volume: Float) {
        if (byteArray != null) {
            val gainVolume = 1.6666f
            for (i in floatArray.indices) {
                val index = i * 2
                val pcmSample = PcmConverter.byteToShortLE(byteArray[index], byteArray[index + 1]).toFloat()
                // The volume is raised to the power 1.6666, so at 1 the gain stays 1.
                val floatSample = pcmSample * volume.toDouble().pow(gainVolume.toDouble()).toFloat()
                floatArray[i] = floatSample / 32768.0f
            }
        }
    }

    /**
     * Callbacks are invoked from IO coroutines and socket callbacks, not from the main thread.
     */
    interface StreamListener {
        fun onUpdateBufferSeekbar(index: Long, hash: Long)
        fun onStatus(def: StreamStatus?)
        fun onStopPlayer()
        fun onError(message: String?)
        fun onRealVolume(volume: Float)
        fun onConnectSuccess()
        fun onConnectFail()
        fun onUpdateEffectWhenLoadSlow()
        fun onShowUIWhenLoadSlow(currentPosition: Long)
        fun onHideUIWhenLoadSlow()
        fun onPlayWhenSeekLastFrame()
    }

    /**
     * Only the volume changes. The next written block goes out silent or audible, and the track
     * keeps running.
     */
    fun toggleMute(): Boolean {
        mutedPlayer = !mutedPlayer

        return mutedPlayer
    }

    /**
     * The player loop finishes its current block and then waits in its 500 ms poll.
     */
    fun pausePlayer() {
        status = PlaybackCommand.pause
        pausedPlayer = true
    }

    /**
     * Creates a new playback coroutine when none exists or the previous one has finished. A
     * running one is left alone.
     */
    fun playPlayer() {
        status = PlaybackCommand.play

        if (isNotInitialized()) { // Check if the thread is initialized
            initThreadPlayer()
        } else {
            if (playbackPlayer?.isActive == true) {
                // Thread is already playing
                System.err.println("it plays yet, before you start again, stop it.")
            } else {
                // Thread is initialized but not playing, initialize it again and start it
                initThreadPlayer()
            }
        }

        playbackPlayer?.start()
    }

    /**
     * Forces PLAYING, so the next pass checks only the current chunk instead of waiting for the
     * 215-chunk lookahead.
     */
    fun resumePlayer() {
        statusPlayer = PlaybackState.PLAYING
        status = PlaybackCommand.play
        pausedPlayer = false
    }

    /**
     * Values sent as recordingType. AUDIO also sizes the cache from the beat length.
     */
    companion object {
        const val AUDIO = "AUDIO"
        const val VIDEO = "VIDEO"
    }
}
