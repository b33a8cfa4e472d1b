package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.support.v4.media.a_2
import app.model2.BaseResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Maps the result of a callable function to a [BaseResponse].
 */
class FunctionResponseMapperC(val endPoint: String) : Continuation<HttpsCallableResult, BaseResponse> {

    override fun then(task: Task<HttpsCallableResult>): BaseResponse {
        // A failed task makes task.result throw, failing this continuation. The non-null cast
        // throws if the parsed value is null or another type.
        val response = a_2.f(unnamed.CallableResults.checkResult(task.result, task), BaseResponse::class.java) as BaseResponse
        return response
    }
}
