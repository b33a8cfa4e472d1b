/*
 * Packages detaching a FlowChildEventListener from its DatabaseReference as a no-argument function
 * to call later.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DatabaseReference

class RemoveListenerAction(
    private val reference: DatabaseReference,
    private val listener: FlowChildEventListener
) : () -> Unit {
    override fun invoke() {
        reference.removeEventListener(listener)
    }
}
