/*
 * Parses a Firebase callable result into a BaseResponse and publishes it on the view model's
 * inviteMemberForUserObservable before returning it to the chained task.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import app.model2.BaseResponse as MessageResponse

internal class InviteMemberObservableContinuation(
    private val endPoint: String,
    private val viewModel: ChatRoomViewModel
) : Continuation<HttpsCallableResult, MessageResponse> {
    override fun then(task: Task<HttpsCallableResult>): MessageResponse {
        return (GsonUtils.deserialize(
            task.result.data.toString(),
            MessageResponse::class.java
        ) as MessageResponse).also {
            // This runs only once parsing has succeeded, so a failed call never reaches observers.
            viewModel.inviteMemberForUserObservable.value = it
        }
    }
}
