/*
 * Declares the HTTP endpoints the SDK calls through Retrofit. Most are form-encoded POSTs to fixed
 * server paths that send one field, parameters, holding a string the caller builds, with the same
 * three static headers. A few take their URL at call time instead: exitZodiacGame, the ytPattern
 * GET and POST overloads, which also forward caller-supplied headers and query maps, and
 * downloadFile. Every method is a suspend function returning retrofit2.Response, so a non-2xx
 * reply comes back as a value to check, while transport failures still throw.
 */
package zalroria.ikara.ikarasdk.core.api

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
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody

/**
 * Retrofit builds the implementation from these annotations. A path that starts with a slash
 * resolves from the root of the base URL's host, so any path segment in the base URL is dropped
 * for those calls.
 */
interface RetrofitService {
    @FormUrlEncoded
    @POST
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun exitZodiacGame(@Url append: String, @Field("parameters") data: String?): Response<BaseResponse>

    /**
     * These static headers are added to whatever the client sets. Because Accept-Encoding is set
     * by hand, OkHttp does not gunzip the reply itself, so any decompression has to come from how
     * the client is set up.
     */
    @FormUrlEncoded
    @POST("/v32.Degraded")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    /**
     * degraded and promoted share one shape: one parameters string in, BaseResponse out. Only the
     * path differs, so what the server acts on is carried entirely inside params.
     */
    suspend fun degraded(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v32.Promoted")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun promoted(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v22.GetBpmAndKeySong")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    /**
     * Response<Any> leaves the body type to the converter on the Retrofit instance, so callers get
     * an untyped value and must inspect it themselves; getSoundMc and getSong work the same way.
     */
    suspend fun getBpmAndKeySong(@Field("parameters") params: String): Response<Any>

    @FormUrlEncoded
    @POST("/rest/mobile/live-room/v1/get-sound-for-mc")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getSoundMc(
        @Field("parameters") params: String
    ): Response<Any>

    @FormUrlEncoded
    @POST("/v4.GetSong")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getSong(@Field("parameters") params: String): Response<Any>

