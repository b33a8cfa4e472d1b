package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.app.Application
import android.support.v4.media.a_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.model.SeatState
import app.model.Song
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.core.repository.PlayScreenRepository

class SelvoZaTalkRoomViewModel(application: Application) : AndroidViewModel(application) {
    val repository = PlayScreenRepository()

    val songObservable: LiveData<Flow<ChildEvent<out Song>>?>
        get() = repository.songObservable

    private val callDoNothing: Ref.IntRef by lazy { Ref.IntRef() }

    /**
     * Every access builds a new action, but all of them share the one counter in callDoNothing.
     */
    private val doNothingAction: () -> Unit
        get() = DoNothingTalkAction(callDoNothing)

    init {
        // Each non-null flow starts its own collection on the main thread; a null value is
        // skipped.
        songObservable.observeForever {
            it?.let {
                CoroutineScope(Dispatchers.Main).launch {
                    it.collect(SongChangeCollector())
                }
            }

        }
    }

    // Re-subscribes to the chair list of the current chair id and forwards every result
    fun getChairObserve(chairId: LiveData<Long>): LiveData<ApiResult<List<SeatState>>> =
        Transformations.switchMap(chairId) {
            liveData {
                repository.getChair(it).collect { chairs -> emit(chairs) }
            }
        }

    inner class DoNothingTalkAction(private val callDoNothing: Ref.IntRef) : () -> Unit {
        override fun invoke() {
            // The counter steps by 10000 from 0; after ten calls it reads 100000 and the eleventh
            // call resets it to 0.
            if (callDoNothing.element != 100000) {
                callDoNothing.element += 10000
            } else {
                callDoNothing.element = 0
            }
            // With no liveRoom, the id sent is the text "null".
            sendDoNothingTalk(liveRoom?.id.toString())
        }
    }

    fun parseDoNothingResult(it: Task<Any?>): BaseResponse = a_2.f(
        PluginUtils.getCallableData(it.result as HttpsCallableResult, it),
        BaseResponse::class.java
    )

    /**
     * Reading task.result throws if the task failed, and the cast throws on any other result type.
     */
    fun parseAddUserChairResult(task: Task<Any?>): BaseResponse {
        val response = a_2.f(
            PluginUtils.getCallableData(task.result as HttpsCallableResult, task),
            BaseResponse::class.java
        )
        addUserChairObservable.value = response
        return response
    }

    fun parseJoinDuetSongResult(task: Task<Any?>): BaseResponse {
        val response = a_2.f(
            PluginUtils.getCallableData(task.result as HttpsCallableResult, task),
            BaseResponse::class.java
        )
        joinDuetSongObservable.value = response
        return response
    }

    fun parseRemoveUserChairResult(task: Task<Any?>): BaseResponse {
        val response = a_2.f(
            PluginUtils.getCallableData(task.result as HttpsCallableResult, task),
            BaseResponse::class.java
        )
        removeUserChairObservable.value = response
        return response
    }

    /**
     * Events other than added, changed or removed are ignored.
     */
    inner class SongChangeCollector : FlowCollector<ChildEvent<out Song>> {
        override suspend fun emit(value: ChildEvent<out Song>) {
            if (value is ChildEvent.ChildAdded) handleAddSong(value.data)
            if (value is ChildEvent.ChildChanged) handleUpdateSong(value.data)
            if (value is ChildEvent.ChildRemoved) handleRemoveSong(value.data)
        }
    }

    /**
     * Matches on firebaseId, so every duplicate is dropped; returns true only if something was
     * removed.
     */
    fun removeSongFrom(songs: MutableList<Song>, removedSong: Song) =
        songs.removeAll { it.firebaseId == removedSong.firebaseId }

}
