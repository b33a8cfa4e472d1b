/*
 * Converts a snapshot's raw value into a User by serializing it with GsonUtils and deserializing
 * the JSON, then returns it inside Success; no key is attached.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

/**
 * Deserializes DataSnapshot to User via GsonUtils.
 */
object SnapshotToUser : (DataSnapshot) -> ApiResult<User> {
    override fun invoke(it: DataSnapshot): ApiResult<User> {
        val value = GsonUtils.deserialize(GsonUtils.serialize(it.value), User::class.java)
        return ApiResult.Success(value)
    }
}
