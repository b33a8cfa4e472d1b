/*
 * Reads one snapshot as a User by round-tripping its raw value through JSON, and reports it as a
 * ChildAdded event.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object ItemMapper : ((DataSnapshot) -> ChildEvent<User>) {
    override fun invoke(it: DataSnapshot): ChildEvent<User> {
        val value = it.value
        val json = GsonUtils.serialize(value)
        val item = GsonUtils.deserialize(json, User::class.java)
        // The event kind is fixed; the snapshot content never changes it.
        return ChildEvent.ChildAdded(item)
    }
}
