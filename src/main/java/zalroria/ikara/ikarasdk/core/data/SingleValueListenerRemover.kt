/*
 * When invoked, removes a SingleValueListener from a DatabaseReference; the same listener instance
 * that was attached must be passed in.
 */
package zalroria.ikara.ikarasdk.core.data

import com.google.firebase.database.DatabaseReference

internal class SingleValueListenerRemover<T>(
    private val reference: DatabaseReference,
    private val postListener: SingleValueListener<T>
) : () -> Unit {

    override fun invoke() {
        reference.removeEventListener(postListener)
    }
}
