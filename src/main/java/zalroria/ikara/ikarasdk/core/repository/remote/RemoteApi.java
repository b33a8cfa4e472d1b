/*
 * Declares the remote operations the SDK's data layer calls, in two styles. Methods returning
 * Object take a trailing continuation parameter whose type carries an ApiResult of the response
 * model. Methods returning DatabaseReference or Query hand back a Firebase Realtime Database
 * location that the caller reads or listens on. Room identifiers are long in most lookups but
 * String in several others, so callers must convert to match each signature.
 */
package zalroria.ikara.ikarasdk.core.repository.remote;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import ct.d_2;

import java.util.Map;

import rw.c0_2;

import app.model2.AudioConfig;
import app.model2.BaseResponse;
import app.model2.EffectsResponse;
import app.model2.ExpiredResponse;
import app.model2.FirebaseTokenResponse;
import app.model2.FriendsStatusResponse;
import app.model2.GiftList;
import app.model2.GiftResponse;
import app.model2.GiftVideo;
import app.model2.LuckyGiftsGaveResponse;
import app.model2.LuckyGiftsHistoryResponse;
import app.model2.LuckyGiftsResponse;
import app.model2.LyricResult;
import app.model2.TextContent;
import app.model2.UsersPageResponse;
import app.model2.UsersResponse;
import app.model2.YtRequestBundle;

import video.VideoLinkResponse;

import zalroria.ikara.ikarasdk.core.data.ApiResult;

public interface RemoteApi {
    //-------------youtube----------------------------
    Object getYtPattern(String videoId, String pattern, Map<String, String> headers, Map<String, String> queries, d_2<? super ApiResult<? extends c0_2>> continuation);

    /**
     * Differs from getYtPattern only in the capitalisation of its name: it takes just the video id
     * and yields a YtRequestBundle.
     */
    Object getYTPattern(String videoId, d_2<? super ApiResult<? extends YtRequestBundle>> continuation);

    Object getYtMp4Url(String videoId, d_2<? super ApiResult<? extends VideoLinkResponse>> continuation);

    Object getYtMp3Link(String videoId, d_2<? super ApiResult<? extends GiftVideo>> continuation);


    /**
     * Takes no arguments, so it names one fixed location rather than a per-room one.
     */
    DatabaseReference getBestServerDomain();

    Object getAndroidLatency(String time, d_2<? super ApiResult<? extends AudioConfig>> continuation);

    /**
     * getSong, getSoundMc and getBpmAndKeySong yield ApiResult<Object>, so callers must cast the
     * payload themselves.
     */
    Object getSong(String songId, d_2<? super ApiResult<Object>> continuation);

    Object getLyric(String songId, d_2<? super ApiResult<? extends TextContent>> continuation);

    Object getSoundMc(String soundMcId, d_2<? super ApiResult<Object>> continuation);

    Object getBpmAndKeySong(String songId, d_2<? super ApiResult<Object>> continuation);

    Object getAllBrareLioEffect(String param, d_2<? super ApiResult<? extends EffectsResponse>> continuation);

    Object getGiftsForLiveRoom(String param, d_2<? super ApiResult<? extends GiftList>> continuation);

    /**
     * Unlike most room lookups below, this one takes the room id as a String.
     */
    DatabaseReference getListSongs(String roomId);

    DatabaseReference getRoomMCInfo(long roomId);

    DatabaseReference getRoomPrivacyLevel(long roomId);

    DatabaseReference getRoomShowTime(long roomId);

    DatabaseReference getRoomWhoCanSing(long roomId);

    DatabaseReference getRoomQueueLimit(long roomId);

    DatabaseReference getRoomKind(long roomId);

    DatabaseReference getTopUsersGiftLive(long roomId);

    DatabaseReference getRoomIsLuckyGift(long roomId);

    /**
     * Returns a String directly instead of a database location, as getKeyComment also does.
     */
    String getFirebaseId(String roomId);

