package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import app.model2.BaseResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

class VipResultMapper(private val endPoint: String, private val viewModel: ChatRoomViewModel) : Continuation<HttpsCallableResult, BaseResponse> {

    override fun then(task: Task<HttpsCallableResult>): BaseResponse {
        // This continuation runs on either success or failure, but if the task
        // has failed then getResult() will throw an Exception which will be
        // propagated down.

        val data = task.result

        val result = GsonUtils.deserialize(
            data.data.toString(), BaseResponse::class.java
        ) as BaseResponse

        // Also publishes the mapped response to setVipForUserObservable before returning it, so
        // observers get it even if the chained task is never read.
        viewModel.setVipForUserObservable.value = result

        return result
    }
}
