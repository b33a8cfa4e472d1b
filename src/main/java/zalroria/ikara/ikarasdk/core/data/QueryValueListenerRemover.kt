/*
 * When invoked, detaches a QueryValueListener from the query it was registered on; Firebase
 * matches listeners by instance.
 */
package zalroria.ikara.ikarasdk.core.data

import com.google.firebase.database.Query

internal class QueryValueListenerRemover<T>(
    private val reference: Query,
    private val postListener: QueryValueListener<T>
) : () -> Unit {
    override fun invoke() {
        reference.removeEventListener(postListener)
    }
}
