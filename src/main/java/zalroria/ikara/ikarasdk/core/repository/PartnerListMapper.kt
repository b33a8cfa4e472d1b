/*
 * Converts every child of a snapshot into an ImageFile by serializing its raw value to JSON and
 * deserializing it, and returns the collected list as Success.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.ImageFile
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object PartnerListMapper : ((DataSnapshot) -> ApiResult<List<ImageFile>>) {
    override fun invoke(it: DataSnapshot): ApiResult<List<ImageFile>> {
        val dataSnapshots = it.children
        val items = ArrayList<ImageFile>()

        for (dataSnapshot in dataSnapshots) {
            val value = dataSnapshot.value
            val json = GsonUtils.serialize(value)
            val item = GsonUtils.deserialize(json, ImageFile::class.java)
            // Null results are dropped, so the list may be shorter than the child count.
            if (item != null) {
                items.add(item)
            }
        }
        return ApiResult.Success(items)
    }

}
