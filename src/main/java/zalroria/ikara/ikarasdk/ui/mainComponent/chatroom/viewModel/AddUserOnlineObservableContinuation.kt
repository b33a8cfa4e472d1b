/*
 * Parses a Firebase callable result into a RoomInfo and publishes it on the view model's
 * addUserOnlineObservable before handing it back to the chained task.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import app.model2.RoomInfo as RoomUserListResponse

internal class AddUserOnlineObservableContinuation(
    private val endPoint: String,
    private val viewModel: ChatRoomViewModel
) : Continuation<HttpsCallableResult, RoomUserListResponse> {
    override fun then(task: Task<HttpsCallableResult>): RoomUserListResponse {
        return (GsonUtils.deserialize(
            task.result.data.toString(),
            RoomUserListResponse::class.java
        ) as RoomUserListResponse).also {
            // This is skipped when reading the result or parsing throws, so observers get nothing
            // for a failed call.
            viewModel.addUserOnlineObservable.value = it
        }
    }
}
