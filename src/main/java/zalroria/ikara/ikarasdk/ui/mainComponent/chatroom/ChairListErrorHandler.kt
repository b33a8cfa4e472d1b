/*
 * Failure handler for seat-list results that does nothing, so a failed load leaves the current
 * chair state as it was.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.SeatState
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object ChairListErrorHandler : Function1<ApiResult.Failure<List<SeatState>>, Unit> {
    override fun invoke(result: ApiResult.Failure<List<SeatState>>) {
        // Errors are ignored
    }
}
