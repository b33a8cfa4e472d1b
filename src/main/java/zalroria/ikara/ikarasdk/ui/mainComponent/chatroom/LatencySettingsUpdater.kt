/*
 * Stores audio settings from a successful server response in the fragment's spUtils, filling
 * defaults for missing values and replacing latency only when the server supplies usable figures.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.LatencyInfo
import app.model2.AudioConfig
import zalroria.ikara.ikarasdk.core.data.ApiResult

class LatencySettingsUpdater(private val fragment: ChatRoomFragment2) : Function1<ApiResult.Success<AudioConfig>, Unit> {
    override fun invoke(it: ApiResult.Success<AudioConfig>) {
        // Both flags are set before the null check on data, so they are recorded even when the
        // response carries no configuration.
        fragment.spUtils.isGetAndroidLatency = true
        fragment.spUtils.earBackUser = true
        it.data?.let { newInfo ->
            fragment.spUtils.sampleRateFromServer = newInfo.sampleRate ?: 44100L
            // Like sampleRate above, which stores 44100 when null, a null channelCount stores 2
            // and a null streamType stores 0.
            fragment.spUtils.channelCountFromServer = newInfo.channelCount ?: 2L
            fragment.spUtils.streamTypeFromServer = newInfo.streamType ?: 0L
            // Server latencies are applied only when both are set and non-zero; the hardware latency is kept.
            if (newInfo.latencyPlug != null && newInfo.latencyDefault != null) {
                val latencyPlug = newInfo.latencyPlug!!.toInt()
                val latencyDefault = newInfo.latencyDefault!!.toInt()
                if (latencyPlug != 0 && latencyDefault != 0) {
                    // Example: latencyPlug 120 and latencyDefault 80 with no stored latencyInfo
                    // gives LatencyInfo(120, 80, 200).
                    fragment.spUtils.setLatency(LatencyInfo(latencyPlug, latencyDefault, fragment.spUtils.latencyInfo?.hardwareLatency ?: 200))
                }
            }
        }
    }
}
