/*
 * Asks Firebase callable functions to start or stop the MC role in a chat room. handleMicMc picks
 * the direction. startMC and stopMC each build a MicMcRequest from the stored device, platform,
 * language and package values plus the room id. They serialize that request to JSON, encrypt it
 * and send it under one "parameters" key. Each call's task is mapped to a BaseResponse by a
 * continuation specific to its endpoint.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import app.model2.BaseResponse
import app.request2.MicMcRequest
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.livedata.SingleLiveEvent
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.signature.DigitalSignature

class MicMcViewModel(
    val repository: Repository,
    val spUtils: SdkPreferences
) : FirebaseViewModel() {

    private var facebookId: SingleLiveEvent<String> = SingleLiveEvent()

    private fun startMC(roomId: String): Task<BaseResponse> {
        val request = MicMcRequest()
        request.userId = spUtils.deviceId
        request.platform = spUtils.platform
        request.language = spUtils.language
        request.packageName = spUtils.packageName
        request.roomId = roomId
        // The server receives only the encrypted request string, never the plain JSON fields.
        val data = hashMapOf(
            "parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(request))
        )
        val callTask = FirebaseFunctions.getInstance().getHttpsCallable("v3-StartMC").call(data)

        // The mapper runs on success and on failure, but reading a failed result throws, so the
        // returned task then fails with that exception.
        return callTask.continueWith(StartMcResultMapper("v3-StartMC"))
    }

    private fun stopMC(roomId: String): Task<BaseResponse> {
        val request = MicMcRequest()
        request.userId = spUtils.deviceId
        request.platform = spUtils.platform
        request.language = spUtils.language
        request.packageName = spUtils.packageName
        request.roomId = roomId
        val data = hashMapOf(
            "parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(request))
        )
        // Builds the same request as startMC; only the callable name and the mapper differ.
        val callTask = FirebaseFunctions.getInstance().getHttpsCallable("v3-StopMC").call(data)

        return callTask.continueWith(StopMcResultMapper("v3-StopMC"))
    }
    /**
     * true starts and false stops the MC for roomId; the Firebase call runs asynchronously, so
     * this returns before any response arrives.
     */
    fun handleMicMc(start: Boolean, roomId: String) {
        if (start) {
            startMC(roomId)
        } else {
            stopMC(roomId)
        }
    }

    fun setFacebookId(facebookId: String) {
        this.facebookId.value = facebookId
    }


}
