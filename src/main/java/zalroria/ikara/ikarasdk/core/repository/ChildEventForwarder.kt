/*
 * Forwards Firebase child events on song nodes into a coroutine channel as ChildEvent values. The
 * added, changed and removed callbacks each build a Song the same way and send it with the
 * matching event type. A cancelled listener closes the channel with the database error.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import kotlinx.coroutines.channels.ProducerScope
import app.model.Partner
import app.model.Song
import zalroria.ikara.ikarasdk.core.data.ChildEvent

class ChildEventForwarder(private val scope: ProducerScope<ChildEvent<Song>>) : ChildEventListener {

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        // Exceptions from parsing or sending are caught, so a bad node is dropped rather than
        // thrown out of the callback.
        try {
            snapshot.getValue(Song::class.java)?.let {
                // firebaseId is the node key. Each partners child becomes a Partner whose
                // facebookId is that child's own key, because the lambda's snapshot shadows the
                // outer one. Key k1 with partners {p1: ...} gives firebaseId k1 and one partner
                // p1. Partners that read as null are skipped.
                it.firebaseId = snapshot.key
                it.listPartners = snapshot.child("partners").children.mapNotNull { snapshot ->
                    snapshot.getValue(Partner::class.java)?.let { partner ->
                        partner.facebookId = snapshot.key
                        partner
                    }
                }
                it
            }?.apply {
                val status = this
                // trySend does not suspend; if the channel cannot accept the event, it is not
                // delivered.
                scope.trySend(ChildEvent.ChildAdded(status))
            }
        } catch (_: Exception) {
        }
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
        try {
            snapshot.getValue(Song::class.java)?.let {
                it.firebaseId = snapshot.key
                it.listPartners = snapshot.child("partners").children.mapNotNull { snapshot ->
                    snapshot.getValue(Partner::class.java)?.let { partner ->
                        partner.facebookId = snapshot.key
                        partner
                    }
                }
                it
            }?.apply {
                val status = this
                scope.trySend(ChildEvent.ChildChanged(status))
            }
        } catch (_: Exception) {
        }
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        try {
            snapshot.getValue(Song::class.java)?.let {
                it.firebaseId = snapshot.key
                it.listPartners = snapshot.child("partners").children.mapNotNull { snapshot ->
                    snapshot.getValue(Partner::class.java)?.let { partner ->
                        partner.facebookId = snapshot.key
                        partner
                    }
                }
                it
            }?.apply {
                val status = this
                scope.trySend(ChildEvent.ChildRemoved(status))
            }
        } catch (_: Exception) {
        }
    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

    }

    override fun onCancelled(error: DatabaseError) {
        // Closing with the exception ends the channel's consumer flow with that error.
        scope.close(error.toException())
    }

}
