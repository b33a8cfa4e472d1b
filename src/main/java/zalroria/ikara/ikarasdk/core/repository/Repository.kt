/*
 * Gives a live-room client one place to read room, song, user, comment, seat and gift data from
 * Firebase Realtime Database references built by RemoteDataSource, to download song files, to
 * fetch video links and to call a long list of REST endpoints. Firebase reads go through
 * getFirebaseData, getFirebaseDataItem or hand-built callbackFlows, and REST calls go through
 * resultFlowNoCache. File downloads run through downloadFile, which checks isLocalFileChange, then
 * remoteSource.downloadFile, then saveFileFromUrl, and report Resource progress in percent. The
 * two private extensions at the end turn Resource and ApiResult values into progress numbers and
 * Resource steps. The only state shared across calls is remoteSource.
 */
package zalroria.ikara.ikarasdk.core.repository

import android.content.Context
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import app.model.Comment
import app.model.ImageFile
import app.model.ProgressTask
import app.model.SeatState
import app.model.Song
import app.model.User
import app.model.UserProfile
import app.model.UserSummary
import okhttp3.ResponseBody
import request.TopUserGiftLiveAdapter
import app.model2.AudioConfig
import app.model2.GiftVideo
import app.model2.YtRequestBundle
import video.VideoLinkResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.core.data.Resource
import zalroria.ikara.ikarasdk.core.data.getFirebaseData
import zalroria.ikara.ikarasdk.core.data.getFirebaseDataItem
import zalroria.ikara.ikarasdk.core.data.resultFlowNoCache
import zalroria.ikara.ikarasdk.core.repository.remote.RemoteDataSource
import zalroria.ikara.ikarasdk.utils.TokenUtils
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.signature.DigitalSignature
import app.youtube.YtPatternRequest

/**
 * Holds no state beyond remoteSource. Apart from getFirebaseId, getKeyComment and
 * isLocalFileChange, every method returns a Flow built fresh on each call, so nothing is read or
 * sent until it is collected.
 */
class Repository(internal val remoteSource: RemoteDataSource) {
    companion object {
        /**
         * Reported when a file is on disk, either an unchanged local copy or one just written, and
         * by mapToResource for any finished lookup.
         */
        const val PERCENT_OF_DOWNLOAD_FILE_SUCCESS = 100
        /**
         * Sent as the message text of each ResourceError from downloadFile, so callers see the
         * string "-1" and no cause.
         */
        const val PERCENT_OF_DOWNLOAD_FILE_FAIL = -1
        const val PERCENT_OF_GET_YT_SUCCESS = 10
        /**
         * Lower bound of the rescaled progress range: a download at p percent maps to 20 + p * 80
         * / 100, so 0 gives 20 and 100 gives 100.
         */
        const val PERCENT_OF_GET_YT_PATTERN_SUCCESS = 20
    }

    fun getRoomShowTime(songId: Long): Flow<ApiResult<Song?>> {
        // A missing node maps to null, which the Song? result type allows.
        return getFirebaseData(remoteSource.getRoomShowTime(songId)) { snapshot ->
            snapshot.getValue(Song::class.java)
        }
    }

    fun getListSongs(roomId: Long): Flow<ApiResult<List<Song>>> {
        return getFirebaseData(remoteSource.getListSongs(roomId.toString())) { snapshot ->
            val songs = ArrayList<Song>()
            // Children that do not map to Song are dropped rather than failing the whole list, and
            // the list keeps the order of snapshot.children.
            snapshot.children.forEach {
                it.getValue(Song::class.java)?.let { song ->
                    songs.add(song)
                }
            }
            songs
        }
    }

