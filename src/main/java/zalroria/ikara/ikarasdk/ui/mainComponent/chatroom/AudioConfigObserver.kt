/*
 * Applies a successful AudioConfig result to the fragment's spUtils. It sets two flags, then
 * stores the server sample rate, channel count and stream type. It updates the stored latency pair
 * only when both latency values are present and non-zero.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.LatencyInfo
import app.model2.AudioConfig
import zalroria.ikara.ikarasdk.core.data.ApiResult

class AudioConfigObserver(private val fragment: ChatRoomFragment) :
    Function1<ApiResult.Success<AudioConfig>, Unit> {
    override fun invoke(result: ApiResult.Success<AudioConfig>) {
        // The two flags are set even when the result data is null.
        fragment.spUtils.isGetAndroidLatency = true
        fragment.spUtils.earBackUser = true
        val audioConfig = result.data
        if (audioConfig != null) {
            // Missing fields fall back to 44100, 2 and 0.
            fragment.spUtils.sampleRateFromServer = audioConfig.sampleRate ?: 44100L
            fragment.spUtils.channelCountFromServer = audioConfig.channelCount ?: 2L
            fragment.spUtils.streamTypeFromServer = audioConfig.streamType ?: 0L
            var latencyOnPhone: Int
            var latencyWithEar: Int
            if (audioConfig.latencyPlug != null && audioConfig.latencyDefault != null) {
                latencyOnPhone = audioConfig.latencyPlug.toInt()
                latencyWithEar = audioConfig.latencyDefault.toInt()

                // A zero in either value leaves the stored latency untouched, so plug 120 with
                // default 0 writes nothing.
                if (latencyOnPhone != 0 && latencyWithEar != 0) {
                    val latencyInfo = fragment.spUtils.latencyInfo
                    // Keeps the hardware latency already stored, or uses 200 when none is stored.
                    fragment.spUtils.setLatency(
                        LatencyInfo(
                            latencyOnPhone,
                            latencyWithEar,
                            latencyInfo?.hardwareLatency ?: 200
                        )
                    )
                }
            }
        }
    }
}
