/*
 * Builds a User from a snapshot and handles its shopEquips object separately. It parses the value
 * into a Gson tree and pulls shopEquips out. It turns the known entries into FrameStyle items,
 * reads the rest of the tree as a User, then attaches the items. A null value gives Failure.
 */
package zalroria.ikara.ikarasdk.core.repository

import com.google.firebase.database.DataSnapshot
import com.google.gson.JsonElement
import app.model.FrameStyle
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

object ShopEquipsMapper : ((DataSnapshot) -> ApiResult<User>) {

    override fun invoke(it: DataSnapshot): ApiResult<User> {
        return it.value?.let { value ->
            val shopEquips = ArrayList<FrameStyle>()
            val json = GsonUtils.serialize(value)
            val gson = GsonUtils.getGson()
            val rootEl = gson.fromJson(json, JsonElement::class.java)
            // The root must be a JSON object, and each present entry must be an object with a
            // resourceUrl string, or reading it throws.
            if (rootEl.asJsonObject.get("shopEquips") != null) {
                val shopEquipEl = rootEl.asJsonObject.remove("shopEquips")
                // Entries are checked in a fixed order, so {avatarFrame: {resourceUrl: a},
                // singEffect: {resourceUrl: s}} gives AvatarFrame a, then SingEffect s. Other keys
                // under shopEquips are ignored.
                if (shopEquipEl.asJsonObject.get("avatarFrame") != null) {
                    val frame = FrameStyle()
                    frame.type = "AvatarFrame"
                    frame.resourceUrl = shopEquipEl.asJsonObject.get("avatarFrame").asJsonObject.get("resourceUrl").asString
                    shopEquips.add(frame)
                }

                if (shopEquipEl.asJsonObject.get("personalCard") != null) {
                    val frame = FrameStyle()
                    frame.type = "PersonalCard"
                    frame.resourceUrl = shopEquipEl.asJsonObject.get("personalCard").asJsonObject.get("resourceUrl").asString
                    shopEquips.add(frame)
                }

                if (shopEquipEl.asJsonObject.get("singEffect") != null) {
                    val frame = FrameStyle()
                    frame.type = "SingEffect"
                    frame.resourceUrl = shopEquipEl.asJsonObject.get("singEffect").asJsonObject.get("resourceUrl").asString
                    shopEquips.add(frame)
                }
            }

            // The tree no longer holds "shopEquips"; they are set from the parsed list instead
            val user = gson.fromJson(rootEl, User::class.java)
            // An empty list leaves the User's shopEquips as Gson produced it, including when
            // shopEquips held none of the three keys.
            if (shopEquips.size > 0) {
                user.shopEquips = shopEquips
            }
            ApiResult.Success(user)
        } ?: ApiResult.Failure("", "", "", null)
    }
}
