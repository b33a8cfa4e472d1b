/*
 * Builds request objects from SdkPreferences and device fields, serializes them to JSON with
 * GsonUtils, passes them through DigitalSignature or KeyedCodec and sends them to the Repository
 * or to a Firebase callable function. Each of the three private request fields feeds a switchMap.
 * Setting a value through getAllBrareLioEffect, getAndroidLatency or getLyric starts a repository
 * call, and its ApiResult arrives on the matching public observer field. That call only runs while
 * the observer field has an active observer. setOnlineStatus instead returns a Task that
 * EndpointResultParser turns into a BaseResponse.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel

import android.content.Context
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.livedata.SingleLiveEvent
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.utils.AudioUtils
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.signature.DigitalSignature
import zalroria.ikara.nativelib.signature.KeyedCodec

import app.request2.AndroidLatencyRequest
import app.request2.CommonRequest
import app.request2.LyricRequest
import app.request2.OnlineStatusRequest

import app.model2.AudioConfig
import app.model2.BaseResponse
import app.model2.EffectsResponse
import app.model2.TextContent

import com.google.firebase.functions.FirebaseFunctions

import androidx.lifecycle.asLiveData

class LatencyViewModel
constructor(val repository: Repository, val spUtils: SdkPreferences) :
    FirebaseViewModel() {

    // Trigger for the latency call; getAndroidLatency only sets it when
    // spUtils.isGetAndroidLatency is false.
    private val androidLatencyRequest = SingleLiveEvent<AndroidLatencyRequest>()
    // switchMap drops the previous repository flow each time a new request is set, so observers
    // only receive results for the latest request.
    val getAndroidLatencyRequestObserver: LiveData<ApiResult<AudioConfig>> =
        androidLatencyRequest.switchMap {
            repository.getAndroidLatency(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
        }

    private val lyricRequest = SingleLiveEvent<LyricRequest>()
    val getLyricRequestObserver: LiveData<ApiResult<TextContent>> =
        lyricRequest.switchMap {
            // The lyric payload goes through KeyedCodec, while the other two repository requests
            // use DigitalSignature.encryption.
            repository.getLyric(KeyedCodec.encryption(GsonUtils.serialize(it))).asLiveData()
        }

    private val allBrareLioEffectRequest = SingleLiveEvent<CommonRequest>()
    val getAllBrareLioEffectObserver: LiveData<ApiResult<EffectsResponse>> =
        allBrareLioEffectRequest.switchMap {
                repository.getAllBrareLioEffect(
                    DigitalSignature.encryption(
                        GsonUtils.serialize(
                            it
                        )
                    )
                ).asLiveData()
        }

    // Builds the status request from stored preferences, wraps its encoded JSON under the
    // "parameters" key and calls the callable function. The returned Task completes with the
    // parsed BaseResponse, or fails when the call fails.
    fun setOnlineStatus(online: Boolean): Task<BaseResponse> {
        val request = OnlineStatusRequest(online).apply {
            userId = spUtils.deviceId
            platform = spUtils.platform
            language = spUtils.language
            packageName = spUtils.packageName
        }

        val param = hashMapOf(
            "parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(request))
        )
        val endpoint = "v6-SetOnlineStatus"
        return FirebaseFunctions.getInstance().getHttpsCallable(
            endpoint
        ).call(
            param
        )
            .continueWith(EndpointResultParser<HttpsCallableResult, BaseResponse>(endpoint))
    }

    /*WebService call*/

    fun getAllBrareLioEffect() {
        val rq = CommonRequest().apply {
            userId = spUtils.deviceId
            platform = spUtils.platform
            language = spUtils.language
            packageName = spUtils.packageName
        }
        // Setting the value runs the switchMap above, so the result appears on
        // getAllBrareLioEffectObserver.
        allBrareLioEffectRequest.value = rq
    }


    fun getAndroidLatency(context: Context) {
        val rq = AndroidLatencyRequest().apply {
            userId = spUtils.deviceId
            platform = spUtils.platform
            language = spUtils.language
            version = spUtils.version
            manufacturer = Build.MANUFACTURER
            model = Build.MODEL
            buildId = Build.ID
            versionRelease = Build.VERSION.RELEASE
            bufferSize = 1024L
            // AudioUtils.getNeedResample picks the rates. When it is true, currentSampleRate and
            // currentStreamType are both 48000; when it is false, both are 44100.
            val needResample = AudioUtils.getNeedResample(context)
            if (needResample) {
                currentSampleRate = 48000L
                currentStreamType = 48000L
            } else {
                currentSampleRate = 44100L
                currentStreamType = 44100L
            }
            currentChannelCount = 1L

            // These device fields are copied from stored preferences, unlike the Build fields
            // above.
            deviceChannelCount = spUtils.channelCountFromServer
            deviceStreamType = spUtils.streamTypeFromServer
            deviceSampleRate = spUtils.sampleRateFromServer
        }
        // The request is always built, but it is only dispatched when isGetAndroidLatency is
        // false. Otherwise nothing is sent and no new result reaches the observer.
        if (!spUtils.isGetAndroidLatency) androidLatencyRequest.value = rq
    }

    // lyricKey may be null and is put into the request unchanged.
    fun getLyric(lyricKey: String?) {
        val rq = LyricRequest().apply {
            userId = spUtils.deviceId
            this.lyricKey = lyricKey
        }
        lyricRequest.value = rq
    }

    // Treats the task result as HttpsCallableResult whatever TResult is. It always yields a
    // BaseResponse, cast to TContinuationResult.
    class EndpointResultParser<TResult, TContinuationResult>(val endPoint: String) :
        Continuation<TResult, TContinuationResult> {
        override fun then(task: Task<TResult>): TContinuationResult {
            // If the task failed, reading task.result throws, so the continued Task fails with
            // that exception. Serializing the untyped data back to JSON lets Gson bind it to
            // BaseResponse.
            return BaseResponse::class.java.let {
                GsonUtils.deserialize(
                    GsonUtils.serialize((task.result as HttpsCallableResult).data),
                    it
                )
            } as TContinuationResult
        }
    }

}
