/*
 * Decodes the first audio track of a file into raw PCM bytes by pairing a MediaExtractor with a
 * MediaCodec decoder. openFile must come first: it picks the track, starts the decoder and works
 * out the total frame count. A DecodeErrorListener set before openFile is told when the file has
 * no audio track. After that, decodeM4A is called repeatedly, each call feeding at most one
 * compressed sample and draining at most one decoded buffer into the caller's array. The seek and
 * position methods act on the shared extractor, and releaseDecoder frees both objects.
 */
package zalroria.ikara.nativelib.edit

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaExtractor.SEEK_TO_CLOSEST_SYNC
import android.media.MediaExtractor.SEEK_TO_PREVIOUS_SYNC
import android.media.MediaFormat
import java.io.IOException
import java.nio.ByteBuffer

class M4aDecoder {

    private var extractor: MediaExtractor? = null
    private var codec: MediaCodec? = null
    /**
     * Reused by every decodeM4A call; holds the size of the latest output buffer.
     */
    private val bufferInfo = MediaCodec.BufferInfo()
    /**
     * -1 means no track is selected; openFile sets it and releaseDecoder resets it.
     */
    private var trackIndex = -1
    private var listener: DecodeErrorListener? = null
    /**
     * Stays -1 until openFile finds an audio track.
     */
    private var _framesTotal: Long = -1

