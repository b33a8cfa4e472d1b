/*
 * Turns a chat room's realtime feeds and its incoming messages into LiveData events, one
 * observable per kind of UI update. Setting a room id, either directly or by forwarding another
 * LiveData, makes the four repository streams switch to that room through switchMap. Each message
 * passed to handleArrayComment is handled once per idFirebase and goes either to gift handling,
 * which tracks combos and animations, or to role and user-type handling, which may call back to
 * the caller and add the message to the comment list. Every UI update goes through
 * updateLiveDataCommentOrGift, which picks the observable by a string key. The lists below keep
 * state between messages, and the clean methods reset it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.Dispatchers
import request.Request
import request.SoundMcData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.Observer
import zalroria.ikara.ikarasdk.constant.RoomRole
import app.model.Comment
import app.model.CommentedValue as CommentUpdate
import app.model.GiftItem as Gift
import app.model.Song
import zalroria.ikara.ikarasdk.core.data.ApiResult
import app.model.User
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.livedata.SingleLiveEvent
import androidx.lifecycle.ViewModel as BaseViewModel
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.signature.DigitalSignature
import java.util.Date

class FirebaseViewModel (
    val repository: Repository,
    val spUtils: SdkPreferences,
) :
    BaseViewModel() {
    /**
     * Current user, set through setDataUser; its facebookId decides whether a message concerns
     * this user or someone else.
     */
    var user: User? = null
    private var roomId = SingleLiveEvent<Long>()
    private var arrGift = ArrayList<Comment>()
    private var arrComment = ArrayList<Comment>()
    /**
     * Index in arrComment of the most recently appended comment; if that entry is a notification,
     * it is removed as soon as the next comment arrives.
     */
    private var currentIndexNotification = 0
    /**
     * Ids already passed through handleArrayComment; only cleanDataList clears it, so cleanData
     * keeps repeated ids ignored.
     */
    private var arrayIdFirebase: ArrayList<String> = ArrayList()
    var arrayUser: MutableList<User> = ArrayList()
    var roomCommentObservable: SingleLiveEvent<Comment> = SingleLiveEvent()
    var giftAnimatedObservable: SingleLiveEvent<Gift> = SingleLiveEvent()
    var giftComboObservable: SingleLiveEvent<Comment> = SingleLiveEvent()
    var giftObservable: SingleLiveEvent<List<Comment>> = SingleLiveEvent()
    var userObservable: SingleLiveEvent<List<User>> = SingleLiveEvent()
    var roomCommentUpdateObservable: SingleLiveEvent<CommentUpdate> = SingleLiveEvent()
    /**
     * Collects the current user's SKIPTURN, SWITCHUSER and REMOVESONG messages, without duplicates
     * by idFirebase.
     */
    private var arrayBeRemoveSong = ArrayList<Comment>()
    /**
     * Gifts removed through cleanOneGift; an id found here is never added to arrGift again.
     */
    private val arrGiftRemove = ArrayList<Comment>()
    /**
     * Gift messages already handled, so a repeated delivery of the same idFirebase is ignored by
     * the non-combo branch.
     */
    private val arrGiftTemp = ArrayList<Comment>()
    /**
     * Latest message seen for each comboId; its dateTime decides whether the combo has expired.
     */
    private val hashMapComboId: HashMap<String, Comment> = HashMap()
    private val arrayNotiComment = ArrayList<Comment>()
    /**
     * Ids whose animation has already been posted, so each gift animates at most once.
     */
    private val arrGiftAnimated = ArrayList<String>()

    /**
     * Each new room id drops the previous room's source and starts collecting the new room's flow
     * on the IO dispatcher while the result has active observers.
     */
    var roomCommentObserve = roomId.switchMap {
        liveData(Dispatchers.IO) {
            repository.getRoomAllCommentNew(it).collect {
                emit(it)
            }
        }
    }

    var roomOnlineUserObserve = roomId.switchMap {
        liveData(Dispatchers.IO) {
            repository.getRoomAllUserOnline(it).collect {
                emit(it)
            }
        }
    }
    var roomUserItemObserve = roomId.switchMap {
        liveData(Dispatchers.IO) {
            repository.getUserItem(it).collect {
                emit(it)
            }
        }
    }
    var roomShowTimeObserve = roomId.switchMap {
        liveData(Dispatchers.IO) {
            repository.getRoomShowTime(it).collect {
                // No song on show (no roomShowTime node) arrives as a null Song; the rooms' song
                // handlers take a nullable song.
                @Suppress("UNCHECKED_CAST")
                emit(it as ApiResult<Song>)
            }
        }
    }

    /**
     * Takes the second dash-separated part of the stream id; for example "a-FIREBASE12-b" gives
     * "FIREBASE+12". A null id, or one without a dash, gives an empty string.
     */
    fun getFacebookIdFromStreamId(streamId: String?): String {
        val s: List<String>? = streamId?.split("-")
        if (s != null) {
            if (s.size > 1) {
                val fbId = s[1]
                return if (fbId.contains("FIREBASE")) {
                    fbId.replace("FIREBASE", "FIREBASE+")
                } else {
                    fbId
                }
            }
        }
        return ""
    }

    /**
     * Uses the same id conversion as getFacebookIdFromStreamId and returns the position of the
     * first matching user in arrayUser, or -1 when the id is malformed or no user matches.
     */
    fun getIndexUserFromStreamId(streamId: String?): Int {
        var index = 0
        val s: List<String>? = streamId?.split("-")
        if (s != null) {
            if (s.size > 1) {
                val fbId = s[1]
                val fbIdConvert = if (fbId.contains("FIREBASE")) {
                    fbId.replace("FIREBASE", "FIREBASE+")
                } else {
                    fbId
                }
                for (item in arrayUser) {
                    if (item.facebookId == fbIdConvert) {
                        return index
                    }
                    index++
                }
            }
        }
        return -1
    }

    fun getFacebookIdFromUId(uid: Int?): String {
        return ""
    }

    /**
     * A uid of 0 counts as no user and gives -1 without searching.
     */
    fun getIndexUserFromUId(uid: Int): Int {
        return if (uid == 0) {
            -1
        } else {
            arrayUser.indexOfFirst { it.uid == uid }
        }
    }

    private var getSoundMCRequest = SingleLiveEvent<Request<SoundMcData>>()

    /**
     * The request is serialized by GsonUtils and passed through DigitalSignature.encryption before
     * it reaches the repository; each new request replaces the previous call's LiveData.
     */
    val getSoundMCObserver = getSoundMCRequest.switchMap {
        val request = GsonUtils.serialize(it)
        val encryptedRequest = DigitalSignature.encryption(request)
        return@switchMap repository.getSoundMc(encryptedRequest).asLiveData()
    }

    /**
     * Builds the request from the stored device, platform, language and package values; setting
     * .value means it must be called on the main thread.
     */
    fun getSoundForMc(type: String) {
        val soundMcData = SoundMcData()
        soundMcData.type = type
        val request = Request<SoundMcData>()
        request.userId = spUtils.deviceId
        request.platform = spUtils.platform
        request.language = spUtils.language
        request.packageName = spUtils.packageName
        request.data = soundMcData
        getSoundMCRequest.value = request
    }

    /**
     * Keeps arrayIdFirebase, arrayNotiComment and arrGiftAnimated, so messages that were already
     * seen stay ignored and are not animated again.
     */
    fun cleanData() {
        arrComment.clear()
        hashMapComboId.clear()
        arrayUser.clear()
        arrayBeRemoveSong.clear()
    }

    /**
     * Also clears the seen-id, notification and animated-id lists, so after this call any message
     * can be handled and animated again. Neither clean method touches the gift lists.
     */
    fun cleanDataList() {
        arrComment.clear()
        arrayUser.clear()
        arrayIdFirebase.clear()
        arrayNotiComment.clear()
        arrGiftAnimated.clear()
        arrayBeRemoveSong.clear()
        hashMapComboId.clear()
    }

    fun cleanGift() {
        arrGiftRemove.clear()
        arrGift.clear()
        arrGiftTemp.clear()
    }

    /**
     * Matches by giftId, so every arrGift entry for the same gift is removed. The item is stamped
     * with the current time and recorded in arrGiftRemove.
     */
    fun cleanOneGift(tempItem: Comment?) {
        if (tempItem == null) return
        val iterator = arrGift.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().giftId == tempItem.giftId) {
                iterator.remove()
            }
        }
        tempItem.dateTime = Date().time
        arrGiftRemove.add(tempItem)
    }

    /**
     * Skips ids already in arrComment. Before appending, it removes the previous entry when that
     * entry is a notification, so at most one trailing notification is shown. Example: [A, N1]
     * with index 1, then comment C arrives; N1 is removed and C appended, giving [A, C] with index
     * 1. A non-notification whose id was once seen as a notification is skipped.
     */
    private fun addComment(item: Comment) {
        if (!arrComment.any { it.idFirebase == item.idFirebase }) {
            if (item.isNotification) {
                // The first comment in an empty list resets the index to 0, so later reads of
                // arrComment at that index stay in range.
                if (arrComment.size == 0) {
                    currentIndexNotification = 0
                    arrComment.add(item)
                    updateLiveDataCommentOrGift(item, FIREBASE_ADD_COMMENT)
                } else {
                    if (!arrayNotiComment.any { it.idFirebase == item.idFirebase }) {

                        //remove current notification comment by index
                        if (arrComment[currentIndexNotification].isNotification) {
                            removeCommentToView(arrComment[currentIndexNotification])
                            arrComment.removeAt(currentIndexNotification)
                        }
                        arrComment.add(item)
                        updateLiveDataCommentOrGift(item, FIREBASE_ADD_COMMENT)
                        currentIndexNotification = arrComment.size - 1
                    }
                }
                // Recorded even when it was added as the first comment, so the same notification
                // is never shown twice.
                arrayNotiComment.add(item)
            } else {
                if (!arrayNotiComment.any { it.idFirebase == item.idFirebase }) {
                    if (arrComment.size > 0 && arrComment[currentIndexNotification].isNotification) {
                        removeCommentToView(arrComment[currentIndexNotification])
                        arrComment.removeAt(currentIndexNotification)
                    }
                    arrComment.add(item)
                    updateLiveDataCommentOrGift(item, FIREBASE_ADD_COMMENT)
                    currentIndexNotification = arrComment.size - 1
                }
            }
        }
    }

    /**
     * Marks notifications before routing. Gifts always go to checkRoomTypeGift. Other messages go
     * to user-type handling unless detailType is REMOVEDONOTHING, and their id stays recorded
     * either way.
     */
    fun handleArrayComment(comment: Comment, callBack: (type: String) -> Unit) {
        if (!arrayIdFirebase.contains(comment.idFirebase)) {
            arrayIdFirebase.add(comment.idFirebase)
            comment.isNotification = comment.roomType.equals(NOTIFICATION)
            if (comment.roomType.equals(GIFT)) {
                checkRoomTypeGift(comment)
            } else {
                if (comment.detailType != REMOVEDONOTHING)
                    checkUserTypeMainUser(comment, callBack)
            }
        }
    }

    /**
     * A message whose combo is already known only updates that combo, and only when its sent count
     * is not lower than the stored one. Example: stored 5 and arriving 7 replaces the entry and
     * posts a combo update. An expired entry is only removed, and this message is not shown.
     */
    private fun checkRoomTypeGift(item: Comment) {
        if (!arrGift.any { it.idFirebase == item.idFirebase }) {
            item.giftNoItem = item.noItemSent
            val idCombo = item.comboId
            // Any other message is new: it is added as a comment, and to arrGift unless
            // cleanOneGift removed it before.
            if (idCombo != null && hashMapComboId.get(idCombo) != null) {
                val itemCombo = hashMapComboId.get(idCombo)
                if (itemCombo != null) {
                    // a combo expires two minutes after its last message
                    val expiredComboMsg = (Date().time - itemCombo.dateTime) > 120000
                    if (expiredComboMsg) {
                        hashMapComboId.remove(idCombo)
                    } else {
                        if (itemCombo.noItemSent <= item.noItemSent) {
                            hashMapComboId[idCombo] = item
                            if (!arrGiftTemp.any { it.idFirebase == item.idFirebase }) {
                                arrGiftTemp.add(item)
                            }
                            // Replaces the combo's visible comment in place, so the list shows the
                            // newest count instead of a second row.
                            val index = arrComment.indexOfFirst { it.comboId == item.comboId }
                            if (index >= 0) {
                                arrComment[index] = item
                            }
                            //update combo in main component
                            updateComment(item, idCombo)
                            updateLiveDataCommentOrGift(item, FIREBASE_GIFT_COMBO)
                            //play the animation once the combo is finished
                            if (item.isFinishCombo) {
                                sendGiftAnimated(item)
                            }
                        }
                    }
                }
            } else {
                //item not in array Gift Temp, update gift, user, send gift
                if (!arrGiftTemp.any { it.idFirebase == item.idFirebase }) {
                    var isUpdateGift = false
                    // A combo seen for the first time is stored in hashMapComboId, so its later
                    // messages take the update branch above.
                    if (item.comboId != null) {
                        if (hashMapComboId.get(item.comboId) == null) {
                            isUpdateGift =
                                !arrGiftRemove.any { it.idFirebase == item.idFirebase }

                            if (isUpdateGift) {
                                arrGift.add(item)
                            }
                        }
                        hashMapComboId[item.comboId!!] = item
                        addComment(item)
                    } else {
                        addComment(item)
                        isUpdateGift = !arrGiftRemove.any { it.idFirebase == item.idFirebase }

                        if (isUpdateGift) {
                            arrGift.add(item)
                        }
                    }

                    // ArrayList.listIterator() starts at position 0, so this inserts the item at
                    // the front of arrGiftTemp.
                    arrGiftTemp.listIterator().add(item)

                    //animate gifts sent by other users
                    if (item.giftType.equals("ANIMATED") && !item.userId.equals(user?.facebookId)) {
                        sendGiftAnimated(item)
                    }

                    // Posts the animation through the once-only path, recording the id in arrGiftAnimated.
                    if (item.isFinishCombo) {
                        sendGiftAnimated(item)
                    }

                    if (isUpdateGift) {
                        updateLiveDataCommentOrGift(arrGift, FIREBASE_UPDATE_GIFT)
                    }
                }
            }
        }

        // Runs for every gift message, including repeats: the recipient's score only ever
        // increases, and a change republishes the whole user list.
        val giftUser = arrayUser.find { it.facebookId == item.toFacebookId }

        if (giftUser != null) {
            if (item.totalScore > giftUser.totalScore) {
                giftUser.totalScore = item.totalScore
                updateUser()
            }
        }
    }

    /**
     * The combo id is passed as the key the UI uses to find the comment to replace.
     */
    fun updateComment(comment: Comment, indexInArray: String) {
        updateLiveDataCommentOrGift(CommentUpdate(comment, indexInArray), FIREBASE_UPDATE_COMMENT)
    }

    /**
     * The detailType part and the userType part both run for the same message. For the current
     * user, BLOCK and SERVERREMOVEUSER only call back, and CHANGETYPEROOM and NOTADDCOMMENT drop
     * the message. Messages without a userType are always added as comments.
     */
    private fun checkUserTypeMainUser(item: Comment, callBack: (type: String) -> Unit) {
        if (item.detailType != null) {
            if (item.userId.equals(user?.facebookId)) {
                if (item.detailType == RoomRole.SKIPTURN) {
                    if (!arrayBeRemoveSong.any { it.idFirebase == item.idFirebase }) {
                        arrayBeRemoveSong.add(item)
                    }
                }
            } else {

                // Admin changes about other users are reported to the caller; the message then
                // still goes through the userType handling below.
                if (item.detailType == RoomRole.BECOMEADMIN) {
                    callBack(BECOMEADMIN)
                } else if (item.detailType == RoomRole.CANCELADMIN) {
                    callBack(CANCELADMIN)
                }
            }
        }

        if (item.userType != null) {
            if (item.userId.equals(user?.facebookId)) {
                when (item.userType) {
                    RoomRole.BLOCK -> {
                        callBack(FIREBASE_USER_TYPE_BLOCK)
                        return
                    }
                    RoomRole.SWITCHUSER, RoomRole.REMOVESONG -> {
                        addComment(item)
                        if (!arrayBeRemoveSong.any { it.idFirebase == item.idFirebase }) {
                            arrayBeRemoveSong.add(item)
                        }
                        return
                    }
                    RoomRole.SERVERREMOVEUSER -> {
                        callBack(FIREBASE_USER_TYPE_SERVER_REMOVE_USER)
                        return
                    }
                    RoomRole.REMOVE15SNOTSTART -> {
                        addComment(item)
                        callBack(FIREBASE_USER_TYPE_REMOVE_15S_NOT_START)
                        return
                    }
                    RoomRole.INVITEFAMILY -> {
                        addComment(item)
                        callBack(FIREBASE_USER_TYPE_INVITE_FAMILY)
                        return
                    }
                    RoomRole.CHANGETYPEROOM -> {
                        return
                    }
                    RoomRole.NOTADDCOMMENT -> {
                        return
                    }
                    else -> {
                        addComment(item)
                        setRoomUserType(item)
                    }
                }
            } else {
                addComment(item)
                setRoomUserType(item)
            }
        } else {
            addComment(item)
        }
    }

    fun updateUser() {
        updateLiveDataCommentOrGift(arrayUser, FIREBASE_UPDATE_USER)
    }

    private fun removeCommentToView(item: Comment) {
        updateLiveDataCommentOrGift(item, FIREBASE_REMOVE_COMMENT)
    }

    //animate each gift only once
    private fun sendGiftAnimated(item: Comment) {
        if (!arrGiftAnimated.any { it == item.idFirebase }) {
            arrGiftAnimated.add(item.idFirebase)
            val gift = Gift()
            gift.id = item.giftId
            gift.animatedUrl = item.giftAnimatedUrl
            updateLiveDataCommentOrGift(gift, FIREBASE_GIFT_ANIMATED)
        }
    }

    /**
     * Only for users already in arrayUser and non-COMMENT messages. The listed action types leave
     * the stored role unchanged, and any other userType becomes the user's roomUserType and
     * republishes the list.
     */
    private fun setRoomUserType(item: Comment) {
        val index = arrayUser.indexOfFirst { it.facebookId == item.userId }
        if (index >= 0) {
            val userItem = arrayUser[index]
            if (item.roomType != COMMENT) {
                if (item.userType != null) {
                    when (item.userType) {
                        RoomRole.BLOCK, RoomRole.INVITEFAMILY, RoomRole.REMOVESONG, RoomRole.CHANGETYPEROOM, RoomRole.NOTADDCOMMENT, RoomRole.SWITCHUSER -> {
                        }
                        else -> {
                            userItem.roomUserType = item.userType
                            arrayUser[index] = userItem
                            updateUser()
                        }
                    }
                }
            }
        }
    }

    /**
     * The value is cast to the observable's type without a check, so each key must be paired with
     * a value of that type or the cast throws. Keys without a branch post nothing.
     */
    private fun <T> updateLiveDataCommentOrGift(value: T, type: String) {
        when (type) {
            FIREBASE_UPDATE_USER -> {
                userObservable.value = value as List<User>
            }
            FIREBASE_UPDATE_GIFT -> {
                giftObservable.value = value as List<Comment>
            }
            FIREBASE_GIFT_COMBO -> {
                giftComboObservable.value = value as Comment
            }
            FIREBASE_ADD_COMMENT -> {
                roomCommentObservable.value = value as Comment
            }
            FIREBASE_GIFT_ANIMATED -> {
                giftAnimatedObservable.value = value as Gift
            }
            FIREBASE_UPDATE_COMMENT -> {
                roomCommentUpdateObservable.value = value as CommentUpdate
            }
        }
    }

    /**
     * External room-id source currently being forwarded into roomId.
     */
    private var roomIdSource: SingleLiveEvent<Long>? = null
    private val roomIdForwarder = Observer<Long> { roomId.value = it }

    /**
     * Detaches from the previous source first, so only one source feeds roomId at a time.
     * observeForever has no lifecycle, which is why onCleared removes the observer again.
     */
    fun setRoomId(id: SingleLiveEvent<Long>) {
        roomIdSource?.removeObserver(roomIdForwarder)
        roomIdSource = id
        id.observeForever(roomIdForwarder)
    }

    override fun onCleared() {
        roomIdSource?.removeObserver(roomIdForwarder)
        super.onCleared()
    }

    fun setDataUser(user: User) {
        this.user = user
    }

    fun getRoomId(): SingleLiveEvent<Long> {
        return roomId
    }

    fun setRoomId(id: Long) {
        // Zero ids are ignored. postValue allows calls from any thread.
        if (id != 0L) {
            roomId.postValue(id)
        }
    }

    companion object {
        const val FIREBASE_UPDATE_USER = "firebase_update_user"
        const val FIREBASE_UPDATE_GIFT = "firebase_update_gift"
        const val FIREBASE_GIFT_COMBO = "firebase_gift_combo"
        const val FIREBASE_ADD_COMMENT = "firebase_add_comment"
        const val FIREBASE_REMOVE_COMMENT = "firebase_remove_comment"
        const val FIREBASE_GIFT_ANIMATED = "firebase_gift_animated"
        const val FIREBASE_UPDATE_COMMENT = "firebase_update_comment"
        const val FIREBASE_SHOW_TIME = "firebase_show_time"
        const val FIREBASE_USER_TYPE_BLOCK = "firebase_user_type_block"
        const val FIREBASE_USER_TYPE_SWITCH_USER_AND_REMOVE_SONG =
            "firebase_user_type_switch_user_remove_song"
        const val FIREBASE_USER_TYPE_SERVER_REMOVE_USER = "firebase_user_type_server_remove_user"
        const val FIREBASE_USER_TYPE_INVITE_FAMILY = "firebase_user_type_invite_family"
        const val FIREBASE_USER_TYPE_REMOVE_15S_NOT_START =
            "firebase_user_type_remove_15s_not_start"
        /**
         * Used both as message roomType values and as keys passed to updateLiveDataCommentOrGift
         * or to the caller's callback.
         */
        const val INVITE_LIVE_DUET = "INVITE_LIVE_DUET"
        const val COMMENT = "COMMENT"
        const val NOTIFICATION = "NOTIFICATION"
        const val GIFT = "GIFT"
        const val BULLETIN = "BULLETIN"
        const val BECOMEADMIN = "BECOMEADMIN"
        const val CANCELADMIN = "CANCELADMIN"

        const val REMOVEDONOTHING = "REMOVE_DO_NOTHING"
    }
}
