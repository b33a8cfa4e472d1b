/*
 * Builds a log line chosen by mode: 0 names the skipped MediaCodecInfo in value, and any other
 * mode reports value's size as a List. A mismatched type throws ClassCastException when invoked.
 */
package video.encoder

import android.media.MediaCodecInfo

private class DebugMessageLog(
    private val value: Any,
    private val mode: Int,
) : () -> String {
    override fun invoke(): String {
        return when (mode) {
            0 -> {
                val codecInfo = value as MediaCodecInfo
                "Skipping blacklisted encoder: codecName = ${codecInfo.name}"
            }
            else -> {
                val frames = value as List<*>
                "startEncoding: frameCount: ${frames.size}"
            }
        }
    }
}
