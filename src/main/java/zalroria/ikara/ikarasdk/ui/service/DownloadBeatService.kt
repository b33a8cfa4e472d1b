/*
 * Runs beat downloads for songs and duet recordings in an Android service and reports them through
 * broadcasts. onStartCommand decodes the user, song and recording JSON extras and skips any
 * download whose key is already in progress. It picks the plain file download when the song has no
 * videoId and the video flow otherwise. Each flow feeds SingleLiveEvent inputs into repository
 * calls through switchMap, and subscribeUI observes the results with the service as lifecycle
 * owner. The video flow may first load pattern requests, cached in SdkPreferences, and download
 * the patterns, then pass their compressed content into the file and mp4 link request; completion
 * or failure frees the key.
 */
package zalroria.ikara.ikarasdk.ui.service

import android.content.ContentResolver
import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import content.YtContentRequest
import app.di.AppContainer
import androidx.lifecycle.asLiveData as toLiveData
import app.model.Recording
import app.model.Song
import app.model.User
import okhttp3.ResponseBody
import app.youtube.YtPatternRequest
import app.request2.CommonRequest
import request.YtBeatRequest
import app.model2.YtRequestBundle
import zalroria.ikara.ikarasdk.core.data.Resource
import zalroria.ikara.ikarasdk.core.data.ApiResult as Result
import video.VideoLinkResponse as YtMp4Respone
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.livedata.SingleLiveEvent
import zalroria.ikara.ikarasdk.utils.AudioUtils
import zalroria.ikara.ikarasdk.utils.NetworkUtils
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.signature.DigitalSignature
import java.nio.charset.Charset
import javax.inject.Inject

/**
 * A LifecycleService, so it serves as the LifecycleOwner for every LiveData observer below, and
 * those observers are removed when the service is destroyed.
 */
class DownloadBeatService : LifecycleService() {

    /**
     * Keys of downloads in progress: recordingId for a duet, else the song's videoId in the video
     * flow or its _id as a string in the plain flow. onStartCommand adds a key before starting,
     * and the observers remove it at percent 100 or on the first failure, so a repeated start is
     * ignored only while that download runs. onStartCommand and the LiveData observers all run on
     * the main thread.
     */
    private val arrCurrentDownloadBeat: MutableList<String> = mutableListOf()

    /**
     * Set by AppContainer.appComponent.inject in onCreate, which Android runs before
     * onStartCommand, so it is ready when any flow starts.
     */
    @Inject
    lateinit var repository: Repository
    /**
     * Supplies device, language, platform, package and version fields for requests, and holds the
     * cached pattern requests and the stored mp4 link map.
     */
    private var spUtils: SdkPreferences = AppContainer.appComponent.spUtils

    var tag = "javaClass"
    /**
     * Each subscribeUI call shadows this with its own flag. It holds back repeated failure
     * broadcasts until some progress event of that download resets it.
     */
    var isSendFail = false
    /**
     * Arguments for repository.downloadFileAndGetMp4Link. mp4Param and mp3Param carry the
     * encrypted JSON of YtContentRequest and YtBeatRequest after a pattern fetch, or empty strings
     * when the file is downloaded directly.
     */
    data class DownloadFileAndGetMp4(
        var contentResolver: ContentResolver,
        var id: String,
        var videoId: String,
        var url: String?,
        var folderUrl: String,
        var isNeedResample: Boolean,
        var isDuet: Boolean,
        var mp4Param: String,
        var mp3Param: String,

        )

    /**
     * Arguments for repository.downloadFileIkara in the flow for songs without a videoId.
     */
    data class DownloadFileIkara(
        var contentResolver: ContentResolver,
        var id: String,
        var url: String?,
        var folderUrl: String,
        var isNeedResample: Boolean,
        var isDuet: Boolean
    )

    /**
     * Input to repository.getListYtPattern: the video to fetch, and the pattern requests read from
     * spUtils.
     */
    data class YtPattern(
        var videoId: String,
        var listPattern: List<YtPatternRequest>,
    )

