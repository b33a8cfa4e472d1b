package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment
import zalroria.ikara.ikarasdk.constant.ResultCodes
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
import zalroria.ikara.ikarasdk.utils.longToast

/**
 * The fragment itself is the listener for every room widget callback and for the view model's
 * live-stream events.
 */
open class ChatRoomFragment : Fragment(), ButtonView.ButtonViewListener,
    LuckyGiftView.LuckyGiftListener, OtherUserLiveView.Listener,
    HeaderView.HeaderListener, FooterView.FooterListener, ListCommentView.CommentListener,
    GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentListener, BottomShowTimeView.BottomShowTimeListener
        , LiveStreamViewModel.LiveStreamListener, ChangeTypeRoomView.ChangeTypeListener
{



    companion object {
        /**
         * These companion vars are shared by every instance of this fragment and its subclasses,
         * so changing one changes it for all rooms at once.
         */
        var COUTERTIME = 60
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 120
    }

    // Registers the room's observers and starts its initial requests once the socket is connected.
    fun initAfterConnectSocketSuccess() {
        // When the room has no id, roomId keeps whatever value it already had, and the requests
        // below go out with that value.
        if (liveRoom.id != null) {
            viewModel.roomId = liveRoom.id.toLong()
        }
        subscribeFirebase()
        // Every call attaches another observer to each stream with this fragment as owner, so
        // calling this more than once per lifecycle makes each result handled once per call.
        viewModel.getAndroidLatencyRequestObserver.observe(
            this
        ) {
            // Each handler force-unwraps the emitted result, so a null emission throws a
            // NullPointerException instead of being skipped.
            handleNetworkResult(it!!, AudioConfigObserver(this), onError = IgnoreMessageDisplayer)
        }
        viewModel.getAndroidLatency(requireActivity())
        viewModel.inviteJoinFamilyRequestObserver.observe(
            this
        ) {
            handleNetworkResult(it!!, ErrorMessageDisplayer(this), onError = InviteJoinFamilyFailureIgnorer)
        }
        viewModel.addFriendRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, ShowFailureMessageHandler(
                    this
                ), onError = NoOpFailureHandler
            )

        }
        viewModel.removeFriendRequestObserver.observe(
            this
        ) {
            handleNetworkResult(it!!, NoOpResultHandler, onError = RemoveFriendFailureIgnorer)
        }
        viewModel.unblockNickRequestObserver.observe(
            this
        ) {
            handleNetworkResult(it!!, IgnoreEventAction, onError = IgnoreDataResultAction)
        }

        viewModel.topUserInLiveRoomDayRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, TopUserDayHandler(
                    this
                ), onError = IgnoreTopUserResultAction
            )
        }
        viewModel.topUserInLiveRoomWeekRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, WeekTopUserHandler(
                    this
                ), onError = WeekTopUserErrorIgnorer
            )
        }
        viewModel.topUserInLiveRoomMonthRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, MonthTopUserHandler(
                    this
                ), onError = MonthTopUserErrorIgnorer
            )
        }

        viewModel.getFriendsStatusRequestLuckyGiftObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, FriendStatusHandler(
                    this
                ), onError = FriendStatusErrorIgnorer
            )
        }
        viewModel.getLuckyGiftsHistoryRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, LuckyGiftListObserver(
                    this
                ), onError = LuckyGiftIgnoreObserver
            )
        }
        viewModel.takeLuckyGiftRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, LuckyGiftTakenObserver(
                    this
                ), onError = ChatRoomFragmentNoOpDataCallback
            )
        }
        viewModel.allLuckyGiftsGaveRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, ChatRoomFragmentLuckyGiftOpenHandler(
                    this
                ), onError = ChatRoomFragmentNoOpEventCallback
            )
        }
        viewModel.addMCObservable.observe(this) {
            // Unlike the other streams, this one does not go through handleNetworkResult. Only a
            // FAILED status is acted on, by showing the returned message as a long toast, and
            // every other status is ignored.
            if (it.status.equals(ResultCodes.FAILED)) longToast(it.message)
        }
        viewModel.renewLiveRoomRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, ChatRoomFragmentRenewRoomHandler(
                    this
                ), onError = ChatRoomFragmentNoOpRenewCallback
            )
        }

        viewModel.roomBulletinObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomFragmentBulletinHandler(
                    this
                ), onError = ChatRoomFragmentNoOpBulletinCallback
            )
        }
        viewModel.roomNameObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomRoomNameUpdater(
                    this
                ), onError = ChatRoomRoomNameErrorHandler
            )
        }
        viewModel.roomIsLuckyGiftObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomLuckyGiftUpdater(
                    this
                ), onError = ChatRoomLuckyGiftErrorHandler
            )
        }
        viewModel.roomMCInfoObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomMcInfoUpdater(
                    this
                ), onError = ChatRoomMcInfoErrorHandler
            )
        }
        viewModel.roomIsMCObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomMicStatusUpdater(
                    this
                ), onError = ChatRoomMicStatusErrorHandler
            )
        }
        viewModel.topUsersGiftLiveObserve.observe(this) {
            handleNetworkResult(
                it!!, TopGiftListObserver(
                    this
                ), onError = EmptyTopGiftErrorHandler
            )
        }
        viewModel.roomEntryEffectObserve.observe(this) {
            handleNetworkResult(
                it!!, EntryEffectHandler(
                    this
                ), onError = EntryEffectErrorHandler
            )
        }
        viewModel.getAllFollowingUserStatus()
        viewModel.getAllFollowingUserStatusObserver.observe(this) {
            // This is the only failure handler here that is built with the fragment. The other
            // failure handlers are standalone objects that receive no fragment reference.
            handleNetworkResult(
                it!!, FollowListSuccessHandler(
                    this
                ), onError = FollowListErrorHandler(
                    this
                )
            )
        }
        onHandlePosition()
        viewModel.roomKindObserve.observe(this) {
            handleNetworkResult(it!!, EmptyStringResultHandler, onError = IgnoreStringResultHandler)
        }

        viewModel.privacyLevelObserve.observe(this) {
            handleNetworkResult(it!!, PrivacyLevelHandler(this), onError = NoOpStringFailureHandler)
        }
    }

}
