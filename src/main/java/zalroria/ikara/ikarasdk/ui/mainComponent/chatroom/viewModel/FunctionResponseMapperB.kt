package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.support.v4.media.a_2
import app.model2.BaseResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Maps the result of a callable function to a [BaseResponse].
 */
class FunctionResponseMapperB(val endPoint: String) : Continuation<HttpsCallableResult, BaseResponse> {

    override fun then(task: Task<HttpsCallableResult>): BaseResponse {
        // task.result throws for a failed call, so the continuation fails rather than mapping it.
        // Null or non-BaseResponse values throw at the cast.
        val response = a_2.f(unnamed.CallableResults.checkResult(task.result, task), BaseResponse::class.java) as BaseResponse
        return response
    }
}
