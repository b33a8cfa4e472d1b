/*
 * Reads a snapshot value typed as String through Firebase's getValue, which yields null when the
 * node holds no value.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import zalroria.ikara.ikarasdk.core.data.ApiResult

object SnapshotStringMapper : (DataSnapshot) -> ApiResult<String> {
    override fun invoke(dataSnapshot: DataSnapshot): ApiResult<String>
            = ApiResult.Success(dataSnapshot.getValue(String::class.java))
}
