/*
 * Forwards mic state to the fragment; only an explicit true turns it on, so null and false both
 * mean off.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

class MicStateHandler(private val fragment: ChatRoomFragment2) :
    Function1<ApiResult.Success<out Boolean?>, Unit> {
    override fun invoke(result: ApiResult.Success<out Boolean?>) {
        fragment.onOffMicMc(result.data == true)
    }
}
