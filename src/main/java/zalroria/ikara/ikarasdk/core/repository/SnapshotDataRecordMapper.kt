/*
 * Converts a snapshot's raw value into a ProgressTask by serializing it to JSON with Gson and
 * reading it back, then wraps the result as a success.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.ProgressTask
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object SnapshotDataRecordMapper : (DataSnapshot) -> ApiResult<ProgressTask> {
    override fun invoke(dataSnapshot: DataSnapshot): ApiResult<ProgressTask> {
        val progressTask =
            GsonUtils.deserialize(GsonUtils.serialize(dataSnapshot.value), ProgressTask::class.java)
        return ApiResult.Success(progressTask)
    }
}