    @SuppressLint("NewApi")
    @Throws(IOException::class)
    fun openFile(filePath: String) {
        try {
            extractor = MediaExtractor()
            extractor?.setDataSource(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            extractor?.release()
            extractor = null
            throw e
        }

        val numTracks: Int = extractor?.trackCount ?: 0
        var format: MediaFormat? = null
        for (i in 0 until numTracks) {
            format = extractor?.getTrackFormat(i)

            if (format?.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                trackIndex = i
                break
            }
        }
        // format is null only when the file has no tracks at all. In either case the listener is
        // notified and no exception is thrown, and codec stays null, so decodeM4A just returns 0.
        if (trackIndex < 0 || format == null) {
            extractor?.release()
            extractor = null

            listener?.onError()

            return
        }

        extractor?.selectTrack(trackIndex)

        format.getString(MediaFormat.KEY_MIME)?.let {
            codec = MediaCodec.createDecoderByType(it)
            // Duration is in microseconds, so 10,000,000 us at 44100 Hz gives 10,000,000 * 44100 /
            // 1,000,000 = 441,000 frames; multiplying first keeps the Long result exact.
            _framesTotal = format.getLong(MediaFormat.KEY_DURATION) * format.getInteger(MediaFormat.KEY_SAMPLE_RATE) / 1000000
            codec?.configure(format, null, null, 0)
            codec?.start()
        }
    }

    @SuppressLint("NewApi")
    fun decodeM4A(buffer: ByteArray): Int {
        // Timeouts are 10,000 us (10 ms); with no free input buffer the feeding step is skipped
        // and only output is drained.
        val inputBufIndex: Int = codec?.dequeueInputBuffer(10000) ?: -1
        if (inputBufIndex >= 0) {
            val dstBuf: ByteBuffer? = codec?.getInputBuffer(inputBufIndex)
            val sampleSize: Int? = dstBuf?.let { extractor?.readSampleData(it, 0) }
            if (sampleSize != null) {
                // readSampleData returns a negative size at the end of the track, so an empty
                // buffer with the end-of-stream flag is queued instead of a sample.
                if (sampleSize < 0) {
                    codec?.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                } else {
                    codec?.queueInputBuffer(
                        inputBufIndex,
                        0,
                        sampleSize,
                        extractor?.sampleTime ?: 0L,
                        0
                    )
                    extractor?.advance()
                }
            }
        }
        val outputBufIndex: Int? = codec?.dequeueOutputBuffer(bufferInfo, 10000)
        if (outputBufIndex != null) {
            if (outputBufIndex >= 0) {
                val buf: ByteBuffer? = codec?.getOutputBuffer(outputBufIndex)
                // Copies bufferInfo.size bytes to the start of buffer, so the caller's array must
                // be at least that large.
                buf?.get(buffer, 0, bufferInfo.size)
                buf?.clear()
                codec?.releaseOutputBuffer(outputBufIndex, false)
                // Returns the byte count copied, -1 for an empty output buffer, and 0 when no
                // output is ready or dequeueOutputBuffer reports a status code.
                if (bufferInfo.size == 0) return -1
                return bufferInfo.size
            } else return 0
        }

        return 0
    }

    fun getDurationM4A(): Long {

        // The value is in microseconds, and 0 when no file is open.
        return extractor?.getTrackFormat(trackIndex)?.getLong(MediaFormat.KEY_DURATION) ?: 0L
    }

    fun getFramesTotal() = _framesTotal

    fun getPositionM4A(): Int {
        // sampleTime is in microseconds, so 2,500,000 gives 2500 ms; at the end it is -1, which
        // integer division turns into 0.
        return ((extractor?.sampleTime ?: 0L) / 1000).toInt()
    }

    fun getPositionSampleM4A(): Int {
        val sTime: Long? = extractor?.sampleTime
        val sampleRate: Int? = extractor?.getTrackFormat(trackIndex)?.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        // Converts the read position to a frame index: 2,500,000 us at 44100 Hz gives 110,250.
        return (sTime?.times(sampleRate ?: 0)?.div(1000000))?.toInt() ?: 0
    }

    fun getSampleRate(): Int {
        // Falls back to 44100 when no file is open.
        return extractor?.getTrackFormat(trackIndex)?.getInteger(MediaFormat.KEY_SAMPLE_RATE) ?: 44100
    }

    fun pauseM4A() {
        // Rewinds to the start rather than holding the position; the flush drops input and output
        // already queued, so decoding restarts cleanly from there.
        extractor?.seekTo(0, SEEK_TO_PREVIOUS_SYNC)
        codec?.flush()
    }

    @SuppressLint("NewApi")
    fun releaseDecoder() {
        // Calling this again is harmless, because extractor and codec are both null after the
        // first call.
        extractor?.unselectTrack(trackIndex)
        trackIndex = -1
        extractor?.release()
        extractor = null
        codec?.stop()
        codec?.reset()
        codec?.release()
        codec = null
    }

    fun seekTo(msFromStart: Long) {
        val position = msFromStart.times(1000)
        // Targets at or past the duration in ms jump to the end instead.
        if (msFromStart < getDurationM4A() / 1000) {

            extractor?.seekTo(position, SEEK_TO_CLOSEST_SYNC)
            var pos: Long? = extractor?.sampleTime
            // A closest sync point may lie after the target, so the seek steps back to the
            // previous sync point. The loop below then walks forward sample by sample until
            // sampleTime reaches the target, so seekTo(1500) stops at the first sample at or after
            // 1,500,000 us.
            if (pos ?: 0 > position) {
                extractor?.seekTo(position, SEEK_TO_PREVIOUS_SYNC)
                pos = extractor?.sampleTime
            }

            // A null position counts as 0; without the break below, -1 is less than any target and
            // the loop would never end.
            while (pos ?: 0 < position) {
                extractor?.advance()
                pos = extractor?.sampleTime
                // sampleTime is -1 once no samples are left
                if (pos == -1L) break
            }
        } else {
            extractor?.seekTo(getDurationM4A(), SEEK_TO_CLOSEST_SYNC)
        }
    }

    fun seekToSample(samplePosition: Long) {
        val sampleRateDivisor = extractor?.getTrackFormat(trackIndex)?.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        // Converts a frame index to microseconds: 88,200 at 44100 Hz gives 2,000,000 us; unlike
        // seekTo, this lands on the closest sync point rather than an exact sample.
        val seekTime: Long = samplePosition.times(1000000).div(sampleRateDivisor ?: 0)

        extractor?.seekTo(seekTime, SEEK_TO_CLOSEST_SYNC)
    }

    fun setM4AListener(listener: DecodeErrorListener?) {
        this.listener = listener
    }

    /**
     * Its onError is called only from openFile, when the file has no audio track.
     */
    interface DecodeErrorListener {
        fun onError()
    }

}
