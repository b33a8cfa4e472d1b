/*
 * Maps each child of a snapshot to a User by round-tripping its raw value through JSON, and wraps
 * the list in Success whatever it holds.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object EquipListMapper : ((DataSnapshot) -> ApiResult<List<User>>) {
    override fun invoke(it: DataSnapshot): ApiResult<List<User>> {
        val dataSnapshots = it.children
        val items = ArrayList<User>()

        for (dataSnapshot in dataSnapshots) {
            val value = dataSnapshot.value
            val json = GsonUtils.serialize(value)
            val item = GsonUtils.deserialize(json, User::class.java)
            // Children that deserialize to null are left out, so a snapshot with no children
            // yields an empty list.
            if (item != null) {
                items.add(item)
            }
        }
        return ApiResult.Success(items)
    }

}
