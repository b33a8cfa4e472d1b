/*
 * Turns raw recorded PCM (interleaved 16-bit stereo at 44.1 kHz, four bytes per frame) into MP3 or
 * AAC/M4A, optionally joins it with a beat video, and wraps a decoder for the beat itself. The
 * beat path's extension fixes fileType once, and every public method branches on it: the mp3
 * branch uses the native MP3 encoder and decoder, the AAC encoder and the mp4parser builder, while
 * the other branch uses MediaCodec, MediaMuxer, MediaExtractor and the native M4A decoder.
 * prepareMix must run before decoding or converting, because it creates the decoders and encoders
 * and allocates the working buffers; release frees them. Progress and results are reported through
 * ConvertListener, and currentProgress and lastProgress are shared by all conversions.
 */
package zalroria.ikara.ikarasdk.ui.service

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log


import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import zalroria.ikara.nativelib.aac.AACEncoder
import zalroria.ikara.nativelib.edit.M4aDecoder
import zalroria.ikara.nativelib.edit.MixAudioPlayer.FileType
import zalroria.ikara.nativelib.edit.PcmConverter
import zalroria.ikara.nativelib.mp3.MP3Decoder
import zalroria.ikara.nativelib.mp3.MP3Encoder

/**
 * The beat decoder, the vocal AAC encoder and the buffers stay null until prepareMix fills them.
 */
class DecodeMusicBeat(private val beatPath: String?, listener: ConvertListener) {
    var tag = "javaClass"
    private var beatDecoder: MP3Decoder? = null
    private var m4aDecoder: M4aDecoder? = null
    /**
     * Holds one 1024-frame chunk per channel, split from the 4096-byte read buffer.
     */
    private var recordDataLeft: ShortArray? = null
    private var recordDataRight: ShortArray? = null
    /**
     * Output buffer for MP3Encoder; prepareMix sizes it at 12320 bytes, and the encode and flush
     * calls write into it.
     */
    private var mp3buf: ByteArray? = null
    /**
     * Output buffer for the native AAC encoder, sized by getBufferSize; it is only created when
     * prepareMix receives MixType.VIDEO.
     */
    private var encodedData: ByteArray? = null
    private var vocalEncoder: AACEncoder? = null
    var currentProgress: Long = 0
    /**
     * The last percentage sent to the listener, so the same value is not reported twice in a row.
     */
    var lastProgress: Long = 0
    /**
     * Expected byte size of the container that addAudioToVideo writes, summed from its boxes and
     * compared against the file on disk.
     */
    var finalVideoFileSize: Long = 0
    /**
     * Chosen once from the beat path: the check is case-sensitive, so "beat.mp3" selects mp3,
     * while "beat.MP3", "beat.m4a" or a null path select m4a.
     */
    private var fileType: FileType = if (beatPath == null || !beatPath.endsWith("mp3")) FileType.m4a else FileType.mp3
    /**
     * Nullable so that release can detach it; every callback goes through a safe call and is
     * skipped after that.
     */
    var listener: ConvertListener? = listener

    /**
     * Callbacks for the conversion outcome, for conversion progress in percent, and for the
     * separate progress of video muxing.
     */
    interface ConvertListener {
        fun convertSuccess()
        fun onUpdateProgressMixVideo(progress: Long)
        fun onRecordReadyToPublic()
        fun onError(msg: String)
        fun onUpdateProgress(progress: Long)
    }

    companion object {
        /**
         * 4096 bytes equals 1024 stereo frames of two 16-bit samples, the chunk size used by every
         * PCM loop here.
         */
        const val MIX_AUDIO_BUFFER_SIZE = 4096
    }

