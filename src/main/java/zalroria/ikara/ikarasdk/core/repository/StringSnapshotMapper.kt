/*
 * Reads a snapshot's value as a String and always wraps it in Success, so a missing value gives
 * Success holding null.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import zalroria.ikara.ikarasdk.core.data.ApiResult

class StringSnapshotMapper : Function1<DataSnapshot, ApiResult<String?>> {
    override fun invoke(it: DataSnapshot): ApiResult<String?> {
        val songIds = it.getValue(String::class.java)
        return ApiResult.Success(songIds)
    }
}
