package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.widget.Toast
import androidx.fragment.app.Fragment
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.GiftRankDialog
import zalroria.ikara.ikarasdk.ui.dialog.InviteFriendDialog
import zalroria.ikara.ikarasdk.ui.dialog.MoreActionDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftDialog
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
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.longToast
import app.model.FriendShare
import app.model.LevelBackground
import app.model.Room
import app.model.Song
import app.model.User
import app.request2.SendGiftInLiveRoomRequest

class ChatRoomFragment : Fragment(), ButtonView.ButtonViewListener, LuckyGiftView.LuckyGiftListener,
    OtherUserLiveView.Listener,
    HeaderView.HeaderListener,
    FooterView.FooterListener,
    ListCommentView.CommentListener,
    GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener,
    BottomShowTimeView.BottomShowTimeListener,
    LiveStreamViewModel.LiveStreamListener,
    ChangeTypeRoomView.ChangeTypeListener {
    /**
     * The rank dialog is created once and kept. Later taps only call showDialog. The lambdas read
     * liveRoom when they run, not when the dialog is built.
     */
    override fun onOpenTotalGift() {
        if (user.isLogin) {
            if (topUserInRoomDialog == null) {
                topUserInRoomDialog = GiftRankDialog(requireContext(),
                    {
                        viewModel.getTopUsersInLiveRoomDay(
                            0, liveRoom.id.toLong())
                    },
                    {
                        viewModel.getTopUsersInLiveRoomWeek(
                            0, liveRoom.id.toLong())
                    },
                    {
                        viewModel.getTopUsersInLiveRoomMonth(
                            0, liveRoom.id.toLong())
                    },
                    {
                        // A null user from the rank list is ignored and opens no profile.
                        if(it!=null){
                            openPersonFlutter(it)
                        }
                    },{
                        CommonUtils.showLevelVip(requireContext(), it, listBgLevel)
                    }
                )
            } else {
                topUserInRoomDialog?.showDialog()
            }
        } else {
            openLoginView()
        }
    }

    override fun onOpenSelectSong() {
        if (user.isLogin) {
            showDialogDownloadingBeat(action = {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openChoiceSong(user, liveRoom)
            })
        } else {
            openLoginView()
        }
    }

    override fun onOpenWaitingSong() {
        if (user.isLogin) {
            // onHide runs before the MC checks, so the host is hidden even when the toast then
            // turns the user away. When no song is playing, anyone logged in may open the list.
            if (effectViewModel.isPlaying) {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                // While a song plays, only the MC may open the list, and not while the MC is the singer
                if (mcInfo?.facebookId != user.facebookId) {
                    longToast(
                        StringResources.msg_error_live_not_open_page)
                    return
                }
                if (mcInfo?.facebookId == currentSongLiveStream?.owner?.facebookId) {
                    longToast(
                        StringResources.msg_error_live_not_open_page)
                    return
                }
                KaraokeSdk.findKaraokeSDKChatRoomListener()
                    ?.openWaitingSong(user, liveRoom)
            } else {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingSong(user, liveRoom)
            }
        } else {
            openLoginView()
        }
    }
    private var backgroundId: String? = null
    private var listFriend : List<FriendShare>? = null
    override fun onPause() {
        super.onPause()
        viewModel.setOnlineStatus(false)
        liveStreamViewModel.setIsRunOnBackGround(true)
        // Both showing states are read before either dialog is touched. A gift or lucky dialog
        // that was open is dismissed and not restored in onResume.
        val giftDialogShowing = giftRoomDialog?.isShowDialog() ?: false
        val isLuckyShowing = luckyGiftDialog?.isShowDialog() ?: false
        if (giftDialogShowing) {
            giftRoomDialog?.removeFragment()
            giftRoomDialog?.dismissDialog()
        }
        if (isLuckyShowing) {
            luckyGiftDialog?.removeFragment()
            luckyGiftDialog?.dismissDialog()
        }
    }

    /**
     * This undoes the online and background flags set in onPause.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setOnlineStatus(true)
        liveStreamViewModel.setIsRunOnBackGround(false)

    }
    /**
     * These counters belong to the class, not to one fragment. They are shared by every instance
     * and outlive recreation of the fragment.
     */
    companion object {
        var COUTERTIME = 0
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 0
    }

    /**
     * This calls openWaitingSong before onHide, the reverse of the order in onOpenSelectSong.
     */
    override fun onSelectSongClick() {
        if (user.isLogin) {
            showDialogDownloadingBeat(action = {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingSong(user, liveRoom)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
            })
        } else {
            openLoginView()
        }
    }

    /**
     * isDefaultGift is set only when a song is live and the gift is actually sent. With no song,
     * only the room_no_one toast is shown.
     */
    override fun onSendGiftSuggest(sendGift: SendGiftInLiveRoomRequest) {
        if (user.isLogin) {
            if (currentSongLiveStream != null) {
                isDefaultGift = true
                viewModel.sendGiftInRecording(sendGift)
            } else {
                Toast.makeText(requireActivity(),
                    requireActivity().getString(StringResources.room_no_one),
                    Toast.LENGTH_LONG).show()
            }
        } else {
            openLoginView()
        }
    }

    override fun onShowComment() {
        if (user.isLogin) {
            handleShowComment()
        } else {
            openLoginView()
        }
    }

    /**
     * The parameter shadows the property. this.user is the viewer whose login is checked, and user
     * is the profile to show.
     */
    override fun onShowInfoUser2(user: User?) {
        if (this.user.isLogin) {
            if (user != null) {
                onShowUserInfo(user)
            }
        } else {
            openLoginView()
        }
    }

    /**
     * The host activity must be a ChatRoomActivity, or this cast throws. The dialog is built only
     * on the first tap, so isRoomGame and backgroundId are read only at that time. Later taps
     * reuse the dialog with those first values.
     */
    override fun onShowMore() {
        if (user.isLogin) {
            val isRoomGame = (requireActivity() as ChatRoomActivity).isRoomGame()
            if (moreActionDialog == null) {
                moreActionDialog = MoreActionDialog(requireContext(),
                    user,
                    liveRoom,
                    backgroundId,
                    isRoomGame,
                    {
                        // Leaving for the family page passes true to onHide. The song and rank
                        // paths pass false.
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openRoomFamilyDetail(liveRoom.family.id.toLong())
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                    },
                    {
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                    },
                    {
                        // A new invite dialog is built on every tap, using listFriend as it is at
                        // that moment. Until the follow list has loaded, only a toast is shown.
                        if (isLoadedFollowList) {
                            inviteFriendShareDialog = InviteFriendDialog(requireActivity(),
                                listFriend,
                                liveRoom,
                                ChatRoomMessageSender(this),
                                ChatRoomInviteDialogRefresher(this))
                        } else {
                            longToast(
                                StringResources.toast_loading_follow)
                        }
                    }, { onOpenRoomInfo() })
            } else {
                moreActionDialog?.showDialog()
            }
        } else {
            openLoginView()
        }
    }

    /**
     * liveRoom and user must be assigned before any listener callback runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveRoom: Room
    lateinit var user: User
    private var mcInfo: User? = null
    internal var topUserInRoomDialog: GiftRankDialog? = null
    internal var giftRoomDialog: ChatRoomGiftDialog? = null
    internal var luckyGiftDialog: LuckyGiftDialog? = null
    private var currentSongLiveStream: Song? = null
    internal var inviteFriendShareDialog: InviteFriendDialog? = null
    internal var isLoadedFollowList: Boolean = false
    internal var isDefaultGift: Boolean = false
    private  var moreActionDialog : MoreActionDialog? = null
    private var listBgLevel : ArrayList<LevelBackground>? = null
}