    @FormUrlEncoded
    @POST("/v34.RemoveFriend")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun removeFriend(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v19.GetFirebaseToken")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getFirebaseToken(@Field("parameters") params: String): Response<FirebaseTokenResponse>

    @FormUrlEncoded
    @POST("/v5.AddLyric")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun addLyric(
        @Field("parameters") params: String
    ): Response<LyricResult>

    @FormUrlEncoded
    @POST("/v4.GetLyric")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getLyric(@Field("parameters") params: String): Response<TextContent>

    @FormUrlEncoded
    @POST("/v32.AcceptInviteJoinFamily")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun acceptInviteJoinFamily(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v41.AuthenPasswordLiveRoom")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun authenPasswordLiveRoom(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    /**
     * The caller gives the whole URL, and each map entry becomes one query parameter that Retrofit
     * encodes. The raw ResponseBody is returned unconverted, and whoever reads it must close it to
     * release the connection.
     */
    @GET
    suspend fun ytPatternGet(
        @Url url:String,
        @QueryMap queryMap:Map<String, String>
    ): Response<ResponseBody>

    @GET
    suspend fun ytPatternGet(
        @Url url:String,
        @HeaderMap header:Map<String, String>,
        @QueryMap queryMap:Map<String, String>
    ): Response<ResponseBody>

    @POST
    suspend fun ytPatternPost(
        @Url url:String,
        @QueryMap queryMap:Map<String, String>
    ): Response<ResponseBody>

    /**
     * Adds caller headers to the same query-only POST.
     */
    @POST
    suspend fun ytPatternPost(
        @Url url:String,
        @HeaderMap header:Map<String, String>,
        @QueryMap queryMap:Map<String, String>
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("/v34.AddFriend")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun addFriend(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v33.ChangeRoomType")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun changeTypeRoom(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @GET
    @Streaming
    suspend fun downloadFile(
        @Url url: String
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("/v35.GetAllBrareLioEffect")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getAllBrareLioEffect(
        @Field("parameters") params: String
    ): Response<EffectsResponse>

    @FormUrlEncoded
    @POST("/v28.GetFriendsStatus")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getFriendsStatus(
        @Field("parameters") params: String
    ): Response<FriendsStatusResponse>

    @FormUrlEncoded
    @POST("/v30.GetAllFollowingUsers")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    /**
     * The method name and the path differ; the path shown is what the server receives, and the
     * reply is read as UsersResponse.
     */
    suspend fun getAllFollowingUserStatus(
        @Field("parameters") params: String
    ): Response<UsersResponse>

    @FormUrlEncoded
    @POST("/v11-JoinDuetSong")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    /**
     * The path separates version and name with a hyphen, unlike the dotted paths around it, and it
     * is sent exactly as written.
     */
    suspend fun joinDuetSong(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v30.TopUsersInLiveRoom")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun topUsersInLiveRoom(
        @Field("parameters") params: String
    ): Response<UsersPageResponse>

    @FormUrlEncoded
    @POST("/v41.GetAndroidLatency")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getAndroidLatency(
        @Field("parameters") params: String
    ): Response<AudioConfig>

    @FormUrlEncoded
    @POST("/v32.ExpelFromFamily")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun expelFromFamily(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v25.UnblockNick")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun unblockNick(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v35.GetAllLuckyGifts")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getAllLuckyGifts(
        @Field("parameters") params: String
    ): Response<LuckyGiftsResponse>

    @FormUrlEncoded
    @POST("/v35.GetAllLuckyGiftsGave")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getAllLuckyGiftsGave(
        @Field("parameters") params: String
    ): Response<LuckyGiftsGaveResponse>

    @FormUrlEncoded
    @POST("/v33.SendGiftInLiveRoom")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun sendGiftInLiveRoom(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v33.GetYoutubeMp3Link")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    /**
     * The reply is read into GiftVideo, not a link-specific type.
     */
    suspend fun getYtMp3Link(
        @Field("parameters") params: String
    ): Response<GiftVideo>

    @FormUrlEncoded
    @POST("/v35.GetGiftsForLiveRoom")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getGiftsForLiveRoom(
        @Field("parameters") params: String
    ): Response<GiftList>

    @FormUrlEncoded
    @POST("/v35.GetLinkMp4Lv1")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getLinkMp4Lv1(
        @Field("parameters") params: String
    ): Response<VideoLinkResponse>


    @FormUrlEncoded
    @POST("/web.v5.GetYtVideo")
    suspend fun getYtMp4Url(
        @Field("parameters") params: String
    ): Response<VideoLinkResponse>


    @FormUrlEncoded
    @POST("/v35.GetYTPattern")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getYTPattern(
        @Field("parameters") params: String
    ): Response<YtRequestBundle>

    @FormUrlEncoded
    @POST("/v35.SendLuckyGift")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun sendLuckyGift(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v35.TakeLuckyGift")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    /**
     * sendLuckyGift only gets BaseResponse back, but this reply is read as GiftResponse.
     */
    suspend fun takeLuckyGift(
        @Field("parameters") params: String
    ): Response<GiftResponse>

    @FormUrlEncoded
    @POST("/v35.GetLuckyGiftsHistory")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun getLuckyGiftsHistory(
        @Field("parameters") params: String
    ): Response<LuckyGiftsHistoryResponse>

    @FormUrlEncoded
    @POST("/v44.SavePartnerDurationTime")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    suspend fun savePartnerDurationTime(
        @Field("parameters") params: String
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST("/v28.RenewLiveRoom")
    @Headers(
        "Accept: application/json",
        "Accept-Encoding: gzip",
        "User-Agent: gzip"
    )
    /**
     * As with every method here, a non-2xx status still returns normally. Check isSuccessful
     * before reading body(), which is null on failure; the error payload is in errorBody().
     */
    suspend fun renewLiveRoom(
        @Field("parameters") params: String
    ): Response<ExpiredResponse>
}
