/*
 * Used as a Task continuation for a callable function: once the call finishes, then turns its
 * returned data into a BaseResponse. It does this by deserializing the data's string form with
 * GsonUtils.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import app.model2.BaseResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

/**
 * Maps the result of a callable function to a [BaseResponse].
 */
class ByPassSongResponseMapper(val endPoint: String) : Continuation<HttpsCallableResult, BaseResponse> {

    /**
     * Reading task.result on a failed call rethrows its error, so the chained task fails instead
     * of producing a response.
     */
    override fun then(task: Task<HttpsCallableResult>): BaseResponse {
        return GsonUtils.deserialize(task.result.data.toString(), BaseResponse::class.java) as BaseResponse
    }
}
