package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import getCallableData
import response.MessageResponse

internal class CallResultContinuationC<TResult, TContinuationResult>(
    private val endPoint: String
) : Continuation<TResult, Any> {
    /**
     * task.result throws if the call failed or was cancelled, so the continued task fails with no
     * MessageResponse.
     */
    override fun then(task: Task<TResult>): Any {
        return android.support.v4.media.a_2.f(
            getCallableData(task.result as HttpsCallableResult, task),
            MessageResponse::class.java
        )
    }

}
