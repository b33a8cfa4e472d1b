/*
 * Maps a database snapshot to a User by serializing its raw value with GsonUtils and deserializing
 * it back. Every snapshot becomes a ChildChanged event.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class SnapshotToSongMapper : Function1<DataSnapshot, ChildEvent<User>> {
    override fun invoke(it: DataSnapshot): ChildEvent<User> {
        val user =
            GsonUtils.deserialize(GsonUtils.serialize(it.value), User::class.java)

        return ChildEvent.ChildChanged(
            user
        )
    }
}
