/*
 * Saves the returned Firebase token on the given user, then removes this fragment's observers from
 * the token observer so later emissions are not handled again.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.FirebaseTokenResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class StoreFirebaseToken(private val user: User, private val fragment: ChatRoomFragment2) : Function1<ApiResult.Success<FirebaseTokenResponse>, Unit> {
    override fun invoke(it: ApiResult.Success<FirebaseTokenResponse>) {
        user.firebaseToken = it.data.firebaseToken
        fragment.viewModel.getFirebaseTokenObserver.removeObservers(fragment)
    }
}
