/*
 * Declares the SDK's remote operations: YouTube pattern and video lookups, songs, lyrics, effects,
 * gifts, friends, family ranks, lucky gifts and room settings. Most suspending calls take a single
 * String argument and wrap their typed reply in ApiResult. Room state such as chairs, comments,
 * online users and queue limits is reached instead through Firebase references that the caller
 * reads or listens to. Two getters, getFirebaseId and getKeyComment, return a plain nullable
 * String at once.
 */
package zalroria.ikara.ikarasdk.core.repository.remote

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import okhttp3.ResponseBody
import app.model2.AudioConfig
import app.model2.BaseResponse
import app.model2.EffectsResponse
import app.model2.ExpiredResponse
import app.model2.FirebaseTokenResponse
import app.model2.FriendsStatusResponse
import app.model2.GiftList
import app.model2.GiftResponse
import app.model2.GiftVideo
import app.model2.LuckyGiftsGaveResponse
import app.model2.LuckyGiftsHistoryResponse
import app.model2.LuckyGiftsResponse
import app.model2.LyricResult
import app.model2.TextContent
import app.model2.UsersPageResponse
import app.model2.UsersResponse
import app.model2.YtRequestBundle
import video.VideoLinkResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Remote calls come in two styles. Suspending methods return their typed ApiResult. Methods returning DatabaseReference or Query
 * point at a Firebase Realtime Database location that the caller reads, listens to or writes.
 */
interface RemoteApi {
    //-------------youtube----------------------------
    suspend fun getYtPattern(videoId: String, pattern: String, headers: Map<String, String>?, queries: Map<String, String>): ApiResult<ResponseBody>

    /**
     * Differs from getYtPattern only in letter case. This overload takes just the video id and
     * returns a typed YtRequestBundle, while the other also takes a pattern, optional headers and
     * required queries and returns the raw body.
     */
    suspend fun getYTPattern(videoId: String): ApiResult<YtRequestBundle>

    /**
     * VideoLinkResponse starts with an empty list, so a reply may carry no link. Callers that take
     * the first entry must check the list for size.
     */
    suspend fun getYtMp4Url(videoId: String): ApiResult<VideoLinkResponse>

    suspend fun getYtMp3Link(videoId: String): ApiResult<GiftVideo>


    /**
     * Returns a location, not the domain itself, so the value is only known after the caller reads
     * it.
     */
    fun getBestServerDomain(): DatabaseReference

    suspend fun getAndroidLatency(time: String): ApiResult<AudioConfig>

    /**
     * These three results are typed ApiResult<Any>, so callers must cast whatever they receive.
     */
    suspend fun getSong(songId: String): ApiResult<Any>

    suspend fun getLyric(songId: String): ApiResult<TextContent>

    suspend fun getSoundMc(soundMcId: String): ApiResult<Any>

    suspend fun getBpmAndKeySong(songId: String): ApiResult<Any>

    suspend fun getAllBrareLioEffect(param: String): ApiResult<EffectsResponse>

    suspend fun getGiftsForLiveRoom(param: String): ApiResult<GiftList>

    /**
     * Takes the room id as a String, while most room getters below take a Long, so callers convert
     * between the two forms.
     */
    fun getListSongs(roomId: String): DatabaseReference

    fun getRoomMCInfo(roomId: Long): DatabaseReference

    fun getRoomPrivacyLevel(roomId: Long): DatabaseReference

    fun getRoomShowTime(roomId: Long): DatabaseReference

    fun getRoomWhoCanSing(roomId: Long): DatabaseReference

    fun getRoomQueueLimit(roomId: Long): DatabaseReference

    fun getRoomKind(roomId: Long): DatabaseReference

    fun getTopUsersGiftLive(roomId: Long): DatabaseReference

    fun getRoomIsLuckyGift(roomId: Long): DatabaseReference

    /**
     * Unlike its neighbours this returns a value at once rather than a reference, and callers must
     * handle null.
     */
    fun getFirebaseId(roomId: String): String?

