/*
 * Converts a database snapshot into a UserSummary by round-tripping its raw value through
 * GsonUtils. The result is always wrapped in Success, since no path of invoke returns a Failure.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.UserSummary
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class SnapshotToVideoMapper : Function1<DataSnapshot, ApiResult<UserSummary>> {
    override fun invoke(it: DataSnapshot): ApiResult<UserSummary> {
        val video = GsonUtils.deserialize(
            GsonUtils.serialize(it.value),
            UserSummary::class.java
        )
        return ApiResult.Success(
            video
        )
    }

}
