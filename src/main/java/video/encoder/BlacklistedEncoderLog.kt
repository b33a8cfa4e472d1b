/*
 * Builds a log line naming a codec that is being skipped.
 */
package video.encoder

import android.media.MediaCodecInfo

private class BlacklistedEncoderLog(private val codecInfo: MediaCodecInfo) : () -> String {
    override fun invoke() =
        "Skipping blacklisted encoder: codecName = ${codecInfo.name}"
}
