/*
 * Renders any snapshot value as text through a string template, so a missing value becomes the
 * string null.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import zalroria.ikara.ikarasdk.core.data.ApiResult

object SnapshotAnyStringMapper : (DataSnapshot) -> ApiResult<String> {
    override fun invoke(dataSnapshot: DataSnapshot): ApiResult<String>
            = ApiResult.Success("${dataSnapshot.value}")
}
