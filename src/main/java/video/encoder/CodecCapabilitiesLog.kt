/*
 * Builds a log line chosen by mode: 0 names the MediaCodecInfo in value, and any other mode prints
 * value as an Exception. A mismatched type throws ClassCastException when invoked.
 */
package video.encoder

import android.media.MediaCodecInfo

private class CodecCapabilitiesLog(
    private val value: Any,
    private val mode: Int,
) : () -> String {
    override fun invoke(): String {
        return when (mode) {
            0 -> {
                val codecInfo = value as MediaCodecInfo
                "Examining encoder capabilities: codecName = ${codecInfo.name}"
            }
            else -> {
                val exception = value as Exception
                "startEncoding failed with $exception"
            }
        }
    }
}
