/*
 * When invoked, detaches a ChildEventAdapter from its query; Firebase matches listeners by
 * instance, so this must be the registered one.
 */
package zalroria.ikara.ikarasdk.core.data

import com.google.firebase.database.Query

internal class ChildListenerRemover<T>(
    private val reference: Query,
    private val postListener: ChildEventAdapter<T>
) : () -> Unit {
    override fun invoke() {
        reference.removeEventListener(postListener)
    }
}
