/*
 * Ignores a failed audio-config result; its empty body changes no state.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import app.model2.AudioConfig
import zalroria.ikara.ikarasdk.core.data.ApiResult

object EmptyAudioConfigConsumer : Function1<ApiResult.Failure<AudioConfig>, Unit> {
  override fun invoke(it: ApiResult.Failure<AudioConfig>) {

  }
}
