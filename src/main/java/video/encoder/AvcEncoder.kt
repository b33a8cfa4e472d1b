/*
 * Encodes a list of frames into an H.264 MP4 file: each frame's bitmap is drawn onto a MediaCodec
 * input surface, and encoded samples go to a MediaMuxer. encodeFrames pads the list and configures
 * the codec and muxer. It then runs a lockstep loop in which the next frame is drawn only after an
 * encoded sample returns, so each sample's timestamp comes from the running sum of frame
 * durations. Exceptions inside that block become Result.failure, and resources are released in
 * finally.
 */
package video.encoder

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.view.Surface
import app.logging.Logger
import kotlin.jvm.internal.f0_2
import model.Frame
import model.Orientation
import java.io.File

object AvcEncoder {

    /**
     * The loaded bitmap is rotated by the orientation's angle, drawn at the surface's top-left,
     * and recycled after posting.
     */
    private fun renderFrame(surface: Surface, frame: Frame, width: Int, height: Int) {
        // Landscape frames are loaded with width and height swapped
        var bitmap = when (frame.orientation) {
            Orientation.Landscape -> f0_2.i(height, width, frame.path)
            Orientation.Portrait -> f0_2.i(width, height, frame.path)
        }

        val rotationDegrees = frame.orientation.angle
        // Multiples of 360, including 0, skip the rotation and the extra bitmap it would create.
        if (rotationDegrees % 360 != 0) {
            val m = Matrix()
            m.postRotate(rotationDegrees.toFloat())
            val rotated = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                m,
                true
            )
            bitmap.recycle()
            bitmap = rotated
        }

        surface.lockCanvas(Rect(0, 0, width, height)).also { canvas ->
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            // Posting hands the drawn image to the encoder as its next input frame.
            surface.unlockCanvasAndPost(canvas)
        }

        bitmap.recycle()
    }

    fun encodeFrames(
        width: Int,
        height: Int,
        _frames: List<Frame>,
        outputFile: File,
        bitRate: Int,
        fps: Int
    ): Result<Unit> {
        // Pad the sequence: the first frame once more at the start, the last frame twice at the end
        val frames = _frames.toMutableList()
        // An empty list throws here, outside the try, so it escapes rather than becoming a
        // Result.failure. Example: [A, B, C] becomes [A, A, B, C, C, C].
        val f = frames.first()
        frames.add(0, f.duplicate())
        frames.add(frames.last().duplicate())
        frames.add(frames.last().duplicate())

        Logger.debug(64L, "Encoder") { "startEncoding" }
        // Returning here allocates nothing, so no cleanup is needed.
        val avcCodecName = findAvcEncoder()?.name
            ?: return Result.failure(IllegalArgumentException("Unable to find an appropriate codec"))
        var muxer: MediaMuxer? = null
        var encoder: MediaCodec? = null
        var surface: Surface? = null
        var error: Result<Unit>? = null
        try {
            val format = MediaFormat.createVideoFormat(
                "video/avc",
                width,
                height
            )
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, fps)
            format.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)

            encoder = MediaCodec.createByCodecName(avcCodecName)
            encoder.configure(
                format,
                null,
                null,
                MediaCodec.CONFIGURE_FLAG_ENCODE
            )

            muxer = MediaMuxer(
                outputFile.path,
                MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
            )

            // MediaCodec requires the input surface to be created after configure and before
            // start.
            surface = encoder.createInputSurface()
            encoder.start()

            var done = false
            val bufferInfo = MediaCodec.BufferInfo()
            var frameIndex = 0
            var presentationTimeUs = 0L
            var firstFrame = true
            var trackIndex = -1

            Logger.debug(64L, "Encoder") { "startEncoding: frameCount: ${frames.size}" }
            // Only frame 0 is drawn up front; each later frame is drawn after a returned sample.
            renderFrame(surface, frames.first(), width, height)
            while (!done) {
                // The timeout is 10000 µs, i.e. 10 ms per poll.
                when (val outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 10000)) {
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        Logger.debug(64L, "Encoder") { "startEncoding outputBuffer: INFO_OUTPUT_FORMAT_CHANGED" }

                        val newFormat = encoder.outputFormat
                        // Samples can be written only after the track is added and the muxer
                        // started, which happens here before the first data buffer.
                        trackIndex = muxer.addTrack(newFormat)
                        muxer.start()
                    }
                    MediaCodec.INFO_TRY_AGAIN_LATER -> {
                        Logger.verbose(64L, "Encoder") { "startEncoding outputBuffer: INFO_TRY_AGAIN_LATER" }
                        // Stops only once the last frame has produced a sample and a poll times
                        // out; earlier timeouts just poll again.
                        if (frameIndex + 1 >= frames.size) {
                            done = true
                        }
                    }
                    else -> {
                        val encodedData = encoder.getOutputBuffer(outputBufferIndex)
                            ?: continue

                        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            Logger.verbose(64L, "Encoder") { "startEncoding Ignoring BUFFER_FLAG_CODEC_CONFIG" }
                            // Size 0 keeps codec config data out of the file and stops it from
                            // advancing the timestamps or the frame index.
                            bufferInfo.size = 0
                        }

                        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                            Logger.verbose(64L, "Encoder") { "startEncoding BUFFER_FLAG_KEY_FRAME" }
                        }

                        if (bufferInfo.size != 0) {
                            // With duration 100 on every frame, samples get 0, 100000, 200000 and
                            // so on: each time is the sum of the earlier frames' durations, so the
                            // last frame's duration is never used.
                            if (firstFrame) {
                                presentationTimeUs = 0
                                firstFrame = false
                            } else {
                                presentationTimeUs += frames[frameIndex].duration * 1000
                                frameIndex++
                            }

                            // With six padded frames, the final draw (frames[5]) happens when
                            // frameIndex is 4.
                            if (frameIndex + 1 < frames.size) {
                                renderFrame(surface, frames[frameIndex + 1], width, height)
                            }
                            bufferInfo.presentationTimeUs = presentationTimeUs
                            Logger.verbose(64L, "Encoder") {
                                "startEncoding rendering frame: $frameIndex, presentationTimeUs ${bufferInfo.presentationTimeUs}"
                            }
                            muxer.writeSampleData(trackIndex, encodedData, bufferInfo)
                        }

                        encoder.releaseOutputBuffer(outputBufferIndex, false)
                    }
                }
            }
            Logger.debug(64L, "Encoder") { "startEncoding was successful" }
        } catch (e: Exception) {
            Logger.debug(64L, "Encoder") { "startEncoding failed with $e" }
            // Exceptions from setup or the loop become the returned failure.
            error = Result.failure(e)
        } finally {
            // Failures while releasing resources are ignored
            encoder?.let {
                runCatching {
                    it.stop()
                    it.release()
                }
            }

            muxer?.let {
                runCatching {
                    it.stop()
                }
                // Release has its own runCatching so it runs even when stop throws, as it does for
                // a muxer that was never started.
                runCatching {
                    it.release()
                }
            }

            surface?.release()
        }
        return error ?: Result.success(Unit)
    }
}
