/*
 * Decides, for audio and for video, what to do with the input tracks and which output format to
 * write. The constructor runs the track selection for audio and then for video. It turns a
 * pass-through video into compression when a compress factor is given. It stores the chosen
 * actions, the output formats and the subset of actions that need transcoding. When a track's
 * format fails the codec support check, selection briefly runs a decoder on it to learn the
 * complete format before the strategy merges the formats.
 */
package app.media.transcode

import android.media.MediaCodec
import android.media.MediaFormat
import datasource.Item
import io.CodecUtils
import io.CodecWrapper
import logging.TrackLog
import outputstrategy.OutputStrategy
import results.FormatResult
import stats.MediaSource
import track.Key
import track.TrackAction
import trackmap.MediaPair
import trackmap.TranscodeResult
import java.io.IOException

/**
 * A planner of tracks to make sure input tracks can be written to output tracks.
 */
internal class TrackPlanner(
    mediaSources: MediaPair<OutputStrategy>,
    mediaFormat: MediaSource,
    compressFactor :Int
) {

    /**
     * Holds each planned action only when it needs transcoding; otherwise that side is null.
     */
    val transcodingStates: MediaPair<TrackAction?>
    /**
     * Video format first, audio second; an absent track gives an empty MediaFormat.
     */
    val outputFormats: MediaPair<MediaFormat>
    /**
     * Holds both planned actions, video first and audio second, despite its name; the video side
     * carries the compression override.
     */
    val audioPlan: TranscodeResult<TrackAction>

    private val logTag = TrackLog("Tracks")

    init {
        val audio = selectTrack(Key.AUDIO, mediaSources.audioStrategy(), mediaFormat.audioTracks())
        val actionAudio = audio.action
        val video = selectTrack(Key.VIDEO, mediaSources.videoStrategy(), mediaFormat.videoTracks())
        val actionVideo = video.action
        // A pass-through video track is re-encoded when compression is requested
        val plannedVideo = if (actionVideo == TrackAction.PASS_THROUGH && compressFactor != 0)
            // Example: PASS_THROUGH with compressFactor 2 becomes COMPRESSING, while
            // compressFactor 0 keeps PASS_THROUGH; other video actions pass unchanged.
            TrackAction.COMPRESSING else actionVideo

        this.audioPlan = MediaPair(plannedVideo, actionAudio)
        this.outputFormats = MediaPair(video.format, audio.format)

        actionVideo.toString()
        audioPlan.videoAction().toString()
        video.format.toString()
        actionAudio.toString()
        audioPlan.audioAction().toString()
        audio.format.toString()


        transcodingStates = MediaPair (
            if (audioPlan.videoAction().isTranscoding) audioPlan.videoAction() else null,
            if (audioPlan.audioAction().isTranscoding) audioPlan.audioAction() else null)
    }

    /**
     * A null source list yields an empty format with ABSENT, and sources with no track of this
     * kind are skipped. Throws if only some sources have the track or if decoding cannot produce a
     * supported format.
     */
    private fun selectTrack(key: Key, strategy: OutputStrategy, sources: List<Item>?): FormatResult {

        key                 .toString()
        sources?.size
        strategy::class     .simpleName


        if (sources == null) {
            return FormatResult(MediaFormat(), TrackAction.ABSENT)
        }

        val formats = ArrayList<MediaFormat>()

        for (source in sources) {

            var format = source.format(key)

            // A missing track or an already supported format needs no probing; only other formats
            // go through the decoder.
            if (format == null || CodecUtils.isSupported(key, format)) {

            } else {
                source.select(key)

                val decodingCodec: MediaCodec
                try {
                    decodingCodec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME))
                    decodingCodec.configure(format, null, null, 0)
                } catch (e: IOException) {
                    throw RuntimeException("Can't decode this track", e)
                }

                // Started outside the try, so the finally below stops and releases the codec only
                // after it is running.
                decodingCodec.start()
                try {
                val decodingCodecWrapped = CodecWrapper(decodingCodec)

                var fullFormat: MediaFormat? = null
                val bufferInfo = MediaCodec.BufferInfo()
                val sampleHolder = Item.SampleHolder()

                // Feed samples to the decoder until it reports its complete output format
                while (fullFormat == null) {
                    fullFormat = CodecUtils.readOutput(decodingCodec, decodingCodecWrapped, bufferInfo)
                    if (fullFormat == null) {
                        if (!source.hasMore(key)) {
                            throw RuntimeException("This should never happen!")
                        }
                        // A zero timeout means no waiting: when no input buffer is free, the loop
                        // polls the output again.
                        val index = decodingCodec.dequeueInputBuffer(0)
                        if (index >= 0) {
                            sampleHolder.buffer = decodingCodecWrapped.codec.getInputBuffer(index)
                            source.fill(sampleHolder)
                            // Offset and size come from the buffer's position and remaining bytes
                            // after fill, and key frames are flagged for the decoder.
                            decodingCodec.queueInputBuffer(index, sampleHolder.buffer.position(),
                                    sampleHolder.buffer.remaining(), sampleHolder.timeUs,
                                    if (sampleHolder.keyframe) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
                        }
                    }
                }



                source.endDecoding()
                source.initialize()

                // The decoder's reported format must itself pass the support check; the message
                // lists which required keys were present.
                if (!CodecUtils.isSupported(key, fullFormat)) {
                    var info = "Could not get a complete format! hasMimeType:" + fullFormat.containsKey(MediaFormat.KEY_MIME)
                    if (key == Key.VIDEO) {
                        info += " hasWidth:" + fullFormat.containsKey(MediaFormat.KEY_WIDTH)
                        info += " hasHeight:" + fullFormat.containsKey(MediaFormat.KEY_HEIGHT)
                        info += " hasFrameRate:" + fullFormat.containsKey(MediaFormat.KEY_FRAME_RATE)
                    } else if (key == Key.AUDIO) {
                        info += " hasChannels:" + fullFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
                        info += " hasSampleRate:" + fullFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)
                    }
                    throw RuntimeException(info)
                }

                format = fullFormat
                } finally {
                    decodingCodec.stop()
                    decodingCodec.release()
                }
            }

            if (format != null) {
                formats.add(format)
            }
        }

        val size = formats.size
        // Example with three sources: no track anywhere gives ABSENT, two tracks out of three
        // throws, and three tracks let the strategy merge all formats into one and choose the
        // action.
        when {
            size == 0 -> return FormatResult(MediaFormat(), TrackAction.ABSENT)
            size != sources.size -> throw IllegalStateException("Of all $key sources, some have a $key track, some don't.")
            else -> {
                val result = MediaFormat()
                val action = strategy.createOutputFormat(result, formats)
                return FormatResult(result, action)
            }
        }
    }


}
