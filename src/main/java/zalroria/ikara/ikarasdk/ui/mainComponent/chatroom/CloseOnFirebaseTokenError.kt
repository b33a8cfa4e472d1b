/*
 * Ignores the failure details of a Firebase token request and calls the fragment's
 * token-fetch-and-close routine.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.FirebaseTokenResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class CloseOnFirebaseTokenError(private val fragment: ChatRoomFragment2) : Function1<ApiResult.Failure<FirebaseTokenResponse>, Unit> {
    override fun invoke(it: ApiResult.Failure<FirebaseTokenResponse>) {
        fragment.getFirebaseTokenAndcloseActivity()
    }
}
