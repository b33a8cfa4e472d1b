/*
 * Performs the same JSON round trip as SnapshotToBoolean, turning a snapshot's raw value into a
 * nullable Boolean wrapped in Success.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object SnapshotToBooleanAlt : (DataSnapshot) -> ApiResult<Boolean?> {
    override fun invoke(it: DataSnapshot): ApiResult<Boolean?> {
        val value = GsonUtils.deserialize(GsonUtils.serialize(it.value), Boolean::class.java)
        return ApiResult.Success(value)
    }
}
