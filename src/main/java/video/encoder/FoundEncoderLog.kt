/*
 * Logs the name and string form of encoderRef's codec, read when invoked, so later changes to
 * element show up.
 */
package video.encoder

import android.media.MediaCodecInfo
import kotlin.jvm.internal.Ref

private class FoundEncoderLog(private val encoderRef: Ref.ObjectRef<MediaCodecInfo>) :
    () -> String {
    override fun invoke() =
        "Find avc encoder returning: encoderName = ${encoderRef.element.name}, " +
                "encoderToString = ${encoderRef.element}"
}