    DatabaseReference getUserUnlucky(String userId);

    DatabaseReference getInProgressTask(String roomId);

    DatabaseReference getRoomName(long roomId);

    DatabaseReference getRoomBackground(long roomId);

    DatabaseReference getRoomBulletin(long roomId);

    DatabaseReference getChair(long roomId);

    DatabaseReference getRoomIsMC(long roomId);

    /**
     * getRoomAllComment returns a Query, while getRoomAllCommentNew returns a DatabaseReference
     * for the same long room id.
     */
    Query getRoomAllComment(long roomId);

    DatabaseReference getRoomAllCommentNew(long roomId);

    DatabaseReference getRoomAllUserOnline(long roomId);

    /**
     * Takes a user id and a room id, both as String. getRoomUserScore takes the same pair in the
     * same order.
     */
    DatabaseReference getInfoUser(String idUser, String roomId);

    DatabaseReference getCollaboratorId(long roomId);

    /**
     * Keyed by venue and audience strings instead of a room id, like getRoomEntryEffect at the
     * end.
     */
    DatabaseReference getGiftEffect(String venueId, String audience);

    Object downloadFile(String url, d_2<? super ApiResult<? extends c0_2>> continuation);

    String getKeyComment(long roomId);

    /**
     * Most operations below take one String argument, named param or json, as their only input
     * besides the continuation.
     */
    Object sendGiftInLiveRoom(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    Object addLyric(String param, d_2<? super ApiResult<? extends LyricResult>> continuation);

    Object getLinkMp4Lv1(String idVideo, d_2<? super ApiResult<? extends VideoLinkResponse>> continuation);

    Object getFriendsStatus(String param, d_2<? super ApiResult<? extends FriendsStatusResponse>> continuation);

    Object getAllFollowingUserStatus(String param, d_2<? super ApiResult<? extends UsersResponse>> continuation);

    DatabaseReference getRoomUserScore(String userId, String roomId);

    Object topUsersInLiveRoom(String param, d_2<? super ApiResult<? extends UsersPageResponse>> continuation);

    Object renewLiveRoom(String param, d_2<? super ApiResult<? extends ExpiredResponse>> continuation);

    Object savePartnerDurationTime(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    Object addFriend(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    Object removeFriend(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    /**
     * Returns a Query keyed by the user id alone, not a DatabaseReference.
     */
    Query getUserImage(String userId);

    Object exitZodiacGame(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    Object changeTypeRoom(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    Object degraded(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    Object promoted(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    Object expelFromFamily(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    Object acceptInviteJoinFamily(String param, d_2<? super ApiResult<? extends BaseResponse>> continuation);

    Object getAllLuckyGifts(String param, d_2<? super ApiResult<? extends LuckyGiftsResponse>> cont);

    Object getAllLuckyGiftsGave(String param, d_2<? super ApiResult<? extends LuckyGiftsGaveResponse>> cont);

    Object takeLuckyGift(String param, d_2<? super ApiResult<? extends GiftResponse>> cont);

    Object getLuckyGiftsHistory(String param, d_2<? super ApiResult<? extends LuckyGiftsHistoryResponse>> cont);

    Object sendLuckyGift(String json, d_2<? super ApiResult<? extends BaseResponse>> cont);

    Object authenPasswordLiveRoom(String json, d_2<? super ApiResult<? extends BaseResponse>> cont);

    Object unblockNick(String json, d_2<? super ApiResult<? extends BaseResponse>> cont);

    Object joinDuetSong(String json, d_2<? super ApiResult<? extends BaseResponse>> cont);

    /**
     * Here the continuation bound is ApiResult<FirebaseTokenResponse> without the extends wildcard
     * the other methods use, so the continuation passed must accept exactly that ApiResult type.
     */
    Object getFirebaseToken(String idUser, d_2<? super ApiResult<FirebaseTokenResponse>> cont);

    DatabaseReference getRoomEntryEffect(String venueId, String audience);
}
