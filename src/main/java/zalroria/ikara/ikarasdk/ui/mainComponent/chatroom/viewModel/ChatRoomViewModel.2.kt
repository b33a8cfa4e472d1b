package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.content.Context
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import cloud.FirebaseFunctions2
import common.CollectionUtils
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
import requests.AuthRequest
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
import requests.GiftEffectRequest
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
import requests.TotalScoreRequest
import requests.UnblockNickRequest
import requests.UpdateSongRequest
import requests.UserActionRequest
import requests.UserCredentials

/**
 * View model for a live chat room with two request styles. Methods returning a Task call a named
 * cloud function and map its result with a continuation. The other setters push a request into a
 * private event, and a matching switchMap observer turns it into a repository call. Common fields
 * (device id, package, platform, language) come from spUtils.
 */
class ChatRoomViewModel(val repository: Repository,
                        val spUtils: SdkPreferences
) : FirebaseViewModel() {
    /**
     * These events only carry the latest request. Each one drives exactly one switchMap observer
     * below.
     */
    private var totalScoreRequest = SingleLiveEvent<TotalScoreRequest>()
    private var roomId = SingleLiveEvent<Long>()
    var addUserOnlineObservable = SingleLiveEvent<RoomInfo>()
    var addMCObservable = SingleLiveEvent<BaseResponse>()
    var cancelAdminForUserObservable = SingleLiveEvent<BaseResponse>()
    var cancelVipForUserObservable = SingleLiveEvent<BaseResponse>()
    var setAdminForUserObservable = SingleLiveEvent<BaseResponse>()
    var setBlockUserObservable = SingleLiveEvent<BaseResponse>()
    var setVipForUserObservable = SingleLiveEvent<BaseResponse>()
    var inviteMemberForUserObservable = SingleLiveEvent<BaseResponse>()
    var submitDailyTaskObservable = SingleLiveEvent<BaseResponse>()
    var exitRoomGameObservable = SingleLiveEvent<BaseResponse>()
    var listDownloadBeat: MutableList<SongNotification> = ArrayList()
    private var allLuckyGiftsGaveRequest = SingleLiveEvent<AllLuckyGiftsGaveRequest>()
    private var renewLiveRoomRequest = SingleLiveEvent<RenewLiveRoomRequest>()
    private var topUserInLiveRoomDayRequest = SingleLiveEvent<TopUsersRequest>()
    private var topUserInLiveRoomWeekRequest = SingleLiveEvent<TopUsersRequest>()
    private var topUserInLiveRoomMonthRequest = SingleLiveEvent<TopUsersRequest>()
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
    private var roomEntryEffectRequest = SingleLiveEvent<GiftEffectRequest>()
    private var giftEffectRequest = SingleLiveEvent<GiftEffectRequest>()
    private var infoUserRequest = SingleLiveEvent<InfoUserRequest>()
    private var getLyricRequest = SingleLiveEvent<LyricRequest>()
    private var getAllFollowingUserStatus = SingleLiveEvent<CommonRequest>()
    private var changeTypeRoomRequest = SingleLiveEvent<ChangeTypeRoomRequest>()
    private var authenPasswordLiveRoomRequest = SingleLiveEvent<AuthRequest<AuthenPasswordInfo>>()
    private var exitZodiacGameRequest = SingleLiveEvent<String>()
    private var facebookIdUserRequest = SingleLiveEvent<String>()
    private var getFirebaseTokenRequest = SingleLiveEvent<GetFirebaseTokenRequest>()

    var isAudioEnable = false
    var isCancelConnect = false
    var isNotAddUserOnline = false
    var numberChair: String = ""

    fun getKeyComment(userId: Long): String {
        return repository.getKeyComment(userId)
    }

    /**
     * Each switchMap restarts its liveData block when a new value arrives, cancelling the
     * collection started for the previous value. Repository flows are collected on Dispatchers.IO.
     */
    var roomNameObserve = roomId.switchMap {
        liveData<ApiResult<String>>(Dispatchers.IO) {
            repository.getRoomName(it).collect { liveRoom ->
                emit(liveRoom)
            }
        }
    }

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
                emit(mcInfo)
            }
        }
    }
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

    var topUsersGiftLiveObserve = roomId.switchMap {
        liveData<ApiResult<List<User>>>(Dispatchers.IO) {
            repository.getTopUsersGiftLive(it).collect { topUsersGiftLive ->
                emit(topUsersGiftLive)
            }
        }
    }

    var getTopUsersGiftItemLiveObserve = roomId.switchMap {
        liveData<ChildEvent<User>>(Dispatchers.IO) {
            repository.getTopUsersGiftItemLive(it).collect { topUsersGiftLive ->
                emit(topUsersGiftLive)
            }
        }
    }

    var totalGiftScoreUser = totalScoreRequest.switchMap {
        liveData<ApiResult<Long>>(Dispatchers.IO) {
            repository.getTotalGiftScoreUser(it).collect { totalGiftScoreUser ->
                emit(totalGiftScoreUser)
            }
        }
    }

    fun setTotalScoreRequest(roomId: String, facebookId: String?) {
        val item = TotalScoreRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.facebookId = facebookId
        // setValue on LiveData must run on the main thread. This holds for every setter here that
        // assigns .value, unlike setRoomId, which posts.
        totalScoreRequest.value = item
    }

    // Only the lower 32 bits of the id are checked against zero.
    fun setRoomId(id: Long) {
        // Example: 4294967296 (1 shl 32) has all-zero low bits and is dropped, while 4294967297 is
        // posted. postValue lets this be called off the main thread. Every observer keyed on
        // roomId restarts once the value is delivered.
        if (0 != id.toInt()) {
            roomId.postValue(id)
        }
    }

    fun addUserOnline(user: User, liveRoom: Room): Task<RoomInfo> {

        // Credentials come from the user object. Device id, package, version, platform and
        // language come from spUtils.
        val userCredentials = UserCredentials()
        userCredentials.password = user.password
        userCredentials.firebaseToken = user.firebaseToken

        val requestBody = AddUserOnlineRequest()
        requestBody.userId = spUtils.getDeviceId()
        requestBody.packageName = spUtils.getPackageName()
        requestBody.version = spUtils.getVersion()
        requestBody.platform = spUtils.getPlatform()
        requestBody.language = spUtils.getLanguage()
        requestBody.user = userCredentials
        requestBody.roomId = liveRoom.id

        // Pattern shared by the Task-returning calls: the request is serialized with GsonUtils,
        // passed through DigitalSignature.encryptForFirebase, and sent as the single "parameters"
        // entry. Each continuation is given the function name used in the call.
        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(requestBody)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v11-AddUserOnline", mapParam)
                .continueWith(AddUserOnlineObservableContinuation("v11-AddUserOnline", this))
    }

    fun addMC(roomId: String): Task<BaseResponse> {

        val item = MicMcRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId


        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v3-AddMC", mapParam)
                .continueWith(AddMcObservableContinuation("v3-AddMC", this))
    }

    fun removeMC(roomId: String): Task<BaseResponse> {

        val item = RemoveMcRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v1_RemoveMC", mapParam)
                .continueWith(FunctionResponseMapper<BaseResponse>("v1_RemoveMC"))
    }

    fun removeUser(roomId: String): Task<BaseResponse> {

        val item = RemoveUserRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v10-RemoveUserOnline", mapParam)
                .continueWith(RemoveUserContinuation("v10-RemoveUserOnline"))
    }

    fun setOnlineStatus(isOnline: Boolean): Task<BaseResponse> {

        val item = OnlineStatusRequest(isOnline)
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "/v6-SetOnlineStatus", mapParam)
                .continueWith(FunctionResultMapper<BaseResponse>("/v6-SetOnlineStatus"))
    }

    private fun startSpeaking(roomId: String, chair: String): Task<BaseResponse> {
        val item = SpeakingRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.chair = chair

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v10-StartSpeaking", mapParam)
                .continueWith(CallResultContinuationC("v10-StartSpeaking"))
    }

    private fun stopSpeaking(roomId: String, chair: String): Task<BaseResponse> {
        val item = SpeakingRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.chair = chair

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v10-StopSpeaking", mapParam)
                .continueWith(CallResultContinuationD("v10-StopSpeaking"))
    }

    fun stopSong(roomId: String, song: Song?, isSwitchLang: Boolean): Task<BaseResponse> {

        val item = RemoveSongRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.song = song
        // Language is assigned twice on this request. It is kept only when switching language,
        // together with typeStopSong "CALL". Otherwise both are set to null, overriding the value
        // assigned above.
        if (isSwitchLang) {
            item.typeStopSong = "CALL"
            item.language = spUtils.getLanguage()
        } else {
            item.language = null
            item.typeStopSong = null
        }

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v3-StopSong", mapParam)
                .continueWith(StopSongContinuation("v3-StopSong"))
    }

    fun addComment(message: String, commentId: String?, targetId: String?, roomId: String): Task<BaseResponse> {

        val item = AddCommentRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.message = message
        item.commentId = commentId
        item.targetId = targetId
        item.roomId = roomId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v10-AddComment", mapParam)
                .continueWith(CallResultContinuationA("v10-AddComment"))
    }

    fun removeSong(roomId: String, song: Song?): Task<BaseResponse> {

        val item = RemoveSongRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.song = song

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v11-ByPassSong", mapParam)
                .continueWith(RemoveSongContinuation("v11-ByPassSong"))
    }

    fun cancelAdminForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = FacebookUserRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v1_CancelAdminForUser", mapParam)
                .continueWith(CancelAdminObservableContinuation("v1_CancelAdminForUser", this))
    }

    fun cancelVipForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = FacebookUserRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v1_CancelVipForUser", mapParam)
                .continueWith(CancelVipObservableContinuation("v1_CancelVipForUser", this))
    }

    fun setAdminForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = UserActionRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v1_SetAdminForUser", mapParam)
                .continueWith(SetAdminContinuation("v1_SetAdminForUser", this))
    }

    fun setBlockUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = UserActionRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v1_BlockUser", mapParam)
                .continueWith(SetBlockUserContinuation("v1_BlockUser", this))
    }

    fun setVipForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = UserActionRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v1_SetVipForUser", mapParam)
                .continueWith(VipResultMapper("v1_SetVipForUser", this))
    }

    fun inviteMemberForUser(roomId: String, facebookId: String?): Task<BaseResponse> {
        val item = UserActionRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.facebookId = facebookId

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v6-InviteMemberForUser", mapParam)
                .continueWith(InviteMemberObservableContinuation("v6-InviteMemberForUser", this))
    }

    fun updateSong(roomId: String, song: Song, mainUser: User): Task<BaseResponse> {
        // Only the fields listed below are copied from song and mainUser into fresh objects, so
        // nothing else from either is sent. The owner is attached before its fields are filled,
        // which works because the same User reference is filled afterwards.
        val sendSong = Song()
        val uSer = User()
        sendSong.songName = song.songName
        sendSong.firebaseId = song.firebaseId
        sendSong._id = song._id
        sendSong.videoId = song.videoId
        sendSong.owner = uSer
        uSer.facebookId = mainUser.facebookId
        uSer.profileImageLink = mainUser.profileImageLink
        uSer.name = mainUser.name
        uSer.roomUserType = mainUser.roomUserType
        uSer.uid = mainUser.uid
        uSer.coupleInfo = mainUser.coupleInfo

        // Status is always 5 here, whatever status the incoming song had.
        sendSong.status = 5

        val item = UpdateSongRequest()
        item.roomId = roomId
        item.song = sendSong

        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v1_UpdateSong", mapParam)
                .continueWith(UpdateSongContinuation("v1_UpdateSong"))
    }

    fun sendMessage(liveRoom: Room, fromUser: User, toUser: User): Task<BaseResponse> {

        val gson = Gson()
        // The conversation key is derived before the request is built, so a missing facebook id on
        // either side still sends a message with the key built from an empty string.
        val firebaseId = getFirebaseId(fromUser, toUser)

        val item = SendMessageRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        // The whole room is serialized to JSON as the message body. Type is always "live".
        item.message = gson.toJson(liveRoom)
        item.firebaseId = firebaseId
        item.fromUser = fromUser
        item.toUser = toUser
        item.type = "live"

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v10-SendMessage", mapParam)
                .continueWith(SendMessageContinuation("v10-SendMessage"))
    }

    fun doneSong(roomId: String, song: Song?): Task<BaseResponse> {

        val item = DoneSongRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.song = song

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v1_DoneSong", mapParam)
                .continueWith(DoneSongContinuation("v1_DoneSong"))
    }

    fun submitDailyTaskTimer(fromAPI: String): Task<BaseResponse> {

        val item = SubmitDailyTaskRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.fromAPI = fromAPI

        val mapParam = hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(item)))
        return ai.brarelio.ar.core.videotexture.e.e(mapParam, "v11-SubmitDailyTaskTimer", mapParam)
                .continueWith(SubmitDailyTaskObservableContinuation("v11-SubmitDailyTaskTimer", this))
    }

    fun exitRoomGame(): Task<BaseResponse> {
        val map = HashMap<String, Any>()
        GsonUtils.serialize(map)
        // This call goes straight through FirebaseFunctions2 with an empty map, without the
        // "parameters" wrapper or encryption the other calls use.
        return FirebaseFunctions2.getFunctions()
                .getHttpsCallable("g1-ExitGame")
                .call(map)
                .continueWith(ExitRoomGameMapper("g1-ExitGame", this))
    }

    // Conversation key made of both facebook ids, the smaller one first.
    private fun getFirebaseId(person: User, target: User): String {
        // If either facebook id is null, the key stays empty, and that empty string is what
        // reaches repository.getFirebaseId.
        var firebaseId = ""
        if (person.facebookId != null && target.facebookId != null) {
            // The comparison uses String order, not numeric order. "200" against "1000" gives
            // "1000-200", because '1' sorts before '2'. Equal ids give "a-a".
            firebaseId = if (person.facebookId!!.compareTo(target.facebookId!!) > 0) {
                "${target.facebookId}-${person.facebookId}"
            } else {
                "${person.facebookId}-${target.facebookId}"
            }
        }
        return repository.getFirebaseId(firebaseId)
    }

    fun handleMic(isStartSpeaking: Boolean, roomId: String, chairId: String) {
        if (isStartSpeaking) {
            // The Task from startSpeaking or stopSpeaking is not returned, so callers cannot
            // observe the result or a failure.
            startSpeaking(roomId, chairId)
        } else {
            stopSpeaking(roomId, chairId)
        }
    }

    fun setValueMicMCAudio(isAudioEnable: Boolean) {
        this.isAudioEnable = isAudioEnable
    }

    fun setListDownload(listDownloadNew: MutableList<SongNotification>) {
        // Stores the caller's list itself, not a copy. Later edits by either side, including
        // removeItemDownload, affect both.
        this.listDownloadBeat = listDownloadNew
    }

    fun removeItemDownload(item: SongNotification) {
        // Removes only the first entry whose id matches. With no match, the list is left
        // unchanged.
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

    fun getListDownload(): List<SongNotification> {
        // Returns the same mutable list held here, typed as a read-only List.
        return listDownloadBeat
    }

    fun addFriend(fromFacebookId: String, password: String, toFacebookId: String?) {
        val item = AddFriendRequest()
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.packageName = spUtils.getPackageName()
        item.fromFacebookId = fromFacebookId
        item.password = password
        item.toFacebookId = toFacebookId
        addFriendRequest.value = item
    }

    fun removeFriend(fromFacebookId: String, password: String, toFacebookId: String?) {
        val item = RemoveFriendRequest()
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.packageName = spUtils.getPackageName()
        item.fromFacebookId = fromFacebookId
        item.password = password
        item.toFacebookId = toFacebookId
        removeFriendRequest.value = item
    }

    fun unblockNick(unblockedUserId: String?) {
        val item = UnblockNickRequest()
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.packageName = spUtils.getPackageName()
        item.unblockedUserId = unblockedUserId
        unblockNickRequest.value = item
    }

    fun degraded(facebookId: String?) {
        val item = DegradedRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.facebookId = facebookId
        degradedRequest.value = item
    }

    fun promoted(facebookId: String?) {
        val item = PromotedRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.facebookId = facebookId
        promotedRequest.value = item
    }

    fun expelFromFamily(facebookId: String?) {
        val item = ExpelFromFamilyRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.facebookId = facebookId
        expelFromFamilyRequest.value = item
    }

    fun getAndroidLatency(context: Context) {
        val item = AndroidLatencyRequest()
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.version = spUtils.getVersion()
        item.manufacturer = android.os.Build.MANUFACTURER
        item.model = android.os.Build.MODEL
        item.buildId = android.os.Build.ID
        item.versionRelease = android.os.Build.VERSION.RELEASE
        // Buffer size 1024 and a single current channel are always reported. The device values are
        // read from spUtils.
        item.bufferSize = 1024
        // 48000 Hz when AudioUtils reports resampling is needed, 44100 Hz otherwise. The same
        // number is also written into currentStreamType.
        val sampleRate = if (AudioUtils.getNeedResample(context)) 48000L else 44100L
        item.currentSampleRate = sampleRate
        item.currentStreamType = sampleRate
        item.currentChannelCount = 1
        item.deviceChannelCount = spUtils.getChannelCountFromServer()
        item.deviceStreamType = spUtils.getStreamTypeFromServer()
        item.deviceSampleRate = spUtils.getSampleRateFromServer()

        // The request is built on every call but only emitted while spUtils reports the latency
        // has not been fetched. Otherwise the call has no effect.
        if (!spUtils.isGetAndroidLatency()) {
            getAndroidLatencyRequest.value = item
        }
    }

    fun inviteJoinFamily(facebookId: String) {
        val item = InviteJoinFamilyRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.facebookId = facebookId
        inviteJoinFamilyRequest.value = item
    }

    fun getAllGifts(allGiftsRequest: CommonRequest) {
        // Passed through unchanged. The caller fills the common fields, unlike most setters here.
        this.allGiftsRequest.value = allGiftsRequest
    }

    fun getAllLuckyGifts(getAllLuckyGiftsRequest: CommonRequest) {
        // Passed through unchanged. The caller fills the common fields.
        this.getAllLuckyGiftsRequest.value = getAllLuckyGiftsRequest
    }

    fun sendGiftInRecording(sendGiftInLiveRoomRequest: SendGiftInLiveRoomRequest) {
        // Passed through unchanged to the live-room gift observer. The caller fills the common
        // fields.
        this.sendGiftInLiveRoomRequest.value = sendGiftInLiveRoomRequest
    }

    fun sendLuckyGift(sendLuckyGiftRequest: SendLuckyGiftRequest) {
        // Passed through unchanged. The caller fills the common fields.
        this.sendLuckyGiftRequest.value = sendLuckyGiftRequest
    }

    fun getAllFollowingUserStatus() {
        val item = CommonRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        getAllFollowingUserStatus.value = item
    }

    fun setFacebookIdRequest(facebookId: String?) {
        facebookIdUserRequest.value = facebookId
    }

    fun setRoomEntryEffectRequest(roomId: String, userFacebookId: String) {
        val item = GiftEffectRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.userFacebookId = userFacebookId
        roomEntryEffectRequest.value = item
    }

    val roomEntryEffectObserve = roomEntryEffectRequest.switchMap {
        liveData<ApiResult<UserProfile>>(Dispatchers.IO) {
            repository.getRoomEntryEffect(it).collect { effect ->
                emit(effect)
            }
        }
    }

    fun setGiftEffectRequest(roomId: String, userFacebookId: String) {
        val item = GiftEffectRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.userFacebookId = userFacebookId
        giftEffectRequest.value = item
    }

    fun setInfoUserRequest(roomId: String, facebookId: String) {
        val item = InfoUserRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.roomId = roomId
        item.facebookId = facebookId
        infoUserRequest.value = item
    }

    val giftEffectObserve = giftEffectRequest.switchMap {
        liveData<ApiResult<UserProfile>>(Dispatchers.IO) {
            repository.getGiftEffectObserver(it).collect { userProfile ->
                emit(userProfile)
            }
        }
    }

    var infoUserObserve = infoUserRequest.switchMap {
        liveData<ApiResult<User>>(Dispatchers.IO) {
            repository.getUserInfoObserver(it).collect { userInfo ->
                emit(userInfo)
            }
        }
    }

    var getListSongsObserve = roomId.switchMap {
        liveData<ApiResult<List<Song>>>(Dispatchers.IO) {
            repository.getListSongs(it).collect { listSong ->
                emit(listSong)
            }
        }
    }

    fun getLyric(lyricKey: String?) {
        val item = LyricRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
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
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.packageName = spUtils.getPackageName()
        item.data = data
        val request = ChangeTypeRoomRequest()
        request.userId = spUtils.getDeviceId()
        request.platform = spUtils.getPlatform()
        request.language = spUtils.getLanguage()
        request.packageName = spUtils.getPackageName()
        request.kind = roomType
        request.roomId = liveRoomId

        changeTypeRoomRequest.value = request
    }

    val changeTypeRoomStatusObserver = changeTypeRoomRequest.switchMap {
        // Unlike the Task-returning calls, these observers encode the serialized request with
        // DigitalSignature.encryption before handing it to the repository.
        CollectionUtils.asLiveData(repository.changeTypeRoom(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    fun authenPasswordLiveRoom(uid: String, pass: String, lang: String?) {
        val info = AuthenPasswordInfo()
        info.uid = uid
        info.pass = pass
        val item = AuthRequest<AuthenPasswordInfo>()
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        // Language here comes from CommonUtils.getLanguageApp(lang), not from spUtils like the
        // other requests.
        item.language = CommonUtils.getLanguageApp(lang)
        item.packageName = spUtils.getPackageName()
        item.data = info
        authenPasswordLiveRoomRequest.value = item
    }

    val authenPasswordLiveRoomStatusObserver = authenPasswordLiveRoomRequest.switchMap {
        CollectionUtils.asLiveData(repository.authenPasswordLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    fun exitZodiacGame(privacyLevel: String?) {
        exitZodiacGameRequest.value = privacyLevel
    }

    val exitZodiacGameStatusObserver = exitZodiacGameRequest.switchMap {
        // The privacy level is passed to the repository as is, without serializing or encoding.
        CollectionUtils.asLiveData(repository.exitZodiacGame(it))
    }

    var collaboratorIdObserve = roomId.switchMap {
        liveData<ApiResult<String>>(Dispatchers.IO) {
            repository.getCollaboratorId(it).collect { collabId ->
                emit(collabId)
            }
        }
    }

    val progressTaskStatusObserver = facebookIdUserRequest.switchMap {
        // facebookId must not be null here. setFacebookIdRequest accepts null, but the !! throws
        // NullPointerException when such a value reaches this mapping.
        CollectionUtils.asLiveData(repository.getInProgressTask(it!!))
    }

    fun getTopUsersInLiveRoomDay(sizeList: Int, liveRoomId: Long) {
        val item = TopUsersRequest()
        item.userId = spUtils.getDeviceId()
        item.version = spUtils.getVersion()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        // Type is 0 here, 1 in the week call and 2 in the month call. All three go through
        // repository.topUsersInLiveRoom.
        item.type = 0
        item.liveRoomId = liveRoomId
        // The first page (sizeList 0 or below) leaves cursor null. Later pages reuse the cursor
        // from topUserInLiveRoomDayRespone, or null if that event holds no value.
        if (sizeList > 0) {
            item.cursor = topUserInLiveRoomDayRespone.value?.cursor
        }
        topUserInLiveRoomDayRequest.value = item
    }

    fun getTopUsersInLiveRoomWeek(sizeList: Int, liveRoomId: Long) {
        val item = TopUsersRequest()
        item.userId = spUtils.getDeviceId()
        item.version = spUtils.getVersion()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.type = 1
        item.liveRoomId = liveRoomId
        // Same paging rule as the day list, reading the cursor from topUserInLiveRoomWeekRespone.
        if (sizeList > 0) {
            item.cursor = topUserInLiveRoomWeekRespone.value?.cursor
        }
        topUserInLiveRoomWeekRequest.value = item
    }

    fun getTopUsersInLiveRoomMonth(sizeList: Int, liveRoomId: Long) {
        val item = TopUsersRequest()
        item.userId = spUtils.getDeviceId()
        item.version = spUtils.getVersion()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.type = 2
        item.liveRoomId = liveRoomId
        // Same paging rule as the day list, reading the cursor from topUserInLiveRoomMonthRespone.
        if (sizeList> 0) {
            item.cursor = topUserInLiveRoomMonthRespone.value?.cursor
        }
        topUserInLiveRoomMonthRequest.value = item
    }


    fun renewLiveRoom(liveRoomId: Long) {
        val item = RenewLiveRoomRequest()
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.packageName = spUtils.getPackageName()
        // The renewal is keyed by liveRoomId alone. No room credentials are added to this request.
        item.liveRoomId = liveRoomId

        renewLiveRoomRequest.value = item
    }

    fun getAllLuckyGiftsGave(targetId: String) {
        val item = AllLuckyGiftsGaveRequest()
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.packageName = spUtils.getPackageName()
        item.targetId = targetId
        allLuckyGiftsGaveRequest.value = item
    }

    val allLuckyGiftsGaveRequestObserver = allLuckyGiftsGaveRequest.switchMap {
        CollectionUtils.asLiveData(repository.getAllLuckyGiftsGave(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }


    val renewLiveRoomRequestObserver = renewLiveRoomRequest.switchMap {
        CollectionUtils.asLiveData(repository.renewLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val topUserInLiveRoomDayRequestObserver = topUserInLiveRoomDayRequest.switchMap {
        CollectionUtils.asLiveData(repository.topUsersInLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    var topUserInLiveRoomDayRespone = SingleLiveEvent<UsersPageResponse>()

    val topUserInLiveRoomWeekRequestObserver = topUserInLiveRoomWeekRequest.switchMap {
        CollectionUtils.asLiveData(repository.topUsersInLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    var topUserInLiveRoomWeekRespone = SingleLiveEvent<UsersPageResponse>()

    val topUserInLiveRoomMonthRequestObserver = topUserInLiveRoomMonthRequest.switchMap {
        CollectionUtils.asLiveData(repository.topUsersInLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    var topUserInLiveRoomMonthRespone = SingleLiveEvent<UsersPageResponse>()

    fun takeLuckyGift(id: Long) {
        val item = TakeLuckyGiftRequest()
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.packageName = spUtils.getPackageName()
        // The id of the lucky gift being taken is sent as luckyGiftGaveId, the same field name
        // used by the history request.
        item.luckyGiftGaveId = id

        takeLuckyGiftRequest.value = item
    }

    val takeLuckyGiftRequestObserver = takeLuckyGiftRequest.switchMap {
        CollectionUtils.asLiveData(repository.takeLuckyGift(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    fun getLuckyGiftsHistory(luckyGiftGaveId: Long?) {
        val item = LuckyGiftsHistoryRequest()
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.packageName = spUtils.getPackageName()
        // A null luckyGiftGaveId is sent as is; the request is emitted regardless.
        item.luckyGiftGaveId = luckyGiftGaveId

        getLuckyGiftsHistoryRequest.value = item
    }

    val getLuckyGiftsHistoryRequestObserver = getLuckyGiftsHistoryRequest.switchMap {
        CollectionUtils.asLiveData(repository.getLuckyGiftsHistory(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }


    fun getFriendsStatusUserGiveLuckyGift(friends: ArrayList<String>) {

        val item = FriendsStatusRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        // The same request type feeds two separate events. The lucky-gift and info-user screens
        // each get their own observer and do not overwrite each other's result.
        item.friends = friends
        getFriendsStatusUserGiveLuckyGift.value = item
    }

    val getFriendsStatusRequestLuckyGiftObserver = getFriendsStatusUserGiveLuckyGift.switchMap {
        CollectionUtils.asLiveData(repository.getFriendsStatus(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }


    fun getFriendsStatusInfoUser(friends: ArrayList<String>) {
        val item = FriendsStatusRequest()
        item.userId = spUtils.getDeviceId()
        item.packageName = spUtils.getPackageName()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.friends = friends
        getFriendsStatusInfoUser.value = item
    }

    val getFriendsStatusInfoUserObserver = getFriendsStatusInfoUser.switchMap {
        CollectionUtils.asLiveData(repository.getFriendsStatus(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val addFriendRequestObserver = addFriendRequest.switchMap {
        CollectionUtils.asLiveData(repository.addFriend(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val removeFriendRequestObserver = removeFriendRequest.switchMap {
        CollectionUtils.asLiveData(repository.removeFriend(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val unblockNickRequestObserver = unblockNickRequest.switchMap {
        CollectionUtils.asLiveData(repository.unblockNick(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val degradedRequestObserver = degradedRequest.switchMap {
        CollectionUtils.asLiveData(repository.degraded(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val promotedRequestObserver = promotedRequest.switchMap {
        CollectionUtils.asLiveData(repository.promoted(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val expelFromFamilyRequestObserver = expelFromFamilyRequest.switchMap {
        CollectionUtils.asLiveData(repository.expelFromFamily(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val getAndroidLatencyRequestObserver = getAndroidLatencyRequest.switchMap {
        CollectionUtils.asLiveData(repository.getAndroidLatency(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val inviteJoinFamilyRequestObserver = inviteJoinFamilyRequest.switchMap {
        // addFriendRequest and the other private events here are set only by their matching
        // builder methods above.
        CollectionUtils.asLiveData(repository.acceptInviteJoinFamily(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val allGiftsRequestObserver = allGiftsRequest.switchMap {
        CollectionUtils.asLiveData(repository.getGiftsForLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val sendGiftInLiveRoomRequestObserver = sendGiftInLiveRoomRequest.switchMap {
        CollectionUtils.asLiveData(repository.sendGiftInLiveRoom(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val getAllLuckyGiftsRequestObserver = getAllLuckyGiftsRequest.switchMap {
        CollectionUtils.asLiveData(repository.getAllLuckyGifts(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val sendLuckyGiftRequestObserver = sendLuckyGiftRequest.switchMap {
        CollectionUtils.asLiveData(repository.sendLuckyGift(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val getLyricRequestObserver = getLyricRequest.switchMap {
        // Lyric requests are encoded with KeyedCodec, unlike the other observers here, which use
        // DigitalSignature.encryption.
        CollectionUtils.asLiveData(repository.getLyric(KeyedCodec.encryption(GsonUtils.serialize(it))))
    }

    val getFirebaseTokenObserver = getFirebaseTokenRequest.switchMap {
        CollectionUtils.asLiveData(repository.getFirebaseToken(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    val getAllFollowingUserStatusObserver = getAllFollowingUserStatus.switchMap {
        CollectionUtils.asLiveData(repository.getAllFollowingUserStatus(DigitalSignature.encryption(GsonUtils.serialize(it))))
    }

    fun getFirebaseToken(facebookId: String, password: String) {
        // The constructor takes password first, then facebookId, the reverse of this method's
        // parameter order.
        val item = GetFirebaseTokenRequest(password, facebookId)
        item.userId = spUtils.getDeviceId()
        item.platform = spUtils.getPlatform()
        item.language = spUtils.getLanguage()
        item.packageName = spUtils.getPackageName()
        getFirebaseTokenRequest.value = item
    }
}
