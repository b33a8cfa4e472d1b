/*
 * Wraps the toString text of a snapshot's raw value in Success, so numbers, booleans and maps all
 * come back as text.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Converts DataSnapshot.value to String into ApiResult.
 */
object SnapshotValueAsString : (DataSnapshot) -> ApiResult<String> {
    override fun invoke(it: DataSnapshot): ApiResult<String> = ApiResult.Success(it.value.toString())
}
