/*
 * Works the same as SnapshotValueAsString: the snapshot's raw value is converted with toString and
 * wrapped in Success.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import zalroria.ikara.ikarasdk.core.data.ApiResult

object SnapshotValueAsStringAlt : (DataSnapshot) -> ApiResult<String> {
    override fun invoke(it: DataSnapshot): ApiResult<String> = ApiResult.Success(it.value.toString())
}
