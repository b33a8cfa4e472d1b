package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import app.model2.BaseResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Used only as the continuation for v3-StopMC; the mapped BaseResponse becomes the result of the
 * task stopMC returns.
 */
class StopMcResultMapper(private val endPoint: String) : Continuation<HttpsCallableResult, BaseResponse> {

    override fun then(task: Task<HttpsCallableResult>): BaseResponse {
        // This continuation runs on either success or failure, but if the task
        // has failed then getResult() will throw an Exception which will be
        // propagated down.

        val data = task.result

        return GsonUtils.deserialize(
            data.data.toString(), BaseResponse::class.java
        ) as BaseResponse
    }
}
