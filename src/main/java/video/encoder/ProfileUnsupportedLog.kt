/*
 * Builds a log line naming a codec that lacks the required profile.
 */
package video.encoder

import android.media.MediaCodecInfo

private class ProfileUnsupportedLog(private val codecInfo: MediaCodecInfo) : () -> String {
    override fun invoke() =
        "Encoder ${codecInfo.name} does NOT support required profile"
}
