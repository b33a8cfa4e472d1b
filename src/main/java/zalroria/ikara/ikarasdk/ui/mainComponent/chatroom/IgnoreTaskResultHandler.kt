/*
 * A failure callback for progress-task results that returns Unit and never touches the room's
 * tracked task.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.ProgressTask
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreTaskResultHandler : (ApiResult.Failure<ProgressTask?>) -> Unit {
        override fun invoke(it: ApiResult.Failure<ProgressTask?>) = Unit
    }
