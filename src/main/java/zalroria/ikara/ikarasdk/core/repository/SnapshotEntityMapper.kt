/*
 * Builds a Song from a snapshot's raw value by a Gson JSON round trip and always wraps it as a
 * success.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.Song
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object SnapshotEntityMapper : (DataSnapshot) -> ApiResult<Song> {
    override fun invoke(dataSnapshot: DataSnapshot): ApiResult<Song>
            = ApiResult.Success(
        GsonUtils.deserialize(GsonUtils.serialize(dataSnapshot.value), Song::class.java)
    )
}
