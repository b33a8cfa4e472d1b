package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.support.v4.media.a_2
import app.model2.BaseResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Maps the result of a callable function to a [BaseResponse].
 */
class FunctionResponseMapperD(val endPoint: String) : Continuation<HttpsCallableResult, BaseResponse> {

    override fun then(task: Task<HttpsCallableResult>): BaseResponse {
        // task.result rethrows the call's failure, so nothing is mapped then. A null or
        // non-BaseResponse parse result throws at the cast.
        val response = a_2.f(unnamed.CallableResults.checkResult(task.result, task), BaseResponse::class.java) as BaseResponse
        return response
    }
}
