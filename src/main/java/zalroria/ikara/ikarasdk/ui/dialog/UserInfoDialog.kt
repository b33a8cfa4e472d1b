/*
 * Builds and immediately shows a bottom sheet with a room member's profile: avatar and frames,
 * name gradient, location, UID, counts, and level and VIP badges. Taps are routed to the callbacks
 * passed to the constructor. All setup runs in the init block. It shows the dialog, then sets
 * labels and visibility from whether the viewer is the shown user and from both users' room roles.
 * Most actions call their callback and then onDismiss. The friend button reads and writes
 * user.friendStatus, which setInfoFriendStatus can later overwrite from a server response and
 * redraw.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.opensource.svgaplayer.SVGAImageView
import com.selvoza.v3.R
import app.ui.binding.UserInfoDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.model.FrameStyle
import app.model.LevelBackground
import app.model.Room
import app.model.User
import app.model2.FriendsStatusResponse
import zalroria.ikara.ikarasdk.ArrayRes
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.SvgLoader
import java.util.ArrayList

/**
 * Each function parameter receives the shown user when its button is tapped; none of them is
 * called during construction.
 */
@SuppressLint("SetTextI18n", "ResourceAsColor", "UseCompatLoadingForDrawables")
class UserInfoDialog(
    private val mContext: Context,
    liveRoom: Room,
    mainUser: User,
    user: User,
    isDuetDisabled: Boolean = false,
    openPerson: ((User) -> Unit),
    openChatRoom: ((User) -> Unit),
    setBlockUser: ((User) -> Unit),
    unBlockNick: ((User) -> Unit),
    onAddFriend: ((User) -> Unit),
    removeFriend: ((User) -> Unit),
    setAdminRoom: ((User) -> Unit),
    setVipRoom: ((User) -> Unit),
    openDuet: ((User) -> Unit),
    openListRank: ((User) -> Unit),
) {

    /**
     * Level bands used for the level badge; each entry is matched by minLevel..maxLevel and
     * supplies the bgLevel drawable.
     */
    private var listBgLevel: ArrayList<LevelBackground> = LevelBackground().getArrList()
    /**
     * Inflated without a parent and only attached when init passes binding.root to setContentView.
     */
    var binding: UserInfoDialogBinding = UserInfoDialogBinding.inflate(LayoutInflater.from(mContext))
    /**
     * Initialised with the same object as the constructor parameter, which the init listeners
     * capture. While this property is not reassigned, a status written by setInfoFriendStatus is
     * seen by the friend button listener.
     */
    var user: User? = user
    private val dialogInfoUser = TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog)

    init {
        // Dragging is disabled, so the sheet can only be closed through onDismiss or the dialog's
        // own cancel handling; clearing FLAG_DIM_BEHIND leaves the screen behind undimmed.
        dialogInfoUser.behavior.isDraggable = false
        dialogInfoUser.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialogInfoUser.setContentView(binding.root)
        // The container only exists after setContentView; the !! throws if the style's layout
        // lacks design_bottom_sheet.
        val bottomSheet = dialogInfoUser.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // The sheet opens fully expanded, and -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = -1
        // The dialog is shown before its views are filled, so every following text and visibility
        // change is made on a visible dialog.
        dialogInfoUser.show()

        binding.rlDuetSong.isEnabled = !isDuetDisabled
        // isAdmin is true whenever the room has a family. It picks the family wording (subleader,
        // member) over the plain room wording (manager, vip) here and in the role switch below.
        val isAdmin = liveRoom.family != null
        binding.tvAdmin.text = if (isAdmin) {
            mContext.getString(StringResources.room_set_to_subleader)
        } else {
            mContext.getString(StringResources.room_set_to_manager)
        }

        binding.tvVip.text = if (isAdmin) {
            mContext.getString(StringResources.room_set_to_member)
        } else {
            mContext.getString(StringResources.room_set_to_vip)
        }

        // methodMore decides which rows inside the menu appear. The header and info are then
        // hidden, and the menu is set visible regardless of the toggle result.
        binding.btnMore.setOnClickListener {
            val lnAdmin = binding.lnAdmin
            val lnBlock = binding.lnBlock
            val lnVip = binding.lnVip
            val lnMenu = binding.lnMenu
            methodMore(mainUser, user, lnAdmin, lnBlock, lnVip, lnMenu)
            binding.bgHeader.visibility = View.GONE
            binding.info.visibility = View.GONE
            binding.lnMenu.visibility = View.VISIBLE
        }

        binding.addFriend.setOnClickListener {
            // The status is changed locally right after the callback, without waiting for a
            // result. For example, null or NOTFRIEND calls onAddFriend, becomes FRIEND and hides
            // the button; BLOCKED calls unBlockNick and becomes NOTFRIEND. Any other string does
            // nothing.
            when (user.friendStatus) {
                null, "NOTFRIEND" -> {
                    onAddFriend(user)
                    user.friendStatus = "FRIEND"
                    binding.addFriend.text = mContext.getString(StringResources.user_unfollow)
                    binding.addFriend.visibility = View.GONE
                }
                "FRIEND" -> {
                    removeFriend(user)
                    user.friendStatus = "NOTFRIEND"
                    binding.addFriend.text = mContext.getString(StringResources.user_follow)
                    binding.addFriend.visibility = View.VISIBLE
                }
                "BLOCKED" -> {
                    unBlockNick(user)
                    user.friendStatus = "NOTFRIEND"
                    binding.addFriend.text = mContext.getString(StringResources.user_follow)
                    binding.addFriend.visibility = View.VISIBLE
                }
            }
        }

        // Tapping the header background closes the sheet without calling any callback.
        binding.imvBgHeader.setOnClickListener {
            onDismiss()
        }
        // Like the rows below, this calls its callback first and then dismisses.
        binding.duetSing.setOnClickListener {
            openDuet(user)
            onDismiss()

        }
        binding.rlAvatar.setOnClickListener {
            openPerson(user)
            onDismiss()

        }
        binding.lnUserPage.setOnClickListener {
            openPerson(user)
            onDismiss()
        }
        binding.rlMyName.setOnClickListener {
            openPerson(user)
            onDismiss()

        }
        binding.lnRankUser.setOnClickListener {
            openListRank(user)
            onDismiss()

        }
        // The viewer is recognised as the shown user only by equal facebookId. In that case the
        // tag, friend, more and user-page rows are hidden, and the duet row is shown.
        if (mainUser.facebookId == user.facebookId) {
            binding.rlTagUser.visibility = View.GONE
            binding.addFriend.visibility = View.GONE
            binding.lnMore.visibility = View.GONE
            binding.rlUserPage.visibility = View.GONE
            binding.rlDuetSong.visibility = View.VISIBLE
        } else {
            binding.rlTagUser.visibility = View.VISIBLE
            // The More menu is offered to an OWNER, or to an ADMIN viewing someone who is neither
            // OWNER nor ADMIN. For example, an ADMIN viewing another ADMIN gets the user-page row
            // instead.
            if (mainUser.roomUserType == RoomRole.OWNER || (mainUser.roomUserType == RoomRole.ADMIN && (user.roomUserType != RoomRole.OWNER) && (user.roomUserType != RoomRole.ADMIN))) {
                binding.lnMore.visibility = View.VISIBLE
                binding.rlUserPage.visibility = View.GONE
            } else {
                binding.lnMore.visibility = View.GONE
                binding.rlUserPage.visibility = View.VISIBLE
            }
            // A null status sets the follow text but leaves visibility as the layout defines it.
            when (user.friendStatus) {
                null -> binding.addFriend.text = mContext.getString(StringResources.user_follow)
                "NOTFRIEND" -> {
                    binding.addFriend.visibility = View.VISIBLE
                    binding.addFriend.text = mContext.getString(StringResources.user_follow)
                }
                "BLOCKED" -> {
                    binding.addFriend.visibility = View.VISIBLE
                    binding.addFriend.text = mContext.getString(StringResources.common_unblock_user)
                }
                "FRIEND" -> {
                    binding.addFriend.visibility = View.GONE
                    binding.addFriend.text = mContext.getString(StringResources.user_unfollow)
                }
            }

            // A target who already holds the role gets cancel wording, but tapping still calls the
            // same setAdminRoom or setVipRoom callback. In a family room, an ADMIN target also
            // gets cancel wording on the VIP row.
            when (user.roomUserType) {
                RoomRole.ADMIN -> {
                    if (isAdmin) {
                        binding.tvAdmin.text = mContext.getString(StringResources.room_cancel_subleader)
                        binding.tvVip.text = mContext.getString(StringResources.room_cancel_member)
                    } else {
                        binding.tvAdmin.text = mContext.getString(StringResources.room_cancel_manager)
                    }
                }

                RoomRole.VIP -> {
                    binding.tvVip.text = if (isAdmin) {
                        mContext.getString(StringResources.room_cancel_member)
                    } else {
                        mContext.getString(StringResources.room_cancel_vip)
                    }
                }
            }
        }
        binding.sendMessage.setOnClickListener {
            // A new Main scope is created on each tap. The dismiss listener cancels it from inside
            // its own coroutine once openChatRoom returns, so each scope serves one launch.
            val scope = CoroutineScope(Dispatchers.Main)
            // The chat room is opened only after the dialog has been dismissed
            dialogInfoUser.setOnDismissListener {
                scope.launch {
                    openChatRoom(user)
                    scope.cancel()
                }
            }
            onDismiss()

        }
        binding.lnAdmin.setOnClickListener {
            setAdminRoom(user)
            onDismiss()

        }
        binding.tvAdmin.setOnClickListener {
            setAdminRoom(user)
            onDismiss()

        }
        binding.lnVip.setOnClickListener {
            setVipRoom(user)
            onDismiss()

        }
        binding.tvVip.setOnClickListener {
            setVipRoom(user)
            onDismiss()

        }
        binding.lnBlock.setOnClickListener {
            setBlockUser(user)
            onDismiss()
        }
        binding.tvBlock.setOnClickListener {
            setBlockUser(user)
            onDismiss()
        }
        // The avatar is cached on disk for both source and transformed images, and ic_no_singer is
        // shown if loading fails.
        com.bumptech.glide.Glide.with(mContext).load(user.profileImageLink).apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).error(DrawableIds.ic_no_singer)).into(binding.avatar)
        CommonUtils.showIcRoleView(mContext, user.role, binding.icRole, binding.myname, DimenRes.dp_22, DimenRes.dpminus_17, DimenRes.dp_17, true)
        // Each AvatarFrame equip is drawn into the same two views in turn, so the last one in the
        // list is what remains. A non-null but empty list leaves both frame views as the layout
        // defines them.
        if (user.shopEquips != null) {
            user.shopEquips?.let {
                for (i in it) {
                    if (i.type.equals("AvatarFrame")) {
                        showFrameAvatar(binding.frameAvatarPng, binding.frameAvatarSvga, i)
                    }
                }
            }
        } else {
            binding.frameAvatarPng.visibility = View.GONE
            binding.frameAvatarSvga.visibility = View.GONE
        }
        var colorsName = ArrayRes.black_2_black
        // The red_2_yellow gradient needs a VIP level of at least 8 and a non-null name. For
        // example, vipLevel 9 with name "A" gets red_2_yellow, while vipLevel 9 with a null name
        // falls back to the black gradient and the placeholder text.
        val userName = if (user.vipInfo != null && user.vipInfo!!.vipLevel >= 8 && user.name != null) {
            colorsName = ArrayRes.red_2_yellow
            user.name
        } else {
            user.name ?: mContext.getString(StringResources.common_tobeupdate)
        }
        CommonUtils.showNameGradient(mContext, userName, binding.myname, colorsName)
        // false shows the location and aligns the UID to the end, while true hides the location
        // and centres the UID. -1 is RelativeLayout.TRUE. When the flag is null the location is
        // always shown, with a placeholder if it is missing.
        if (user.hiddenLocation != null) {
            // The params are edited in place and then assigned back, so the view lays itself out
            // again with the new alignment rules.
            val paramLnUid = binding.lnUid.layoutParams as RelativeLayout.LayoutParams
            if (user.hiddenLocation == false) {
                binding.lnLocation.visibility = View.VISIBLE
                binding.tvLocation.text = user.location
                paramLnUid.addRule(RelativeLayout.ALIGN_PARENT_END, -1)
                paramLnUid.removeRule(RelativeLayout.CENTER_IN_PARENT)
            } else {
                binding.lnLocation.visibility = View.GONE
                paramLnUid.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                paramLnUid.removeRule(RelativeLayout.ALIGN_PARENT_END)
            }
            binding.lnUid.layoutParams = paramLnUid
        } else {
            if (user.location != null) {
                binding.tvLocation.text = user.location
            } else {
                binding.tvLocation.text = mContext.getString(StringResources.common_tobeupdate)
            }
            binding.lnLocation.visibility = View.VISIBLE
        }
        // Each count shows "-" when its value is null.
        user.followedNo.let {
            binding.tvFanUser.text = it?.toString() ?: "-"
        }
        user.followingNo.let {
            binding.tvFollowUser.text = it?.toString() ?: "-"
        }
        user.rank.let {
            binding.tvRankUser.text = it?.toString() ?: "-"
        }
        user.uid.let {
            // A present uid is converted with toInt before display; a missing one shows " ...".
            binding.tvUid.text = if (it == null) " ..." else "" + it.toInt()
        }
        // PersonalCard equips draw the header background and its SVGA view; as with frames, the
        // last match wins.
        if (user.shopEquips != null) {
            user.shopEquips?.let {
                for (i in it) {
                    if (i.type.equals("PersonalCard")) {
                        showFrameAvatar(binding.imvBgHeader, binding.imvBgHeaderSvga, i)
                    }
                }
            }
        }

        // The level and VIP row appears if either value exists; each badge then hides itself when
        // its own value is absent.
        if (user.level != null || user.vipInfo != null) {
            binding.rlLevelVip.visibility = View.VISIBLE
            // Every band containing the level is applied. Bands ending at 39 or below use
            // tvLevelUser with an "Lv" prefix, and higher bands use tvLevelUser1 with the bare
            // number. For example, level 25 shows "Lv25" and level 45 shows "45".
            user.level?.toLong()?.let { level ->
                listBgLevel.forEach {
                    if (level in it.minLevel..it.maxLevel) {
                        if (it.maxLevel <= 39) {
                            binding.tvLevelUser.background = mContext.getDrawable(it.bgLevel)
                            binding.tvLevelUser.text = "Lv$level"
                            binding.tvLevelUser.visibility = View.VISIBLE
                            binding.tvLevelUser1.visibility = View.GONE
                        } else {
                            binding.tvLevelUser1.background = mContext.getDrawable(it.bgLevel)
                            binding.tvLevelUser1.text = level.toString()
                            binding.tvLevelUser.visibility = View.GONE
                            binding.tvLevelUser1.visibility = View.VISIBLE
                        }

                    }
                    // For levels 190 and above, the band whose minLevel is 190 is applied even
                    // past its maxLevel, so a level beyond every listed range still gets a badge.
                    if (level >= 190) {
                        if (it.minLevel == 190) {
                            binding.tvLevelUser1.background = mContext.getDrawable(it.bgLevel)
                            binding.tvLevelUser1.text = level.toString()
                            binding.tvLevelUser.visibility = View.GONE
                            binding.tvLevelUser1.visibility = View.VISIBLE
                        }
                    }
                }
            } ?: let {
                // With no level, both level views are hidden while the VIP badge is still handled.
                binding.tvLevelUser.visibility = View.GONE
                binding.tvLevelUser1.visibility = View.GONE
            }
            user.vipInfo?.vipLevel?.let {
                // Only levels 1 to 12 have an asset; for example, vipLevel 5 loads ic_vip5.svg.
                // Any other level, or no VIP info, hides the badge.
                if (it in 1..12) {
                    binding.rlimvVipInfo.visibility = View.VISIBLE
                    val vipUrl = "assets/images/svg/ic_vip/ic_vip${it}.svg"
                    binding.imvVipInfo.setImageBitmap(SvgLoader.getBitmapFromSVG(mContext, "svg", vipUrl))
                } else {
                    binding.rlimvVipInfo.visibility = View.GONE
                }
            } ?: let {
                binding.rlimvVipInfo.visibility = View.GONE
            }
        } else {
            binding.rlLevelVip.visibility = View.GONE
        }
    }

    private fun onDismiss() {
        // Only the avatar frame animation is stopped before dismissing. Dismissing also fires the
        // send-message listener if it was set.
        if (binding.frameAvatarSvga.isAnimating) {
            binding.frameAvatarSvga.stopAnimation()
        }
        dialogInfoUser.dismiss()
    }

    /**
     * Starts false, so the first More tap takes the opening branch of methodMore.
     */
    var isMenuVisible: Boolean = false
    private fun methodMore(
        mainUser: User,
        user: User,
        lnAdmin: LinearLayout,
        lnBlock: LinearLayout,
        lnVip: LinearLayout,
        lnMenu: LinearLayout,
    ) {
        // A second call flips the flag back and hides lnMenu, though the More listener sets it
        // visible again afterwards.
        if (isMenuVisible) {
            isMenuVisible = false
            lnMenu.visibility = View.GONE
        } else {
            isMenuVisible = true
            lnMenu.visibility = View.VISIBLE

            // Only an OWNER, or an ADMIN viewing an ordinary member, reaches the final lines that
            // show the VIP and block rows. An ADMIN viewing a target with a null role returns and
            // leaves every row unchanged. Any other viewer gets all three rows hidden.
            if (mainUser.roomUserType == RoomRole.OWNER) {
                lnAdmin.visibility = View.VISIBLE
            } else if (mainUser.roomUserType == RoomRole.ADMIN) {
                when (user.roomUserType) {
                    null -> return
                    RoomRole.OWNER, RoomRole.ADMIN -> {
                        lnAdmin.visibility = View.GONE
                        lnVip.visibility = View.GONE
                        lnBlock.visibility = View.GONE
                        return
                    }
                    else -> lnAdmin.visibility = View.GONE
                }
            } else {
                lnAdmin.visibility = View.GONE
                lnVip.visibility = View.GONE
                lnBlock.visibility = View.GONE
                return
            }
            lnVip.visibility = View.VISIBLE
            lnBlock.visibility = View.VISIBLE
        }
    }

    /**
     * The frame's type and URL, both target views, a false flag and an empty callback are passed
     * to CommonUtils.loadAnimationFile, which chooses between the PNG and SVGA view.
     */
    private fun showFrameAvatar(imvPng: ImageView, hiddenSvga: SVGAImageView, frame: FrameStyle) {
        CommonUtils.loadAnimationFile(
            mContext,
            frame.type,
            frame.resourceUrl,
            imvPng,
            hiddenSvga,
            false,
        ) {}
    }

    /**
     * On the viewer's own account, only the friend button is hidden. Otherwise only the first
     * entry of friendsStatus is used, so a non-null list must hold at least one item. A null list
     * returns without changing anything.
     */
    fun setInfoFriendStatus(getFriendsStatusResponse: FriendsStatusResponse, isOwnAccount: Boolean) {
        if (isOwnAccount) {
            binding.addFriend.visibility = View.GONE
            return
        }
        getFriendsStatusResponse.friendsStatus?.let {
            user?.friendStatus = it[0]
        } ?: return
        // The mapping matches the one used at construction, but setText is given resource ids
        // directly, and a null status leaves the button untouched.
        when (user?.friendStatus) {
            null -> return
            "NOTFRIEND" -> {
                binding.addFriend.setText(StringResources.user_follow)
                binding.addFriend.visibility = View.VISIBLE
            }
            "BLOCKED" -> {
                binding.addFriend.setText(StringResources.common_unblock_user)
                binding.addFriend.visibility = View.VISIBLE
            }
            "FRIEND" -> {
                binding.addFriend.setText(StringResources.user_unfollow)
                binding.addFriend.visibility = View.GONE
            }
        }
    }
}
