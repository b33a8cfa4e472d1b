/*
 * View model for a live chat room that connects the room screen to the repository and to Firebase
 * callable functions in three ways. Room data arrives as repository flows, restarted through
 * switchMap whenever setRoomId posts a new non-zero id. Direct actions build a request, pass its
 * JSON through DigitalSignature.encryptForFirebase, call a named callable and return the Task with
 * a continuation attached. Other actions store a request object in a private event, and a matching
 * switchMap observer serializes it, passes it through DigitalSignature.encryption (KeyedCodec for
 * lyrics) and exposes the repository flow as LiveData. Nothing keyed on roomId emits until
 * setRoomId has run, and paged top-user calls need the previous page stored in the matching
 * Respone field.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.content.Context
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.firebase.functions.FirebaseFunctions
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.livedata.SingleLiveEvent
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.utils.AudioUtils
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.signature.DigitalSignature
import zalroria.ikara.nativelib.signature.KeyedCodec
import app.model.Room
import app.model.Song
import app.model.LiveSongInfo
import app.model.SongNotification
import app.model.User
import app.model.UserProfile
import app.model2.BaseResponse
import app.model2.RoomInfo
import app.model2.UsersPageResponse
import requests.AddCommentRequest
import requests.AddFriendRequest
import requests.AddUserOnlineRequest
import requests.AllLuckyGiftsGaveRequest
import app.request2.AndroidLatencyRequest
import request.Request as AuthRequest
import requests.AuthenPasswordInfo
import requests.ChangeTypeData
import requests.ChangeTypeRoomRequest
import app.request2.CommonRequest
import requests.DegradedRequest
import requests.DoneSongRequest
import requests.ExpelFromFamilyRequest
import requests.FacebookUserRequest
import requests.FriendsStatusRequest
import app.request2.GetFirebaseTokenRequest
import app.request2.RoomEntryEffectRequest as GiftEffectRequest
import app.request2.InfoUserRequest
import requests.InviteJoinFamilyRequest
import requests.LuckyGiftsHistoryRequest
import app.request2.LyricRequest
import app.request2.MicMcRequest
import app.request2.OnlineStatusRequest
import requests.PromotedRequest
import requests.RemoveFriendRequest
import requests.RemoveMcRequest
import requests.RemoveSongRequest
import requests.RemoveUserRequest
import requests.RenewLiveRoomRequest
import app.request2.SendGiftInLiveRoomRequest
import app.request2.SendLuckyGiftRequest
import requests.SendMessageRequest
import requests.SpeakingRequest
import requests.SubmitDailyTaskRequest
import app.request2.TakeLuckyGiftRequest
import requests.TopUsersRequest
import app.request2.UserChair
import requests.UnblockNickRequest
import requests.UpdateSongRequest
import requests.UserActionRequest
import requests.UserCredentials
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import com.google.android.gms.tasks.Continuation
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads go through repository flows. Writes either call Firebase callables directly or are queued
 * as request objects that switchMap observers forward to the repository. spUtils supplies the
 * device id, package name, platform, language and, on some requests, version, which are stamped on
 * nearly every outgoing request.
 */
