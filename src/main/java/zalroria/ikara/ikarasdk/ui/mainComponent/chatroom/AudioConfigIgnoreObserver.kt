/*
 * Handles a failed AudioConfig result by doing nothing, so the stored audio settings stay
 * unchanged.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.AudioConfig
import zalroria.ikara.ikarasdk.core.data.ApiResult

object AudioConfigIgnoreObserver :
    Function1<ApiResult.Failure<AudioConfig>, Unit> {
    override fun invoke(result: ApiResult.Failure<AudioConfig>) {}
}
