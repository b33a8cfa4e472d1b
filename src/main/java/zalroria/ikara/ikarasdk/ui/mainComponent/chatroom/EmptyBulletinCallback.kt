/*
 * Failure handler for a bulletin request that drops the failure and takes no action.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object EmptyBulletinCallback : (ApiResult.Failure<String>) -> Unit {
    override fun invoke(result: ApiResult.Failure<String>) = Unit
}
