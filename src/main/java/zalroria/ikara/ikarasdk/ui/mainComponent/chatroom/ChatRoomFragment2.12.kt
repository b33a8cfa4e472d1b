package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.SelvoZaTalkRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.FooterSelvozaView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.HeaderSelvoZaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListChairSelvozaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListCommentSelvozaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvozaTalkViewTablet
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LuckyGiftTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.MainSelvoZaUserLiveView
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast
import app.model.Comment
import app.model.User

internal open class ChatRoomFragment2 : Fragment(), LuckyGiftTalkView.Listener, HeaderSelvoZaTalkView.Listener,
    FooterSelvozaView.Listener, ListCommentSelvozaTalkView.Listener, GiftFullScreenViewNew.Listener,
    CommentBoxView.Listener, SelvoZaTalkRoomViewModel.TalkRoomListener, LiveStageSelvoZaTalkView.Listener,
    ListChairSelvozaTalkView.ChairListListener, ChangeTypeRoomView.ChangeTypeListener,
    LiveStageSelvozaTalkViewTablet.Listener, MainSelvoZaUserLiveView.Listener {
    var expiredDialog: ConfirmDialog? = null
    /**
     * Set back to 0 each time networkSpeed 0 starts a new check.
     */
    private var retryCount = 0

    fun subscribeUI() {
        viewModel.getLyricRequestObserver.observe(this) {
            // Every request observer here force-unwraps its value, so these LiveData must never
            // emit null.
            handleNetworkResult(it!!, LyricLoadHandler(this), onError = LyricLoadError)
        }
        viewModel.getAllLuckyGiftsRequestObserver.observe(this) {
            handleNetworkResult(it!!, LuckyGiftsHandler(this), onError = LuckyGiftsLoadError)
        }
        viewModel.sendLuckyGiftRequestObserver.observe(this) {
            handleNetworkResult(it!!, GiftErrorHandler(this), onError = SendLuckyGiftError)
        }
        viewModel.allGiftsRequestObserver.observe(this) {
            handleNetworkResult(it!!, GiftsLoadedCallback(this), onError = GiftsLoadError)
        }
        viewModel.sendGiftInLiveRoomRequestObserver.observe(this) {
            handleNetworkResult(it!!, GiftSendResultHandler(this), onError = GiftSendErrorHandler(this))
        }
        viewModel.addUserOnlineObservable.observe(this, Observer {
            // A failed status leads to the error path only when isLogin is not false, so a null
            // isLogin counts as logged in, while a failed status with isLogin false still goes on
            // to join the room.
            if (it.status != ResultCodes.OK && user.isLogin != false) {
                viewModel.setNotAddUserOnline(true)
                ToastUtils.displayMessage(requireActivity(), it.message.toString())
                deleteAll()
            } else {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onStart()
                // check liveRoom expire
                if (it.roomIsExpired) {
                    // The owner gets a fixed message. Everyone else gets a template filled with
                    // the room name and then the owner's name.
                    val message =
                        if (it.roomUserType == RoomRole.OWNER) getString(R.string.msg_info_room_renew_expired)
                        else String.format(
                            getString(R.string.msg_info_room_renew_expired_other),
                            liveRoom.name, liveRoom.owner.name
                        )
                    // The third argument is true only when this user owns the room. The dialog is
                    // kept in expiredDialog rather than shown at this point.
                    expiredDialog = ConfirmDialog(
                        requireActivity(),
                        message,
                        it.roomUserType == RoomRole.OWNER,
                        RenewRoomAction(it, this),
                        CoverRoomDismissAction(it, this)
                    )
                }

                // The role is copied onto user before initSocket, so the socket session starts
                // with the role from this response.
                user.roomUserType = it.roomUserType
                initSocket(liveRoom.domain, liveRoom.port)
            }
        })

        viewModel.infoUserObserve.observe(this) {
            handleNetworkResult(it!!, UserInfoSuccess(this), onError = UserInfoError)
        }
        viewModel.getListSongsObserve.observe(this) {
            handleNetworkResult(it!!, ShowSongCount(this), onError = SongListError)
        }
        viewModel.giftEffectObserve.observe(this) {
            handleNetworkResult(it!!, ApplyBirthdayGiftEffect(this), onError = GiftEffectError)
        }
        viewModel.changeTypeRoomStatusObserver.observe(this) {
            handleNetworkResult(it!!, RoomInfoAction(this), onError = ChangeTypeRoomErrorHandler(this))
        }
        // This observer uses viewLifecycleOwner while the others use the fragment, so subscribeUI
        // must run only after the view exists. Otherwise viewLifecycleOwner throws
        // IllegalStateException.
        selvoZaTalkRoomViewModel.partnerInfoLiveData.observe(
            viewLifecycleOwner,
            Observer { (numberPartner, avatar) ->
                showPartner(numberPartner, avatar)
            }
        )
    }

    override fun updateNetworkStatusIcon(networkSpeed: Int) {
        // Only 1 and 0 are handled: 1 shows a toast and 0 starts the retry check. Any other value
        // is ignored.
        if (networkSpeed == 1) {
            longToast(requireActivity().getString(R.string.msg_toast_connect_error))
        }

        // The counter is reset to 0 before each new check run. The coroutine is tied to the view
        // lifecycle, so destroying the view cancels the retries.
        if (networkSpeed == 0) {
            retryCount = 0
            viewLifecycleOwner.lifecycleScope.launch {
                checkNetworkWithRetries()
            }
        }
    }

    override fun updateVolumeMic(volume: Int, uid: Int) {
    }

    override fun updateMaxVolume(maxVolume: Int) {
        // This may be called off the main thread, so the update is posted to the UI thread. If the
        // fragment has no activity, the update is dropped.
        activity?.runOnUiThread(MaxVolumeRunnable(maxVolume, this))
    }

    override fun updatePositionLyric(position: Int?, duration: Int?) {
    }

    override fun updateRoomName(roomName: String?) {
    }

    override fun updateUserOnline(arrayUser: List<User?>) {

    }

    override fun updateArrayComment(arrayString: String) {

    }

    override fun updateArrayGift(arrayString: String) {
    }

    override fun updateComment(commentString: String, indexArray: String) {
    }

    override fun updateCommentComboGift(comment: Comment) {
    }

    override fun updateLuckyGift(isLuckyGift: Boolean) {

    }

    override fun updateTotalGift(totalGift: String?) {
    }

    override fun updateValueVolume(byteValueVolume: Int) {

    }

    override fun updateCurrentPositionAndProgressBar(position: String?, process: Int?) {

    }

    override fun updateDownloadBeatProgressBar(process: Int?) {

    }

    override fun updateDownloadBeatFail() {

    }

    override fun tagComment(user: User) {

    }

    override fun updateClockProgress(initialTime: Long, remainingTime: Long) {
    }

    override fun updateRoomTypeChair(user: User?) {

    }

    companion object {
        /***
         * Thời gian giữ im lặng để hiện dialog gợi ý mua lucky gift
         * **/
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT: Int = 75000
        var COUTERTIME = 1000
        var TIMESHOWCOMMENT: Long = 5000
        var UNITY_ACTION = "UNITY_ACTION"
        var FULL_SCREEN_GAME = "FULL_SCREEN_GAME"
        var ON_CLOSE_GAME_VIEW = "onCloseGameView"
        var ON_OPEN_WALLET = "onOpenWallet"
    }
}
