/*
 * Reads a snapshot value as a Long by serializing the raw value to JSON with Gson and parsing it
 * back, wrapped as success.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object SnapshotLongMapper : (DataSnapshot) -> ApiResult<Long> {
    override fun invoke(dataSnapshot: DataSnapshot): ApiResult<Long>
            = ApiResult.Success(
        GsonUtils.deserialize(GsonUtils.serialize(dataSnapshot.value), Long::class.java)
    )
}
