package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.support.v4.media.a_2
import app.model2.BaseResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Maps the result of the exit room game call to a [BaseResponse] and publishes it to the view model.
 */
class ExitRoomGameMapper(val endPoint: String, val viewModel: BaseRoomViewModel) : Continuation<HttpsCallableResult, BaseResponse> {

    override fun then(task: Task<HttpsCallableResult>): BaseResponse {
        val response = a_2.f(unnamed.CallableResults.checkResult(task.result, task), BaseResponse::class.java) as BaseResponse
        // Set only after parsing succeeds, so a failed call or bad payload leaves the observable
        // untouched. Observers get the same object the task returns.
        viewModel.exitRoomGameObservable.value = response
        return response
    }
}
