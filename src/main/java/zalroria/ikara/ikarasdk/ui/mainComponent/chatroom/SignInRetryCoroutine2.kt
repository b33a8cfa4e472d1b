package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import kotlinx.coroutines.delay

// Tries to sign in up to five times, refreshing the token and waiting between attempts.
internal suspend fun ChatRoomFragment2.signInWithRetry(user: User) {
    val maxRetries = 5
    var retryCount = 0
    var isSuccess = false

    // A missing token uses up an attempt without trying sign-in, so five misses reach the fallback
    // below.
    while (retryCount < maxRetries && !isSuccess) {
        if (user.firebaseToken.isNullOrEmpty()) {
            getFirebaseTokenAndRetry(user)
            delay(2000)
        } else {
            isSuccess = attemptSignInWithCustomToken(user)
            if (!isSuccess) {
                getFirebaseTokenAndRetry(user)
                delay(2000)
            }
        }
        // Counted on every pass, so a failed attempt waits 2000 ms before the next.
        retryCount++
    }

    if (!isSuccess) {
        getFirebaseTokenAndcloseActivity()
    }
}
