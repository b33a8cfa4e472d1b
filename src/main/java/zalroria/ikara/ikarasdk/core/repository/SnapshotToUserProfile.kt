/*
 * Builds a UserProfile from a snapshot's raw value through a GsonUtils serialize-then-deserialize
 * round trip and wraps it in Success. It reads the snapshot's own value, not its children.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.UserProfile
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

/**
 * Deserializes DataSnapshot to UserProfile via GsonUtils.
 */
object SnapshotToUserProfile : (DataSnapshot) -> ApiResult<UserProfile> {
    override fun invoke(it: DataSnapshot): ApiResult<UserProfile> {
        val value = GsonUtils.deserialize(GsonUtils.serialize(it.value), UserProfile::class.java)
        return ApiResult.Success(value)
    }
}