    /**
     * For mp3 beats, encodes the vocal with the native AAC encoder into vocalStream and then
     * builds the final MP4 from the beat's first track and the AAC file at pathVocal. Otherwise it
     * encodes an M4A to pathVocal with MediaCodec and remuxes it with the beat video. Null paths
     * become the text "null" through toString.
     */
    @Throws(FileNotFoundException::class)
    suspend fun convertPcmAndMixVideo(rafVocal: RandomAccessFile, vocalStream: OutputStream? , pathBeat: String?, pathVocal: String?, pathFinal: String?) {
        if (isFileTypeMp3()) {
            convertPcmToM4AVideo(rafVocal, vocalStream)
            addAudioToVideo(pathBeat.toString(), pathVocal.toString(), pathFinal)
        } else {
            convertPcmToM4A(rafVocal, pathVocal)
            muxVideoAndAudio(pathBeat.toString(), pathVocal.toString(), pathFinal.toString())
        }
    }

    /**
     * Writes the vocal as MP3 to vocalStream for mp3 beats, or as an M4A at pathVocal for other
     * beats.
     */
    suspend fun convertPcmToFile(rafVocal: RandomAccessFile, pathVocal: String, vocalStream: OutputStream?) {
        if (isFileTypeMp3()) {
            convertPcmToMp3(rafVocal, vocalStream)
        } else {
            convertPcmToM4A(rafVocal, pathVocal)
        }
    }

