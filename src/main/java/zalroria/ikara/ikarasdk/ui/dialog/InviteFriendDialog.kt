/*
 * Builds and immediately shows a non-draggable, expanded bottom sheet for inviting people to a
 * live room. The sheet holds a horizontal list of friends with one extra entry at the end, and a
 * horizontal row of five share channels. All the setup happens in init, which wires two adapters
 * whose click callbacks lead back into this class and its constructor lambdas. Inviting a friend
 * passes the User to onInviteFriend and clears that friend's isInvite flag in the shared arrayUser
 * list. Choosing a channel sends liveRoom.onlineLiveRoomUrl through SocialShare.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.ui.binding.DialogInviteFriendShareBinding
import app.model.FriendShare
import app.model.Room
import app.model.ShareChannel
import app.model.SocialShareItem
import app.model.User

import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ShareFriendAdapter
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.SocialAdapter
import zalroria.ikara.ikarasdk.utils.SocialShare

/**
 * listFriend is not kept: only a new mutable copy of it is stored in arrayUser.
 */
class InviteFriendDialog(
    private val mContext: Context,
    listFriend: MutableList<FriendShare>, private val liveRoom: Room,
    private val onInviteFriend: ((User) -> Unit),
    private val onClickShowDialogInviteFriend: (() -> Unit)
) {

    var binding: DialogInviteFriendShareBinding = DialogInviteFriendShareBinding.inflate(LayoutInflater.from(mContext))
    /**
     * Limits the friends shown: more than 10 keeps the first 9 (for example 12 becomes 9), while
     * 10 or fewer are all kept. The trailing entry is added after these in init.
     */
    private var arrayUser: MutableList<FriendShare> = (if (listFriend.size > 10) listFriend.take(9) else listFriend).toMutableList()
    private var listSocialShare: List<SocialShareItem>
    private var userLast: FriendShare
    private var dialog: TouchBottomSheetDialog? = null
    private var adapter: ShareFriendAdapter? = null
    private var adapterSocialShare: SocialAdapter? = null

    init {
        listSocialShare = listOf(
            SocialShareItem(R.drawable.ic_share_zalo, mContext.getString(R.string.share_zalo), ShareChannel.zalo),
            SocialShareItem(R.drawable.ic_share_facebook, mContext.getString(R.string.share_facebook), ShareChannel.facebook),
            SocialShareItem(R.drawable.ic_share_messenger, mContext.getString(R.string.share_messenger), ShareChannel.messenger),
            SocialShareItem(R.drawable.ic_share_sms, mContext.getString(R.string.share_SMS), ShareChannel.sms),
            SocialShareItem(R.drawable.ic_share_copy, mContext.getString(R.string.share_copy), ShareChannel.copyLink))
        // This entry has no friend and is appended last, so it sits at the end of the horizontal
        // list. The invite handler never matches it because its friend is null.
        userLast = FriendShare(true, null, true)
        arrayUser.add(arrayUser.size, userLast)
        if (dialog == null) {
            dialog = TouchBottomSheetDialog(mContext, R.style.BottomSheetDialog)
            // Dragging is turned off and the state is forced to expanded, so the sheet opens fully
            // and cannot be swiped away. Closing is wired through the header click and
            // dismissDialog.
            dialog?.behavior?.isDraggable = false
            dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog?.setContentView(binding.root)

            // The first callback forwards the picked User, then finds the first entry with the
            // same facebookId, sets its isInvite to false and stops. Entries with a null friend
            // are skipped.
            adapter = ShareFriendAdapter(mContext, arrayUser, { user ->
                onInviteFriend.invoke(user)
                for (fr in arrayUser) {
                    val friend = fr.friend
                    if (friend != null && friend.facebookId == user.facebookId) {
                        fr.isInvite = false
                        break
                    }
                }
            }, {
                onClickShowDialogInviteFriend.invoke()
            })

            // SocialAdapter reports the ShareChannel of the tapped item, which
            // handleClickSocialShare acts on.
            adapterSocialShare = SocialAdapter(mContext, listSocialShare, {
                handleClickSocialShare(it)
            })
            binding.lnHeader.setOnClickListener { dialog?.dismiss() }
            // Both adapters are created above because these two methods attach them to their
            // RecyclerViews.
            handleListFriend()
            handleListShareSocial()
        }
        showDialog()
    }

    private fun handleListFriend() {
        // Swallows clicks on the content area
        binding.lnContent.setOnClickListener { }
        // This listener never intercepts (it returns false) and ignores every event, so touches
        // still reach the friend items.
        binding.lvListFriend.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener{
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = false
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        })
        // Zero durations make change, add and remove item animations finish at once.
        binding.lvListFriend.itemAnimator?.changeDuration = 0
        binding.lvListFriend.itemAnimator?.addDuration = 0
        binding.lvListFriend.itemAnimator?.removeDuration = 0
        val layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.lvListFriend.layoutManager = layoutManager
        binding.lvListFriend.adapter = adapter
    }

    private fun handleListShareSocial() {
        binding.lvListShareSocail.itemAnimator?.changeDuration = 0
        binding.lvListShareSocail.itemAnimator?.addDuration = 0
        binding.lvListShareSocail.itemAnimator?.removeDuration = 0
        val layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.lvListShareSocail.layoutManager = layoutManager
        binding.lvListShareSocail.adapter = adapterSocialShare
    }

    /**
     * Every channel shares liveRoom.onlineLiveRoomUrl. All channels except copyLink cast mContext
     * to ChatRoomActivity, so tapping one of them throws ClassCastException if the dialog was
     * built with another Context.
     */
    private fun handleClickSocialShare(channel: ShareChannel) {
        val callback = EmptyResultCallback()

        when (channel) {
            ShareChannel.copyLink -> SocialShare.copyLinkToClipboard(mContext, liveRoom.onlineLiveRoomUrl)
            ShareChannel.sms -> SocialShare.shareSMS(mContext as ChatRoomActivity, callback, liveRoom.onlineLiveRoomUrl)
            ShareChannel.facebook ->SocialShare.shareLinkContentToFacebook(mContext as ChatRoomActivity, callback, null, null, null, null, null, liveRoom.onlineLiveRoomUrl, null)
            ShareChannel.messenger -> SocialShare.shareLinkContentToMessenger(mContext as ChatRoomActivity, callback, null, null, null, null, null, liveRoom.onlineLiveRoomUrl, null)
            // Zalo also receives a text built from the room name and the owner's name, and gets
            // the URL in four arguments.
            ShareChannel.zalo -> SocialShare.shareZalo(mContext as ChatRoomActivity, callback, "Mời bạn vào phòng live ${liveRoom.name} - Chủ phòng: ${liveRoom.owner.name}", liveRoom.onlineLiveRoomUrl, liveRoom.onlineLiveRoomUrl, liveRoom.onlineLiveRoomUrl, liveRoom.onlineLiveRoomUrl)
            else -> {}
        }
    }

    /**
     * The non-null assertion relies on init having created the dialog. dismiss runs only while the
     * sheet is showing.
     */
    fun dismissDialog() {
        if (dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    /**
     * init calls this at its end, so constructing the class shows the sheet. The isShowing check
     * turns repeated calls into no-ops.
     */
    fun showDialog() {
        if (!dialog!!.isShowing) {
            dialog?.show()
        }
    }
}
