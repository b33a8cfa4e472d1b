/*
 * Failure callback for the AudioConfig request that drops the result.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.AudioConfig
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object ResultIgnorer : (ApiResult.Failure<AudioConfig>) -> Unit {
    override fun invoke(apiResult: ApiResult.Failure<AudioConfig>) = Unit
}
