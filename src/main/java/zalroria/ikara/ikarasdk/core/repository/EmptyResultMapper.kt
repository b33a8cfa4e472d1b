/*
 * Ignores the snapshot's contents and reports a child removal carrying a freshly constructed
 * default User, not the removed data.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent

object EmptyResultMapper : (DataSnapshot) -> ChildEvent<User> {
    override fun invoke(dataSnapshot: DataSnapshot): ChildEvent<User>
            = ChildEvent.ChildRemoved(User())
}
