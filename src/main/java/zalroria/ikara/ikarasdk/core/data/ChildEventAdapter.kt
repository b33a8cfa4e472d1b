/*
 * Bridges Firebase child events into a coroutine channel: each added, changed or removed child is
 * turned into an ApiResult by the matching mapping function and offered to the producer scope.
 */
package zalroria.ikara.ikarasdk.core.data

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import kotlinx.coroutines.channels.ProducerScope

internal class ChildEventAdapter<T>(
    private val scope: ProducerScope<ApiResult<T>>,
    private val onChildAdded: (DataSnapshot) -> ApiResult<T>,
    private val onChildChanged: (DataSnapshot) -> ApiResult<T>,
    private val onChildRemoved: (DataSnapshot) -> ApiResult<T>
) : ChildEventListener {

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
        // trySend does not suspend inside the Firebase callback; if the channel is closed or
        // cannot take the value, the result is dropped rather than thrown.
        scope.trySend(onChildAdded.invoke(snapshot))
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
        scope.trySend(onChildChanged.invoke(snapshot))
    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

    override fun onChildRemoved(snapshot: DataSnapshot) {
        scope.trySend(onChildRemoved.invoke(snapshot))
    }

    override fun onCancelled(error: DatabaseError) {}
}