    companion object {
        /**
         * The start intent is read for USER_JSON, SONG_JSON and RECORDING_JSON; the broadcasts
         * carry ID, DOWNLOAD_PROGRESS, ERROR_MESSAGE and the song or recording JSON.
         */
        const val ID = "id"
        const val USER_JSON = "user_json"
        const val SONG_JSON = "song_json"
        const val RECORDING_JSON = "recording_json"
        const val DOWNLOAD_PROGRESS = "download_progress"
        const val ERROR_MESSAGE = "error_message"

        /**
         * Action of every broadcast this service sends; in DOWNLOAD_PROGRESS, -1 marks failure and
         * 100 marks completion.
         */
        const val BROADCAST_RECEIVER_ACTION: String = "vn.selvoza.v2.downloadprogress"

        private fun getSong(s: String): Song {
            return GsonUtils.deserialize(s, Song::class.java) as Song
        }

        private fun getUser(s: String): User {
            return GsonUtils.deserialize(s, User::class.java) as User
        }

        /**
         * Decodes a RECORDING_JSON string, the same form the progress broadcasts carry.
         */
        fun getRecording(jsonData: String): Recording {
            return GsonUtils.deserialize(jsonData, Recording::class.java) as Recording
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppContainer.appComponent.inject(this)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Any of the three extras may be missing; a null intent, as on a sticky restart, gives
        // null for all three and starts nothing.
        val userStr = intent?.getStringExtra(USER_JSON)
        val songStr = intent?.getStringExtra(SONG_JSON)
        val recordingString = intent?.getStringExtra(RECORDING_JSON)
        // When a song extra is present it takes precedence. A recording passed with it is still
        // forwarded, and the duplicate check then uses its recordingId.
        val recording = if (recordingString != null) getRecording(recordingString) else null
        val user = if (userStr != null) getUser(userStr) else null
        arrCurrentDownloadBeat.size
        // Example: a song with videoId "abc" and no recording uses key "abc" and the video flow; a
        // second start with that song before it finishes finds "abc" in the list and does nothing.
        if (songStr != null) {
            val song = getSong(songStr)
            val check = song.videoId
            if (check == null) {
                // Plain flow: without a recording the key is the song's _id as a string, the same
                // value initDataIkara uses as the id and subscribeUI later removes.
                val key = recording?.recordingId ?: song._id.toString()
                if (!arrCurrentDownloadBeat.contains(key)) {
                    arrCurrentDownloadBeat.add(key)
                    initDataIkara(user, song, recording)
                }
            } else {
                val key = recording?.recordingId ?: check
                if (!arrCurrentDownloadBeat.contains(key)) {
                    arrCurrentDownloadBeat.add(key)
                    initDataVideo(user, song, recording)
                }
            }
        } else if (recording != null) {
            val id = recording.recordingId
            if (!arrCurrentDownloadBeat.contains(id)) {
                arrCurrentDownloadBeat.add(id)
                val song = recording.song
                val check = song.videoId
                if (check == null) {
                    initDataIkara(user, song, recording)
                } else {
                    initDataVideo(user, song, recording)
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    // Video case
    private fun initDataVideo(user: User?, song: Song?, recording: Recording?) {
        // Three chains: a CommonRequest feeds the encrypted getYTPattern call, a YtPattern feeds
        // getListYtPattern with progress, and a DownloadFileAndGetMp4 feeds
        // downloadFileAndGetMp4Link. A switchMap result only runs its repository call while it has
        // an active observer, so nothing is fetched until the observe calls below.
        val commonRequestLiveData = SingleLiveEvent<CommonRequest>()
        // Đẩy data ra ngoài observe
        val bundleObserve = commonRequestLiveData.switchMap { commonRequest ->
            val encrypt = DigitalSignature.encryption(
                GsonUtils.serialize(
                    commonRequest
                )
            )
            // The request is serialized with Gson and passed through DigitalSignature.encryption
            // before it is sent.
            repository.getYTPattern(encrypt).toLiveData()
        }
        val ytPatternLiveData = SingleLiveEvent<YtPattern>()
        // ytPatternLiveData observe
        val ytPatternObserver = ytPatternLiveData.switchMap { ytPatternLiveData ->
            repository.getListYtPattern(
                ytPatternLiveData.videoId, ytPatternLiveData.listPattern
            ).toLiveData()
        }

        val downloadFileAndGetMp4LiveData = SingleLiveEvent<DownloadFileAndGetMp4>()
        val downloadFileAndGetMp4Observe =
            downloadFileAndGetMp4LiveData.switchMap { downloadFileAndGetMp4Args ->
                repository.downloadFileAndGetMp4Link(
                    this,
                    song,
                    user,
                    downloadFileAndGetMp4Args.id,
                    downloadFileAndGetMp4Args.videoId,
                    downloadFileAndGetMp4Args.url,
                    downloadFileAndGetMp4Args.folderUrl,
                    downloadFileAndGetMp4Args.isDuet,
                    downloadFileAndGetMp4Args.mp4Param,
                    downloadFileAndGetMp4Args.mp3Param
                ).toLiveData()
            }
        // Users below level 2 always download directly; the others only when the song has a video url
        if ((user == null || user.level >= 2) && song?.videoUrl == null) {
            // videoId is non-null here, since initDataVideo is only called after a non-null
            // videoId check. downloadBeat emits either a cached YtPattern at once or a
            // CommonRequest that fetches the patterns first.
            this.downloadBeat(commonRequestLiveData, bundleObserve, ytPatternLiveData, song?.videoId!!)
            // A second observer on the same bundle LiveData handles failure: any non-Success
            // result frees the key and broadcasts -1, while success is handled inside
            // downloadBeat.
            bundleObserve.observe(this, Observer { result ->
                if (result !is Result.Success) {
                    arrCurrentDownloadBeat.remove(recording?.recordingId ?: song?.videoId)
                    this.sendBroadcast(Intent(BROADCAST_RECEIVER_ACTION), -1, recording, song)
                }
            })
        } else {
            // Direct path: the file and mp4 link are requested with empty pattern params, and
            // ytPatternLiveData is never set, so the pattern observer added by subscribeUI stays
            // silent.
            val contentResolver = this.applicationContext.contentResolver
            // id
            val id: String
            val videoId: String
            val url: String?
            val folderUrl: String
            val isNeedResample: Boolean
            val isDuet: Boolean
            // A duet uses the recording's id, online mp3 and the duet folder; a solo song uses its
            // videoId as both ids and the solo folder. subscribeUI repeats the same choice when
            // the patterns arrive.
            if (recording == null) { // model is Song
                id = song!!.videoId
                videoId = song.videoId
                url = song.songUrl
                folderUrl = RecordFileManager.getBeatSoloFolder()
                isNeedResample = AudioUtils.getNeedResample(this.applicationContext)
                isDuet = false
            } else { // model is Recording
                id = recording.recordingId
                videoId = recording.song.videoId
                url = recording.onlineMp3Recording
                folderUrl = RecordFileManager.getBeatDuetFolder()
                isNeedResample = AudioUtils.getNeedResample(this.applicationContext)
                isDuet = true
            }
            this.downloadFileAndGetMp4(
                downloadFileAndGetMp4LiveData, contentResolver,
                id, videoId, url, folderUrl, isNeedResample,
                isDuet, "", ""
            )
        }
        // Runs last on both paths; on the pattern path it is the pattern observer added here that
        // later sets downloadFileAndGetMp4LiveData.
        this.subscribeUI(
            song,
            recording,
            downloadFileAndGetMp4LiveData,
            ytPatternObserver,
            downloadFileAndGetMp4Observe
        )
    }

    /**
     * Observes the video flow. Pattern progress is broadcast as is, and at 100 the pattern
     * responses are packed into two encrypted requests that start the file download. File progress
     * is broadcast too; at 100 the first mp4 url is stored and the key freed, and the first
     * failure frees the key, deletes the beat files and broadcasts -1.
     */
    fun subscribeUI(
        song: Song?,
        recording: Recording?,
        downloadFileAndGetMp4LiveData: SingleLiveEvent<DownloadFileAndGetMp4>,
        ytPatternObserver: LiveData<Resource.ResourceProgress<Array<Result<ResponseBody>>>>,
        downloadFileAndGetMp4Observe: LiveData<Resource<Any>>
    ) {
        // One Intent is reused for every broadcast of this download, from both observers, so
        // extras put earlier stay on it unless a later call overwrites them.
        val intent = Intent(BROADCAST_RECEIVER_ACTION)
        var isSendFail = false

        ytPatternObserver.observe(
            this,
            Observer { ytPatternResult ->
                if (ytPatternResult != null) {
                    this.sendBroadcast(intent, ytPatternResult.percent, recording, song)
                    // A percent of 100 is the pattern fetch being complete, with data holding one
                    // Result per pattern request.
                    if (ytPatternResult.percent == 100) {
                        // data is taken as non-null once percent reaches 100.
                        val listApiResult = ytPatternResult.data!!
                        // If any pattern request failed, arrContent stays empty: content becomes
                        // null and contents an empty list, but the file download is still
                        // requested.
                        val isAllSuccess = listApiResult.all { patternResult -> patternResult is Result.Success }
                        val arrContent = mutableListOf<String>()
                        if (isAllSuccess) {
                            for (result in listApiResult) {
                                // bytes() reads the whole OkHttp body, which can be consumed only
                                // once. Each body is decoded as UTF-8, passed to
                                // RecordFileManager.compress and Base64 encoded with DEFAULT
                                // flags, which break lines every 76 characters.
                                val data = (result as Result.Success<ResponseBody>).data.bytes()
                                arrContent.add(
                                    Base64.encodeToString(
                                        RecordFileManager.compress(
                                            String(
                                                data,
                                                Charset.forName("UTF-8")
                                            )
                                        ), Base64.DEFAULT
                                    )
                                )
                            }
                        }
                        val ytContentRequest = YtContentRequest()
                        ytContentRequest.language = spUtils.language
                        ytContentRequest.videoId = song?.videoId
                        ytContentRequest.ip = NetworkUtils.getIp(this)
                        // Only the first pattern's content goes into the content request; the beat
                        // request gets all of them, in response order.
                        ytContentRequest.content = if (arrContent.isNotEmpty()) arrContent[0] else null
                        val ytBeatRequest = YtBeatRequest()
                        ytBeatRequest.userId = spUtils.deviceId
                        ytBeatRequest.language = spUtils.language
                        ytBeatRequest.platform = spUtils.platform
                        ytBeatRequest.packageName = spUtils.packageName
                        ytBeatRequest.version = spUtils.version
                        ytBeatRequest.videoId = song?.videoId
                        ytBeatRequest.songName = song?.songName
                        ytBeatRequest.pitchShift = song?.pitchShift
                        ytBeatRequest.contents = ArrayList(arrContent)
                        // Same id, url and folder choice as the direct path in initDataVideo, now
                        // with the two encrypted requests as mp4Param and mp3Param.
                        if (recording == null) {
                            val song1 = song!!
                            this.downloadFileAndGetMp4(
                                downloadFileAndGetMp4LiveData,
                                this.applicationContext.contentResolver,
                                song1.videoId,
                                song1.videoId, song1.songUrl,
                                RecordFileManager.getBeatSoloFolder(),
                                AudioUtils.getNeedResample(this.applicationContext),
                                false,
                                DigitalSignature.encryption(GsonUtils.serialize(ytContentRequest)),
                                DigitalSignature.encryption(GsonUtils.serialize(ytBeatRequest))
                            )
                        } else {
                            this.downloadFileAndGetMp4(
                                downloadFileAndGetMp4LiveData,
                                this.applicationContext.contentResolver,
                                recording.recordingId,
                                recording.song.videoId,
                                recording.onlineMp3Recording,
                                RecordFileManager.getBeatDuetFolder(),
                                AudioUtils.getNeedResample(this.applicationContext),
                                true,
                                DigitalSignature.encryption(GsonUtils.serialize(ytContentRequest)),
                                DigitalSignature.encryption(GsonUtils.serialize(ytBeatRequest))
                            )
                        }
                    }
                } else {
                    // A null pattern result is broadcast as -1, but unlike the file observer it
                    // frees no key and deletes no files.
                    this.sendBroadcast(intent, -1, recording, song)

                }
            })
        downloadFileAndGetMp4Observe.observe(
            this, Observer { url ->
                if (url is Resource.ResourceProgress) {
                    isSendFail = false
                    this.sendBroadcast(intent, url.percent, recording, song)
                    if (url.percent == 100) {
                        // The data is read as a video link response only at 100, and only the
                        // first video's url is kept.
                        if (url.data != null && (url.data as YtMp4Respone).videos
                                .isNotEmpty()
                        ) {
                            val mp4Link = (url.data as YtMp4Respone).videos[0].url
                            song?.mp4link = mp4Link
                            // spUtils.hashMapMp4Link is assigned a new map holding only this
                            // video's link, e.g. videoId "abc" gives a map with the single entry
                            // "abc" to the url.
                            val hashMapMp4Link = HashMap<String, String>()
                            hashMapMp4Link[song?.videoId.toString()] = mp4Link!!
                            spUtils.hashMapMp4Link = hashMapMp4Link
                        }
                        // Frees the same key onStartCommand added: recordingId for a duet, else
                        // videoId.
                        if (recording != null) {
                            if (this.arrCurrentDownloadBeat.contains(
                                    recording.recordingId
                                )
                            ) {
                                this.arrCurrentDownloadBeat.remove(
                                    recording.recordingId
                                )
                            }
                        } else if (arrCurrentDownloadBeat.contains(
                                song?.videoId
                            )
                        ) {
                            arrCurrentDownloadBeat.remove(song?.videoId)
                        }

                    }
                } else if (!isSendFail) {
                    isSendFail = true
                    if (recording != null) {
                        if (arrCurrentDownloadBeat.contains(recording.recordingId)
                        ) {
                            arrCurrentDownloadBeat.remove(recording.recordingId)
                        }
                        // Deletes the beat files under the same id the download used: duet files
                        // by recordingId, solo files by videoId.
                        RecordFileManager.removeFileFromBeatDuetMp3(recording.recordingId)
                        RecordFileManager.removeFileFromBeatDuetResample(recording.recordingId)
                        RecordFileManager.removeFileFromBeatDuetSample(recording.recordingId)
                    } else if (song != null) {
                        if (arrCurrentDownloadBeat.contains(song.videoId
                            )
                        ) {
                            arrCurrentDownloadBeat.remove(song.videoId)
                        }
                        RecordFileManager.removeFileFromBeatSoloMp3(song.videoId)
                        RecordFileManager.removeFileFromBeatSoloResample(song.videoId)
                        RecordFileManager.removeFileFromBeatSoloSample(song.videoId)
                    }
                    // The failure broadcast goes through Context.sendBroadcast directly, so ID and
                    // the JSON extras are only those left on the shared intent by an earlier
                    // progress broadcast, and ERROR_MESSAGE is added only for a ResourceError.
                    intent.putExtra(DOWNLOAD_PROGRESS, -1)
                    if (url is Resource.ResourceError) {
                        intent.putExtra(ERROR_MESSAGE, url.message)
                    }
                    this.sendBroadcast(intent)
                }
            })
    }


    /**
     * Plain flow for songs without a videoId: a single chain from DownloadFileIkara to
     * repository.downloadFileIkara, set once and then observed by the two-argument subscribeUI. A
     * solo song is keyed and stored by its _id string, a duet by its recordingId.
     */
    private fun initDataIkara(user: User?, song: Song?, recording: Recording?) {
        val downloadFileIkaraArgs = SingleLiveEvent<DownloadFileIkara>()
        val downloadFileIkaraObserve = downloadFileIkaraArgs.switchMap { args ->
            repository.downloadFileIkara(
                this,
                args.id,
                args.url,
                args.folderUrl,
                args.isDuet
            ).toLiveData()
        }
        val id: String
        val url: String?
        val folderUrl: String
        val isDuet: Boolean
        val isNeedResample: Boolean
        if (recording == null) {
            id = song?._id.toString()
            url = song?.songUrl
            folderUrl = RecordFileManager.getBeatSoloFolder()
            isDuet = false
            isNeedResample = AudioUtils.getNeedResample(this.applicationContext)
        } else {
            id = recording.recordingId
            url = recording.onlineMp3Recording
            folderUrl = RecordFileManager.getBeatDuetFolder()
            isDuet = true
            isNeedResample = AudioUtils.getNeedResample(this.applicationContext)
        }
        // The arguments are set before subscribeUI attaches its observer; the switchMap runs the
        // download only once that observer makes it active.
        this.downloadFileIkara(
            downloadFileIkaraArgs,
            this.applicationContext.contentResolver,
            id, url, folderUrl, isNeedResample, isDuet
        )
        subscribeUI(song, recording, downloadFileIkaraObserve)
    }

    /**
     * Observes the plain download: progress is broadcast and clears the failure flag, 100 frees
     * the _id or recordingId key, and the first failure frees the key, deletes the beat files
     * under the same id and broadcasts -1 with any error message.
     */
    fun subscribeUI(
        song: Song?,
        recording: Recording?,
        downloadFileIkaraObserve: LiveData<Resource<Any>>
    ) {
        val intent = Intent(BROADCAST_RECEIVER_ACTION)
        var isSendFail = false
        downloadFileIkaraObserve.observe(
            this, Observer { result ->
                if (result is Resource.ResourceProgress) {
                    isSendFail = false
                    this.sendBroadcast(intent, result.percent, recording, song)
                    if (result.percent == 100) {
                        if (recording != null) {
                            if (arrCurrentDownloadBeat.contains(recording.recordingId)) {
                                arrCurrentDownloadBeat.remove(recording.recordingId)
                            }
                        } else if (arrCurrentDownloadBeat.contains(song?._id.toString())) {
                            arrCurrentDownloadBeat.remove(song?._id.toString())
                        }
                    }
                } else if (!isSendFail) {
                    isSendFail = true
                    if (recording != null) {
                        if (arrCurrentDownloadBeat.contains(recording.recordingId)) {
                            arrCurrentDownloadBeat.remove(recording.recordingId)
                        }
                        RecordFileManager.removeFileFromBeatDuetMp3(recording.recordingId)
                        RecordFileManager.removeFileFromBeatDuetResample(recording.recordingId)
                        RecordFileManager.removeFileFromBeatDuetSample(recording.recordingId)
                    } else {
                        if (arrCurrentDownloadBeat.contains(song?._id.toString())) {
                            arrCurrentDownloadBeat.remove(song?._id.toString())
                        }
                        RecordFileManager.removeFileFromBeatSoloMp3(song?._id.toString())
                        RecordFileManager.removeFileFromBeatSoloResample(song?._id.toString())
                        RecordFileManager.removeFileFromBeatSoloSample(song?._id.toString())
                    }
                    // As in the video observer, this broadcast skips the helper, so ID comes only
                    // from an earlier progress broadcast on the same intent.
                    intent.putExtra(DOWNLOAD_PROGRESS, -1)
                    if (result is Resource.ResourceError) {
                        intent.putExtra(ERROR_MESSAGE, result.message)
                    }
                    this.sendBroadcast(intent)
                }
            })
    }

    /**
     * Supplies the pattern requests for a video. The bundle observer is attached before
     * commonRequestLiveData is set, so the fetch runs when that value arrives, and a successful
     * bundle's requests are cached in spUtils. With a cached list the fetch is skipped and the
     * YtPattern is emitted at once, so later downloads reuse the list fetched first.
     */
    private fun downloadBeat(
        commonRequestLiveData: SingleLiveEvent<CommonRequest>,
        bundleObserve: LiveData<Result<YtRequestBundle>>,
        ytPatternLiveData: SingleLiveEvent<YtPattern>,
        videoId: String
    ) {
        bundleObserve.observe(this, Observer { result ->
            if (result is Result.Success) {
                val listYtPatternRequest = (result as Result.Success<YtRequestBundle>).data.YTPatternRequests
                spUtils.yPatternRequest = listYtPatternRequest
                // The YtPattern is built from what spUtils returns after storing, not from the
                // response object directly.
                ytPatternLiveData.value = spUtils.yPatternRequest
                    ?.let { patternRequest -> YtPattern(videoId, patternRequest) }
            }
        })
        if (spUtils.yPatternRequest == null) {
            val commonRequest = CommonRequest()
            commonRequest.userId = spUtils.deviceId
            commonRequest.platform = spUtils.platform
            commonRequest.language = spUtils.language
            commonRequest.packageName = spUtils.packageName
            commonRequestLiveData.value = commonRequest
        } else {
            ytPatternLiveData.setValue(spUtils.yPatternRequest?.let { patternRequest ->
                YtPattern(
                    videoId,
                    patternRequest
                )
            })
        }
    }

    /**
     * Wraps the arguments and sets them on the event, which makes the downloadFileAndGetMp4Link
     * switchMap issue a new request.
     */
    private fun downloadFileAndGetMp4(
        liveData: SingleLiveEvent<DownloadFileAndGetMp4>,
        resolver: ContentResolver, id: String, videoId: String, url: String?, folderUrl: String,
        isNeedResample: Boolean, isDuet: Boolean, mp4Param: String, mp3Param: String
    ) {
        liveData.setValue(
            DownloadFileAndGetMp4(
                resolver, id, videoId, url, folderUrl,
                isNeedResample, isDuet, mp4Param, mp3Param
            )
        )
    }

    /**
     * A negative progress marks failure and adds no JSON; otherwise the recording or song JSON is
     * attached. ID is recordingId for a duet, else videoId, falling back to the _id string, which
     * matches the key each flow uses; a song with null videoId and _id 42 is broadcast with ID
     * "42".
     */
    private fun sendBroadcast(intent: Intent, i: Int, recording: Recording?, song: Song?) {
        val id: String?
        if (recording != null) {
            if (i >= 0) {
                intent.putExtra(RECORDING_JSON, GsonUtils.serialize(recording))
            }
            id = recording.recordingId
        } else {
            if (i >= 0) {
                intent.putExtra(SONG_JSON, GsonUtils.serialize(song))
            }
            id = song?.videoId ?: song?._id.toString()
        }
        intent.putExtra(ID, id)
        intent.putExtra(DOWNLOAD_PROGRESS, i)
        this.sendBroadcast(intent)
    }

    /**
     * Counterpart of downloadFileAndGetMp4 for the plain flow; setting the value triggers
     * repository.downloadFileIkara through the switchMap in initDataIkara.
     */
    private fun downloadFileIkara(
        liveData: SingleLiveEvent<DownloadFileIkara>,
        resolver: ContentResolver, id: String, url: String?,
        folderUrl: String, isNeedResample: Boolean, isDuet: Boolean
    ) {
        liveData.value = DownloadFileIkara(
            resolver, id,
            url, folderUrl,
            isNeedResample, isDuet
        )
    }
}
