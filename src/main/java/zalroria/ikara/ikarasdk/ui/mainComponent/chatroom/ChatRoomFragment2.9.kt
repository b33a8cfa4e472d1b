package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.model.LevelBackground
import model.LiveSongInfo
import app.model.User
import app.request2.SendGiftInLiveRoomRequest
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.GiftRankDialog
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.GameLobbyDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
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
import zalroria.ikara.ikarasdk.utils.CommonUtils

open class ChatRoomFragment2 : Fragment(), LuckyGiftTalkView.Listener,
    HeaderSelvoZaTalkView.Listener,
    FooterSelvozaView.FooterListener,
    ListCommentSelvozaTalkView.CommentListener,
    GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener,
    TalkRoomViewModel.TalkRoomListener,
    LiveStageSelvoZaTalkView.Listener,
    ListChairSelvozaTalkView.ChairListListener,
    ChangeTypeRoomView.ChangeTypeListener,
    LiveStageSelvozaTalkViewTablet.Listener,
    MainSelvoZaUserLiveView.Listener {



    internal var topUserInRoomDialog: GiftRankDialog? = null

    internal var giftRoomDialog: ChatRoomGiftDialog? = null

    internal var lobbyGameDialog: GameLobbyDialog? = null

    internal var isDefaultGift = false

    /**
     * True only between opening a Flutter screen from this room and the next onResume. While true,
     * onPause leaves the online status alone.
     */
    private  var isOpenToFlutter = false

    private var currentSongLiveStream: LiveSongInfo? = null


    private var  backgroundId: String = ""
    private var isShowLuckyDice : Boolean = false
    private var isShowZodiacGame : Boolean = false
    private var isShowFishHunter : Boolean = false

    private var listBgLevel : ArrayList<LevelBackground> = ArrayList()



    /**
     * Open select song
     */
    override fun onOpenSelectSong() {
        if (user.isLogin) {
            onOpenToFlutter { showDialogDownloadingBeat(ChoiceSongOpener(this)) }
        } else {
            openLoginView()
        }
    }

    /**
     * Show Top Gift Send For User
     */
    override fun onOpenTotalGift() {
        if (user.isLogin) {
            // Built once on the first tap. Later taps reuse the same dialog through showDialog, so
            // the room id and callbacks must stay valid for the fragment's life.
            if (topUserInRoomDialog == null) {
                topUserInRoomDialog = GiftRankDialog(requireContext(),
                    {
                        viewModel.getTopUsersInLiveRoomDay(limit = 0, liveRoomId = liveRoom.id.toLong())
                    },
                    {
                        viewModel.getTopUsersInLiveRoomWeek(limit = 0, liveRoomId = liveRoom.id.toLong())
                    },
                    {
                        viewModel.getTopUsersInLiveRoomMonth(limit = 0, liveRoomId = liveRoom.id.toLong())
                    }, onOpenPerson = {
                        it?.let { openPersonFlutter(userFlutter = it) }
                    }, vipLevel = {
                        CommonUtils.showLevelVip(requireContext(), it , listBgLevel)
                    })
            } else if (topUserInRoomDialog != null) {
                topUserInRoomDialog!!.showDialog()
            }
        } else {
            openLoginView()
        }
    }

    /**
     * Show lobby game
     */
    override fun onShowLuckyDice() {
        if (user.isLogin) {
            if (lobbyGameDialog == null) {
                // The three game flags are copied as values here. Changes to them after the first
                // build never reach this dialog.
                lobbyGameDialog = GameLobbyDialog(requireContext(), isShowLuckyDice, isShowZodiacGame, isShowFishHunter,
                    {
                        // If the fish hunter game is running, the stop dialog takes over and the
                        // lobby stays open. It is dismissed only when the zodiac game opens
                        // directly.
                        if (selvoZaTalkRoomViewModel.isOnGameFishHunter()) {
                            showDialogStopGameDialog(OpenGameZodiacAction(this))
                        } else {
                            openGameZodiac()
                            lobbyGameDialog?.onDissmissDialog()
                        }
                    },
                    {
                        if (selvoZaTalkRoomViewModel.isOnGameFishHunter()) {
                            showDialogStopGameDialog(DismissLuckyDiceDialog(this))
                        } else {
                            openGameLuckyDice()
                            lobbyGameDialog?.onDissmissDialog()
                        }

                    },
                    {
                        // A running fish hunter game is brought back full screen instead of being
                        // started again. Unlike the other two games, the lobby is dismissed in
                        // both cases.
                        if (selvoZaTalkRoomViewModel.isOnGameFishHunter()) {
                            showFullScreenGame()
                        } else {
                            openGameFishHunter()
                        }
                        lobbyGameDialog?.onDissmissDialog()

                    }
                )
            } else if (lobbyGameDialog != null) {
                lobbyGameDialog!!.showDialog()
            }
        } else {
            openLoginView()
        }
    }

    override fun onSendGiftSuggest(sendGift: SendGiftInLiveRoomRequest) {
        // Gifts are sent only while a song is live. isDefaultGift is set before the request so the
        // send is marked as a suggested gift.
        if (currentSongLiveStream != null) {
            isDefaultGift = true
            viewModel.sendGiftInRecording(sendGift)
        } else {
            Toast.makeText(requireActivity(), requireActivity().getString(StringResources.room_no_one),
                Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onRemoveChairSuccess(uId: Int) {
        // A negative index means the uid is not in arrayUser, so nothing is updated.
        val index = firebaseViewModel.getIndexUserFromUId(uId)
        if (index >= 0) {
            firebaseViewModel.arrayUser[index].isConnectedAnt = false
            updateUserTalk()
        }
        // This runs even if the uid is not in the list. The local user's own removal needs its
        // extra handling either way.
        if (selvoZaTalkRoomViewModel.isCheckLocalUid(uId)) {
            handleRemoveChairSuccess()
        }
    }

    override fun onPause() {
        super.onPause()
        selvoZaTalkRoomViewModel.setIsRunOnBackGround(true)
        // Remove the dialog's fragment before dismissing it, so a shown gift dialog does not
        // survive into the background.
        if (giftRoomDialog != null && giftRoomDialog!!.isShowDialog()) {
            giftRoomDialog?.removeFragment()
            giftRoomDialog?.dismissDialog()
        }
        // Stay online while a Flutter screen was opened from this room
        if (!isOpenToFlutter) {
            viewModel.setOnlineStatus(false)
        }

    }

    override fun onResume() {
        super.onResume()
        selvoZaTalkRoomViewModel.setupVideoRemoteOnResume()
        selvoZaTalkRoomViewModel.setIsRunOnBackGround(false)
        // Reset so that a later ordinary pause marks the user offline again.
        isOpenToFlutter = false

    }

    override fun onPlaySoundDone() {
        (getContext() as Activity).runOnUiThread(Runnable {
        })
    }




    open fun onRemoveSurfaceRemoteLiveView() {
    }

    override fun onShowInfoUser2(infoUser: User?) {
        if (user.isLogin) {
            if (infoUser != null) {
                onShowUserInfo(infoUser)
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

    override fun onOpenDialogChangeTypeRoom() {
    }

    /**
     * The flag must be set before the handler runs. Opening the screen triggers onPause, which
     * checks it.
     */
    fun onOpenToFlutter(onHandleScreenFlutter: () -> Unit) {
        isOpenToFlutter = true
        onHandleScreenFlutter.invoke()
    }

    override fun onOpenChoiceSong() {
        if (user.isLogin) {
            onOpenToFlutter {
                // Hide the room before the choice-song screen opens.
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openChoiceSong(user, liveRoom)
            }
        }
    }

    override fun onOpenListSongs() {
        if (user.isLogin) {
            onOpenToFlutter(
                if (effectViewModel.getIsPlaying()) {
                    {
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingSong(user, liveRoom)
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                    }

                } else {
                    {
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingSong(user, liveRoom)
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)

                    }
                }
            )
        } else {
            openLoginView()
        }
    }

    override fun onOpenRoomInfo() {
        if (user.isLogin) {
            onOpenToFlutter {
                // Unlike the other screens, the room info screen passes true to onHide.
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openRoomInfo(user, liveRoom, backgroundId)
            }
        } else {
            openLoginView()
        }
    }
}