class ChatRoomViewModel(val repository: Repository,
                        val spUtils: SdkPreferences
) : FirebaseViewModel() {
    /**
     * Feeds totalGiftScoreUser. setTotalScoreRequest is the only writer in this class, and only
     * the roomId and facebookId of the stored UserChair are read downstream.
     */
    private var totalScoreRequest = SingleLiveEvent<UserChair>()
    /**
     * Source for every roomId.switchMap property below. switchMap only reacts to values set on its
     * source, so those properties stay silent until setRoomId delivers a non-zero id.
     */
    private var roomId = SingleLiveEvent<Long>()
    var addUserOnlineObservable = SingleLiveEvent<RoomInfo>()
    var addMCObservable = SingleLiveEvent<BaseResponse>()
    var cancelAdminForUserObservable = SingleLiveEvent<BaseResponse>()
    var cancelVipForUserObservable = SingleLiveEvent<BaseResponse>()
    /**
     * Set by SetAdminContinuation after a v1_SetAdminForUser call returns.
     */
    var setAdminForUserObservable = SingleLiveEvent<BaseResponse>()
    /**
     * Set by SetBlockUserContinuation after a v1_BlockUser call returns.
     */
    var setBlockUserObservable = SingleLiveEvent<BaseResponse>()
    var setVipForUserObservable = SingleLiveEvent<BaseResponse>()
    var inviteMemberForUserObservable = SingleLiveEvent<BaseResponse>()
    var submitDailyTaskObservable = SingleLiveEvent<BaseResponse>()
    var exitRoomGameObservable = SingleLiveEvent<BaseResponse>()
    /**
     * In-memory list of beat downloads. setListDownload swaps in the caller's list by reference,
     * and getListDownload returns that same mutable list, so changes made by callers and by
     * removeItemDownload are visible to each other.
     */
    var listDownloadBeat: MutableList<SongNotification> = ArrayList()
    /**
     * Each private request event below pairs with an observer of the same stem further down. A
     * setter stores a freshly built request here. The switchMap observer turns that value into a
     * new repository call and drops the LiveData of the previous call, so each stored value issues
     * exactly one new request.
     */
    private var allLuckyGiftsGaveRequest = SingleLiveEvent<AllLuckyGiftsGaveRequest>()
    private var renewLiveRoomRequest = SingleLiveEvent<RenewLiveRoomRequest>()
    private var topUserInLiveRoomDayRequest = SingleLiveEvent<TopUsersRequest>()
    private var topUserInLiveRoomWeekRequest = SingleLiveEvent<TopUsersRequest>()
    private var topUserInLiveRoomMonthRequest = SingleLiveEvent<TopUsersRequest>()
    /**
     * Unlike its neighbours, this trigger is public, so outside code can also push a
     * TakeLuckyGiftRequest straight into takeLuckyGiftRequestObserver without calling
     * takeLuckyGift.
     */
    var takeLuckyGiftRequest = SingleLiveEvent<TakeLuckyGiftRequest>()
    private var getLuckyGiftsHistoryRequest = SingleLiveEvent<LuckyGiftsHistoryRequest>()
    private var getFriendsStatusUserGiveLuckyGift = SingleLiveEvent<FriendsStatusRequest>()
    private var getFriendsStatusInfoUser = SingleLiveEvent<FriendsStatusRequest>()
    private var addFriendRequest = SingleLiveEvent<AddFriendRequest>()
    private var removeFriendRequest = SingleLiveEvent<RemoveFriendRequest>()
    private var unblockNickRequest = SingleLiveEvent<UnblockNickRequest>()
    private var degradedRequest = SingleLiveEvent<DegradedRequest>()
    private var promotedRequest = SingleLiveEvent<PromotedRequest>()
    private var expelFromFamilyRequest = SingleLiveEvent<ExpelFromFamilyRequest>()
    private var getAndroidLatencyRequest = SingleLiveEvent<AndroidLatencyRequest>()
    private var inviteJoinFamilyRequest = SingleLiveEvent<InviteJoinFamilyRequest>()
    private var allGiftsRequest = SingleLiveEvent<CommonRequest>()
    private var sendGiftInLiveRoomRequest = SingleLiveEvent<SendGiftInLiveRoomRequest>()
    private var getAllLuckyGiftsRequest = SingleLiveEvent<CommonRequest>()
    private var sendLuckyGiftRequest = SingleLiveEvent<SendLuckyGiftRequest>()
    /**
     * Both effect triggers use the same request type. Entries stored here go to
     * repository.getRoomEntryEffect, and entries stored in giftEffectRequest go to
     * repository.getGiftEffect.
     */
    private var roomEntryEffectRequest = SingleLiveEvent<GiftEffectRequest>()
    private var giftEffectRequest = SingleLiveEvent<GiftEffectRequest>()
    private var infoUserRequest = SingleLiveEvent<InfoUserRequest>()
    private var getLyricRequest = SingleLiveEvent<LyricRequest>()
    private var getAllFollowingUserStatus = SingleLiveEvent<CommonRequest>()
    private var changeTypeRoomRequest = SingleLiveEvent<ChangeTypeRoomRequest>()
    /**
     * Holds the generic AuthRequest envelope, with the password data nested under its data field
     * rather than flattened into the request.
     */
    private var authenPasswordLiveRoomRequest = SingleLiveEvent<AuthRequest<AuthenPasswordInfo>>()
    private var exitZodiacGameRequest = SingleLiveEvent<String>()
    /**
     * Plain string trigger for progressTaskStatusObserver, which requires the stored value to be
     * non-null.
     */
    private var facebookIdUserRequest = SingleLiveEvent<String>()
    private var getFirebaseTokenRequest = SingleLiveEvent<GetFirebaseTokenRequest>()

    /**
     * Written in this class only by setValueMicMCAudio.
     */
    var isAudioEnable = false
    var isCancelConnect = false
    var isSendMessageToDevTool = false
    var isNotAddUserOnline = false
    var numberChair: String = ""

    /**
     * Pure pass-through to the repository. No request envelope is built and no observable is
     * touched.
     */
    fun getKeyComment(userId: Long): String {
        return repository.getKeyComment(userId)
    }

    /**
     * For each new room id, switchMap drops the previous LiveData and starts a liveData block on
     * Dispatchers.IO that forwards every value of repository.getRoomName for that id. emit from
     * the liveData builder is main-safe, so collecting on IO is fine. The other roomId.switchMap
     * properties follow the same pattern with a different repository read.
     */
    var roomNameObserve = roomId.switchMap {
        liveData<ApiResult<String>>(Dispatchers.IO) {
            repository.getRoomName(it).collect { liveRoom ->
                emit(liveRoom)
            }
        }
    }

    /**
     * Same pattern as roomNameObserve, fed by repository.getRoomIsMC for the current room id.
     */
    var roomIsMCObserve = roomId.switchMap {
        liveData<ApiResult<Boolean>>(Dispatchers.IO) {
            repository.getRoomIsMC(it).collect { isMC ->
                emit(isMC)
            }
        }
    }
    var roomMCInfoObserve = roomId.switchMap {
        liveData<ApiResult<User>>(Dispatchers.IO) {
            repository.getRoomMCInfo(it).collect { mcInfo ->
                // A free seat (no mcInfo node) arrives as a null User; the room's mcInfo is nullable.
                @Suppress("UNCHECKED_CAST")
                emit(mcInfo as ApiResult<User>)
            }
        }
    }
    /**
     * Same pattern, fed by repository.getRoomBulletin. The string is forwarded wrapped in
     * ApiResult and is not altered.
     */
    var roomBulletinObserve = roomId.switchMap {
        liveData<ApiResult<String>>(Dispatchers.IO) {
            repository.getRoomBulletin(it).collect { bulletin ->
                emit(bulletin)
            }
        }
    }

    var roomIsLuckyGiftObserve = roomId.switchMap {
        liveData<ApiResult<Boolean>>(Dispatchers.IO) {
            repository.getRoomIsLuckyGift(it).collect { roomIsLuckyGift ->
                emit(roomIsLuckyGift)
            }
        }
    }

    /**
     * Delivers whole lists wrapped in ApiResult. getTopUsersGiftItemLiveObserve below reads the
     * same room with ChildEvent<User> values instead.
     */
    var topUsersGiftLiveObserve = roomId.switchMap {
        liveData<ApiResult<List<User>>>(Dispatchers.IO) {
            repository.getTopUsersGiftLive(it).collect { topUsersGiftLive ->
                emit(topUsersGiftLive)
            }
        }
    }

    /**
     * Emits ChildEvent<User> values one by one rather than ApiResult-wrapped lists, so an observer
     * of this property receives individual item events for the current room.
     */
    var getTopUsersGiftItemLiveObserve = roomId.switchMap {
        liveData<ChildEvent<User>>(Dispatchers.IO) {
            repository.getTopUsersGiftItemLive(it).collect { topUsersGiftLive ->
                emit(topUsersGiftLive)
            }
        }
    }

    /**
     * Keyed on totalScoreRequest, not roomId. Each setTotalScoreRequest call stores a new
     * UserChair, so the score collection restarts even when the room and facebook id are
     * unchanged.
     */
    var totalGiftScoreUser = totalScoreRequest.switchMap {
        liveData<ApiResult<Long>>(Dispatchers.IO) {
            repository.getRoomUserScore(it.roomId, it.facebookId).collect { totalGiftScoreUser ->
                emit(totalGiftScoreUser)
            }
        }
    }

    /**
     * Builds the score query. The room id is a String here while setRoomId takes a Long, and a
     * null facebookId is passed through as is.
     */
    fun setTotalScoreRequest(roomId: String, facebookId: String?) {
        val item = UserChair()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.facebookId = facebookId
        totalScoreRequest.value = item
    }

    // A zero id is ignored.
    fun setRoomId(id: Long) {
        // postValue lets this be called off the main thread. Every observer keyed on roomId
        // restarts once the value is delivered.
        if (0L != id) {
            roomId.postValue(id)
        }
    }

    /**
     * Calls the v11-AddUserOnline callable directly rather than through the repository. Besides
     * the common fields, the request carries the app version and nests the user's password and
     * firebase token in a UserCredentials object. The room id comes from liveRoom.id.
     */
    fun addUserOnline(user: User, liveRoom: Room): Task<RoomInfo> {

        val userCredentials = UserCredentials()
        userCredentials.password = user.password
        userCredentials.firebaseToken = user.firebaseToken

        val requestBody = AddUserOnlineRequest()
        requestBody.userId = spUtils.deviceId
        requestBody.packageName = spUtils.packageName
        requestBody.version = spUtils.version
        requestBody.platform = spUtils.platform
        requestBody.language = spUtils.language
        requestBody.user = userCredentials
        requestBody.roomId = liveRoom.id

        // Every callable in this class except exitRoomGame sends a one-entry map whose only key is
        // "parameters". The value is the serialized request after
        // DigitalSignature.encryptForFirebase.
        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(requestBody)))
        // continueWith without an executor runs its continuation on the main thread, which lets
        // continuations set LiveData values directly. Callers receive the continuation's Task,
        // typed BaseResponse or RoomInfo, never the raw HttpsCallableResult.
        return FirebaseFunctions.getInstance().getHttpsCallable("v11-AddUserOnline").call(mapParam)
                .continueWith(AddUserOnlineObservableContinuation("v11-AddUserOnline", this))
    }

    /**
     * Calls v3-AddMC for the given room. The continuation is handed this view model.
     */
    fun addMC(roomId: String): Task<BaseResponse> {

        val item = MicMcRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId


        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v3-AddMC").call(mapParam)
                .continueWith(AddMcObservableContinuation("v3-AddMC", this))
    }

    /**
     * Same envelope as addMC but calls v1_RemoveMC with its own request type and continuation.
     */
    fun removeMC(roomId: String): Task<BaseResponse> {

        val item = RemoveMcRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v1_RemoveMC").call(mapParam)
                .continueWith(RemoveMcResponseMapper("v1_RemoveMC"))
    }

    /**
     * Calls v10-RemoveUserOnline for the given room. The returned Task carries the parsed
     * response.
     */
    fun removeUser(roomId: String): Task<BaseResponse> {

        val item = RemoveUserRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v10-RemoveUserOnline").call(mapParam)
                .continueWith(RemoveUserOnlineResponseMapper("v10-RemoveUserOnline"))
    }

    /**
     * Not tied to a room. The online flag is passed to the request constructor, and the common
     * fields are filled in afterwards.
     */
    fun setOnlineStatus(isOnline: Boolean): Task<BaseResponse> {

        val item = OnlineStatusRequest(isOnline)
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v6-SetOnlineStatus").call(mapParam)
                .continueWith(FunctionResultMapper("v6-SetOnlineStatus"))
    }

    /**
     * Private and reached only through handleMic. The chair string identifies which seat starts
     * speaking.
     */
    private fun startSpeaking(roomId: String, chair: String): Task<BaseResponse> {
        val item = SpeakingRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.chair = chair

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v10-StartSpeaking").call(mapParam)
                .continueWith(StartSpeakingContinuation("v10-StartSpeaking"))
    }

    /**
     * Mirror of startSpeaking with the same request shape, sent to v10-StopSpeaking.
     */
    private fun stopSpeaking(roomId: String, chair: String): Task<BaseResponse> {
        val item = SpeakingRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.chair = chair

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v10-StopSpeaking").call(mapParam)
                .continueWith(StopSpeakingContinuation("v10-StopSpeaking"))
    }

    /**
     * Sends a RemoveSongRequest to v3-StopSong. The song may be null and is serialized as given.
     */
    fun stopSong(roomId: String, song: Song?, isSwitchLang: Boolean): Task<BaseResponse> {

        val item = RemoveSongRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.song = song
        // With isSwitchLang, the stop is tagged "CALL" and keeps the language. Otherwise both
        // fields are reset to null after being filled above, so an ordinary stop carries no
        // language or stop type.
        if (isSwitchLang) {
            item.typeStopSong = "CALL"
            item.language = spUtils.language
        } else {
            item.language = null
            item.typeStopSong = null
        }

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v3-StopSong").call(mapParam)
                .continueWith(StopSongResponseMapper("v3-StopSong"))
    }

    /**
     * commentId and targetId are nullable and copied unchanged, so a plain room comment can leave
     * both null while the message and roomId are always set.
     */
    fun addComment(message: String, commentId: String?, targetId: String?, roomId: String): Task<BaseResponse> {

        val item = AddCommentRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.message = message
        item.commentId = commentId
        item.targetId = targetId
        item.roomId = roomId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v10-AddComment").call(mapParam)
                .continueWith(AddCommentContinuation("v10-AddComment"))
    }

    /**
     * Reuses RemoveSongRequest like stopSong but never touches typeStopSong, and sends it to
     * v11-ByPassSong instead.
     */
    fun removeSong(roomId: String, song: Song?): Task<BaseResponse> {

        val item = RemoveSongRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.song = song

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v11-ByPassSong").call(mapParam)
                .continueWith(ByPassSongResponseMapper("v11-ByPassSong"))
    }

    /**
     * Removes a role from a target user. The request carries the room and the target's facebookId
     * next to the caller's device fields, and the continuation receives this view model.
     */
    fun cancelAdminForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = FacebookUserRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v1_CancelAdminForUser").call(mapParam)
                .continueWith(CancelAdminObservableContinuation("v1_CancelAdminForUser", this))
    }

    /**
     * Same shape as cancelAdminForUser, sent to v1_CancelVipForUser with its own continuation.
     */
    fun cancelVipForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = FacebookUserRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v1_CancelVipForUser").call(mapParam)
                .continueWith(CancelVipObservableContinuation("v1_CancelVipForUser", this))
    }

    /**
     * Uses UserActionRequest rather than FacebookUserRequest. The result is parsed by
     * SetAdminContinuation, which also stores it in setAdminForUserObservable.
     */
    fun setAdminForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = UserActionRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v1_SetAdminForUser").call(mapParam)
                .continueWith(SetAdminContinuation("v1_SetAdminForUser"))
    }

    /**
     * Same request shape as setAdminForUser. SetBlockUserContinuation parses the reply and stores
     * it in setBlockUserObservable.
     */
    fun setBlockUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = UserActionRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v1_BlockUser").call(mapParam)
                .continueWith(SetBlockUserContinuation("v1_BlockUser"))
    }

    /**
     * Same request shape, sent to v1_SetVipForUser. VipResultMapper receives this view model.
     */
    fun setVipForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = UserActionRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v1_SetVipForUser").call(mapParam)
                .continueWith(VipResultMapper("v1_SetVipForUser", this))
    }

    /**
     * Same request shape, sent to v6-InviteMemberForUser.
     */
    fun inviteMemberForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = UserActionRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v6-InviteMemberForUser").call(mapParam)
                .continueWith(InviteMemberObservableContinuation("v6-InviteMemberForUser", this))
    }

    /**
     * Sends a trimmed copy of the song rather than the caller's object. Only name, firebaseId, _id
     * and videoId are copied, and the owner is a fresh User built from selected fields of
     * mainUser.
     */
    fun updateSong(roomId: String, song: Song, mainUser: User): Task<BaseResponse> {
        val sendSong = Song()
        val uSer = User()
        sendSong.songName = song.songName
        sendSong.firebaseId = song.firebaseId
        sendSong._id = song._id
        sendSong.videoId = song.videoId
        // Attaching uSer before its fields are filled works because owner holds the reference, so
        // the assignments below still appear in sendSong.
        sendSong.owner = uSer
        uSer.facebookId = mainUser.facebookId
        uSer.profileImageLink = mainUser.profileImageLink
        uSer.name = mainUser.name
        uSer.roomUserType = mainUser.roomUserType
        uSer.uid = mainUser.uid
        uSer.coupleInfo = mainUser.coupleInfo

        // The copy always goes out with status LiveSongInfo.READY, whatever status the caller's
        // song has.
        sendSong.status = LiveSongInfo.READY

        val item = UpdateSongRequest()
        item.roomId = roomId
        item.song = sendSong

        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v1_UpdateSong").call(mapParam)
                .continueWith(UpdateSongContinuation("v1_UpdateSong"))
    }

    /**
     * Sends a live-room invitation style message from fromUser to toUser. The conversation key
     * comes from getFirebaseId, so both directions between the same pair share one key.
     */
    fun sendMessage(liveRoom: Room, fromUser: User, toUser: User): Task<BaseResponse> {

        val gson = Gson()
        val firebaseId = getFirebaseId(fromUser, toUser)

        val item = SendMessageRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        // The whole Room is serialized with a plain Gson instance, not GsonUtils. It therefore
        // travels as a JSON string nested inside the outer serialized request.
        item.message = gson.toJson(liveRoom)
        item.firebaseId = firebaseId
        item.fromUser = fromUser
        item.toUser = toUser
        item.type = "live"

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v10-SendMessage").call(mapParam)
                .continueWith(MessageResponseContinuation("v10-SendMessage"))
    }

    /**
     * Reuses MessageResponseContinuation with its own endpoint name to parse the v1_DoneSong
     * reply.
     */
    fun doneSong(roomId: String, song: Song?): Task<BaseResponse> {

        val item = DoneSongRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.song = song

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v1_DoneSong").call(mapParam)
                .continueWith(MessageResponseContinuation("v1_DoneSong"))
    }

    /**
     * fromAPI is copied into the request as given. The continuation receives this view model.
     */
    fun submitDailyTaskTimer(fromAPI: String): Task<BaseResponse> {

        val item = SubmitDailyTaskRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.fromAPI = fromAPI

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return FirebaseFunctions.getInstance().getHttpsCallable("v11-SubmitDailyTaskTimer").call(mapParam)
                .continueWith(SubmitDailyTaskObservableContinuation("v11-SubmitDailyTaskTimer", this))
    }

    /**
     * Sends an empty map directly, without the "parameters" envelope, the common device fields or
     * any signing step. ExitRoomGameMapper receives this view model.
     */
    fun exitRoomGame(): Task<BaseResponse> {
        val map = HashMap<String, Any>()
        GsonUtils.serialize(map)
        return FirebaseFunctions.getInstance()
                .getHttpsCallable("g1-ExitGame")
                .call(map)
                .continueWith(ExitRoomGameMapper("g1-ExitGame", this))
    }

    // Conversation key made of both facebook ids, the smaller one first.
    private fun getFirebaseId(person: User, target: User): String {
        // Stays empty when either facebook id is null, and that empty string is what the
        // repository then receives.
        var firebaseId = ""
        if (person.facebookId != null && target.facebookId != null) {
            // String compareTo is lexicographic, not numeric. For ids "200" and "1000", "200"
            // sorts after "1000" because '2' > '1', so the key is "1000-200" whichever of the two
            // is the sender.
            firebaseId = if (person.facebookId!!.compareTo(target.facebookId!!) > 0) {
                "${target.facebookId}-${person.facebookId}"
            } else {
                "${person.facebookId}-${target.facebookId}"
            }
        }
        // The repository turns the composed key into the id that is returned. This method adds no
        // further processing.
        return repository.getFirebaseId(firebaseId)
    }

    /**
     * The Task from either call is dropped, so callers cannot wait on it. Any outcome only reaches
     * whatever the speaking continuations do.
     */
    fun handleMic(isStartSpeaking: Boolean, roomId: String, chairId: String) {
        if (isStartSpeaking) {
            startSpeaking(roomId, chairId)
        } else {
            stopSpeaking(roomId, chairId)
        }
    }

    /**
     * Only stores the flag. No call is made and no observable changes.
     */
    fun setValueMicMCAudio(isAudioEnable: Boolean) {
        this.isAudioEnable = isAudioEnable
    }

    fun setListDownload(listDownloadNew: MutableList<SongNotification>) {
        this.listDownloadBeat = listDownloadNew
    }

    /**
     * Matches by id and removes at most the first match. Later items with the same id stay in the
     * list, and an id that is not present leaves the list unchanged.
     */
    fun removeItemDownload(item: SongNotification) {
        var index = -1
        for (i in listDownloadBeat.indices) {
            if (listDownloadBeat[i].id == item.id) {
                index = i
                break
            }
        }
        if (index != -1) {
            listDownloadBeat.removeAt(index)
        }

    }

    /**
     * Returns the live backing list under a read-only type, so later removals show through to
     * anyone holding it.
     */
    fun getListDownload(): List<SongNotification> {
        return listDownloadBeat
    }

    /**
     * Queues the request for addFriendRequestObserver. The caller's password travels inside the
     * request body together with both facebook ids.
     */
    fun addFriend(fromFacebookId: String, password: String, toFacebookId: String?) {
        val item = AddFriendRequest()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.packageName = spUtils.packageName
        item.fromFacebookId = fromFacebookId
        item.password = password
        item.toFacebookId = toFacebookId
        addFriendRequest.value = item
    }

    /**
     * Same shape as addFriend, queued for removeFriendRequestObserver.
     */
    fun removeFriend(fromFacebookId: String, password: String, toFacebookId: String?) {
        val item = RemoveFriendRequest()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.packageName = spUtils.packageName
        item.fromFacebookId = fromFacebookId
        item.password = password
        item.toFacebookId = toFacebookId
        removeFriendRequest.value = item
    }

    /**
     * The target user id may be null and is copied as given.
     */
    fun unblockNick(unblockedUserId: String?) {
        val item = UnblockNickRequest()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.packageName = spUtils.packageName
        item.unblockedUserId = unblockedUserId
        unblockNickRequest.value = item
    }

    /**
     * degraded, promoted and expelFromFamily build the same five-field request and differ only in
     * their type and in the observer that forwards it.
     */
    fun degraded(facebookId: String?) {
        val item = DegradedRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.facebookId = facebookId
        degradedRequest.value = item
    }

    fun promoted(facebookId: String?) {
        val item = PromotedRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.facebookId = facebookId
        promotedRequest.value = item
    }

    fun expelFromFamily(facebookId: String?) {
        val item = ExpelFromFamilyRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.facebookId = facebookId
        expelFromFamilyRequest.value = item
    }

    /**
     * Collects device and audio details for the latency request. Build fields come from
     * android.os.Build, and the device-side channel count, stream type and sample rate are values
     * stored in spUtils.
     */
    fun getAndroidLatency(context: Context) {
        val item = AndroidLatencyRequest()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.version = spUtils.version
        item.manufacturer = android.os.Build.MANUFACTURER
        item.model = android.os.Build.MODEL
        item.buildId = android.os.Build.ID
        item.versionRelease = android.os.Build.VERSION.RELEASE
        item.bufferSize = 1024
        // If AudioUtils.getNeedResample is true, the rate is 48000, otherwise 44100.
        // currentStreamType receives the same number, while bufferSize and currentChannelCount are
        // fixed at 1024 and 1.
        val sampleRate = if (AudioUtils.getNeedResample(context)) 48000L else 44100L
        item.currentSampleRate = sampleRate
        item.currentStreamType = sampleRate
        item.currentChannelCount = 1
        item.deviceChannelCount = spUtils.channelCountFromServer
        item.deviceStreamType = spUtils.streamTypeFromServer
        item.deviceSampleRate = spUtils.sampleRateFromServer

        // The request is built every time but only queued while spUtils.isGetAndroidLatency is
        // false. Once that flag is set, calls send nothing.
        if (!spUtils.isGetAndroidLatency) {
            getAndroidLatencyRequest.value = item
        }
    }

    /**
     * Its observer forwards the request to repository.acceptInviteJoinFamily.
     */
    fun inviteJoinFamily(facebookId: String) {
        val item = InviteJoinFamilyRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.facebookId = facebookId
        inviteJoinFamilyRequest.value = item
    }

    /**
     * The caller builds the whole CommonRequest, including device fields. This setter and the
     * three that follow only store the request for their observers.
     */
    fun getAllGifts(allGiftsRequest: CommonRequest) {
        this.allGiftsRequest.value = allGiftsRequest
    }

    fun getAllLuckyGifts(getAllLuckyGiftsRequest: CommonRequest) {
        this.getAllLuckyGiftsRequest.value = getAllLuckyGiftsRequest
    }

    /**
     * Feeds sendGiftInLiveRoomRequest, so the gift goes through repository.sendGiftInLiveRoom.
     */
    fun sendGiftInRecording(sendGiftInLiveRoomRequest: SendGiftInLiveRoomRequest) {
        this.sendGiftInLiveRoomRequest.value = sendGiftInLiveRoomRequest
    }

    fun sendLuckyGift(sendLuckyGiftRequest: SendLuckyGiftRequest) {
        this.sendLuckyGiftRequest.value = sendLuckyGiftRequest
    }

    /**
     * The function and the private trigger share a name. Inside the body, the name followed by
     * .value refers to the trigger property.
     */
    fun getAllFollowingUserStatus() {
        val item = CommonRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        getAllFollowingUserStatus.value = item
    }

    /**
     * A null id is accepted here, but progressTaskStatusObserver applies !! to it and throws when
     * it runs.
     */
    fun setFacebookIdRequest(facebookId: String?) {
        facebookIdUserRequest.value = facebookId
    }

    /**
     * Builds the same GiftEffectRequest as setGiftEffectRequest but stores it in
     * roomEntryEffectRequest, so the repository read is getRoomEntryEffect.
     */
    fun setRoomEntryEffectRequest(roomId: String, userFacebookId: String) {
        val item = GiftEffectRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.userFacebookId = userFacebookId
        roomEntryEffectRequest.value = item
    }

    val roomEntryEffectObserve = roomEntryEffectRequest.switchMap {
        liveData<ApiResult<UserProfile>>(Dispatchers.IO) {
            // The cast is unchecked because of generic erasure, so each repository value is
            // forwarded without conversion.
            repository.getRoomEntryEffect(it.roomId, it.userFacebookId).collect { effect ->
                emit(effect as ApiResult<UserProfile>)
            }
        }
    }

    fun setGiftEffectRequest(roomId: String, userFacebookId: String) {
        val item = GiftEffectRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.userFacebookId = userFacebookId
        giftEffectRequest.value = item
    }

    /**
     * Feeds infoUserObserve, which reads the user by room and facebook id.
     */
    fun setInfoUserRequest(roomId: String, facebookId: String) {
        val item = InfoUserRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.roomId = roomId
        item.facebookId = facebookId
        infoUserRequest.value = item
    }

    val giftEffectObserve = giftEffectRequest.switchMap {
        liveData<ApiResult<UserProfile>>(Dispatchers.IO) {
            repository.getGiftEffect(it.roomId, it.userFacebookId).collect { userProfile ->
                emit(userProfile as ApiResult<UserProfile>)
            }
        }
    }

    var infoUserObserve = infoUserRequest.switchMap {
        liveData<ApiResult<User>>(Dispatchers.IO) {
            repository.getInfoUser(it.roomId, it.facebookId).collect { userInfo ->
                emit(userInfo)
            }
        }
    }

    /**
     * Property form keyed on the shared room id. The getListSongsObserve(roomId) function further
     * down builds an independent LiveData per call instead.
     */
    var getListSongsObserve = roomId.switchMap {
        liveData<ApiResult<List<Song>>>(Dispatchers.IO) {
            repository.getListSongs(it).collect { listSong ->
                emit(listSong)
            }
        }
    }

    /**
     * lyricKey may be null. The request is signed with KeyedCodec rather than DigitalSignature in
     * getLyricRequestObserver.
     */
    fun getLyric(lyricKey: String?) {
        val item = LyricRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.lyricKey = lyricKey

        getLyricRequest.value = item
    }

    var roomKindObserve = roomId.switchMap {
        liveData<ApiResult<String>>(Dispatchers.IO) {
            repository.getRoomKind(it).collect { roomKind ->
                emit(roomKind)
            }
        }
    }

    var privacyLevelObserve = roomId.switchMap {
        liveData<ApiResult<String>>(Dispatchers.IO) {
            repository.getPrivacyLevel(it).collect { privacyLevel ->
                emit(privacyLevel)
            }
        }
    }

    // Only the flat request is sent; the wrapped one is built but left unused.
    fun changeTypeRoom(roomType: String, liveRoomId: Long) {
        val data = ChangeTypeData()
        data.roomType = roomType
        data.roomId = liveRoomId
        val item = AuthRequest<ChangeTypeData>()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.packageName = spUtils.packageName
        item.data = data
        val request = ChangeTypeRoomRequest()
        request.userId = spUtils.deviceId
        request.platform = spUtils.platform
        request.language = spUtils.language
        request.packageName = spUtils.packageName
        request.kind = roomType
        request.roomId = liveRoomId

        // The room type reaches the server as the kind field of ChangeTypeRoomRequest, together
        // with the numeric room id.
        changeTypeRoomRequest.value = request
    }

    /**
     * Each new request is serialized, passed through DigitalSignature.encryption and handed to a
     * repository flow. asLiveData collects that flow while the result LiveData has active
     * observers. Most observers below follow this same chain.
     */
    val changeTypeRoomStatusObserver = changeTypeRoomRequest.switchMap {
        repository.changeTypeRoom(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    fun authenPasswordLiveRoom(uid: String, pass: String, lang: String?) {
        val info = AuthenPasswordInfo()
        info.uid = uid
        info.pass = pass
        val item = AuthRequest<AuthenPasswordInfo>()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        // Unlike other requests, the language here comes from CommonUtils.getLanguageApp(lang),
        // not from spUtils.
        item.language = CommonUtils.getLanguageApp(lang)
        item.packageName = spUtils.packageName
        item.data = info
        authenPasswordLiveRoomRequest.value = item
    }

    val authenPasswordLiveRoomStatusObserver = authenPasswordLiveRoomRequest.switchMap {
        repository.authenPasswordLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    /**
     * The privacy level string is passed to the repository raw, with no envelope, serialization or
     * signing.
     */
    fun exitZodiacGame(privacyLevel: String?) {
        exitZodiacGameRequest.value = privacyLevel
    }

    val exitZodiacGameStatusObserver = exitZodiacGameRequest.switchMap {
        repository.exitZodiacGame(it).asLiveData()
    }

    /**
     * Same unchecked pass-through cast as the effect observers, fed by
     * repository.getcollaboratorId.
     */
    var collaboratorIdObserve = roomId.switchMap {
        liveData<ApiResult<String>>(Dispatchers.IO) {
            repository.getcollaboratorId(it).collect { collabId ->
                emit(collabId as ApiResult<String>)
            }
        }
    }

    /**
     * Requires a non-null facebook id. A null stored through setFacebookIdRequest throws a
     * NullPointerException inside the switchMap.
     */
    val progressTaskStatusObserver = facebookIdUserRequest.switchMap {
        repository.getInProgressTask(it!!).asLiveData()
    }

    /**
     * Type 0 selects this ranking, and the week and month variants use 1 and 2. This request
     * carries version instead of packageName.
     */
    fun getTopUsersInLiveRoomDay(sizeList: Int, liveRoomId: Long) {
        val item = TopUsersRequest()
        item.userId = spUtils.deviceId
        item.version = spUtils.version
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.type = 0
        item.liveRoomId = liveRoomId
        // With sizeList 0, the request has no cursor and starts from the first page. Otherwise it
        // continues from the cursor last stored in topUserInLiveRoomDayRespone, which is null if
        // nothing was stored there.
        if (sizeList > 0) {
            item.cursor = topUserInLiveRoomDayRespone.value?.cursor
        }
        topUserInLiveRoomDayRequest.value = item
    }

    fun getTopUsersInLiveRoomWeek(sizeList: Int, liveRoomId: Long) {
        val item = TopUsersRequest()
        item.userId = spUtils.deviceId
        item.version = spUtils.version
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.type = 1
        item.liveRoomId = liveRoomId
        // Same paging rule, reading the cursor from topUserInLiveRoomWeekRespone.
        if (sizeList > 0) {
            item.cursor = topUserInLiveRoomWeekRespone.value?.cursor
        }
        topUserInLiveRoomWeekRequest.value = item
    }

    fun getTopUsersInLiveRoomMonth(sizeList: Int, liveRoomId: Long) {
        val item = TopUsersRequest()
        item.userId = spUtils.deviceId
        item.version = spUtils.version
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.type = 2
        item.liveRoomId = liveRoomId
        // Same paging rule, reading the cursor from topUserInLiveRoomMonthRespone.
        if (sizeList> 0) {
            item.cursor = topUserInLiveRoomMonthRespone.value?.cursor
        }
        topUserInLiveRoomMonthRequest.value = item
    }


    /**
     * Queues a renew request for renewLiveRoomRequestObserver.
     */
    fun renewLiveRoom(liveRoomId: Long) {
        val item = RenewLiveRoomRequest()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.packageName = spUtils.packageName
        item.liveRoomId = liveRoomId

        renewLiveRoomRequest.value = item
    }

    /**
     * Queues the lookup of lucky gifts given to targetId.
     */
    fun getAllLuckyGiftsGave(targetId: String) {
        val item = AllLuckyGiftsGaveRequest()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.packageName = spUtils.packageName
        item.targetId = targetId
        allLuckyGiftsGaveRequest.value = item
    }

    val allLuckyGiftsGaveRequestObserver = allLuckyGiftsGaveRequest.switchMap {
        repository.getAllLuckyGiftsGave(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }


    val renewLiveRoomRequestObserver = renewLiveRoomRequest.switchMap {
        repository.renewLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    /**
     * The day, week and month observers all call repository.topUsersInLiveRoom. They differ only
     * in the type and cursor of the request they receive.
     */
    val topUserInLiveRoomDayRequestObserver = topUserInLiveRoomDayRequest.switchMap {
        repository.topUsersInLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    var topUserInLiveRoomDayRespone = SingleLiveEvent<UsersPageResponse>()

    val topUserInLiveRoomWeekRequestObserver = topUserInLiveRoomWeekRequest.switchMap {
        repository.topUsersInLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    /**
     * Cursor source for getTopUsersInLiveRoomWeek, with the same rule as the day field.
     */
    var topUserInLiveRoomWeekRespone = SingleLiveEvent<UsersPageResponse>()

    val topUserInLiveRoomMonthRequestObserver = topUserInLiveRoomMonthRequest.switchMap {
        repository.topUsersInLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    /**
     * Cursor source for getTopUsersInLiveRoomMonth, with the same rule as the day field.
     */
    var topUserInLiveRoomMonthRespone = SingleLiveEvent<UsersPageResponse>()

    /**
     * Identifies the lucky gift to take by its given-gift id.
     */
    fun takeLuckyGift(id: Long) {
        val item = TakeLuckyGiftRequest()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.packageName = spUtils.packageName
        item.luckyGiftGaveId = id

        takeLuckyGiftRequest.value = item
    }

    val takeLuckyGiftRequestObserver = takeLuckyGiftRequest.switchMap {
        repository.takeLuckyGift(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    /**
     * A null id is copied into the request as given.
     */
    fun getLuckyGiftsHistory(luckyGiftGaveId: Long?) {
        val item = LuckyGiftsHistoryRequest()
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.packageName = spUtils.packageName
        item.luckyGiftGaveId = luckyGiftGaveId

        getLuckyGiftsHistoryRequest.value = item
    }

    val getLuckyGiftsHistoryRequestObserver = getLuckyGiftsHistoryRequest.switchMap {
        repository.getLuckyGiftsHistory(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }


    /**
     * Both friend-status methods call repository.getFriendsStatus. Separate triggers keep the
     * lucky-gift result and the user-info result in different observers.
     */
    fun getFriendsStatusUserGiveLuckyGift(friends: ArrayList<String>) {

        val item = FriendsStatusRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.friends = friends
        getFriendsStatusUserGiveLuckyGift.value = item
    }

    val getFriendsStatusRequestLuckyGiftObserver = getFriendsStatusUserGiveLuckyGift.switchMap {
        repository.getFriendsStatus(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }


    /**
     * Same request as getFriendsStatusUserGiveLuckyGift, stored in the user-info trigger.
     */
    fun getFriendsStatusInfoUser(friends: ArrayList<String>) {
        val item = FriendsStatusRequest()
        item.userId = spUtils.deviceId
        item.packageName = spUtils.packageName
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.friends = friends
        getFriendsStatusInfoUser.value = item
    }

    val getFriendsStatusInfoUserObserver = getFriendsStatusInfoUser.switchMap {
        repository.getFriendsStatus(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val addFriendRequestObserver = addFriendRequest.switchMap {
        repository.addFriend(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val removeFriendRequestObserver = removeFriendRequest.switchMap {
        repository.removeFriend(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val unblockNickRequestObserver = unblockNickRequest.switchMap {
        repository.unblockNick(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val degradedRequestObserver = degradedRequest.switchMap {
        repository.degraded(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val promotedRequestObserver = promotedRequest.switchMap {
        repository.promoted(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val expelFromFamilyRequestObserver = expelFromFamilyRequest.switchMap {
        repository.expelFromFamily(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    /**
     * Only fires for requests that getAndroidLatency actually queued, that is while
     * spUtils.isGetAndroidLatency was false.
     */
    val getAndroidLatencyRequestObserver = getAndroidLatencyRequest.switchMap {
        repository.getAndroidLatency(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val inviteJoinFamilyRequestObserver = inviteJoinFamilyRequest.switchMap {
        repository.acceptInviteJoinFamily(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val allGiftsRequestObserver = allGiftsRequest.switchMap {
        repository.getGiftsForLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val sendGiftInLiveRoomRequestObserver = sendGiftInLiveRoomRequest.switchMap {
        repository.sendGiftInLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val getAllLuckyGiftsRequestObserver = getAllLuckyGiftsRequest.switchMap {
        repository.getAllLuckyGifts(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val sendLuckyGiftRequestObserver = sendLuckyGiftRequest.switchMap {
        repository.sendLuckyGift(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    /**
     * The only observer here that uses KeyedCodec.encryption instead of
     * DigitalSignature.encryption.
     */
    val getLyricRequestObserver = getLyricRequest.switchMap {
        repository.getLyric(KeyedCodec.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    /**
     * Fed by getFirebaseToken, which puts the facebook id and password in the request constructor.
     */
    val getFirebaseTokenObserver = getFirebaseTokenRequest.switchMap {
        repository.getFirebaseToken(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    val getAllFollowingUserStatusObserver = getAllFollowingUserStatus.switchMap {
        repository.getAllFollowingUserStatus(DigitalSignature.encryption(GsonUtils.serialize(it))).asLiveData()
    }

    /**
     * Queues a token request built from the facebook id and password, plus the common device
     * fields.
     */
    fun getFirebaseToken(facebookId: String, password: String) {
        val item = GetFirebaseTokenRequest(facebookId, password)
        item.userId = spUtils.deviceId
        item.platform = spUtils.platform
        item.language = spUtils.language
        item.packageName = spUtils.packageName
        getFirebaseTokenRequest.value = item
    }

    /**
     * Builds a new LiveData for the given id on every call, independent of the shared roomId
     * event. The liveData block runs on Dispatchers.Main.immediate because no dispatcher is
     * passed.
     */
    fun roomNameObserve(roomId: Long): LiveData<ApiResult<String?>> {
        return liveData {
            RoomNameObserver(roomId)(this)
        }
    }

    // Collects the repository flow and forwards every value into the LiveData scope.
    inner class RoomNameObserver(private val id: Long) {
        /**
         * The repository flow carries non-null types. The forwarder is cast to match, and generic
         * erasure lets every value pass straight into the nullable scope.
         */
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<String?>>) =
            repository.getRoomName(id).collect(RoomNameForwarder(scope) as FlowCollector<ApiResult<String>>)

        inner class RoomNameForwarder(private val scope: LiveDataScope<ApiResult<String?>>) :
            FlowCollector<ApiResult<String?>> {
            override suspend fun emit(value: ApiResult<String?>) = scope.emit(value)
        }
    }

    /**
     * Same per-call pattern as roomNameObserve(roomId). The forwarder is passed without a cast.
     */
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

    /**
     * Per-call counterpart of the getListSongsObserve property, forwarding song lists through a
     * cast forwarder.
     */
    fun getListSongsObserve(roomId: Long): LiveData<ApiResult<List<Song>?>> = liveData {
        ListSongsObserver(roomId)(this)
    }

    inner class ListSongsObserver(private val id: Long) {
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<List<Song>?>>) {
            repository.getListSongs(id).collect(ListSongsForwarder(scope) as FlowCollector<ApiResult<List<Song>>>)
        }

        inner class ListSongsForwarder(private val scope: LiveDataScope<ApiResult<List<Song>?>>):
            FlowCollector<ApiResult<List<Song>?>>{
            override suspend fun emit(value: ApiResult<List<Song>?>) = scope.emit(value)
        }
    }

    /**
     * Per-call room kind stream with the same cast-forwarder pattern.
     */
    fun roomKindObserve(roomId: Long): LiveData<ApiResult<String?>> = liveData {
        RoomKindObserver(roomId)(this)
    }

    inner class RoomKindObserver(private val id: Long) {
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<String?>>) {
            repository.getRoomKind(id).collect(RoomKindForwarder(scope) as FlowCollector<ApiResult<String>>)
        }

        inner class RoomKindForwarder(private val scope: LiveDataScope<ApiResult<String?>>):
            FlowCollector<ApiResult<String?>>{
            override suspend fun emit(value: ApiResult<String?>) = scope.emit(value)
        }
    }

    /**
     * Per-call MC flag stream with the same cast-forwarder pattern.
     */
    fun roomIsMCObserve(roomId: Long): LiveData<ApiResult<Boolean?>> = liveData {
        RoomIsMCObserver(roomId)(this)
    }

    inner class RoomIsMCObserver(private val id: Long) {
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<Boolean?>>) {
            repository.getRoomIsMC(id).collect(RoomIsMCForwarder(scope) as FlowCollector<ApiResult<Boolean>>)
        }

        inner class RoomIsMCForwarder(private val scope: LiveDataScope<ApiResult<Boolean?>>):
            FlowCollector<ApiResult<Boolean?>> {
            override suspend fun emit(value: ApiResult<Boolean?>) = scope.emit(value)
        }
    }

    /**
     * Per-call lucky-gift flag stream. Its forwarder has a different name but behaves like the
     * others.
     */
    fun roomIsLuckyGiftObserve(roomId: Long): LiveData<ApiResult<Boolean?>> = liveData {
        RoomIsLuckyGiftObserver(roomId)(this)
    }

    inner class RoomIsLuckyGiftObserver(private val id: Long) {
        suspend operator fun invoke(scope: LiveDataScope<ApiResult<Boolean?>>) {
            repository.getRoomIsLuckyGift(id).collect(BooleanLiveDataEmitter(scope) as FlowCollector<ApiResult<Boolean>>)
        }

        inner class BooleanLiveDataEmitter(private val scope: LiveDataScope<ApiResult<Boolean?>>):
            FlowCollector<ApiResult<Boolean?>> {
            override suspend fun emit(value: ApiResult<Boolean?>) = scope.emit(value)
        }
    }

    // Parses the callable result and publishes it to the admin observable.
    inner class SetAdminContinuation(private val endPoint: String) :
        Continuation<HttpsCallableResult, BaseResponse> {
        /**
         * If the callable failed, task.result throws. The observable is then left untouched and
         * the returned Task fails with that exception.
         */
        override fun then(task: Task<HttpsCallableResult>): BaseResponse {
            val response = GsonUtils.deserialize(task.result.data.toString(), BaseResponse::class.java) as BaseResponse
            setAdminForUserObservable.value = response
            return response
        }
    }

    // Parses the callable result and publishes it to the block-user observable.
    inner class SetBlockUserContinuation(private val endPoint: String) :
        Continuation<HttpsCallableResult, BaseResponse> {
        /**
         * Same parse-then-publish steps as SetAdminContinuation, and the same failure behaviour.
         */
        override fun then(task: Task<HttpsCallableResult>): BaseResponse {
            val response = GsonUtils.deserialize(task.result.data.toString(), BaseResponse::class.java) as BaseResponse
            setBlockUserObservable.value = response
            return response
        }
    }

    /**
     * Nested, not inner, so it cannot reach the view model's observables. It only parses the
     * callable's data into a BaseResponse for the returned Task.
     */
    class CallableResultParser(private val endPoint: String) :
        Continuation<HttpsCallableResult, BaseResponse?> {
        override fun then(task: Task<HttpsCallableResult>): BaseResponse {
            return GsonUtils.deserialize(task.result.data.toString(), BaseResponse::class.java) as BaseResponse
        }

    }
}
