package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import getCallableData
import response.MessageResponse

internal class CancelAdminObservableContinuation<TResult, TContinuationResult>(
    private val endPoint: String,
    private val viewModel: BaseRoomViewModel
) : Continuation<TResult, Any> {
    override fun then(task: Task<TResult>): Any {
        return android.support.v4.media.a_2.f(
            getCallableData(task.result as HttpsCallableResult, task),
            MessageResponse::class.java
        ).also {
            // This runs only after the conversion returns, so a failed call never publishes to
            // cancelAdminForUserObservable. The same object is returned to the task.
            viewModel.cancelAdminForUserObservable.value = it
        }
    }
}
