/*
 * Builds a log line naming the codec picked as the first encoder choice.
 */
package video.encoder

import android.media.MediaCodecInfo

private class FirstEncoderChoiceLog(private val codecInfo: MediaCodecInfo) : () -> String {
    override fun invoke() =
        "First encoder choice: codecName = ${codecInfo.name}"
}
