/*
 * Accepts a failed users-page API result and discards it, leaving the top-user dialog unchanged.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersPageResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object TopUserLoadingIgnorer : Function1<ApiResult.Failure<UsersPageResponse>, Unit> { override fun invoke(it: ApiResult.Failure<UsersPageResponse>): Unit = Unit }
