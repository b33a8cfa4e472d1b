/*
 * Converts each child of a snapshot into a Comment by round-tripping its raw value through JSON
 * with GsonUtils, setting idFirebase to the child's key.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

/**
 * Converts snapshot children to List of Comment.
 */
object SnapshotChildrenToList : (DataSnapshot) -> ApiResult<List<Comment>> {
    override fun invoke(it: DataSnapshot): ApiResult<List<Comment>> {
        // Children that deserialize to null are dropped, so the Success may hold an empty list.
        val list = it.children.mapNotNull { el ->
            GsonUtils.deserialize(GsonUtils.serialize(el.value), Comment::class.java).apply {
                this?.idFirebase = el.key
            }
        }
        return ApiResult.Success(list)
    }
}
