package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import app.model2.BaseResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Maps the result of the exit room game call to a [BaseResponse] and publishes it to the view model.
 */
class ExitRoomGameMapper(val endPoint: String, val viewModel: ChatRoomViewModel) : Continuation<HttpsCallableResult, BaseResponse> {

    override fun then(task: Task<HttpsCallableResult>): BaseResponse {
        val response = GsonUtils.deserialize(task.result.data.toString(), BaseResponse::class.java) as BaseResponse
        // Set only after parsing succeeds, so a failed call or bad payload leaves the observable
        // untouched. Observers get the same object the task returns.
        viewModel.exitRoomGameObservable.value = response
        return response
    }
}
