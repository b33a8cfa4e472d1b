/*
 * Applies a successful audio-config response to the fragment's spUtils settings: sample rate,
 * channel count, stream type, video size and latency, with a fallback for each missing field.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import app.model2.AudioConfig
import app.model.LatencyInfo
import zalroria.ikara.ikarasdk.core.data.ApiResult

class AudioConfigHandler(private val recordFragment: RecordFragment2) : Function1<ApiResult.Success<AudioConfig>, Unit> {
  override fun invoke(it: ApiResult.Success<AudioConfig>) {
    // Both flags are set on every success, even when the response data is null.
    recordFragment.spUtils.getAndroidLatency = true
    recordFragment.spUtils.isEarBackUser = true
    if (it.data != null) {
      // Missing server values fall back to 44100 Hz, 2 channels and stream type 0; for example, a
      // null channelCount stores 2.
      recordFragment.spUtils.sampleRateFromServer = it.data.sampleRate ?: 44100
      recordFragment.spUtils.channelCountFromServer = it.data.channelCount ?: 2
      recordFragment.spUtils.streamTypeFromServer = it.data.streamType ?: 0
      // Null or non-positive sizes leave the stored width and height unchanged.
      it.data.videoWidth?.let { width -> if (width > 0) recordFragment.spUtils.videoWidth = width.toLong() }
      it.data.videoHeight?.let { height -> if (height > 0) recordFragment.spUtils.videoHeight = height.toLong() }
      val latencyPlug = it.data.latencyPlug
      val latencyDefault = it.data.latencyDefault
      if (latencyPlug != null && latencyDefault != null) {
        val latencyPlugValue = latencyPlug.toInt()
        val latencyDefaultValue = latencyDefault.toInt()
        // Latency is replaced only when both values are non-zero; a zero in either keeps the
        // stored latency.
        if (latencyPlugValue != 0 && latencyDefaultValue != 0) {
          val latencyInfo = recordFragment.spUtils.latencyInfo
          // Reuses the stored hardware latency, or 200 when none is stored.
          val hardwareLatency = latencyInfo?.hardwareLatency ?: 200
          val lat = LatencyInfo(latencyPlugValue, latencyDefaultValue, hardwareLatency)
          recordFragment.spUtils.latency = lat
        }
      }
    }
  }

}
