/*
 * Offers each value snapshot, mapped by onDataChange, to the producer scope and reports
 * cancellation as an ApiResult.Failure, using trySend so the callback never suspends.
 */
package zalroria.ikara.ikarasdk.core.data

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.ProducerScope

internal class SingleValueListener<T>(
    private val scope: ProducerScope<ApiResult<T>>,
    private val onDataChange: (DataSnapshot) -> ApiResult<T>
) : ValueEventListener {

    override fun onCancelled(error: DatabaseError) {
        // Falls back to an empty message when the exception has none.
        scope.trySend(ApiResult.Failure("", error.toException().message ?: ""))
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        scope.trySend(onDataChange.invoke(dataSnapshot))
    }
}