    fun getUserUnlucky(userId: String): DatabaseReference

    fun getInProgressTask(roomId: String): DatabaseReference

    fun getRoomName(roomId: Long): DatabaseReference

    fun getRoomBackground(roomId: Long): DatabaseReference

    fun getRoomBulletin(roomId: Long): DatabaseReference

    fun getChair(roomId: Long): DatabaseReference

    fun getRoomIsMC(roomId: Long): DatabaseReference

    /**
     * A Query can be read and listened to but not written; use getRoomAllCommentNew where a
     * writable DatabaseReference is needed.
     */
    fun getRoomAllComment(roomId: Long): Query

    fun getRoomAllCommentNew(roomId: Long): DatabaseReference

    fun getRoomAllUserOnline(roomId: Long): DatabaseReference

    /**
     * The user id comes first and the room id second, both as Strings; getRoomUserScore uses the
     * same order.
     */
    fun getInfoUser(idUser: String, roomId: String): DatabaseReference

    fun getCollaboratorId(roomId: Long): DatabaseReference

    fun getGiftEffect(venueId: String, audience: String): DatabaseReference

    /**
     * Returns the raw OkHttp body, which the caller must read and close.
     */
    suspend fun downloadFile(url: String): ApiResult<ResponseBody>

    fun getKeyComment(roomId: Long): String?

    suspend fun sendGiftInLiveRoom(param: String): ApiResult<BaseResponse>

    suspend fun addLyric(param: String): ApiResult<LyricResult>

    suspend fun getLinkMp4Lv1(idVideo: String): ApiResult<VideoLinkResponse>

    suspend fun getFriendsStatus(param: String): ApiResult<FriendsStatusResponse>

    suspend fun getAllFollowingUserStatus(param: String): ApiResult<UsersResponse>

    fun getRoomUserScore(userId: String, roomId: String): DatabaseReference

    /**
     * The reply type holds one page of users rather than the full list.
     */
    suspend fun topUsersInLiveRoom(param: String): ApiResult<UsersPageResponse>

    suspend fun renewLiveRoom(param: String): ApiResult<ExpiredResponse>

    suspend fun savePartnerDurationTime(param: String): ApiResult<BaseResponse>

    suspend fun addFriend(param: String): ApiResult<BaseResponse>

    suspend fun removeFriend(param: String): ApiResult<BaseResponse>

    fun getUserImage(userId: String): Query

    suspend fun exitZodiacGame(param: String): ApiResult<BaseResponse>

    suspend fun changeTypeRoom(param: String): ApiResult<BaseResponse>

    suspend fun degraded(param: String): ApiResult<BaseResponse>

    suspend fun promoted(param: String): ApiResult<BaseResponse>

    suspend fun expelFromFamily(param: String): ApiResult<BaseResponse>

    suspend fun acceptInviteJoinFamily(param: String): ApiResult<BaseResponse>

    suspend fun getAllLuckyGifts(param: String): ApiResult<LuckyGiftsResponse>

    suspend fun getAllLuckyGiftsGave(param: String): ApiResult<LuckyGiftsGaveResponse>

    suspend fun takeLuckyGift(param: String): ApiResult<GiftResponse>

    suspend fun getLuckyGiftsHistory(param: String): ApiResult<LuckyGiftsHistoryResponse>

    /**
     * These four calls name their argument json rather than param; the signatures show no other
     * difference.
     */
    suspend fun sendLuckyGift(json: String): ApiResult<BaseResponse>

    suspend fun authenPasswordLiveRoom(json: String): ApiResult<BaseResponse>

    suspend fun unblockNick(json: String): ApiResult<BaseResponse>

    suspend fun joinDuetSong(json: String): ApiResult<BaseResponse>

    suspend fun getFirebaseToken(idUser: String): ApiResult<FirebaseTokenResponse>

    fun getRoomEntryEffect(venueId: String, audience: String): DatabaseReference
}
