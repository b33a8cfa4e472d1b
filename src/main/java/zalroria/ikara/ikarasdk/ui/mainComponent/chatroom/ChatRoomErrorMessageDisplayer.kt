/*
 * Shows a successful BaseResponse's message as a toast on the chat room fragment's activity.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.ToastUtils

class ChatRoomErrorMessageDisplayer(
    private val chatRoomFragment: ChatRoomFragment
) : Function1<ApiResult.Success<BaseResponse>, Unit> by ({
    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    ToastUtils.displayMessage(chatRoomFragment.requireActivity(), it.data.message)
})