    /**
     * Merges a one-shot read with a live child listener into one stream of ChildEvent<Song> on the
     * same reference.
     */
    fun getListInfoSongs(roomId: Long): Flow<ChildEvent<Song>> = callbackFlow {
        val listSongs = remoteSource.getListSongs(roomId.toString())
        val valueListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                snapshot.children.forEach {
                    it.getValue(Song::class.java)?.let { song ->
                        trySend(ChildEvent.ChildAdded(song))
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // Closing with a plain Throwable ends the flow, and the collector sees the
                // database message as an exception.
                close(Throwable(error.message))
            }
        }
        // The single read emits every current song as ChildAdded. The child listener also reports
        // existing children through onChildAdded when it is attached, so the same song can arrive
        // twice.
        listSongs.addListenerForSingleValueEvent(valueListener)
        val childListener = object : ChildEventListener {
            override fun onChildAdded(
                snapshot: DataSnapshot, previousChildName: String?
            ) {
                snapshot.getValue(Song::class.java)?.let {
                    trySend(ChildEvent.ChildAdded(it))
                }
            }

            override fun onChildChanged(
                snapshot: DataSnapshot, previousChildName: String?
            ) {
                snapshot.getValue(Song::class.java)?.let {
                    trySend(ChildEvent.ChildChanged(it))
                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                snapshot.getValue(Song::class.java)?.let {
                    trySend(ChildEvent.ChildRemoved(it))
                }
            }

            override fun onChildMoved(
                snapshot: DataSnapshot, previousChildName: String?
            ) {
                // Ignore this event
            }

            override fun onCancelled(error: DatabaseError) {
                close(Throwable(error.message))
            }
        }
        listSongs.addChildEventListener(childListener)
        // Runs when the collector cancels or the channel closes; removing both listeners stops
        // further callbacks into a closed channel.
        awaitClose {
            listSongs.removeEventListener(childListener)
            listSongs.removeEventListener(valueListener)
        }
    }.flowOn(Dispatchers.IO)

    fun getRoomName(roomId: Long): Flow<ApiResult<String>> {
        // Any?.toString() turns a missing node into the text "null" and any non-string value into
        // its string form.
        return getFirebaseData(remoteSource.getRoomName(roomId)) { snapshot ->
            snapshot.value.toString()
        }
    } //getRoomName

    fun getRoomKind(roomId: Long): Flow<ApiResult<String>> {
        return getFirebaseData(remoteSource.getRoomKind(roomId)) { snapshot ->
            snapshot.getValue(String::class.java)
        }
    }

    fun getRoomBulletin(roomId: Long): Flow<ApiResult<String>> {
        // Same conversion as getRoomName, so a missing bulletin arrives as "null".
        return getFirebaseData(remoteSource.getRoomBulletin(roomId)) { snapshot ->
            snapshot.value.toString()
        }
    } //getRoomBulletin

    fun getRoomAllUserOnline(roomId: Long): Flow<ApiResult<List<User>>> {
        return getFirebaseData(remoteSource.getRoomAllUserOnline(roomId)) { snapshot ->
            val users: MutableList<User> = ArrayList()
            snapshot.children.forEach { userSnapshot ->
                users.add(userSnapshot.getValue(User::class.java)!!)
            }
            users
        }
    } //getRoomAllUserOnline


    fun getRoomAllComment(roomId: Long): Flow<ApiResult<List<Comment>>> {
        return getFirebaseData(remoteSource.getRoomAllComment(roomId)) { snapshot ->
            snapshot.children.mapNotNull {
                it.getValue(Comment::class.java)
            }
        }
    } //getRoomAllComment

    fun getRoomAllCommentNew(roomId: Long): Flow<ChildEvent<Comment>> = callbackFlow {
        val roomAllCommentNew = remoteSource.getRoomAllCommentNew(roomId)
        // addChildEventListener returns the listener it was given; it is kept as callback so that
        // awaitClose can remove it.
        val callback = roomAllCommentNew.addChildEventListener(
            object : ChildEventListener {
                override fun onChildAdded(
                    snapshot: DataSnapshot, previousChildName: String?
                ) {
                    // Each added, changed or removed child must map to Comment, or !! throws
                    // inside the Firebase callback.
                    trySend(
                        ChildEvent.ChildAdded(
                            snapshot.getValue(
                                Comment::class.java
                            )!!
                        )
                    )
                }

                override fun onChildChanged(
                    snapshot: DataSnapshot, previousChildName: String?
                ) {
                    trySend(
                        ChildEvent.ChildChanged(
                            snapshot.getValue(
                                Comment::class.java
                            )!!
                        )
                    )
                }

                override fun onChildRemoved(snapshot: DataSnapshot) {
                    trySend(
                        ChildEvent.ChildRemoved(
                            snapshot.getValue(
                                Comment::class.java
                            )!!
                        )
                    )
                }

                override fun onChildMoved(
                    snapshot: DataSnapshot, previousChildName: String?
                ) {
                    // Ignore this event
                }

                override fun onCancelled(error: DatabaseError) {
                    close(Throwable(error.message))
                }
            },
        )
        awaitClose { roomAllCommentNew.removeEventListener(callback) }
    }.flowOn(Dispatchers.IO)

    fun getRoomIsLuckyGift(roomId: Long): Flow<ApiResult<Boolean>> {
        return getFirebaseData(remoteSource.getRoomIsLuckyGift(roomId)) { snapshot ->
            snapshot.getValue(Boolean::class.java) ?: false
        }
    }

    fun getRoomIsMC(roomId: Long): Flow<ApiResult<Boolean>> {
        return getFirebaseData(remoteSource.getRoomIsMC(roomId)) { snapshot ->
            snapshot.getValue(Boolean::class.java) ?: false
        }
    }

    fun getcollaboratorId(roomId: Long): Flow<ApiResult<String?>> {
        // Declared String?, but toString() never yields null; a missing id comes back as the text
        // "null".
        return getFirebaseData(remoteSource.getCollaboratorId(roomId)) { snapshot ->
            snapshot.value.toString()
        }
    }

    fun getPrivacyLevel(roomId: Long): Flow<ApiResult<String>> {
        return getFirebaseData(remoteSource.getRoomPrivacyLevel(roomId)) { snapshot ->
            snapshot.getValue(String::class.java)
        }
    }

    fun getRoomMCInfo(roomId: Long): Flow<ApiResult<User?>> {
        return getFirebaseData(remoteSource.getRoomMCInfo(roomId)) { snapshot ->
            snapshot.getValue(User::class.java)
        }
    }

    fun getRoomEntryEffect(roomId: String, facebookId: String): Flow<ApiResult<UserProfile?>> {
        return getFirebaseData(remoteSource.getRoomEntryEffect(roomId, facebookId)) {
            it.getValue(UserProfile::class.java)
        }
    }

    fun getInfoUser(roomId: String, facebookId: String) = getFirebaseData(
        remoteSource.getInfoUser(
            roomId,
            facebookId
        )
    ) {
        it.getValue(User::class.java)
    }

    fun getGiftEffect(roomId: String, facebookId: String): Flow<ApiResult<UserProfile?>> {
        return getFirebaseData(remoteSource.getGiftEffect(roomId, facebookId)) {
            it.getValue(UserProfile::class.java)
        }
    }

    fun getBestServerDomain() = getFirebaseData(remoteSource.getBestServerDomain()) {
        it.getValue(String::class.java)
    }

    fun getRoomUserScore(roomId: String, facebookId: String) = getFirebaseData(
        remoteSource.getRoomUserScore(roomId, facebookId)
    ) {
        it.getValue(Long::class.java)
    }

    /**
     * Reads the same reference as getRoomAllUserOnline, but as per-child events;
     * getFirebaseDataItem gets the same User mapping three times.
     */
    fun getUserItem(roomId: Long): Flow<ChildEvent<User>> = getFirebaseDataItem(
        remoteSource.getRoomAllUserOnline(roomId),
        { data: DataSnapshot -> data.getValue(User::class.java) },
        { data: DataSnapshot -> data.getValue(User::class.java) },
        { data: DataSnapshot -> data.getValue(User::class.java) }
    )

    fun getFirebaseId(roomId: String): String {
        // !! throws NullPointerException when remoteSource returns no id for roomId.
        return remoteSource.getFirebaseId(roomId)!!
    }

    fun getTopUsersGiftLive(songId: Long): Flow<ApiResult<List<User>>> {
        return getFirebaseData(remoteSource.getTopUsersGiftLive(songId)) { snapshot ->
            val users: MutableList<User> = ArrayList()
            snapshot.children.forEach {
                it.getValue(User::class.java)?.let { user ->
                    users.add(user)
                }
            }
            users
        }
    }

    fun getKeyComment(songId: Long): String {
        // Same rule as getFirebaseId: a null key from remoteSource throws.
        return remoteSource.getKeyComment(songId)!!
    }

    /**
     * Passes roomId to remoteSource.getTopUsersGiftLive, the same builder that getTopUsersGiftLive
     * calls with a songId.
     */
    fun getTopUsersGiftItemLive(roomId: Long): Flow<ChildEvent<User>> = getFirebaseDataItem(
        remoteSource.getTopUsersGiftLive(roomId),
        { data: DataSnapshot -> data.getValue(User::class.java) },
        { data: DataSnapshot -> data.getValue(User::class.java) },
        { data: DataSnapshot -> data.getValue(User::class.java) }
    )

    fun getChair(roomId: Long): Flow<ApiResult<List<SeatState>>> {
        return getFirebaseData(remoteSource.getChair(roomId)) { snapshot ->
            val seats = ArrayList<SeatState>()
            // Unmappable entries are dropped, so a seat's index in the list need not match its key
            // in the snapshot.
            snapshot.children.forEach {
                it.getValue(SeatState::class.java)?.let { seat ->
                    seats.add(seat)
                }
            }
            seats
        }
    }

    fun getUserUnlucky(roomId: Long): Flow<ApiResult<UserSummary?>> {
        return getFirebaseData(remoteSource.getUserUnlucky(roomId.toString())) { snapshot ->
            snapshot.getValue(UserSummary::class.java)
        }
    }

    fun getInProgressTask(facebookId: String): Flow<ApiResult<ProgressTask?>> {
        return getFirebaseData(remoteSource.getInProgressTask(facebookId)) { snapshot ->
            snapshot.getValue(ProgressTask::class.java)
        }
    }

    fun getUserImage(facebookId: String): Flow<ApiResult<List<ImageFile>>> {
        return getFirebaseData(remoteSource.getUserImage(facebookId)) { snapshot ->
            val images = ArrayList<ImageFile>()
            snapshot.children.forEach {
                it.getValue(ImageFile::class.java)?.let { image ->
                    images.add(image)
                }
            }
            images
        }
    } //getUserImage

    /**
     * Downloads with an empty suffix, so url is requested exactly as given, and forwards each
     * Resource from downloadFile.
     */
    fun downloadFileIkara(
        context: Context,
        songId: String,
        url: String?,
        folderUrl: String,
        isDuet: Boolean
    ): Flow<Resource<Any>> =
        flow {
            var numberPercentShow = PERCENT_OF_GET_YT_PATTERN_SUCCESS
            downloadFile(context, songId, url, folderUrl, isDuet, "").collect {
                // Progress is rescaled into numberPercentShow: 50 becomes 20 + 50 * 80 / 100 = 60.
                // apply returns the original resource, so the emitted percent stays unchanged.
                emit(it.apply {
                    processProgress { processProgress: Int ->
                        numberPercentShow =
                            PERCENT_OF_GET_YT_PATTERN_SUCCESS + processProgress * (PERCENT_OF_DOWNLOAD_FILE_SUCCESS - PERCENT_OF_GET_YT_PATTERN_SUCCESS) / PERCENT_OF_DOWNLOAD_FILE_SUCCESS
                    }
                })
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Has three outcomes. Bad input or a failed request gives ResourceError("-1"). An unchanged
     * local copy gives its path at 100 with no download. Otherwise the body is written through
     * saveFileFromUrl.
     */
    private fun downloadFile(
        context: Context,
        songId: String,
        url: String?,
        folderUrl: String,
        isDuet: Boolean,
        mp3Param: String
    ): Flow<Resource<Any>> =
        flow {
            // A blank or null url, or an empty songId, fails at once, before any file or network
            // access.
            if (url.isNullOrBlank() || songId.isEmpty()) {
                emit(Resource.ResourceError(PERCENT_OF_DOWNLOAD_FILE_FAIL.toString()))
                return@flow
            }
            // Saved as "<id>.mp3" in the solo or duet beat folder, where RecordFileManager reads it.
            val fileName = "$songId.mp3"
            val localFile = File(folderUrl, fileName)
            // isLocalFileChange still makes an HTTP request to read the remote length, so the
            // cached path is not free of network use. A size match keeps the file.
            if (localFile.exists() && !isLocalFileChange(url, localFile.path)) {
                emit(Resource.ResourceProgress(PERCENT_OF_DOWNLOAD_FILE_SUCCESS, localFile.path))
                return@flow
            }
            // mp3Param is appended to the raw URL text, so it has to carry any separator it needs.
            when (val apiResult = remoteSource.downloadFile(url + mp3Param)) {
                is ApiResult.Success -> {
                    apiResult.data?.let {
                        // A success with a null body emits ResourceError("-1") and no file is
                        // created.
                        emitAll(saveFileFromUrl(it, folderUrl, fileName))
                    } ?: emit(Resource.ResourceError(PERCENT_OF_DOWNLOAD_FILE_FAIL.toString()))
                }

                is ApiResult.Failure -> {
                    emit(Resource.ResourceError(PERCENT_OF_DOWNLOAD_FILE_FAIL.toString()))
                }
                else -> {}
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Overwrites any existing file of that name. use closes both streams even when copying fails,
     * and an IO error reaches the collector as an exception, not as ResourceError.
     */
    internal fun saveFileFromUrl(body: ResponseBody, folderPath: String, fileName: String): Flow<Resource<Any>> =
        flow {
            val file = File(folderPath, fileName)
            // The result of mkdirs is ignored; if the folder cannot be made, outputStream throws.
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            // One progress value is sent, only after the whole body is on disk, with no percent in
            // between.
            emit(Resource.ResourceProgress(PERCENT_OF_DOWNLOAD_FILE_SUCCESS, file.path))
        }.flowOn(Dispatchers.IO)

    /**
     * Runs the requests one after another. After each one it emits the results gathered so far
     * with the share completed.
     */
    fun getListYtPattern(videoId: String, ytPatternRequest: List<YtPatternRequest>): Flow<Resource.ResourceProgress<Array<ApiResult<ResponseBody>>>> =
        flow {
            // Slots are pre-filled with null so that each result lands at its request's index;
            // filterNotNull then gives the finished prefix in request order.
            val result = MutableList<ApiResult<ResponseBody>?>(ytPatternRequest.size) {
                null
            }
            // single() needs getYtPattern's flow to emit exactly one value and throws otherwise,
            // which also stops the remaining requests.
            ytPatternRequest.forEachIndexed { index, request ->
                val apiResult = getYtPattern(
                    request.method,
                    request.url,
                    request.headers,
                    request.params
                ).single()
                result[index] = apiResult
                // The percent uses integer division: three requests give 33, 66, then 100. An
                // empty list emits nothing at all.
                emit(
                    Resource.ResourceProgress(
                        (index + 1) * PERCENT_OF_DOWNLOAD_FILE_SUCCESS / ytPatternRequest.size,
                        result.filterNotNull().toTypedArray()
                    )
                )
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Passes method, URL, headers and params unchanged to remoteSource.getYtPattern, and
     * resultFlowNoCache wraps the outcome as an ApiResult.
     */
    internal fun getYtPattern(
        method: String,
        url: String,
        headers: Map<String, String>,
        params: Map<String, String>
    ): Flow<ApiResult<ResponseBody>> =
        resultFlowNoCache {
            remoteSource.getYtPattern(
                method,
                url,
                headers,
                params
            )
        }

    /**
     * When the song has no videoUrl, it downloads the song file and fetches a video link together
     * and emits only link results. Otherwise it emits only download results.
     */
    fun downloadFileAndGetMp4Link(
        context: Context,
        song: Song?,
        user: User?,
        songId: String,
        videoId: String,
        url: String?,
        folderUrl: String,
        isDuet: Boolean,
        param: String,
        mp3Param: String
    ): Flow<Resource<Any>> =

        flow {
            var numberPercentShow = PERCENT_OF_GET_YT_PATTERN_SUCCESS
            val listDownload = downloadFile(context, songId, url, folderUrl, isDuet, mp3Param)
            // The link source defaults to getYtMP4Link(param) and is replaced below for users
            // under level 2.
            var getVideoMP4 = getYtMP4Link(param)
            if (user != null) {
                if (user.level < 2) {
                    //nếu là tài khoản user thường
                    val tokenUlt = TopUserGiftLiveAdapter().apply {
                        userId = TokenUtils.spUtils.deviceId
                        platform = TokenUtils.spUtils.platform
                        language = TokenUtils.spUtils.language
                        packageName = TokenUtils.spUtils.packageName
                        ytbKey = videoId
                    }
                    // The token carries device id, platform, language, package name and videoId.
                    // It is serialized by GsonUtils, encrypted by DigitalSignature and used as the
                    // parameter for getLinkMp4Lv1.
                    val sigUlt = DigitalSignature.encryption(GsonUtils.serialize(tokenUlt))
                    getVideoMP4 = getLinkMp4Lv1(sigUlt)
                }
            }
            // A null song also takes this branch, because song?.videoUrl is then null.
            if ((song?.videoUrl == null)) {
                // combine waits until both flows have emitted once. It then emits again on each
                // new value from either flow, paired with the latest value of the other.
                combine(listDownload, getVideoMP4, { downloadFileResult, getVideoMp4Result ->
                    Pair(downloadFileResult, getVideoMp4Result)
                }).collect {
                    val firstCheckDownloadFile = it.first
                    firstCheckDownloadFile.processProgress { processProgress: Int ->
                        numberPercentShow =
                            PERCENT_OF_GET_YT_PATTERN_SUCCESS + processProgress * (PERCENT_OF_DOWNLOAD_FILE_SUCCESS - PERCENT_OF_GET_YT_PATTERN_SUCCESS) / PERCENT_OF_DOWNLOAD_FILE_SUCCESS
                    }
                    val secondGetVideoMp4Result = it.second
                    // Only the link result reaches the collector, mapped by mapToResource: Success
                    // becomes 100 with the response as data, and Failure becomes ResourceError.
                    // Download errors are not emitted in this branch.
                    emit(secondGetVideoMp4Result.mapToResource<Any> {})
                }
            } else {
                // With a known videoUrl no link call is made, and each download Resource, errors
                // included, is forwarded as it is.
                listDownload.collect {
                    val firstCheckDownloadFile2 = it
                    firstCheckDownloadFile2.processProgress { processProgress: Int ->
                        numberPercentShow =
                            PERCENT_OF_GET_YT_PATTERN_SUCCESS + processProgress * (PERCENT_OF_DOWNLOAD_FILE_SUCCESS - PERCENT_OF_GET_YT_PATTERN_SUCCESS) / PERCENT_OF_DOWNLOAD_FILE_SUCCESS
                    }
                    emit(firstCheckDownloadFile2)
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Takes the first result of the MP3-link call. Success emits the body's link, which is null
     * when the body is missing. Failure carries the error message.
     */
    fun getMp4Link(ytbKey: String): Flow<Resource<Any>> = flow {
        // first() stops the call flow after its first value and throws NoSuchElementException if
        // it emits none.
        getYtMp3Link(ytbKey).first().apply {
            when (this) {
                is ApiResult.Success -> emit(Resource.ResourceProgress(PERCENT_OF_DOWNLOAD_FILE_SUCCESS, this.data?.url))
                is ApiResult.Failure -> emit(Resource.ResourceError(this.message))
                else -> {}
            }
        }
    }.flowOn(Dispatchers.IO)

    internal fun getYtMP4Link(param: String): Flow<ApiResult<VideoLinkResponse>> =
        resultFlowNoCache {
            remoteSource.getYtMp4Url(param)
        }

    /**
     * Returns true when the server's Content-Length differs from the local file size; a null
     * argument returns false, which keeps the local copy.
     */
    internal fun isLocalFileChange(fileUrl: String?, localPath: String?): Boolean {
        // link trên server ko bằng size file trên máy
        if (fileUrl == null || localPath == null) return false
        // Reading contentLength connects and sends the request on the calling thread; downloadFile
        // calls this from its Dispatchers.IO flow.
        val connection = URL(fileUrl).openConnection()
        try {
            // A missing Content-Length, or one beyond Int range, reads as -1. That never equals a
            // file length, so the file is fetched again.
            return connection.contentLength.toLong() != File(localPath).length()
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    }

    /**
     * Each method from here to the end wraps one remoteSource call in resultFlowNoCache and adds
     * no logic; its parameter string is passed through unchanged.
     */
    fun getSong(url: String) =
        resultFlowNoCache {
            remoteSource.getSong(url)
        }

    fun savePartnerDurationTime(url: String) = resultFlowNoCache {
        remoteSource.savePartnerDurationTime(url)
    }

    fun getBpmAndKeySong(url: String) = resultFlowNoCache {
        remoteSource.getBpmAndKeySong(url)
    }


    fun getSoundMc(url: String) = resultFlowNoCache {
        remoteSource.getSoundMc(url)
    } //getSoundMc

    fun getAndroidLatency(parameterUrl: String): Flow<ApiResult<AudioConfig>> =
        resultFlowNoCache {
            remoteSource.getAndroidLatency(parameterUrl)
        }

    /**
     * Requests the whole vocal file. Whoever receives the Success owns the ResponseBody and has to
     * close it.
     */
    fun checkOnlineVocalUrl(urlVocal: String): Flow<ApiResult<ResponseBody>> = resultFlowNoCache {
        remoteSource.downloadFile(urlVocal)
    }

    fun getYTPattern(parameterUrl: String): Flow<ApiResult<YtRequestBundle>> =
        resultFlowNoCache {
            remoteSource.getYTPattern(parameterUrl)
        }

    /**
     * getMp4Link reads only the first value of this flow.
     */
    fun getYtMp3Link(parameterUrl: String): Flow<ApiResult<GiftVideo>> =
        resultFlowNoCache {
            remoteSource.getYtMp3Link(parameterUrl)
        }

    /**
     * downloadFileAndGetMp4Link calls this with the encrypted token for users below level 2.
     */
    fun getLinkMp4Lv1(parameterUrl: String): Flow<ApiResult<VideoLinkResponse>> =
        resultFlowNoCache {
            remoteSource.getLinkMp4Lv1(parameterUrl)
        }

    fun authenPasswordLiveRoom(parameterUrl: String) = resultFlowNoCache {
        remoteSource.authenPasswordLiveRoom(parameterUrl)
    }

    fun changeTypeRoom(parameterUrl: String) = resultFlowNoCache {
        remoteSource.changeTypeRoom(parameterUrl)
    }

    fun joinDuetSong(parameterUrl: String) = resultFlowNoCache {
        remoteSource.joinDuetSong(parameterUrl)
    } //joinDuetSong

    fun getLyric(parameterUrl: String) = resultFlowNoCache {
        remoteSource.getLyric(parameterUrl)
    }

    fun addLyric(parameterUrl: String) = resultFlowNoCache {
        remoteSource.addLyric(parameterUrl)
    }

    fun renewLiveRoom(parameterUrl: String) = resultFlowNoCache {
        remoteSource.renewLiveRoom(parameterUrl)
    }

    fun sendGiftInLiveRoom(parameterUrl: String) = resultFlowNoCache {
        remoteSource.sendGiftInLiveRoom(parameterUrl)
    }

    fun promoted(parameterUrl: String) = resultFlowNoCache {
        remoteSource.promoted(parameterUrl)
    }

    fun degraded(parameterUrl: String) = resultFlowNoCache {
        remoteSource.degraded(parameterUrl)
    }

    fun sendLuckyGift(parameterUrl: String) = resultFlowNoCache {
        remoteSource.sendLuckyGift(parameterUrl)
    }

    fun acceptInviteJoinFamily(parameterUrl: String) = resultFlowNoCache {
        remoteSource.acceptInviteJoinFamily(parameterUrl)
    }

    fun expelFromFamily(parameterUrl: String) = resultFlowNoCache {
        remoteSource.expelFromFamily(parameterUrl)
    }

    fun getLuckyGiftsHistory(parameterUrl: String) = resultFlowNoCache {
        remoteSource.getLuckyGiftsHistory(parameterUrl)
    }

    fun topUsersInLiveRoom(parameterUrl: String) = resultFlowNoCache {
        remoteSource.topUsersInLiveRoom(parameterUrl)
    }

    fun unblockNick(parameterUrl: String) = resultFlowNoCache {
        remoteSource.unblockNick(parameterUrl)
    }

    fun getAllLuckyGiftsGave(parameterUrl: String) = resultFlowNoCache {
        remoteSource.getAllLuckyGiftsGave(parameterUrl)
    }

    fun getAllLuckyGifts(parameterUrl: String) = resultFlowNoCache {
        remoteSource.getAllLuckyGifts(parameterUrl)
    }

    fun takeLuckyGift(parameterUrl: String) = resultFlowNoCache {
        remoteSource.takeLuckyGift(parameterUrl)
    }

    fun getGiftsForLiveRoom(parameterUrl: String) = resultFlowNoCache {
        remoteSource.getGiftsForLiveRoom(parameterUrl)
    }

    fun getFirebaseToken(parameterUrl: String) = resultFlowNoCache {
        remoteSource.getFirebaseToken(parameterUrl)
    }

    fun exitZodiacGame(parameterUrl: String) = resultFlowNoCache {
        remoteSource.exitZodiacGame(parameterUrl)
    }

    fun getAllBrareLioEffect(parameterUrl: String) = resultFlowNoCache {
        remoteSource.getAllBrareLioEffect(parameterUrl)
    }

    fun getAllFollowingUserStatus(parameterUrl: String) = resultFlowNoCache {
        remoteSource.getAllFollowingUserStatus(parameterUrl)
    }

    fun getFriendsStatus(parameterUrl: String) = resultFlowNoCache {
        remoteSource.getFriendsStatus(parameterUrl)
    }

    fun addFriend(parameterUrl: String) = resultFlowNoCache {
        remoteSource.addFriend(parameterUrl)
    }

    fun removeFriend(parameterUrl: String) = resultFlowNoCache {
        remoteSource.removeFriend(parameterUrl)
    }
}

/**
 * Hands the percent of a progress step to block; errors are left alone.
 */
private inline fun Resource<*>.processProgress(block: (Int) -> Unit) {
    if (this is Resource.ResourceProgress) block(percent)
}

/**
 * A finished lookup as a download step: Success carries its data at 100 percent (given to
 * onSuccess first), Failure its message, and an empty success is 100 percent with no data.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <R> ApiResult<*>.mapToResource(onSuccess: (Any?) -> Unit): Resource<R> = when (this) {
    is ApiResult.Success -> {
        // onSuccess runs before the resource is built; downloadFileAndGetMp4Link passes an empty
        // block.
        onSuccess(data)
        // The cast to R? is unchecked, so a mismatched R fails only where the caller uses the
        // value.
        Resource.ResourceProgress(Repository.PERCENT_OF_DOWNLOAD_FILE_SUCCESS, data as R?)
    }
    is ApiResult.Failure -> Resource.ResourceError(message)
    else -> Resource.ResourceProgress(Repository.PERCENT_OF_DOWNLOAD_FILE_SUCCESS)
}
