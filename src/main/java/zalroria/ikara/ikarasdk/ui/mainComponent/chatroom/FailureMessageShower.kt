/*
 * Handles a successful BaseResponse result: when its status equals ResultCodes.FAILED it shows the
 * response message as a toast on the fragment's activity, and other statuses do nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.ToastUtils

class FailureMessageShower(private val fragment: ChatRoomFragment2) : Function1<ApiResult.Success<BaseResponse>, Unit> { override fun invoke(it: ApiResult.Success<BaseResponse>) { if (it.data.status == ResultCodes.FAILED) { ToastUtils.displayMessage(fragment.requireActivity(), it.data.message) } } }
