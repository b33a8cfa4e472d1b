/*
 * A chat-room screen that extends ChatRoomFragment and passes each callback from the base class to
 * the custom views in its data-bound layout: header, footer, comment list and box, gift overlay,
 * main and other-user live views, and the bottom show-time panel. Nearly every override calls
 * super first and then pushes the same data into one or more views. Setup runs in order: onAttach
 * injects dependencies, onCreateView inflates the binding, and onViewCreated sets up the views and
 * registers this fragment as their listener. A global layout listener sizes the content area once
 * and tracks keyboard visibility until onDestroyView removes it. Microphone and MC state is
 * decided from mcInfo, the effect player's playing flag and the current user's facebookId, and is
 * reported through viewModel, liveStreamViewModel and chatRoomViewModel.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentChatRoomNewBinding
import app.di.AppContainer
import app.model.Comment
import app.model.GiftItem
import app.model.Room
import app.model.Song
import app.model.User
import app.model.UserProfile
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R.layout as LayoutRes
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.MicMcViewModel
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.KeyboardUtils
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class ChatRoomFragmentNew : ChatRoomFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before the view exists; chatRoomViewModel is created lazily from factory
        // on first access, so factory has to be set by then.
        AppContainer.appComponent.inject(this)
    }

    /**
     * Makes the content-area sizing in the layout listener run only on the first layout pass;
     * nothing in this class resets it, so later passes such as keyboard opening do not resize
     * rlContent.
     */
    private var isSetHeightScreen: Boolean = false

    /**
     * Holds the exact listener instance so onDestroyView can unregister it; otherwise it would
     * keep firing against a torn-down binding.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    /**
     * Scoped to this fragment; receives the current singer's facebookId and MC mic on/off reports
     * for the room.
     */
    private val chatRoomViewModel: MicMcViewModel by viewModels { factory }

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentChatRoomNewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_chat_room_new, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChatRoomViews()
    }

    override fun onDestroyView() {
        // Unregisters while binding still holds the old contentView, before super tears down the
        // view.
        globalLayoutListener?.let { binding.contentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = null
        super.onDestroyView()
    }

    /**
     * Resets the screen to the nobody-singing state: the main live area is hidden and the
     * other-user view is shown in its empty state.
     */
    override fun setNoOneShowTime(liveRoom: Room) {
        super.setNoOneShowTime(liveRoom)
        binding.run {
            headerView.setNoOneShowTime(liveRoom)
            footerView.setStopLiveUI()
            // The list is cleared first, so the bottom panel receives an empty top-gift list.
            arrayTopUsersGift.clear()
            giftFullScreenView.giftNotificationToLiveView()
            bottomShowTimeView.setDataTopGift(arrayTopUsersGift)
            bottomShowTimeView.setStopLiveUI()
            otherUserLiveView.setNoOneUI()
            mainUserLiveView.setStopLiveUI()
            lnMainUserLive.visibility = View.GONE
            otherUserLiveView.visibility = View.VISIBLE
        }
    }

    /**
     * Only the current user's own stop is handled. With audio enabled, the views reset only while
     * the effect player is still playing, but stopMicMC(false) always runs; without audio the
     * views always reset and no mic call is made.
     */
    override fun stopLive(isStopLiveCurrentUser: Boolean) {
        super.stopLive(isStopLiveCurrentUser)
        if (isStopLiveCurrentUser) {
            if (viewModel.isAudioEnable) {
                if (effectViewModel.getIsPlaying()) {
                    binding.run {
                        otherUserLiveView.setStopLiveUI()
                        bottomShowTimeView.setStopLiveUI()
                    }
                }
                stopMicMC(false)
            } else {
                binding.run {
                    otherUserLiveView.setStopLiveUI()
                    bottomShowTimeView.setStopLiveUI()
                }
            }
        }
    }

    override fun updateDownloadBeatFail() {
        super.updateDownloadBeatFail()
        binding.bottomShowTimeView.updateDownloadBeatFail()
    }

    override fun updateDownloadBeatProgressBar(process: Int?) {
        super.updateDownloadBeatProgressBar(process)
        binding.bottomShowTimeView.updateDownloadBeatProgressBar(process)
    }

    override fun tagComment(user: User) {
        super.tagComment(user)
        binding.run {
            // A user with a name is remembered as userReply and tagged in the box; a nameless user
            // just opens an empty comment box.
            if (user.name != null) {
                userReply = user
                commentBoxView.visibility = View.VISIBLE
                commentBoxView.tagComment(user.name)
            } else {
                commentBoxView.visibility = View.VISIBLE
                commentBoxView.openCommentBox()
            }
        }
    }

    override fun setValueOtherUserLive(song: Song, facebookIdUser: String) {
        super.setValueOtherUserLive(song, facebookIdUser)
        chatRoomViewModel.setFacebookId(song.owner.facebookId)
        // A non-zero compareTo means the song owner differs from the current user, so gift
        // notifications move to the live view only while someone else sings.
        if (song.owner.facebookId.compareTo(user.facebookId) != 0) {
            binding.giftFullScreenView.giftNotificationToLiveView()
        }
        binding.otherUserLiveView.setOtherUserLive(song)
        binding.headerView.setLiveUI(song, facebookIdUser, true)
    }

    override fun updateArrayGift(arrayString: String) {
        super.updateArrayGift(arrayString)
        // arrayString is read as a JSON array of Comment objects.
        binding.giftFullScreenView.setData(GsonUtils.deserializeArrayList(arrayString, Comment::class.java))
    }

    override fun getVipUser(vipLevel: User) {
        super.getVipUser(vipLevel)
        binding.otherUserLiveView.setRippleUser(vipLevel)
    }

    override fun handleIntoRoom(data: UserProfile) {
        super.handleIntoRoom(data)
        binding.giftFullScreenView.setDataEntry(data)
    }

    override fun handleGiftEffect(data: UserProfile) {
        super.handleGiftEffect(data)
        binding.giftFullScreenView.setDataGiftEffect(data)
    }

    override fun addComment(commentString: String) {
        super.addComment(commentString)
        // The current user's facebookId is passed so the list can tell the user's own comments
        // apart.
        binding.listCommentView.addComment(commentString, user.facebookId)
    }

    override fun removeComment(commentString: String) {
        super.removeComment(commentString)
        binding.listCommentView.removeComment(commentString)
    }

    override fun updateComment(commentString: String, indexArray: String) {
        super.updateComment(commentString, indexArray)
        binding.listCommentView.updateComment(commentString, indexArray)
    }

    override fun updateLuckyGift(isLuckyGift: Boolean) {
        super.updateLuckyGift(isLuckyGift)
        binding.otherUserLiveView.setLuckyGiftVisible(isLuckyGift)
    }

    override fun updateCommentComboGift(comment: Comment) {
        super.updateCommentComboGift(comment)
        binding.giftFullScreenView.setCombo(comment)
    }

    override fun updateArrayComment(arrayString: String) {
        super.updateArrayComment(arrayString)
        binding.listCommentView.setDataComment(arrayString)
    }

    override fun handleShowComment() {
        super.handleShowComment()
        binding.run {
            commentBoxView.visibility = View.VISIBLE
            commentBoxView.showCommentBox()
        }
    }

    override fun onSendComment(newCommentString: String) {
        super.onSendComment(newCommentString)
        // Hides only when visible, so a send with the box already closed does not call
        // hideCommentBox again.
        if (binding.commentBoxView.visibility == View.VISIBLE) {
            binding.commentBoxView.visibility = View.GONE
            binding.commentBoxView.hideCommentBox()
        }
    }

    override fun handleSendComment(newComment: Comment) {
        super.handleSendComment(newComment)
        binding.listCommentView.addNewComment(newComment)
    }

    override fun showDialogSendSuggestLuckyGift(room: Room?, song: Song?, luckyUser: User?) {
        super.showDialogSendSuggestLuckyGift(room, song, luckyUser)
        binding.giftFullScreenView.showDialogSendSuggestLuckyGift(song, room, luckyUser)
    }

    override fun hideDialogSuggestGift() {
        super.hideDialogSuggestGift()
        binding.giftFullScreenView.hideDialogSuggest()
    }

    override fun showGiftAnimation(giftChoose: GiftItem) {
        super.showGiftAnimation(giftChoose)
        binding.giftFullScreenView.showGiftAnimation(giftChoose)
    }

    override fun setRippleMc(user: User) {
        super.setRippleMc(user)
        binding.bottomShowTimeView.setMCInfo(user)
    }

    override fun updateValueVolume(byteValueVolume: Int) {
        super.updateValueVolume(byteValueVolume)
        binding.headerView.updateBassBoots(byteValueVolume)
    }

    override fun updateUserOnline(arrayUser: List<User>) {
        super.updateUserOnline(arrayUser)
        binding.headerView.setDataUserOnline(arrayUser)
        binding.commentBoxView.setDataUserOnline(arrayUser)
    }

    override fun removeCombo() {
        super.removeCombo()
        binding.giftFullScreenView.removeRunable()
    }

    override fun addAllTopGift(arrayTopUsersGift: List<User>) {
        super.addAllTopGift(arrayTopUsersGift)
        binding.bottomShowTimeView.setDataTopGift(arrayTopUsersGift)
    }

    private fun stopMicMcWhenOwnerKick() {
        // Acts only when no MC is set; otherwise the MC view is left alone.
        if (mcInfo == null) {
            handleStopViewMC()
        }
    }

    override fun showNumOfSong(numOfSong: Int) {
        super.showNumOfSong(numOfSong)
        binding.bottomShowTimeView.setNumOfSongs(numOfSong)
        // Zero songs clears the download progress by passing null through this class's override,
        // which also reaches super.
        if (numOfSong == 0) {
            updateDownloadBeatProgressBar(null)
        }
    }

    override fun openPersonFlutter(userFlutter: User) {
        super.openPersonFlutter(userFlutter)
        // While the current user's effect player is playing, opening a profile is refused with a
        // toast.
        if (effectViewModel.getIsPlaying()) {
            longToast(StringResources.msg_error_live_not_open_user)
            return
        }
        // Tapping one's own profile does nothing. For anyone else the SDK listener opens that
        // person and hides the room; if no listener is found, both calls are skipped.
        if (user.facebookId != userFlutter.facebookId) {
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.openPerson(userFlutter)
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
        }
    }

    override fun handleGetLyricSuccess() {
        super.handleGetLyricSuccess()
        // Lyrics are pushed only when a current song exists.
        currentSongLiveStream?.let {
            binding.mainUserLiveView.updateLyric(user, it)
        }
    }

    override fun handleYoutubeMp4Link(mp4link: String?) {
        super.handleYoutubeMp4Link(mp4link)
        // A cached local video for the song's videoId is preferred; only without one does the beat
        // play from mp4link, which may be null.
        val fileVideo = RecordFileManager.getFileVideoLocal(currentSongLiveStream?.videoId)
        if (fileVideo != null) {
            playLinkBeat.prepareLocal(fileVideo, binding.mainUserLiveView.exoView)
        } else {
            playLinkBeat.prepareUrl(mp4link, binding.mainUserLiveView.exoView)
        }
    }

    override fun handleYoutubeMp4Play() {
        super.handleYoutubeMp4Play()
        binding.mainUserLiveView.addViewYoutube()
    }

    override fun updateCurrentPositionAndProgressBar(position: String?, process: Int?) {
        super.updateCurrentPositionAndProgressBar(position, process)
        binding.run {
            headerView.setCurrentPosition(position)
            footerView.updateCurrentPositionAndProgressBar(process)
        }
    }

    /*
     * Open Dialog change type of room
     * */
    override fun onOpenDialogChangeTypeRoom() {
        super.onOpenDialogChangeTypeRoom()
    }

    private fun onListenerHideKeyBoard() {
        // Starts with full-screen size from CommonUtils; each !! throws if getSize returns null.
        var layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(CommonUtils.getSize(requireActivity())!!.x, CommonUtils.getSize(requireActivity())!!.y)
        binding.run {
            rlContent.layoutParams = layoutParams
            // Runs on every layout pass of contentView, so the work after the one-time sizing
            // block must stay cheap.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                contentView.getWindowVisibleDisplayFrame(rect)
                // Despite its name, this holds the full root view height, and the keyboard check
                // below compares it with the visible frame's bottom.
                val heightDiff: Int = contentView.rootView.height
                if (!isSetHeightScreen) {
                    isSetHeightScreen = true
                    // Content height is the root height minus nav and status bars, capped at
                    // screen height. Example: root 2400, nav 120, status 80 gives 2200; with
                    // screen y 2340 that 2200 is used, and with screen y 2100 it is capped to
                    // 2100.
                    val heightContentRoom: Int = contentView.rootView.height - (KeyboardUtils.getNavBarHeight(requireActivity()) + KeyboardUtils.getStatusBarHeight(requireActivity()))
                    if (heightContentRoom > CommonUtils.getSize(requireActivity())!!.y) {
                        val newLayoutParams = RelativeLayout.LayoutParams(CommonUtils.getSize(requireActivity())!!.x, CommonUtils.getSize(requireActivity())!!.y)
                        layoutParams = newLayoutParams
                        rlContent.layoutParams = newLayoutParams
                    } else {
                        val newLayoutParams = RelativeLayout.LayoutParams(CommonUtils.getSize(requireActivity())!!.x, heightContentRoom)
                        layoutParams = newLayoutParams
                        rlContent.layoutParams = newLayoutParams
                    }
                }
                // The keyboard counts as shown when it hides more than 15% of the root view
                if (heightDiff - rect.bottom > heightDiff * 0.15) {
                    isKeyboardShown = true
                } else {
                    // Reacts only on the shown-to-hidden transition, so the comment box is closed
                    // once when the keyboard goes away, not on every layout pass.
                    if (isKeyboardShown) {
                        isKeyboardShown = false
                        binding.commentBoxView.visibility = View.GONE
                        binding.commentBoxView.hideCommentBox()
                    }
                }
            }
            contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            globalLayoutListener = listener
            backgroundRoomKara.setBackgroundResource(DrawableIds.phonghat_bg_6)
        }
    }

    override fun onBackClick() {
        super.onBackClick()
        // While the current user is singing, back asks to stop first: yes calls
        // stopLiveStream(true, false) and no does nothing. Otherwise the exit-room dialog opens.
        if (effectViewModel.getIsPlaying()) {
            ConfirmDialog(requireContext(), this.getString(StringResources.room_stop_sing),
                    this.getString(StringResources.common_yes),
                    this.getString(StringResources.common_no),
                    {
                        stopLiveStream(true, false)
                    },
                    {})
        } else {
            openExitRoomDialog()
        }
    }

    /**
     * Turns MC audio off in viewModel, stops MC in the live stream model, switches the mic UI off
     * and hides the footer mic button.
     */
    private fun handleStopViewMC() {
        viewModel.setValueMicMCAudio(false)
        liveStreamViewModel.stopMicMC()
        onOffMic(false)
        binding.footerView.showMicro(false)
    }

    /**
     * Runs from onViewCreated: the keyboard listener is registered first, views get liveRoom and
     * user data next, and then this fragment is set as the listener of each view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initChatRoomViews() {
        binding.run {
            changeTypeRoom.hideViewUpwards()
            onListenerHideKeyBoard()
            headerView.setHeaderData(liveRoom)
            listCommentView.setListCommentData(liveRoom, user)
            otherUserLiveView.setData(liveRoom, user)
            bottomShowTimeView.setData(liveRoom, user)
            footerView.setFooterData(liveRoom, user)
            footerView.showButtonGame(user)

            footerView.setListener(this@ChatRoomFragmentNew)
            headerView.setListener(this@ChatRoomFragmentNew)
            commentBoxView.setListener(this@ChatRoomFragmentNew)
            listCommentView.setListener(this@ChatRoomFragmentNew)
            giftFullScreenView.setListener(this@ChatRoomFragmentNew)
            otherUserLiveView.listener = this@ChatRoomFragmentNew
            bottomShowTimeView.setListener(this@ChatRoomFragmentNew)
            changeTypeRoom.listener = this@ChatRoomFragmentNew
        }
    }

    override fun updateTotalGift(totalGift: String?) {
        super.updateTotalGift(totalGift)
        binding.headerView.setTotalGift(totalGift)
    }

    /**
     * Unlike the other overrides, this one does not call super.
     */
    override fun setSumTotalScore(totalScoreSum: Long) {
        binding.otherUserLiveView.setTotalGift(totalScoreSum)
    }

    override fun updateRoomName(roomName: String?) {
        super.updateRoomName(roomName)
        binding.headerView.setRoomName(roomName)
    }

    override fun updateNetworkStatusIcon(networkSpeed: Int) {
        super.updateNetworkStatusIcon(networkSpeed)
        binding.headerView.updateNetworkStatusIcon(networkSpeed)
    }

    override fun startLiveStream(value: Song) {
        super.startLiveStream(value)
        binding.run {
            lnMainUserLive.visibility = View.VISIBLE
            otherUserLiveView.visibility = View.INVISIBLE
            // The bottom panel switches to live mode only for the current user's own song, and the
            // footer mic is hidden when the MC is the singer.
            if (value.owner.facebookId.equals(user.facebookId)) {
                bottomShowTimeView.setLiveUI()
            }
            footerView.setLiveUI(value)
            if (mcInfo?.facebookId == value.owner.facebookId) {
                footerView.showMicro(false)
            }
            mainUserLiveView.setLiveUI(currentSongLiveStream?.videoId)
            if (currentSongLiveStream?.videoId != null) {
                // Scales the player's aspect ratio to screen width. Example: width 1080 and player
                // 1280x720 give 720 * 1080 / 1280 = 607 pixels high.
                val width = CommonUtils.getSize(requireActivity())!!.x
                val height = (playLinkBeat.height * width / playLinkBeat.width).toInt()
                val layoutParams = LinearLayout.LayoutParams(width, height)
                mainUserLiveView.layoutParams = layoutParams
            }
            giftFullScreenView.giftNotificationToComment()
        }
    }

    override fun onOffMic(isTurnOn: Boolean) {
        super.onOffMic(isTurnOn)
        // Mic state is mirrored in both the footer and the bottom panel.
        binding.footerView.turnOnMicro(isTurnOn)
        binding.bottomShowTimeView.turnOnMicro(isTurnOn)
    }

    override fun onOffMicMc(isTurnOn: Boolean) {
        super.onOffMicMc(isTurnOn)
        // The footer mic follows the MC toggle only for the MC themselves, while the bottom panel
        // always shows it.
        if (mcInfo != null) {
            if (mcInfo?.facebookId == user.facebookId) {
                binding.footerView.turnOnMicro(isTurnOn)
            }
        }
        binding.bottomShowTimeView.turnOnMicro(isTurnOn)
    }

    override fun showMicMCWhenUserStopLive() {
        super.showMicMCWhenUserStopLive()
        // The footer mic button reappears only for the user who is the MC.
        if (mcInfo != null) {
            if (mcInfo?.facebookId == user.facebookId) {
                binding.footerView.showMicro(true)
            }
        }
    }

    override fun loadMCData(mcUser: User?, text: String?) {
        super.loadMCData(mcUser, text)
        // While a song is playing, the singer's own footer mic is turned off and hidden. For
        // someone else's song, or when no song is set, the MC view is stopped only if mcInfo is
        // null. When nothing is playing, the footer shows the new MC info.
        if (effectViewModel.getIsPlaying()) {
            if (currentSongLiveStream != null) {
                if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                    binding.footerView.turnOnMicro(false)
                    binding.footerView.showMicro(false)
                } else {
                    stopMicMcWhenOwnerKick()
                }
            } else {
                stopMicMcWhenOwnerKick()
            }
        } else {
            binding.footerView.setMCInfo(mcUser, user)
        }
        // A new MC triggers a request for that user's info and sets checkMcUser; a null MC clears
        // the bottom panel's MC info.
        if (mcUser != null) {
            viewModel.setInfoUserRequest(liveRoom.id.toString(), mcUser.facebookId)
            checkMcUser = true
        } else {
            binding.bottomShowTimeView.setMCInfo(null)
        }
    }

    override fun startMicMC() {
        super.startMicMC()
        // Starts MC audio in the live stream model, then reports mic on for this room id.
        liveStreamViewModel.startMicMC()
        chatRoomViewModel.handleMicMc(true, liveRoom.id.toString())
    }

    override fun updatePositionLyric(position: Int?, duration: Int?) {
        super.updatePositionLyric(position, duration)
        // Lyric position updates only when both position and duration are known.
        if (position != null && duration != null) {
            binding.mainUserLiveView.updatePositionLyric(position, duration)
        }
    }

    override fun cancelAdmin() {
        super.cancelAdmin()
        // When admin rights are removed while the effect player is playing, the current user's MC
        // mic view is stopped if they are the MC.
        if (effectViewModel.getIsPlaying()) {
            if (mcInfo != null) {
                if (mcInfo?.facebookId == user.facebookId) {
                    handleStopViewMC()
                }
            }
        }
    }

    override fun setOwner2Visible(isVisible: Boolean) {
        super.setOwner2Visible(isVisible)
        binding.otherUserLiveView.setOwner2Visible(isVisible)
    }

    override fun onChangeTypeRoom(typeRoom: String) {
        super.onChangeTypeRoom(typeRoom)
       // Picking the room's current kind only shows a toast. A different kind asks for
       // confirmation with a talk or live message, chosen by whether typeRoom is "TALK", and
       // viewModel.changeTypeRoom runs on yes.
       if (liveRoom.kind != typeRoom) {
           var stringResources = StringResources.msg_change_type_live
           if (typeRoom == "TALK") {
               stringResources = StringResources.msg_change_type_talk
           }
           ConfirmDialog(requireContext(), true, this.getString(stringResources), {
               viewModel.changeTypeRoom(typeRoom, liveRoom.id)
           }, {})
       }  else {
           longToast(if (typeRoom == "TALK") StringResources.toast_change_room_talk else StringResources.toast_change_room_live)
        }
    }

    override fun stopMicMC(isStopReadDataAudio: Boolean) {
        super.stopMicMC(isStopReadDataAudio)
        // Reports mic off for this room id; unlike startMicMC, nothing here calls
        // liveStreamViewModel.
        chatRoomViewModel.handleMicMc(false, liveRoom.id.toString())
    }
}
