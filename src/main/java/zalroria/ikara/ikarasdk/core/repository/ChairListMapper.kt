/*
 * Maps chair children to a successful list of seat states, each tagged with its child key, highest
 * last digit first.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.SeatState
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object ChairListMapper : (DataSnapshot) -> ApiResult<List<SeatState>> {
    override fun invoke(dataSnapshot: DataSnapshot): ApiResult<List<SeatState>>
            = ApiResult.Success(dataSnapshot.children.map {
        GsonUtils.deserialize(GsonUtils.serialize(it.value), SeatState::class.java).apply {
            // Set after deserializing, so chairId matches the child key.
            chairId = it.key
        }
    }.sortedWith { first, second ->
        // Descending by the last digit of the chair id
        val firstNumber = first.chairId[first.chairId.lastIndex].toString().toInt()
        // Keys ending 1, 3, 2 sort as 3, 2, 1; a non-digit last character makes toInt throw.
        second.chairId[second.chairId.lastIndex].toString().toInt().compareTo(firstNumber)
    })
}
