package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Converts DataSnapshot to raw String value into ApiResult.
 */
object SnapshotRawString : (DataSnapshot) -> ApiResult<String?> {
    /**
     * An absent value gives Success(null) rather than a Failure.
     */
    override fun invoke(it: DataSnapshot): ApiResult<String?> = ApiResult.Success(it.getValue(String::class.java))
}
