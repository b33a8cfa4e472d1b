package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.model.Comment
import app.model.FriendShare
import app.model.LevelBackground
import app.model.ProgressTask
import app.model.Room
import app.model.SeatState
import app.model.Song
import app.model.User
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.InviteFriendDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.MoreActionDialog
import zalroria.ikara.ikarasdk.ui.dialog.StopBeatDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomUserDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.RoomBulletinDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.UserDuetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.TalkRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.progressTask.ProgressTaskTimer
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.FooterSelvozaView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.HeaderSelvoZaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListChairSelvozaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListCommentSelvozaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvozaTalkViewTablet
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LuckyGiftTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.MainSelvoZaUserLiveView
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.video.MixVideoPlayer
import zs.v_2

open class ChatRoomFragment2 : Fragment(), LuckyGiftTalkView.LuckyGiftListener,
    HeaderSelvoZaTalkView.Listener, FooterSelvozaView.FooterListener,
    ListCommentSelvozaTalkView.CommentListener, GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener, TalkRoomViewModel.TalkRoomListener,
    LiveStageSelvoZaTalkView.Listener, ListChairSelvozaTalkView.ChairListListener,
    ChangeTypeRoomView.ChangeTypeListener, LiveStageSelvozaTalkViewTablet.LiveStageTabletListener,
    MainSelvoZaUserLiveView.MainSelvoZaUserLiveListener {
	lateinit var factory: ViewModelProvider.Factory
	lateinit var spUtils: SdkPreferences
	lateinit var user: User
	lateinit var liveRoom: Room
	lateinit var playLinkBeat: MixVideoPlayer
	private var isTakeTurns: Boolean = false
	var countSendLuckyGift = 0
	var checkMcUser = false
	var count: Int = 0
	var isShowZodiacGame: Boolean = false
	var isShowLuckyDice: Boolean = false
	var isShowFishHunter: Boolean = false
	var downloadBeatDialog: DownloadingBeatDialog? = null
	var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null
	private var loginDialog: ConfirmDialog? = null
	private var moreActionDialog: MoreActionDialog? = null
	internal var inviteFriendShareDialog: InviteFriendDialog? = null
	internal var userRoomDialog: ChatRoomUserDialog? = null
	var userLiveDuetDialog: UserDuetDialog? = null
	private var listFriend: List<FriendShare> = arrayListOf()
	internal var isLoadedFollowList = false
	private var listBgLevel: ArrayList<LevelBackground> = arrayListOf()
	var progressTask: ProgressTask? = null
	var showTimeDialog: LiveCountdownDialog? = null
	var lastMcInfo: User? = null
	private var exitRoomDialog: ExitDialog? = null
	var isKeyboardShown: Boolean = false

	private var backgroundId: String? = null

	/** Start Callback **/
	override fun onShowMore() {
		if (user.isLogin) {
			// This cast requires the fragment to be hosted by ChatRoomActivity; any other host
			// throws ClassCastException.
			val roomGame = (requireActivity() as ChatRoomActivity).isRoomGame()
			// The dialog is built once and cached. Later taps only reshow it, so roomGame,
			// backgroundId and the callbacks captured here keep their first-build values.
			if (moreActionDialog == null) {
				moreActionDialog = MoreActionDialog(requireContext(), user, liveRoom, backgroundId, roomGame,
					openFamily = {
						onOpenToFlutter(OpenFamilyDetailAndHide(this))
					},
					hideRoom = {
						onOpenToFlutter(HideLiveRoom(this))
					},
					inviteFriend = {
						if (isLoadedFollowList) {
							inviteFriendShareDialog = InviteFriendDialog(
								requireActivity(), listFriend, liveRoom,
								sendHandler = SendMessageHandler(this),
								inviteHandler = InviteFriendHandler(this)
							)
						} else {
							longToast(this, StringResources.toast_loading_follow)
						}
					},
					roomInfo = {
						onOpenRoomInfo()
					})
			} else moreActionDialog?.showDialog()
		} else openLoginView()
	}

	override fun onShowMoreUser() {
		if (user.isLogin) {
			if (userRoomDialog == null) {
				// Like the other cached dialogs, it is built once. On reshow it is given a fresh
				// user list, so it does not display a stale snapshot.
				userRoomDialog = ChatRoomUserDialog(requireActivity(), user, liveRoom, firebaseViewModel.getArrayUser(),
					onUser = {
						onShowUserInfo(it)
					}, onLevelVip = {
						CommonUtils.showLevelVip(requireContext(), it, listBgLevel)
					})
			} else userRoomDialog?.showDialog(firebaseViewModel.getArrayUser())
		} else openLoginView()
	}

	override fun onShowNotice() {
		if (user.isLogin) RoomBulletinDialog(requireActivity(), liveRoom)
		else openLoginView()
	}

	override fun onShowUserInfo(user: User) {
		// The login check is on the viewing user (this.user), not on the user whose info is
		// requested.
		if (this.user.isLogin.not())
			openLoginView()
		else {
			// The flag is set before the lookup starts, so it is already true when getInfoUser
			// runs.
			checkInfoUser = true
			getInfoUser(user)
		}
	}

	internal var checkInfoUser = false

	open fun onShowUserLiveDuetDialog() {
		// The viewer's own entry is dropped before the emptiness check.
		val arrayUser = firebaseViewModel.getArrayUser().filter { it.facebookId != user.facebookId }
		// The empty-list check runs before the login check. A logged-out viewer alone in the room
		// gets this toast instead of the login prompt.
		if (v_2.E0(arrayUser).size == 0) {
			ToastUtils.toastRoleTester(requireContext(), "chả có ai để mời")
		} else if (user.isLogin) {
			if (userLiveDuetDialog == null) userLiveDuetDialog = UserDuetDialog(
				fragmentActivity = requireActivity(),
				myUser = user,
				userList = firebaseViewModel.getArrayUser(),
				onInvited = {
					ToastUtils.toastRoleTester(requireActivity(), "đã mời thành công " + it.name)
				})
			else userLiveDuetDialog?.showDialog(firebaseViewModel.getArrayUser())
		} else openLoginView()
	}

	override fun onStopLiveWhenRunOnBackground() {
		stopLiveStream(false, false)
	}

	override fun onTagUser(user: User) {
		// A reply target is kept only for logged-in viewers; removeTagUser clears it.
		if (this.user.isLogin) userReply = user
		else openLoginView()
	}

	private var userReply: User? = null
	/** End **/

	/** Start Callback **/
	override fun onUserChairClick(position: Int, chairNumber: String, userChair: SeatState) {

	}

	override fun onToggleChairList(isToggle: Boolean) {

	}

	override fun removeTagUser() {
		userReply = null
	}
	/** End **/

	@SuppressLint("NewApi")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Both setup calls are skipped when the fragment has no activity or it is finishing, so
		// the views and subscriptions are never built in that case.
		if (activity == null || (activity?.isFinishing ?: false)) {
			return
		}
		initViews()
		subscribeUI()
	}

	open fun setCurrentSong(song: Song?) {

	}

	var currentSongLiveStream: Song? = null

	open fun removeCombo() {

	}

	open fun setRoomUserAdmin(comment: Comment) {

	}

	open fun setRippleMc(user: User) {

	}

	open fun setOwner2Visible(visible: Boolean) {

	}

	open fun removeChair() {
		selvoZaTalkRoomViewModel.removeChair()
	}

	open fun removeComment(commentString: String) {

	}

	open fun setNoOneShowTime(liveRoom: Room) {

	}

	open fun openPersonFlutter(userFlutter: User) {

	}

	var countdownTimer: ProgressTaskTimer? = null

	fun openLoginView() {
		// Built once; later calls reshow the same confirm dialog.
		if (loginDialog == null) {
			loginDialog = ConfirmDialog(
				requireActivity(),
				getString(StringResources.msg_noti_login, CommonUtils.getNameApp()),
				getString(StringResources.common_login),
				getString(StringResources.common_cancel),
				onAction = {
					deleteAll()
					val callback = KaraokeSdk.findKaraokeSDKChatRoomListener()
					callback?.openLoginView(liveRoom)
				},
				onCancel = {

				})
		} else loginDialog?.showDialog()
	}

	var mcInfo: User? = null

	override fun seekVideoBeatToZero() {
		playLinkBeat.play()
	}

	open fun openExitRoomDialog() {
		// Unlike the cached dialogs, this one is rebuilt on every call, and only while isTakeTurns
		// is false.
		if (isTakeTurns.not())
			exitRoomDialog = ExitDialog(requireActivity(), {
				// The broadcast goes out only while a game is running, and before the room is
				// hidden.
				if (selvoZaTalkRoomViewModel.isOnGame()) sendBroadcastToUnity()
				exitRoomDialog?.dismissDialog()
				// The reference is nulled after dismissal so the next open builds a new dialog.
				exitRoomDialog = null
				onOpenToFlutter(HideRoomAction(this))
			}, {
				deleteAll()
			}, {
				exitRoomDialog?.dismissDialog()
				exitRoomDialog = null
			})
	}

	open fun openGame(isGameZodiac: Boolean) {
		// Any value other than true opens the lucky dice game.
		if (isGameZodiac) openGameZodiac() else openGameLuckyDice()
	}

}
