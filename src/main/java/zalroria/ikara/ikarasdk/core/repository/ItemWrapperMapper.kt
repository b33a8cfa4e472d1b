/*
 * Reads one snapshot as a User through a JSON round trip and reports it as ChildRemoved, the
 * removal counterpart of ItemMapper.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object ItemWrapperMapper : ((DataSnapshot) -> ChildEvent<User>) {
    override fun invoke(it: DataSnapshot): ChildEvent<User> {
        val value = it.value
        val json = GsonUtils.serialize(value)
        val item = GsonUtils.deserialize(json, User::class.java)
        // It is always a removal, whatever the snapshot holds.
        return ChildEvent.ChildRemoved(item)
    }
}
