/*
 * Reacts to server results and live stream callbacks for the live room screen. subscribeUI
 * registers view model observers, with the fragment as lifecycle owner. Each observer unwraps a
 * network result and then updates bindings, gift and combo state, the mic and camera controls, or
 * the room socket. The gift observers share mutable fields (currentComboGift, selectComboGift,
 * totalTime, countDownTimer) and echo gifts to other clients over iKaraNewSocket when it is set.
 * updateMaxVolume receives a user id from the stream and shows the volume indicator only for the
 * matching seat.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.util.Base64
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.model.Comment
import app.model.Song
import app.model.User
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.LiveStreamViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ButtonView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.LuckyGiftView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast

// Base live room screen: observes the view model's requests and receives the live stream callbacks.
open class SelvoZaBaseLiveRoomFragment : Fragment(), ButtonView.ButtonViewListener, LuckyGiftView.LuckyGiftListener,
    OtherUserLiveView.Listener, HeaderView.HeaderListener, FooterView.FooterListener, ListCommentView.CommentListener,
    GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentListener, BottomShowTimeView.BottomShowTimeListener,
    LiveStreamViewModel.LiveStreamListener, ChangeTypeRoomView.ChangeTypeListener {
    /**
     * Set only when the room-join response reports an expired room; the dialog's confirm action
     * renews and its other action closes the screen.
     */
    var expiredDialog: ConfirmDialog? = null

    /**
     * Each observer below treats an error result as a no-op unless its error branch says
     * otherwise.
     */
    fun subscribeUI() {
        // Loads the lyric text into the player and rewinds the lyric view to position 0, so a new
        // song never starts mid-lyric.
        viewModel.getLyricRequestObserver.observe(this, {
            it.handleNetworkResult(success = { data ->
                binding.videoPlayer.loadLyrics(data.content)
                binding.lrcView.setCurrentPosition(0)
            }, error = { })
        })

        // The settings group becomes visible only for the room owner when the room type is not
        // NumericKeyboard.NONE.
        viewModel.getAllLuckyGiftsRequestObserver.observe(this, {
            it.handleNetworkResult(success = {
                binding.luckyGiftView.setData(it.giftsInfo)
                binding.grpSetting.visibility(
                    visible = it.role == RoomRole.OWNER && it.roomType != NumericKeyboard.NONE,
                    inVisible = true,
                    gone = true
                )
            }, error = { })
        })

        // A lucky-gift success can reveal the combo view, can broadcast a VIP copy of the gift,
        // and records the click time in the combo's rolling window.
        viewModel.sendLuckyGiftRequestObserver.observe(this, { it ->
            it.handleNetworkResult(success = {
                val difference = abs(SystemClock.elapsedRealtime() - totalTime)
                if (countDownTimer && difference > 200) {
                    // The combo view is revealed only when countDownTimer is set and more than 200
                    // ms of elapsedRealtime have passed since the previous success, because
                    // totalTime is reset at the end of this block.
                    countDownTimer = false
                    // Guarded so the view is not shown a second time when it is already visible.
                    if (!visibleComboGiftView) {
                        visibleComboGiftView()
                    }
                }
                val pGift = selectComboGift?.copy(
                    id = "${System.currentTimeMillis()}${user.id}",
                    avatar = user.imageUrl.removeMiniPrefix(),
                    userId = user.id,
                    userName = user.name,
                )
                if (visibleVipEffect && pGift != null) {
                    // Only the copy's id is replaced with the Base64 form of a fixed marker;
                    // selectComboGift itself keeps its id.
                    pGift.id = Base64.getEncoder().encodeToString("vip".toByteArray())

                    // Nothing is sent when the socket is null.
                    iKaraNewSocket?.sendCommentLiveRoom(gson.toJson(pGift))

                }

                val userGift = currentComboGift
                val timeClick = System.currentTimeMillis()

                userGift.listClick.add(timeClick)

                if (userGift.listClick.size > TOP_LAST_GIFTS)
                    userGift.listClick.removeFirst()

                if (userGift.listClick.size == TOP_LAST_GIFTS) {
                    // listClick keeps the last TOP_LAST_GIFTS click times. When it is full, the
                    // span from oldest to newest is measured. A span of 800 ms is under 1000, so
                    // the window is cleared. A span of 1,200 ms keeps the window, and the next
                    // click drops the oldest entry.
                    val timeReset = Math.abs(userGift.listClick.last - userGift.listClick.first)
                    if (timeReset < 1000) {
                        userGift.listClick.clear()
                    }
                }

                totalTime = SystemClock.elapsedRealtime()
            }, error = { })
        })

        // findLast picks the last gift whose code matches userGiftItem, or null if none matches.
        viewModel.allGiftsRequestObserver.observe(this, {
            it.handleNetworkResult(success = {
                this.listGifts = it.gifts
                this.userGiftSelected = listGifts.findLast { it.code == userGiftItem.code }
            }, error = { })
        })

        // On success, a combo comment is built from a one-count copy of currentComboGift that
        // carries the sender's avatar, icon URL and name. DEFAULT_SCORE_COMMENT is appended to the
        // JSON. The comment is shown locally, the gold balance is updated, and the comment is
        // broadcast.
        viewModel.sendGiftInLiveRoomRequestObserver.observe(this, {
            it.handleNetworkResult(success = {
                val currentGiftComment = Comment(
                    "${System.currentTimeMillis()}${user.id}",
                    false,
                    currentComboGift.userId.toString(),
                    currentComboGift.avatar,
                    COMMENT_GIFT_COMBO,
                    "${gson.toJson(
                        currentComboGift.copy(
                            count = 1,
                            avatar = user.imageUrl.removeMiniPrefix(),
                            file = user.imageUrl.removeMiniPrefix(),
                            icon = ImgUtils.THUMBNAIL_URL + currentComboGift.icon,
                            userId = user.id.toString(),
                            userName = user.name.toString()
                        )
                    )}${DEFAULT_SCORE_COMMENT}",
                    false,
                    user.isCelebrityFollowing
                )
                if(!visibleComboGiftView) {
                    // Shown before the visibility check below, so the first successful gift also
                    // lands in the combo list.
                    visibleComboGiftView()
                }
                if(mComboSendGiftView.visibility == View.VISIBLE) {
                    // The comment is added to the combo list only while the combo view is actually
                    // visible.
                    binding.frmComboSendGift.mComboSendGiftView.addCommentGifts(currentGiftComment)
                }

                BaseApplication().getInstance()!!.setGoldCount(gold = it.gold.toGold(), isUserGift = true)

                if(visibleVipEffect) {
                    // This mutates the shared currentComboGift itself, so later copies made from
                    // it also carry this id.
                    currentComboGift.id = Base64.getEncoder().encodeToString("vip".toByteArray())

                    // The VIP effect copy is sent before the comment at the end of this block, so
                    // clients receive the effect first.
                    val giftItemSVGA = currentComboGift.copy(
                        avatar = user.imageUrl.removeMiniPrefix(),
                        file = user.imageUrl.removeMiniPrefix(),
                        icon = ImgUtils.THUMBNAIL_URL + currentComboGift.icon,
                        userId = user.id,
                        userName = user.name
                    )
                    // Nothing is sent when the socket is null.
                    iKaraNewSocket?.sendCommentLiveRoom(gson.toJson(giftItemSVGA))

                }

                iKaraNewSocket?.sendCommentLiveRoom(gson.toJson(currentGiftComment))
            },
            error = { message ->
                if(handlerGiftSvg.hasCallbacks(runnableGiftSvg)){
                    // A pending gift-animation runnable is cancelled and its counter zeroed, so a
                    // failed send stops the combo animation.
                    mComboSendGiftView.setCountAnimation(0)
                    handlerGiftSvg.removeCallbacks(runnableGiftSvg)
                }

                message?.let { it ->
                    when {
                        // The message is read as a numeric result code. A null message shows
                        // nothing.
                        it.toInt() == NOT_ENOUGH_GOLD -> {
                            // This branch and the else branch both toast displayError for the
                            // code; they are kept apart only for readability.
                            ToastUtils.displayMessage(
                                requireActivity(),
                                displayError(it.toInt())
                            )
                        }

                        // These three lucky-gift codes are deliberately silent: no toast is shown.
                        it.toInt() == LESS_GOLD_GIFT_LAKY|| it.toInt() == CANCEL_LAKY_GIFT || it.toInt() == NOT_SUPPORT_GIFT_LAKY   -> {
                        }

                        else ->
                            ToastUtils.displayMessage(
                                requireActivity(),
                                displayError(it.toInt())
                            )
                    }
                }
            })
        })

        // The join counts as failed when the status is not OK and isLogin is true or null. Only an
        // explicit false login skips the failure path.
        viewModel.addUserOnlineObservable.observe(this, {
            // The failure path sets the flag, shows the server message, runs deleteAll, reports
            // onFinish to the SDK listener and closes the screen.
            if (it.status != ResultCodes.OK && user.isLogin != false) {
                viewModel.isNotAddUserOnline = true
                ToastUtils.displayMessage(requireActivity(), it.message.toString())
                // Runs before the SDK listener is told about the finish and before the activity is
                // closed.
                deleteAll()
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
                closeActivity()
            } else {
                // onStart is reported even when the room turns out to be expired.
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onStart()
                // The expired check does not stop the socket from being opened below.
                if (it.roomIsExpired) {
                    // The owner sees the owner-specific message. Everyone else sees a message
                    // filled with the room name and the owner's name.
                    val textExpired = if (it.roomUserType == RoomRole.OWNER) {
                        getString(StringResources.msg_info_room_renew_expired)
                    } else {
                        getString(StringResources.msg_info_room_renew_expired_other).format(liveRoom.name, liveRoom.owner.name)
                    }
                    // The third argument is true only for the owner.
                    expiredDialog = ConfirmDialog(requireActivity(), textExpired, it.roomUserType == RoomRole.OWNER, {
                        // Marked before renewEndorsement is called, so the room already carries
                        // the flag when the renewal result arrives.
                        liveRoom.isExpiredToday = true
                        viewModel.renewEndorsement()
                    }, {
                        closeActivity()
                    })
                }
                // The role from the response is stored before the socket is opened with the
                // returned domain and port.
                user.roomUserType = it.roomUserType
                initSocket(it.domain, it.port)
            }

        })

        // This refresh takes the phone-valid flag from phoneIsValid. With a live socket it either
        // refreshes the mic, or finishes a pending phone-mic change.
        viewModel.infoUserObserve.observe(this, {
            it.handleNetworkResult(success = {
                user.isPhoneValid = this.phoneIsValid
                user.refreshUserByUpdate(user.isLogin)

                iKaraNewSocket?.let { it ->
                    if (!isChangePhoneMic) {
                        // When no phone-mic change is pending, only a phone-verified user
                        // refreshes the mic.
                        if (user.isPhoneValid)
                            it.refreshMicroNew(user.id, false)
                    } else {
                        // The flag is reset first, so a later refresh takes the plain path even if
                        // the steps below do nothing.
                        isChangePhoneMic = false

                        if (user.isPhoneValid) {
                            // The order number is recorded only when the current mic belongs to
                            // this user.
                            if (mic != null && user.id == mic?.getUserId()) {
                                user.addMicOrderNumber = mic!!.getUserId()
                            }

                            // Only the mic at index MAX_MIC gets the camera controls and the
                            // draggable video.
                            if (mic?.index == MAX_MIC) {
                                runOnUiThread {
                                    enableToggleCamera(true)
                                    enableWebWebCam(true)
                                    if (mic != null) {
                                        // This makes the video player draggable. The listener
                                        // returns true, so it consumes ACTION_DOWN and keeps
                                        // receiving the move events.
                                        videoPlayer?.setOnTouchListener { view, event ->
                                            when (event.action) {
                                                MotionEvent.ACTION_DOWN -> {
                                                    // Stores the gap between the view and the finger. If
                                                    // x is 100 and rawX is 150, dX is -50. A move to
                                                    // rawX 300 then gives newX 250, so the grip point
                                                    // stays under the finger.
                                                    dX = view.x - event.rawX
                                                    dY = view.y - event.rawY
                                                }

                                                MotionEvent.ACTION_MOVE -> {
                                                    var newX = event.rawX + dX
                                                    // A negative position clamps to 0. When the position
                                                    // plus 70 passes rootLayoutHeight, the view snaps to
                                                    // rootLayoutHeight.
                                                    if (newX < 0)
                                                        newX = 0f
                                                    else if (newX + 70 > rootLayoutHeight) {
                                                        newX = rootLayoutHeight.toFloat()
                                                    }

                                                    // Y follows the same clamp as X, with the same
                                                    // bound.
                                                    var newY = event.rawY + dY

                                                    if (newY < 0) {
                                                        newY = 0f
                                                    } else if (newY + 70 > rootLayoutHeight) {
                                                        newY = rootLayoutHeight.toFloat()
                                                    }

                                                    // A zero duration applies the new position at once,
                                                    // frame by frame with the finger.
                                                    view.animate()
                                                        .x(newX)
                                                        .y(newY)
                                                        .setDuration(0)
                                                        .start()
                                                }
                                            }
                                            // Returned for every action, not only down and move.
                                            true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }, error = { })
        })

        // The support play button is enabled only when the list is non-empty. The result is cast
        // and stored as a mutable list.
        viewModel.getListSongsObserve.observe(this, {
            it.handleNetworkResult(success = {
                binding.btnSupport.playEnable(it.isNotEmpty())
                listSongs = it as MutableList<Song>
            }, error = { })
        })

        // The adapter always receives the effects. Only non-guests also queue them for playback.
        viewModel.giftEffectObserve.observe(this, {
            it.handleNetworkResult(success = { it ->
                giftStreamAdapter.data = it.giftEffects
                if(!isGuest) {
                    queueGiftEffectNew.add(it.giftEffects)
                }
            }, error = { })
        })

        // On success, the pending numericTemp becomes the room type on the keyboard, on the room
        // and on the socket.
        viewModel.changeTypeRoomStatusObserver.observe(this, {
            it.handleNetworkResult(success = {
                allowedNumeric = numericTemp
                binding.numericKeyboard.updateType(allowedNumeric!!)
                val roomTypeOld = liveRoom.roomType
                liveRoom.roomType = allowedNumeric!!

                iKaraNewSocket?.updateRoomType(allowedNumeric!!)

                visibleKeyBoard(true)

                binding.mAgoraRoot.visibility(!allowedNumeric!!.equals(NumericKeyboard.NONE))
                numericTemp = -1
            },
            error = { msg ->
                visibleKeyBoard(false)
                ToastUtils.displayMessage(requireActivity(), msg.orEmpty())
            })
        })
    }

    /**
     * Visibility changes are posted through the activity's UI thread. If the fragment has no
     * activity, nothing happens.
     */
    override fun updateMaxVolume(maxVolume: Int) {
        activity?.runOnUiThread {

            // Returns without touching the indicators when the mic-two, mic-three and switch flags
            // are all off.
            if (!microTwo && !microThird && !enableSwitchCheckBox) return@runOnUiThread

            // Values at or below BYTE_VALUE_VOLUME hide all three indicators. Larger values are
            // matched against the seat user ids, and a zero id never matches.
            if (maxVolume > BYTE_VALUE_VOLUME) {
                when {
                    // Each visibility write is guarded, so a view already in the wanted state is
                    // not set again.
                    userId1 != 0 && userId1 == maxVolume   -> {
                        if (loadVolume1.visibility != View.VISIBLE)
                            loadVolume1.visibility = View.VISIBLE
                        if (loadVolume2.visibility != View.GONE)
                            loadVolume2.visibility = View.GONE
                        if (loadVolume3.visibility != View.GONE)
                            loadVolume3.visibility = View.GONE
                    }

                    // For seats two and three, a user other than the local socket user is ignored
                    // while the switch is on and that seat's flag is off. In that case the
                    // indicators keep their previous state.
                    userId2 != 0 && userId2 == maxVolume   -> {
                        val uid = iKaraNewSocket?.userInfo?.id

                        if(uid != userId2) {
                            if (!microTwo && enableSwitchCheckBox) return@runOnUiThread
                        }
                        if (loadVolume1.visibility != View.GONE)
                            loadVolume1.visibility = View.GONE
                        if (loadVolume2.visibility != View.VISIBLE)
                            loadVolume2.visibility = View.VISIBLE
                        if (loadVolume3.visibility != View.GONE)
                            loadVolume3.visibility = View.GONE
                    }

                    userId3 != 0 && userId3 == maxVolume    ->
                    {
                        val uid = iKaraNewSocket?.userInfo?.id

                        if(uid != userId3) {
                            if (!microThird && enableSwitchCheckBox) return@runOnUiThread
                        }
                        if (loadVolume1.visibility != View.GONE)
                            loadVolume1.visibility = View.GONE
                        if (loadVolume2.visibility != View.GONE)
                            loadVolume2.visibility = View.GONE
                        if (loadVolume3.visibility != View.VISIBLE)
                            loadVolume3.visibility = View.VISIBLE

                    }

                    else                  -> {
                        // No seat matches, so all indicators are hidden.
                        if (loadVolume1.visibility != View.GONE)
                            loadVolume1.visibility = View.GONE
                        if (loadVolume2.visibility != View.GONE)
                            loadVolume2.visibility = View.GONE
                        if (loadVolume3.visibility != View.GONE)
                            loadVolume3.visibility = View.GONE
                    }
                }
            } else {
                if (loadVolume1.visibility != View.GONE)
                    loadVolume1.visibility = View.GONE
                if (loadVolume2.visibility != View.GONE)
                    loadVolume2.visibility = View.GONE
                if (loadVolume3.visibility != View.GONE)
                    loadVolume3.visibility = View.GONE
            }
        }
    }

    /**
     * Starts at zero for each fragment instance.
     */
    private var retryCount = 0

    /**
     * These are mutable companion values shared by every instance, so reassigning one affects all
     * live rooms.
     */
    companion object {
        var COUTERTIME = 1000

        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 75000
    }
}
