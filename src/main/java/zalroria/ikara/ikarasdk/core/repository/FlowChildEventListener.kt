/*
 * Forwards Firebase child add, change and remove events for Comment records into a coroutine
 * producer channel. Each comment is tagged with its snapshot key, and cancellation closes the
 * channel with the database error.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import kotlinx.coroutines.channels.ProducerScope
import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ChildEvent

/**
 * Bridges Firebase ChildEventListener to a coroutine callbackFlow.
 */
class FlowChildEventListener(
    private val callbackFlow: ProducerScope<ChildEvent<Comment>>
) : ChildEventListener {
    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        // Snapshots that don't deserialize to a Comment are skipped. trySend never suspends, so a
        // full or closed channel drops the event rather than blocking the callback.
        snapshot.getValue(Comment::class.java)?.apply { idFirebase = snapshot.key }?.let {
            callbackFlow.trySend(ChildEvent.ChildAdded(it))
        }
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
        snapshot.getValue(Comment::class.java)?.apply { idFirebase = snapshot.key }?.let {
            callbackFlow.trySend(ChildEvent.ChildChanged(it))
        }
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        snapshot.getValue(Comment::class.java)?.apply { idFirebase = snapshot.key }?.let {
            callbackFlow.trySend(ChildEvent.ChildRemoved(it))
        }
    }

    /**
     * Reordering is not forwarded; only add, change and remove events reach the channel.
     */
    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

    override fun onCancelled(error: DatabaseError) {
        callbackFlow.close(error.toException())
    }
}
