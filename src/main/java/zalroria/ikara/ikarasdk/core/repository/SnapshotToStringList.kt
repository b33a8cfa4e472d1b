/*
 * Turns each child of a snapshot into a User through a GsonUtils JSON round trip, keeping child
 * order. Children that yield null are removed before the list is wrapped in Success, and no key is
 * attached.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

/**
 * Deserializes DataSnapshot children into a List of User via GsonUtils.
 */
object SnapshotToStringList : (DataSnapshot) -> ApiResult<List<User>> {
    override fun invoke(it: DataSnapshot): ApiResult<List<User>> {
        val list = it.children.map { el ->
            GsonUtils.deserialize(GsonUtils.serialize(el.value), User::class.java)
        }
        return ApiResult.Success(list.filterNotNull())
    }
}
