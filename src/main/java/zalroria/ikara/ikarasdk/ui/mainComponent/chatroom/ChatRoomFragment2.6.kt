package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.TalkRoomViewModel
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
import zalroria.ikara.ikarasdk.utils.longToast

// This part of the class sets up the observers of the view models: it subscribes each
// network result and live data to its handler when the socket connects.
open class ChatRoomFragment2 : Fragment(), LuckyGiftTalkView.Listener, HeaderSelvoZaTalkView.Listener, FooterSelvozaView.FooterListener, ListCommentSelvozaTalkView.CommentListener, GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentListener, TalkRoomViewModel.TalkRoomListener,
    LiveStageSelvoZaTalkView.Listener, ListChairSelvozaTalkView.ChairListListener, ChangeTypeRoomView.ChangeTypeListener, LiveStageSelvozaTalkViewTablet.Listener, MainSelvoZaUserLiveView.Listener {

    fun initAfterConnectSocketSuccess() {
        // Room id and facebookId are set first, so they are already in the view model when
        // subscribeFirebase and the requests below run.
        viewModel.setRoomId(liveRoom.id.toLong())
        viewModel.setFacebookIdRequest(user.facebookId)
        subscribeFirebase()
        // observe(this) binds each observer to the fragment's lifecycle, so callbacks run only
        // while it is at least started and the observer is dropped when it is destroyed. A null
        // value throws at the !! before handleNetworkResult runs, here and in every observer
        // below.
        viewModel.getAndroidLatencyRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {
            })
        }
        // Sent after its observer above is attached, so the first result already has a handler.
        viewModel.getAndroidLatency(requireActivity())
        viewModel.inviteJoinFamilyRequestObserver.observe(this) { r ->
            handleNetworkResult(r!!, {
                showMessage(it.message)
            }, onError = {
            })
        }
        viewModel.addFriendRequestObserver.observe(this) { r ->
            handleNetworkResult(r!!, {
                showMessagelonge(it.message)
            }, onError = {
            })
        }
        viewModel.removeFriendRequestObserver.observe(this) { r ->
            handleNetworkResult(r!!, {
            }, onError = {
            })
        }
        viewModel.unblockNickRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {
            })
        }

        viewModel.topUserInLiveRoomDayRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {

            })
        }
        viewModel.topUserInLiveRoomWeekRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {

            })
        }
        viewModel.topUserInLiveRoomMonthRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {

            })
        }

        viewModel.getFriendsStatusRequestLuckyGiftObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {
            })
        }
        viewModel.getLuckyGiftsHistoryRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {

            })
        }
        viewModel.takeLuckyGiftRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {
            })
        }
        viewModel.allLuckyGiftsGaveRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {

            })
        }
        viewModel.addMCObservable.observe(this) {
            // Only a FAILED status shows a toast, and any other status is silent. equals compares
            // content, not identity.
            if (it.status.equals(ResultCodes.FAILED)) {
                longToast(it.message)
            }
        }
        viewModel.renewLiveRoomRequestObserver.observe(this) {
            handleNetworkResult(it!!, { data ->
                binding.vExpired.setLiveRoom(liveRoom)
                binding.vExpired.setBalance(user.balance)
                binding.vExpired.collapse(true)
            }, onError = {

            })
        }
        viewModel.roomBulletinObserve.observe(this) {
            handleNetworkResult(it!!, { bulletin ->
                headerViewTalk.binding.viewBulletin.bulletin = bulletin.toString()
            }, onError = {

            })
        }
        viewModel.roomNameObserve.observe(this) {
            handleNetworkResult(it!!, {
            }, onError = {

            })
        }
        viewModel.roomIsLuckyGiftObserve.observe(this) {
            handleNetworkResult(it!!, {
            }, onError = {

            })
        }

        viewModel.roomMCInfoObserve.observe(this) {
            handleNetworkResult(it!!, {
            }, onError = {
            })
        }
        viewModel.roomIsMCObserve.observe(this) {
            handleNetworkResult(it!!, { isMC ->
                if (isMC) {
                    main.setState("userState", UserViewState.MC)
                } else {
                    main.setState("userState", UserViewState.CUSTOMER)
                }
            }, onError = {
            })
        }
        viewModel.topUsersGiftLiveObserve.observe(this) { result ->
            handleNetworkResult(result!!, {
            },
                onError = {
                })

        }

        viewModel.roomEntryEffectObserve.observe(this) { result ->
            handleNetworkResult(result!!, {
            },
                onError = {
                })

        }
        // The request is sent before its observer is attached. A LiveData observer still receives
        // the latest value once it becomes active, so a result that arrives first is not lost.
        viewModel.getAllFollowingUserStatus()
        viewModel.getAllFollowingUserStatusObserver.observe(this) {
            handleNetworkResult(it!!, {
            }, onError = {

            })
        }
        onHandlePositionLiveStream()

        viewModel.roomKindObserve.observe(this) { c ->
            handleNetworkResult(c!!, {

            }, onError = {

            })
        }
        viewModel.privacyLevelObserve.observe(this) { c ->
            handleNetworkResult(c!!, { data ->
                if (data.toInt() == 2) {
                    longToast("Thay đổi quyền riêng tư thành công")
                }
            }, onError = {

            })
        }
        viewModel.exitZodiacGameStatusObserver.observe(this) { c ->
            handleNetworkResult(c!!, {

            }, onError = {

            })
        }
        selvoZaTalkRoomViewModel.savePartnerDurationTimeStatusObserver.observe(this) { c ->
            handleNetworkResult(c!!, {

            }, onError = {

            })
        }
        viewModel.collaboratorIdObserve.observe(this) {
            handleNetworkResult(it!!, { userId ->
                this.main.setState("collaboratorId", userId)
            }, onError = {
            })
        }
        viewModel.progressTaskStatusObserver.observe(this) {
            handleNetworkResult(it!!, { progressTask ->
                liveStageTalkView.getMainSelvoZaUserLiveView().setProgressTaskNotify(progressTask)
            }, onError = {
            })
        }
        selvoZaTalkRoomViewModel.joinDuetSongObservable.observe(this) {
        }
    }

}
