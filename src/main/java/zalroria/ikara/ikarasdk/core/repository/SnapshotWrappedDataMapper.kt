/*
 * Decodes a snapshot's raw value into a User through a Gson JSON round trip and reports it as a
 * changed child event.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object SnapshotWrappedDataMapper : (DataSnapshot) -> ChildEvent<User> {
    override fun invoke(dataSnapshot: DataSnapshot): ChildEvent<User>
            = ChildEvent.ChildChanged(
        GsonUtils.deserialize(GsonUtils.serialize(dataSnapshot.value), User::class.java)
    )
}
