/*
 * Maps a snapshot's children to a list of Song by turning each raw child value into JSON and
 * reading it back with Gson. It always returns Success.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.Song
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object EntityListMapper : ((DataSnapshot) -> ApiResult<List<Song>>) {
    override fun invoke(it: DataSnapshot): ApiResult<List<Song>> {
        val dataSnapshots = it.children
        val items = ArrayList<Song>()

        for (dataSnapshot in dataSnapshots) {
            val value = dataSnapshot.value
            val json = GsonUtils.serialize(value)
            val item = GsonUtils.deserialize(json, Song::class.java)
            // Children that deserialize to null are skipped, and a snapshot with no children gives
            // an empty list.
            if (item != null) {
                items.add(item)
            }
        }

        return ApiResult.Success(items)
    }
}
