package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.flow.FlowCollector
import app.model.Song
import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.repository.ChatRoomRepository

class ChatRoomViewModel : ViewModel() {

    /**
     * Created on first access, which is the first time a liveData block starts collecting, not
     * when the ViewModel is constructed.
     */
    val repository by lazy {
        ChatRoomRepository()
    }

    fun roomNameObserve(roomId: Long): LiveData<ApiResult<String?>> {
        // Each call builds a new LiveData with its own collection. The block runs only while an
        // observer is active; it is cancelled a short while after the last observer leaves and
        // restarted from scratch if one returns.
        return liveData {
            RoomNameObserver(roomId)(this)
        }
    }

    // Collects the repository flow and forwards every value into the LiveData scope.
    inner class RoomNameObserver(private val id: Long) {
        /**
         * collect suspends until the repository flow completes, so this LiveData keeps updating
         * for as long as the flow emits.
         */
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<String?>>) =
            repository.getRoomName(id).collect(RoomNameForwarder(scope))

        inner class RoomNameForwarder(private val scope: LiveDataScope<ApiResult<String?>>) :
            FlowCollector<ApiResult<String?>> {
            // scope.emit suspends until the value is set on the main thread, so the flow cannot
            // run ahead of the LiveData.
            override suspend fun emit(value: ApiResult<String?>) = scope.emit(value)
        }
    }

    fun roomMCInfoObserve(roomId: Long): LiveData<ApiResult<User?>> = liveData {
        RoomMCInfoObserver(roomId)(this)
    }

    inner class RoomMCInfoObserver(private val id: Long) {
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<User?>>) {
            repository.getRoomMCInfo(id).collect(RoomMCInfoForwarder(scope))
        }

        inner class RoomMCInfoForwarder(private val scope: LiveDataScope<ApiResult<User?>>):
            FlowCollector<ApiResult<User?>>{
            override suspend fun emit(value: ApiResult<User?>) = scope.emit(value)
        }
    }

    fun getListSongsObserve(roomId: Long): LiveData<ApiResult<List<Song>?>> = liveData {
        ListSongsObserver(roomId)(this)
    }

    inner class ListSongsObserver(private val id: Long) {
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<List<Song>?>>) {
            repository.getListSongs(id).collect(ListSongsForwarder(scope))
        }

        inner class ListSongsForwarder(private val scope: LiveDataScope<ApiResult<List<Song>?>>):
            FlowCollector<ApiResult<List<Song>?>>{
            override suspend fun emit(value: ApiResult<List<Song>?>) = scope.emit(value)
        }
    }

    fun roomKindObserve(roomId: Long): LiveData<ApiResult<String?>> = liveData {
        RoomKindObserver(roomId)(this)
    }

    inner class RoomKindObserver(private val id: Long) {
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<String?>>) {
            repository.getRoomKind(id).collect(RoomKindForwarder(scope))
        }

        inner class RoomKindForwarder(private val scope: LiveDataScope<ApiResult<String?>>):
            FlowCollector<ApiResult<String?>>{
            override suspend fun emit(value: ApiResult<String?>) = scope.emit(value)
        }
    }

    fun roomIsMCObserve(roomId: Long): LiveData<ApiResult<Boolean?>> = liveData {
        RoomIsMCObserver(roomId)(this)
    }

    inner class RoomIsMCObserver(private val id: Long) {
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<Boolean?>>) {
            repository.getRoomIsMC(id).collect(RoomIsMCForwarder(scope))
        }

        inner class RoomIsMCForwarder(private val scope: LiveDataScope<ApiResult<Boolean?>>):
            FlowCollector<ApiResult<Boolean?>> {
            override suspend fun emit(value: ApiResult<Boolean?>) = scope.emit(value)
        }
    }

    /**
     * Same forwarding pattern as the other observers, only with a differently named collector.
     */
    fun roomIsLuckyGiftObserve(roomId: Long): LiveData<ApiResult<Boolean?>> = liveData {
        RoomIsLuckyGiftObserver(roomId)(this)
    }

    inner class RoomIsLuckyGiftObserver(private val id: Long) {
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<Boolean?>>) {
            repository.getRoomIsLuckyGift(id).collect(BooleanLiveDataEmitter(scope))
        }

        inner class BooleanLiveDataEmitter(private val scope: LiveDataScope<ApiResult<Boolean?>>):
            FlowCollector<ApiResult<Boolean?>> {
            override suspend fun emit(value: ApiResult<Boolean?>) = scope.emit(value)
        }
    }

    // Parses the callable result and publishes it to the admin observable.
    inner class SetAdminContinuation(private val endPoint: String) :
        Continuation<HttpsCallableResult, Any?> {
        override fun then(task: Task<HttpsCallableResult>): Any? {
            // task.result throws if the callable task failed. The exception then fails the
            // continuation's task, and the observable is not updated.
            val response = deserializeCallableResult(getCallableData(task.result, task), BaseResponse::class.java)
            setAdminForUserObservable.value = response
            return response
        }
    }

    // Parses the callable result and publishes it to the block-user observable.
    inner class SetBlockUserContinuation(private val endPoint: String) :
        Continuation<HttpsCallableResult, Any?> {
        override fun then(task: Task<HttpsCallableResult>): Any? {
            val response = deserializeCallableResult(getCallableData(task.result, task), BaseResponse::class.java)
            setBlockUserObservable.value = response
            return response
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the ViewModel. It only parses and
     * returns the response, without publishing it to any observable.
     */
    class CallableResultParser(private val endPoint: String) :
        Continuation<HttpsCallableResult, BaseResponse?> {
        override fun then(task: Task<HttpsCallableResult>): BaseResponse {
            return deserializeCallableResult(getCallableData(task.result, task), BaseResponse::class.java)
        }

    }
}
