/*
 * Turns a value event over a song list into ChildEvent values on a coroutine channel. Every child
 * becomes a Song sent as ChildAdded, and a cancelled read closes the channel with the error.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.ProducerScope
import app.model.Partner
import app.model.Song
import zalroria.ikara.ikarasdk.core.data.ChildEvent

class SnapshotValueListener(private val scope: ProducerScope<ChildEvent<Song>>) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        scope.close(error.toException())
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Each child is built as in ChildEventForwarder: firebaseId comes from its key, and each
        // partners child becomes a Partner whose facebookId is that child's key. Children that
        // read as null send nothing.
        snapshot.children.forEach {
            it.getValue(Song::class.java)?.let { model ->
                model.firebaseId = it.key
                model.listPartners = it.child("partners").children.mapNotNull { snapshot ->
                    snapshot.getValue(Partner::class.java)?.let { partner ->
                        partner.facebookId = snapshot.key
                        partner
                    }
                }
                model
            }?.apply {
                val status = this
                scope.trySend(ChildEvent.ChildAdded(status))
            }
        }
    }
}
