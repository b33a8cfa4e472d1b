/*
 * Saves a fetched Firebase token onto the given user, then stops the fragment observing the token
 * stream.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.FirebaseTokenResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class UserFirebaseTokenHandler constructor(private val user : User, private val fragment : ChatRoomFragment) :
    (ApiResult.Success<FirebaseTokenResponse>) -> Unit {
    override fun invoke(result: ApiResult.Success<FirebaseTokenResponse>) {
        user.firebaseToken = result.data.firebaseToken
        // Removing observers after the first success keeps later emissions from rewriting the
        // token.
        fragment.viewModel.getFirebaseTokenObserver.removeObservers(fragment)
    }
}
