/*
 * Reads a snapshot's raw value as a Boolean by serializing it to JSON and back with GsonUtils,
 * then wraps the possibly null outcome in Success.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

/**
 * Deserializes DataSnapshot to Boolean via GsonUtils.
 */
object SnapshotToBoolean : (DataSnapshot) -> ApiResult<Boolean?> {
    override fun invoke(it: DataSnapshot): ApiResult<Boolean?> {
        val value = GsonUtils.deserialize(GsonUtils.serialize(it.value), Boolean::class.java)
        return ApiResult.Success(value)
    }
}
