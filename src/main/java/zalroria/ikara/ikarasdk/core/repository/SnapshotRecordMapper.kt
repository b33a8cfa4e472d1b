/*
 * Turns a snapshot's raw value into a UserProfile by a Gson serialize-then-deserialize round trip;
 * the result is always wrapped as a success, with no failure path here.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import app.model.UserProfile
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object SnapshotRecordMapper : (DataSnapshot) -> ApiResult<UserProfile> {
    override fun invoke(dataSnapshot: DataSnapshot): ApiResult<UserProfile>
            = ApiResult.Success(
        GsonUtils.deserialize(GsonUtils.serialize(dataSnapshot.value), UserProfile::class.java)
    )
}
