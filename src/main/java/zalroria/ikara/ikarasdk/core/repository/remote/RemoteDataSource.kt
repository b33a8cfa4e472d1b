/*
 * Backs the RemoteApi contract with two kinds of access. Suspend methods hand one RetrofitService
 * call to the inherited getResult and return its ApiResult as is. Plain methods build Firebase
 * Realtime Database references or queries under "ikara/..." and "livestream/..." paths. They give
 * callers a location to read, listen on or write, and perform no reads themselves. Apart from the
 * two constructor dependencies, no state is kept, so the methods can be called in any order.
 */
package zalroria.ikara.ikarasdk.core.repository.remote

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

import okhttp3.ResponseBody

import video.VideoLinkResponse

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

import zalroria.ikara.ikarasdk.core.api.BaseDataSource
import zalroria.ikara.ikarasdk.core.api.RetrofitService
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * The Retrofit service is exposed as a public property, while the database handle stays private,
 * so Firebase paths are only reachable through the methods below.
 */
class RemoteDataSource(
    val service: RetrofitService,
    private val firebaseDatabase: FirebaseDatabase,
) : BaseDataSource(), RemoteApi {

    /**
     * Like most REST methods here, the caller's string is forwarded unchanged, so any encoding or
     * parameter formatting must already be done by the caller.
     */
    override suspend fun getAllFollowingUserStatus(parameter: String): ApiResult<UsersResponse> =
        getResult { service.getAllFollowingUserStatus(parameter) }

    override suspend fun topUsersInLiveRoom(parameter: String): ApiResult<UsersPageResponse> =
        getResult { service.topUsersInLiveRoom(parameter) }

    override suspend fun getAllBrareLioEffect(parameter: String): ApiResult<EffectsResponse> =
        getResult { service.getAllBrareLioEffect(parameter) }

    override suspend fun downloadFile(url: String): ApiResult<ResponseBody> =
        getResult { service.downloadFile(url) }

    override suspend fun degraded(parameter: String): ApiResult<BaseResponse> =
        getResult { service.degraded(parameter) }

    override suspend fun promoted(parameter: String): ApiResult<BaseResponse> =
        getResult { service.promoted(parameter) }

    override suspend fun authenPasswordLiveRoom(parameter: String): ApiResult<BaseResponse> =
        getResult { service.authenPasswordLiveRoom(parameter) }

    override suspend fun changeTypeRoom(parameter: String): ApiResult<BaseResponse> =
        getResult { service.changeTypeRoom(parameter) }

    override suspend fun getFriendsStatus(parameter: String): ApiResult<FriendsStatusResponse> =
        getResult { service.getFriendsStatus(parameter) }

    /**
     * Unlike its neighbours, this builds the endpoint path here, placing the parameter directly
     * after facebookUserId= in the query string, and passes null as the second service argument.
     */
    override suspend fun exitZodiacGame(parameter: String): ApiResult<BaseResponse> =
        getResult { service.exitZodiacGame("/rest/zodiac-game/exit-game?facebookUserId=$parameter", null) }

    override suspend fun unblockNick(parameter: String): ApiResult<BaseResponse> =
        getResult { service.unblockNick(parameter) }

    override suspend fun addFriend(parameter: String): ApiResult<BaseResponse> =
        getResult { service.addFriend(parameter) }

    override suspend fun getYTPattern(parameter: String): ApiResult<YtRequestBundle> =
        getResult { service.getYTPattern(parameter) }

    override suspend fun acceptInviteJoinFamily(parameter: String): ApiResult<BaseResponse> =
        getResult { service.acceptInviteJoinFamily(parameter) }

    override suspend fun removeFriend(parameter: String): ApiResult<BaseResponse> =
        getResult { service.removeFriend(parameter) }

    /**
     * Sends a request whose verb, URL, headers and parameters all come from the caller, and
     * returns the raw ResponseBody for the caller to parse.
     */
    override suspend fun getYtPattern(
        method: String,
        url: String,
        headers: Map<String, String>?,
        params: Map<String, String>,
    ): ApiResult<ResponseBody> =
        getResult {
            // Only the exact string "GET" takes the GET branch, and the match is case-sensitive.
            // "get", "POST", "PUT" or an empty string all fall through to the POST overloads.
            when (method) {
                "GET" -> {
                    // A null map selects the overload without a headers argument. An empty but
                    // non-null map still takes the headers overload.
                    if (headers != null) {
                        service.ytPatternGet(url, headers, params)
                    } else {
                        service.ytPatternGet(url, params)
                    }

                }
                else -> {
                    // The same null-versus-present header rule applies on the POST path.
                    if (headers != null) {
                        service.ytPatternPost(url, headers, params)
                    } else {
                        service.ytPatternPost(url, params)
                    }
                }
            }
        }

    override suspend fun sendLuckyGift(parameter: String): ApiResult<BaseResponse> =
        getResult { service.sendLuckyGift(parameter) }

    override suspend fun joinDuetSong(parameter: String): ApiResult<BaseResponse> =
        getResult { service.joinDuetSong(parameter) }

    override suspend fun sendGiftInLiveRoom(parameter: String): ApiResult<BaseResponse> =
        getResult { service.sendGiftInLiveRoom(parameter) }

    override suspend fun getGiftsForLiveRoom(parameter: String): ApiResult<GiftList> =
        getResult { service.getGiftsForLiveRoom(parameter) }

    /**
     * The argument is forwarded as is; nothing here reads or transforms it.
     */
    override suspend fun getYtMp4Url(encryption: String): ApiResult<VideoLinkResponse> =
        getResult { service.getYtMp4Url(encryption) }

    override suspend fun savePartnerDurationTime(parameter: String): ApiResult<BaseResponse> =
        getResult { service.savePartnerDurationTime(parameter) }

    override suspend fun renewLiveRoom(parameter: String): ApiResult<ExpiredResponse> =
        getResult { service.renewLiveRoom(parameter) }

    override suspend fun getYtMp3Link(parameter: String): ApiResult<GiftVideo> =
        getResult { service.getYtMp3Link(parameter) }

    override suspend fun getLuckyGiftsHistory(parameter: String): ApiResult<LuckyGiftsHistoryResponse> =
        getResult { service.getLuckyGiftsHistory(parameter) }

    override suspend fun getAllLuckyGifts(parameter: String): ApiResult<LuckyGiftsResponse> =
        getResult { service.getAllLuckyGifts(parameter) }

    override suspend fun getAllLuckyGiftsGave(parameter: String): ApiResult<LuckyGiftsGaveResponse> =
        getResult { service.getAllLuckyGiftsGave(parameter) }

    override suspend fun takeLuckyGift(parameter: String): ApiResult<GiftResponse> =
        getResult { service.takeLuckyGift(parameter) }

    override suspend fun getLinkMp4Lv1(parameter: String): ApiResult<VideoLinkResponse> =
        getResult { service.getLinkMp4Lv1(parameter) }

    override suspend fun getFirebaseToken(parameter: String): ApiResult<FirebaseTokenResponse> =
        getResult { service.getFirebaseToken(parameter) }

    /**
     * push() creates a new child location under ikara/privateChats/<roomId>, and only its
     * generated key is returned. Nothing is written at that location. The result is nullable
     * because Firebase types keys as String?.
     */
    override fun getFirebaseId(roomId: String): String? {
        return firebaseDatabase
            .getReference("ikara/privateChats/")
            .child(roomId)
            .push().key
    }

    /**
     * Returns a fixed location that does not depend on any argument. Callers attach their own
     * listener or single read to get the domain value.
     */
    override fun getBestServerDomain(): DatabaseReference {
        return firebaseDatabase
            .getReference("ikara/streams")
            .child("bestNettyServerDomain")
    }

    /**
     * The response type is Any, so callers must cast or inspect the payload themselves. The same
     * applies to getSoundMc and getBpmAndKeySong.
     */
    override suspend fun getSong(parameter: String): ApiResult<Any> =
        getResult { service.getSong(parameter) }

    override suspend fun getAndroidLatency(parameter: String): ApiResult<AudioConfig> =
        getResult { service.getAndroidLatency(parameter) }

    override suspend fun getSoundMc(parameter: String): ApiResult<Any> =
        getResult { service.getSoundMc(parameter) }

    override suspend fun expelFromFamily(parameter: String): ApiResult<BaseResponse> =
        getResult { service.expelFromFamily(parameter) }

    override suspend fun getBpmAndKeySong(parameter: String): ApiResult<Any> =
        getResult { service.getBpmAndKeySong(parameter) }

    override suspend fun getLyric(parameter: String): ApiResult<TextContent> =
        getResult { service.getLyric(parameter) }

    override suspend fun addLyric(parameter: String): ApiResult<LyricResult> =
        getResult { service.addLyric(parameter) }

    /**
     * Points at the whole per-room queue node, so a listener here receives every queued entry for
     * the room, not a single song.
     */
    override fun getListSongs(roomId: String): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/roomQueueSong")
            .child(roomId)
    }

    /**
     * Resolves livestream/roomUserScore/<roomId>/<userId>/shopEquips/giftEffect.
     * getRoomEntryEffect below differs only in the last segment. getInfoUser returns the parent
     * user node, and getRoomUserScore returns its totalScore child.
     */
    override fun getGiftEffect(
        roomId: String,
        userfacebookId: String,
    ): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/roomUserScore")
            .child(roomId)
            .child(userfacebookId)
            .child("shopEquips")
            .child("giftEffect")

    }

    /**
     * Has the same room and user keys as getGiftEffect, but ends in roomEntryEffect.
     */
    override fun getRoomEntryEffect(roomId: String, userfacebookId: String): DatabaseReference =
        firebaseDatabase
            .getReference("livestream/roomUserScore")
            .child(roomId)
            .child(userfacebookId)
            .child("shopEquips")
            .child("roomEntryEffect")

    /**
     * Long room ids are turned into keys with toString, so 42 becomes "42". The methods that take
     * a String room id must pass the same decimal form to reach the same nodes.
     */
    override fun getTopUsersGiftLive(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/roomScoreForGift")
            .child(roomId.toString())
    }

    /**
     * This and the following getRoom* methods each return one child field of
     * livestream/rooms/<roomId>. Writing through one of these references changes only that field,
     * not the rest of the room record.
     */
    override fun getRoomBackground(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/rooms")
            .child(roomId.toString())
            .child("backgroundId")
    }

    override fun getRoomMCInfo(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/rooms")
            .child(roomId.toString())
            .child("mcInfo")
    }

    override fun getRoomName(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/rooms")
            .child(roomId.toString())
            .child("roomName")
    }

    override fun getRoomPrivacyLevel(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/rooms")
            .child(roomId.toString())
            .child("privacyLevel")
    }

    override fun getRoomBulletin(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/rooms")
            .child(roomId.toString())
            .child("bulletin")
    }

    override fun getRoomKind(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/rooms")
            .child(roomId.toString())
            .child("kind")
    }

    override fun getRoomIsLuckyGift(roomId: Long): DatabaseReference {
        return firebaseDatabase.getReference("livestream/rooms")
            .child(roomId.toString())
            .child("isLuckyGift")
    }

    override fun getRoomIsMC(roomId: Long): DatabaseReference {
        return firebaseDatabase.getReference("livestream/rooms")
            .child(roomId.toString())
            .child("isMC")
    }

    override fun getRoomWhoCanSing(roomId: Long): DatabaseReference {
        return firebaseDatabase.getReference("livestream/rooms")
            .child(roomId.toString())
            .child("whoCanSing")
    }

    override fun getRoomQueueLimit(roomId: Long): DatabaseReference {
        return firebaseDatabase.getReference("livestream/rooms")
            .child(roomId.toString())
            .child("queueLimit")
    }

    /**
     * Takes the room id as a String rather than a Long but resolves under the same
     * livestream/rooms node as the Long-keyed methods.
     */
    override fun getUserUnlucky(roomId: String): DatabaseReference {
        return firebaseDatabase.getReference("livestream/rooms")
            .child(roomId)
            .child("unlucky")
    }

    /**
     * Follows the same rooms/<roomId> field pattern, returning the collaboratorId child.
     */
    override fun getCollaboratorId(roomId: Long): DatabaseReference {
        return firebaseDatabase.getReference("livestream/rooms")
            .child(roomId.toString())
            .child("collaboratorId")
    }

    /**
     * Orders comments by their dateTime child in ascending order. getRoomAllCommentNew returns the
     * same node without any ordering.
     */
    override fun getRoomAllComment(roomId: Long): Query {
        return firebaseDatabase
            .getReference("livestream/roomComments")
            .child(roomId.toString())
            .orderByChild("dateTime")
    }

    /**
     * Generates a fresh push key under the room's comment node without writing anything. Callers
     * can then store a comment at that key. Firebase push keys sort in creation order, so comments
     * written this way also sort chronologically by key.
     */
    override fun getKeyComment(roomId: Long): String? {
        return firebaseDatabase
            .getReference("livestream/roomComments")
            .child(roomId.toString())
            .push().key
    }

    /**
     * Gives the same location as getRoomAllComment, but as a plain reference. Callers get key
     * order, not dateTime order, and can also write through it.
     */
    override fun getRoomAllCommentNew(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/roomComments")
            .child(roomId.toString())
    }

    /**
     * Returns the per-room online-user node, keyed by the room id's decimal string.
     */
    override fun getRoomAllUserOnline(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/roomUserOnline")
            .child(roomId.toString())
    }

    /**
     * Returns the per-room chair node, with the same key format as the other Long-keyed room
     * methods.
     */
    override fun getChair(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/roomChair")
            .child(roomId.toString())
    }

    /**
     * Resolves the inProgressTask field under the user's record in ikara/users, keyed by the
     * caller's id string as given.
     */
    override fun getInProgressTask(facebookId: String): DatabaseReference {
        return firebaseDatabase
            .getReference("ikara/users")
            .child(facebookId)
            .child("inProgressTask")
    }

    /**
     * Only the totalScore leaf is returned here, while getInfoUser returns the whole user entry
     * that contains it.
     */
    override fun getRoomUserScore(roomId: String, facebookId: String): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/roomUserScore")
            .child(roomId)
            .child(facebookId)
            .child("totalScore")
    }

    /**
     * Returns the per-room show-time node under livestream/roomShowTime.
     */
    override fun getRoomShowTime(roomId: Long): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/roomShowTime")
            .child(roomId.toString())
    }

    /**
     * Returns the full user entry in the room score tree. Its children include totalScore and
     * shopEquips, which the other methods target directly.
     */
    override fun getInfoUser(roomId: String, userfacebookId: String): DatabaseReference {
        return firebaseDatabase
            .getReference("livestream/roomUserScore")
            .child(roomId)
            .child(userfacebookId)
    }

    /**
     * Sorts images by dateTime and caps the range at a string end bound. limitToLast(10) then
     * keeps the last ten children inside that range. Because of Firebase's type ordering, numeric
     * dateTime values sort before any string bound, so for numeric values the query yields the ten
     * largest.
     */
    override fun getUserImage(facebookId: String): Query {
        return firebaseDatabase
            .getReference("ikara/users")
            .child(facebookId)
            .child("images")
            .orderByChild("dateTime")
            .limitToLast(10)
            .endAt("999999999999999")
    }

}