    /**
     * Feeds the PCM file in 4096-byte chunks to a MediaCodec AAC-LC encoder and writes each
     * encoded frame into an MPEG-4 file through MediaMuxer. It loops until the encoder emits its
     * end-of-stream buffer, so all queued audio is drained before the muxer stops. On any
     * exception it releases what it created and reports an error.
     */
    @SuppressLint("NewApi")
    suspend fun convertPcmToM4A(rafAudioRecord: RandomAccessFile, filePathCache: String?) {
        withContext(Dispatchers.IO) {
            var encoder: MediaCodec? = null
            var muxer: MediaMuxer? = null
            try {
                encoder = MediaCodec.createEncoderByType("audio/mp4a-latm")
                val format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
                format.setInteger(MediaFormat.KEY_BIT_RATE, 128000)
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                // Matches the read chunk so that a whole chunk fits in one codec input buffer.
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MIX_AUDIO_BUFFER_SIZE)
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                encoder.start()
                val inputBuffer = ByteArray(MIX_AUDIO_BUFFER_SIZE)
                val bufferInfo = MediaCodec.BufferInfo()
                var isEos = false
                var inputSize: Long = 0
                var totalInputSize: Long = 0
                val fileSize = rafAudioRecord.length()
                // The muxer is created up front but started only on the first real output, since
                // its track needs the encoder's output format.
                muxer = MediaMuxer(filePathCache.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

                var muxerStarted = false
                var trackIndex = -1
                var inputDone = false
                while (!isEos) {
                    // After the end-of-stream input has been queued, no more input buffers are
                    // requested and the loop only drains output.
                    val inputIndex = if (inputDone) -1 else encoder.dequeueInputBuffer(10000)
                    if (inputIndex >= 0) {
                        // Holds the byte count read, or -1 at the end of the file; a zero-length
                        // end-of-stream buffer is queued for -1.
                        val inputBufferIndex = rafAudioRecord.read(inputBuffer)
                        inputDone = inputBufferIndex == -1
                        val input = encoder.getInputBuffer(inputIndex)
                        input?.clear()
                        if (inputBufferIndex > 0 && input != null) {
                            input.put(inputBuffer, 0, inputBufferIndex)
                        }
                        // The timestamp is derived from bytes consumed: 176,400 bytes (one second
                        // at 44,100 frames of 4 bytes) gives 176400 * 1000000 / 176400 = 1,000,000
                        // µs.
                        encoder.queueInputBuffer(
                            inputIndex,
                            0,
                            if (inputDone) {
                                0
                            } else {
                                inputBufferIndex
                            },
                            inputSize * 1000000L / (44100 * 4),
                            if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                        )
                        // At the end these counters drop by one, because the -1 from the read is
                        // added too.
                        inputSize += inputBufferIndex
                        totalInputSize += inputBufferIndex
                    }
                    // Percentage of the file consumed so far: 204,800 of 409,600 bytes gives 50.
                    // An empty file makes this a division by zero, which the catch turns into
                    // onError.
                    var progress = ((100 * totalInputSize) / fileSize).toInt()
                    if (progress.toLong() != lastProgress) {
                        if (progress > 100) {
                            progress = 100
                        }
                        listener?.onUpdateProgress(progress.toLong())
                        lastProgress = progress.toLong()
                    }
                    // Waits up to 10 ms for the first output, then drains whatever else is ready
                    // without waiting.
                    var outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000)
                    while (outputIndex >= 0) {
                        val encodedData = encoder.getOutputBuffer(outputIndex)
                        // An end-of-stream output buffer ends the outer loop.
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            isEos = true
                        }
                        // The codec-config buffer is not written as a sample; its data reaches the
                        // file through the track format taken from encoder.outputFormat.
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                            bufferInfo.size = 0
                        }
                        if (bufferInfo.size != 0) {
                            encodedData?.position(bufferInfo.offset)
                            encodedData?.limit(bufferInfo.offset + bufferInfo.size)
                            if (!muxerStarted) {
                                // The track is added once; muxer.start must come after addTrack
                                // and before the first writeSampleData.
                                trackIndex = muxer.addTrack(encoder.outputFormat)
                                muxer.start()
                                muxerStarted = true
                            }
                            if (trackIndex != -1) {
                                muxer.writeSampleData(trackIndex, encodedData!!, bufferInfo)
                            }
                        }
                        encoder.releaseOutputBuffer(outputIndex, false)

                        outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 0)
                    }
                }
                encoder.stop()
                encoder.release()

                // MediaMuxer.stop is only legal after start, so an encoding that produced no
                // samples skips it and only releases.
                if (muxerStarted) {
                    muxer.stop()
                }
                muxer.release()
                listener?.convertSuccess()
            } catch (e: Exception) {
                // The muxer release is wrapped because a release after a failed stop or start can
                // itself throw.
                encoder?.release()
                runCatching { muxer?.release() }
                listener?.onError("Có lỗi xảy ra trong quá trình convert bài hát")
                Log.e(tag, "Có lỗi xảy ra trong quá trình convert bài hát: ", e)
            }
        }
    }

    /**
     * Encodes as convertPcmToM4A does, but a chunk read while no input buffer is free is dropped,
     * times are given in bytes, end of input ends the loop after one short drain, nothing is
     * released on a failure, and failures are not logged.
     */
    @SuppressLint("NewApi")
    suspend fun convertPcmToM4ADecode(rafAudioRecord: RandomAccessFile, filePathCache: String?) =
        withContext(Dispatchers.IO) {
            try {

                val encoder = MediaCodec.createEncoderByType("audio/mp4a-latm")
                val format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
                format.setInteger(MediaFormat.KEY_BIT_RATE, 128000)
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MIX_AUDIO_BUFFER_SIZE)
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                encoder.start()
                

                val inputBuffer = ByteArray(MIX_AUDIO_BUFFER_SIZE)
                val bufferInfo = MediaCodec.BufferInfo()

                var isEos = false
                var inputSize: Long = 0
                var totalInputSize: Long = 0
                val fileSize = rafAudioRecord.length()
                val muxer = MediaMuxer(filePathCache.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                var muxerStarted = false
                var trackIndex = -1
                while (!isEos) {
                    // The file is read on each pass even when no input buffer comes free within 10
                    // ms.
                    val inputBufferIndex = rafAudioRecord.read(inputBuffer)
                    isEos = inputBufferIndex == -1
                    val inputIndex = encoder.dequeueInputBuffer(10000)
                    if (inputIndex >= 0) {
                        val input = encoder.getInputBuffer(inputIndex)
                        input?.clear()
                        if (inputBufferIndex > 0 && input != null) {
                            input.put(inputBuffer, 0, inputBufferIndex)
                        }
                        encoder.queueInputBuffer(
                            inputIndex,
                            0,
                            if (isEos) {
                                0
                            } else {
                                inputBufferIndex
                            },
                            inputSize,
                            if (isEos) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                        )
                        inputSize += inputBufferIndex
                        totalInputSize += inputBufferIndex
                    }
                    // Uses the same percentage formula as convertPcmToM4A, with the same
                    // division-by-zero case for an empty file.
                    var progress = ((100 * totalInputSize) / fileSize).toInt()
                    if (progress.toLong() != lastProgress) {
                        if (progress > 100) {
                            progress = 100
                        }
                        listener?.onUpdateProgress(progress.toLong())
                        lastProgress = progress.toLong()
                    }
                    var outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000)
                    while (outputIndex >= 0) {
                        val encodedData = encoder.getOutputBuffer(outputIndex)
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            isEos = true
                        }
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                            bufferInfo.size = 0
                        }
                        if (bufferInfo.size != 0) {
                            encodedData?.position(bufferInfo.offset)
                            encodedData?.limit(bufferInfo.offset + bufferInfo.size)
                            if (!muxerStarted) {
                                trackIndex = muxer.addTrack(encoder.outputFormat)
                                muxer.start()
                                muxerStarted = true
                            }
                            if (trackIndex != -1) {
                                muxer.writeSampleData(trackIndex, encodedData!!, bufferInfo)
                            }
                        }
                        encoder.releaseOutputBuffer(outputIndex, false)

                        outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 0)
                    }
                }
                encoder.stop()
                encoder.release()

                // When no sample was written, the muxer is neither stopped nor released here.
                if (muxerStarted) {
                    muxer.stop()
                    muxer.release()
                }
                listener?.convertSuccess()
            } catch (e: Exception) {
                listener?.onError("Có lỗi xảy ra trong quá trình convert bài hát")
            }
        }

    /**
     * Reads the PCM in 4096-byte chunks, passes each chunk to the native AAC encoder, writes the
     * encoded bytes to vocalStream, then closes the stream and the encoder. It needs
     * prepareMix(MixType.VIDEO) first: without vocalEncoder, the !! below throws.
     */
    private suspend fun convertPcmToM4AVideo(rafVocal: RandomAccessFile, vocalStream: OutputStream?) =
        withContext(Dispatchers.IO) {
            currentProgress = 0
            lastProgress = 0
            val data = ByteArray(MIX_AUDIO_BUFFER_SIZE)
            listener?.onUpdateProgress(currentProgress)
            var i = 0
            while (i < rafVocal.length()) {
                // readFully throws EOFException when fewer than 4096 bytes remain; for example, a
                // 5000-byte file fails on the second read, which has only 904 bytes left.
                rafVocal.readFully(data, 0, MIX_AUDIO_BUFFER_SIZE)
                i += MIX_AUDIO_BUFFER_SIZE
                var j = 0
                // Splits each 4-byte frame into a little-endian left sample from bytes 4j and 4j+1
                // and a right sample from bytes 4j+2 and 4j+3.
                while (j < 1024) {
                    recordDataLeft!![j] = PcmConverter.byteToShortLE(data[j * 4], data[j * 4 + 1])
                    recordDataRight!![j] = PcmConverter.byteToShortLE(data[j * 4 + 2], data[j * 4 + 3])
                    j++
                }
                val numBytes = vocalEncoder?.encodeFrame(data, encodedData)!!
                vocalStream?.write(encodedData, 0, numBytes)
                // Progress counts whole chunks: after 8192 bytes of a 409,600-byte file this gives
                // 2.
                currentProgress = i * 100L / rafVocal.length()
                if (currentProgress != lastProgress) {
                    listener?.onUpdateProgress(currentProgress)
                    lastProgress = currentProgress
                }
            }
            vocalStream?.flush()
            vocalStream?.close()
            vocalEncoder?.close()
            listener?.convertSuccess()
        }

    /**
     * Copies the first video track of inputVideoPath and the first audio track of inputAudioPath
     * into a new MP4 without re-encoding. Progress moves 0, then 50 after the video samples, then
     * 99 when the audio ends. Any exception releases the muxer and extractors and reports an
     * error.
     */
    @SuppressLint("WrongConstant")
    suspend fun muxVideoAndAudio(inputVideoPath: String, inputAudioPath: String, outputPath: String) {
        withContext(Dispatchers.IO) {
            var muxer: MediaMuxer? = null
            var videoExtractor: MediaExtractor? = null
            var audioExtractor: MediaExtractor? = null
            try {
                muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                videoExtractor = MediaExtractor()
                videoExtractor.setDataSource(inputVideoPath)
                val videoTrackCount: Int = videoExtractor.trackCount
                var videoTrackIndex = -1
                var videoDuration: Long = 0
                // Only the first track whose MIME type starts with "video/" is used; any others
                // are ignored.
                for (i in 0 until videoTrackCount) {
                    val format: MediaFormat = videoExtractor.getTrackFormat(i)
                    val mime: String? = format.getString(MediaFormat.KEY_MIME)
                    if (mime != null && mime.startsWith("video/")) {
                        videoTrackIndex = muxer.addTrack(format)
                        videoExtractor.selectTrack(i)
                        // getLong throws when the format has no duration, which ends the method in
                        // the catch block.
                        videoDuration = format.getLong(MediaFormat.KEY_DURATION)
                        break
                    }
                }
                audioExtractor = MediaExtractor()
                audioExtractor.setDataSource(inputAudioPath)
                val audioTrackCount: Int = audioExtractor.trackCount
                var audioTrackIndex = -1
                var audioDuration: Long = 0
                for (i in 0 until audioTrackCount) {
                    val format: MediaFormat = audioExtractor.getTrackFormat(i)
                    val mime: String? = format.getString(MediaFormat.KEY_MIME)
                    if (mime != null && mime.startsWith("audio/")) {
                        audioTrackIndex = muxer.addTrack(format)
                        audioExtractor.selectTrack(i)
                        audioDuration = format.getLong(MediaFormat.KEY_DURATION)
                        break
                    }
                }
                // All tracks must be added before start, which is why both extractors are scanned
                // before any sample is copied.
                muxer.start()

                val finalDuration = videoDuration + audioDuration

                // One 1 MiB buffer is reused for every sample of both tracks.
                val buffer = ByteBuffer.allocate(1024 * 1024)
                var videoMinSize = 0L
                listener?.onUpdateProgressMixVideo(0)
                if (videoTrackIndex != -1) {
                    val videoInfo = MediaCodec.BufferInfo()
                    while (true) {
                        // Each sample is read to offset 0 of the buffer, and readSampleData
                        // returns a negative size once the track is exhausted.
                        videoInfo.offset = 0
                        videoInfo.size = videoExtractor.readSampleData(buffer, 0)
                        if (videoInfo.size < 0) {
                            break
                        } else {
                            videoInfo.presentationTimeUs = videoExtractor.sampleTime
                            videoInfo.flags = videoExtractor.sampleFlags
                            muxer.writeSampleData(videoTrackIndex, buffer, videoInfo)
                            // Remembers the last video timestamp; this value decides the
                            // completion check further down.
                            videoMinSize = videoInfo.presentationTimeUs
                            videoExtractor.advance()
                        }
                    }
                }

                listener?.onUpdateProgressMixVideo(50)

                if (audioTrackIndex != -1) {
                    val audioInfo = MediaCodec.BufferInfo()
                    while (true) {
                        audioInfo.offset = 0
                        audioInfo.size = audioExtractor.readSampleData(buffer, 0)
                        if (audioInfo.size < 0) {
                            listener?.onUpdateProgressMixVideo(99)
                            // Setting it to the sum of the durations makes the completion check
                            // below pass once the audio has been copied to its end.
                            videoMinSize = finalDuration
                            break
                        } else {
                            audioInfo.presentationTimeUs = audioExtractor.sampleTime
                            audioInfo.flags = audioExtractor.sampleFlags
                            muxer.writeSampleData(audioTrackIndex, buffer, audioInfo)
                            audioExtractor.advance()
                        }
                    }
                }

                muxer.stop()
                muxer.release()
                videoExtractor.release()
                audioExtractor.release()
                // With an audio track, this holds after its loop finishes. Without one, it needs
                // the last video timestamp to reach the sum of the two durations.
                if (videoMinSize >= finalDuration) {
                    listener?.onUpdateProgress(100)
                    listener?.onRecordReadyToPublic()
                    // Resets the shared counters for the next conversion, leaving lastProgress at
                    // 100.
                    currentProgress = 0
                    lastProgress = 100
                }
            } catch (e: Exception) {
                runCatching { muxer?.release() }
                videoExtractor?.release()
                audioExtractor?.release()
                listener?.onError("Có lỗi xảy ra trong quá trình xử lý video")
            }
        }
    }

    /**
     * Builds an MP4 from the first track of the beat file and a raw AAC vocal file with mp4parser,
     * and writes it through a FileChannel on the calling thread. Meanwhile a coroutine on the IO
     * dispatcher polls the output file's size to report progress, then closes the channel and
     * sends the completion callbacks.
     */
    @Throws(FileNotFoundException::class)
    private fun addAudioToVideo(pathBeat: String, pathVocal: String, pathFinal: String?) {

        // Takes track 0 of the beat file whatever its type.
        val videoTrack = MovieCreator.build(pathBeat).tracks[0]
        val audioTrack = AACTrackImpl(
            FileDataSourceImpl(File(pathVocal))
        )
        val tracks = Movie()
        tracks.addTrack(videoTrack)
        tracks.addTrack(audioTrack)
        val movie = DefaultMp4Builder().build(tracks)
        val fos = FileOutputStream(File(pathFinal.toString()))
        val fC: FileChannel = fos.channel
        // Reports progress by polling the size of the output file while the container is written
        val handler = CoroutineScope(Dispatchers.IO).launch {
            finalVideoFileSize = 0
            // The expected file size is the sum of the sizes of the container's top-level boxes.
            for (box in movie.boxes) {
                finalVideoFileSize += box.size
            }
            val file = File(pathFinal.toString())
            var currentByte = if (file.exists()) file.length() else 0L
            // Polls every 100 ms. If the boxes sum to zero bytes, the loop never runs and no
            // completion callback is sent.
            while (currentByte < finalVideoFileSize) {
                try {
                    delay(100L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                if (file.exists()) {
                    currentByte = file.length()
                    // Percentage of the expected size on disk: 3,000,000 of 6,000,000 bytes gives
                    // 50.
                    val progress = currentByte * 100 / finalVideoFileSize
                    listener?.onUpdateProgress(progress)
                }
                // When the file reaches the expected size, it reports 100, resets the counters,
                // closes the channel and cancels its own coroutine.
                if (currentByte >= finalVideoFileSize) {
                    listener?.onUpdateProgress(100L)
                    currentProgress = 0
                    lastProgress = 100
                    listener?.onRecordReadyToPublic()
                    fC.close()
                    this.cancel()
                }
            }
        }
        handler.start()
        // Blocks until the whole container is written; the polling coroutine runs at the same time
        // on another thread.
        movie.writeContainer(fC)
    }

    /**
     * Encodes the PCM file to MP3 in 1024-frame chunks with the static native MP3 encoder, then
     * flushes it, writes the remaining bytes, closes the encoder and the stream, and reports
     * success. It relies on prepareMix having called MP3Encoder.init and allocated the sample
     * arrays and mp3buf. Like the AAC path, it reads in whole 4096-byte chunks with readFully.
     */
    private fun convertPcmToMp3(rafAudioRecord: RandomAccessFile, mp3Stream: OutputStream?) {
        currentProgress = 0
        lastProgress = 0
        val data = ByteArray(MIX_AUDIO_BUFFER_SIZE)
        listener?.onUpdateProgress(currentProgress)
        var i = 0
        while (i < rafAudioRecord.length()) {
            rafAudioRecord.readFully(data, 0, MIX_AUDIO_BUFFER_SIZE)
            i += MIX_AUDIO_BUFFER_SIZE
            var j = 0
            while (j < 1024) {
                recordDataLeft!![j] = PcmConverter.byteToShortLE(data[j * 4], data[j * 4 + 1])
                recordDataRight!![j] = PcmConverter.byteToShortLE(data[j * 4 + 2], data[j * 4 + 3])
                j++
            }
            // Encodes 1024 samples per channel from the split arrays into mp3buf and returns the
            // number of bytes produced.
            val byteSize = MP3Encoder.encode(recordDataLeft, recordDataRight, 1024, mp3buf)
            mp3Stream?.write(mp3buf, 0, byteSize)
            // Clamped to 100 before reporting, so the listener never sees a value above 100.
            currentProgress = i * 100L / rafAudioRecord.length()
            if (currentProgress != lastProgress) {
                if (currentProgress > 100) {
                    currentProgress = 100
                }
                listener?.onUpdateProgress(currentProgress)
                lastProgress = currentProgress
            }
        }
        // Collects any MP3 data still held in the encoder; only a positive byte count is written.
        val outputMp3buf: Int = MP3Encoder.flush(mp3buf)
        if (outputMp3buf > 0) {
            mp3Stream?.write(mp3buf, 0, outputMp3buf)
        }
        MP3Encoder.close()
        mp3Stream?.flush()
        mp3Stream?.close()
        listener?.convertSuccess()
    }

    private fun isFileTypeMp3(): Boolean {
        return fileType == FileType.mp3
    }

    /**
     * Frees only the decoder that matches fileType; release frees both.
     */
    fun closeDataWhenMixSuccess() {
        if (isFileTypeMp3()) {
            beatDecoder?.close()
        } else {
            m4aDecoder?.releaseDecoder()
        }
    }

    /**
     * Fills buffer from the active beat decoder and returns that decoder's result, or 0 when
     * prepareMix has not created it.
     */
    fun decode(buffer: ByteArray): Int {
        return when {
            isFileTypeMp3() -> { beatDecoder?.decode(buffer) ?: 0 }
            else -> { m4aDecoder?.decodeM4A(buffer) ?: 0 }
        }
    }

    /**
     * Returns the active decoder's current sample position, or 0 when no decoder exists.
     */
    fun getPositionSample(): Int {
        return when {
            isFileTypeMp3() -> { beatDecoder?.positionSample() ?: 0
            } else -> { m4aDecoder?.getPositionSampleM4A() ?: 0 }
        }
    }

    /**
     * Passes the negated value to the decoder; for example, 500 becomes -500, cast to Long for the
     * M4A decoder.
     */
    fun seekToSample(sample: Int) {
        if (isFileTypeMp3()) {
            beatDecoder?.seekSample(0 - sample)
        } else {
            m4aDecoder?.seekToSample(0 - sample.toLong())
        }
    }

    /**
     * Creates the AAC vocal encoder (128 kbps, 44.1 kHz, stereo) and its output buffer only for
     * MixType.VIDEO. It then initialises the MP3 encoder and opens an MP3 beat decoder, or opens
     * an M4A decoder, and allocates the chunk arrays and mp3buf. Beat decoding and every
     * conversion need this call first.
     */
    @Throws(IOException::class)
    fun prepareMix(type: MixType) {
        if (type == MixType.VIDEO) {
            vocalEncoder = AACEncoder()
            vocalEncoder?.init(128000, 44100, 2)
            encodedData = ByteArray(vocalEncoder?.getBufferSize()!!)
        }
        if (isFileTypeMp3()) {
            MP3Encoder.init(44100, 2, 44100, 128)
            beatDecoder = MP3Decoder().apply { open(File(beatPath.toString()), 44100, 2) }
        } else {
            m4aDecoder = M4aDecoder().apply { openFile(beatPath.toString()) }
        }
        // 1024 samples per channel, one 4096-byte chunk of interleaved stereo.
        recordDataLeft = ShortArray(1024)
        recordDataRight = ShortArray(1024)
        mp3buf = ByteArray(12320)
    }

    /**
     * Closes and drops both decoders and the vocal encoder and detaches the listener, so later
     * callbacks are skipped; the same instance needs prepareMix again before further use.
     */
    fun release() {
        beatDecoder?.close()
        beatDecoder = null
        m4aDecoder?.releaseDecoder()
        m4aDecoder = null
        vocalEncoder?.close()
        vocalEncoder = null
        listener = null
        recordDataLeft = null
        recordDataRight = null
    }

}
