/*
 * Tries to sign in with a custom token up to five times, reading the user's token again on each
 * pass. After a missing token or a failed attempt, it fetches a new token and waits two seconds.
 * If all five passes fail, it calls getFirebaseTokenAndcloseActivity.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import kotlinx.coroutines.delay

suspend fun ChatRoomFragment.signInWithRetry(user: User) {
    for (i in 0 until 5) {
        val token = user.firebaseToken
        if (token.isNullOrEmpty()) {
            getFirebaseTokenAndRetry(user)
            delay(2000L)
        } else {
            val success = attemptSignInWithCustomToken(user)
            if (success) {
                return
            }
            getFirebaseTokenAndRetry(user)
            delay(2000L)
        }
    }
    getFirebaseTokenAndcloseActivity()
}
