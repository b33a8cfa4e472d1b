/*
 * When fetching a Firebase token fails, hands control to the fragment's
 * getFirebaseTokenAndcloseActivity without inspecting the failure.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.FirebaseTokenResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class FirebaseTokenFailureHandler constructor(private val fragment: ChatRoomFragment) :
    (ApiResult.Failure<FirebaseTokenResponse>) -> Unit{

    override fun invoke(result: ApiResult.Failure<FirebaseTokenResponse>) {
        fragment.getFirebaseTokenAndcloseActivity()
    }

}
