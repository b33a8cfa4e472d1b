package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.os.Looper
import app.request2.CommonRequest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.signature.DigitalSignature

/**
 * The room's callable actions send the signed request under "parameters" and read the function's
 * answer through their continuation (here against the Cloud Functions stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomViewModelTest {

    private fun parameters(roomId: String): HashMap<String, String> {
        val request = CommonRequest()
        request.roomId = roomId
        return hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(request)))
    }

    @Test
    fun answerOfTheFunctionBecomesTheResponse() {
        val params = parameters("42")
        val task = FirebaseFunctions.getInstance().getHttpsCallable("v10-DoNothing").call(params)
            .continueWith(FunctionResultMapper("v10-DoNothing"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(task.isSuccessful)
        assertEquals("OK", task.result.status)
    }

    @Test
    fun failedCallFailsTheMappedTask() {
        // No user is signed in (another test's room may have signed one in), so the function
        // refuses and the continuation gets no answer.
        FirebaseAuth.getInstance().signOut()
        val params = parameters("42")
        val task = FirebaseFunctions.getInstance().getHttpsCallable("v1_RemoveMC").call(params)
            .continueWith(RemoveMcResponseMapper("v1_RemoveMC"))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(task.isSuccessful)
        assertTrue(task.exception is FirebaseFunctionsException)
    }
}
