/*
 * When invoked, detaches both the child-event listener and the value listener from the given
 * reference.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DatabaseReference

class RemoveListenersAction(
    private val reference: DatabaseReference,
    private val listener: ChildEventForwarder,
    private val initialListener: SnapshotValueListener
) : () -> Unit {
    override fun invoke() {
        reference.removeEventListener(listener)
        reference.removeEventListener(initialListener)
    }
}
