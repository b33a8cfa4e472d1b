/*
 * Converts a Firebase callable result into a BaseResponse with Gson for a chained task, returning
 * it without publishing it to any observable.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import app.model2.BaseResponse as MessageResponse

internal class MessageResponseContinuation(
    private val endPoint: String
) : Continuation<HttpsCallableResult, MessageResponse> {
    override fun then(task: Task<HttpsCallableResult>): MessageResponse {
        // If the call failed, reading task.result throws and the chained task fails as well.
        return (GsonUtils.deserialize(
            task.result.data.toString(),
            MessageResponse::class.java
        ) as MessageResponse)
    }

}
