/*
 * Shows the online users of a chat room in a bottom sheet, split into four stacked lists.
 * Construction builds the sheet, wires one adapter per list, sizes the content area and shows it
 * at once. Each later showDialog or setValueUser call regroups the given users by roomUserType and
 * pushes the groups to the adapters. The header label of each list is hidden whenever that list is
 * empty. Tapping a user passes it to onClickUser and closes the sheet, while the VIP level view is
 * passed on to showLevelVip.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.model.Room
import app.model.User
import app.ui.binding.UserOnlineDialogBinding
import app.vip.VipLevelViewHolder

import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ChatRoomUserAdapter2
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.click

class ChatRoomUserDialog(
    private val mContext: Context,
    private val user: User,
    private val liveRoom: Room,
    private var userKaraokes: List<User>,
    private val onClickUser: (User) -> Unit,
    private val showLevelVip: (VipLevelViewHolder) -> Unit
) {
    /**
     * Inflated with no parent, because the root is handed straight to the dialog as its content
     * view.
     */
    var binding = UserOnlineDialogBinding.inflate(LayoutInflater.from(mContext))
    /**
     * Null until init runs; showDialog dereferences it with !!, so it must not be called before
     * construction ends.
     */
    private var dialogUser: TouchBottomSheetDialog? = null
    private var adminAdapter: ChatRoomUserAdapter2? = null
    private var karaokeAdapter: ChatRoomUserAdapter2? = null
    private var listenerAdapter: ChatRoomUserAdapter2? = null
    private var viewerAdapter: ChatRoomUserAdapter2? = null

    private fun dismissDialog() {
        dialogUser?.dismiss()
    }

    init {
        // The field starts as null, so this setup block runs on every construction.
        if (dialogUser == null) {
            dialogUser = TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            // The sheet cannot be swiped away and opens fully expanded, so the header tap and a
            // user tap are the ways it closes from this code.
            dialogUser?.behavior?.isHideable = false
            dialogUser?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // Removes the dim layer, so the room behind stays at full brightness while the list is
            // open.
            dialogUser?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogUser?.setContentView(binding.root)
            // Every adapter gets the same two callbacks: select the user, then close the sheet; or
            // forward the VIP level holder unchanged.
            adminAdapter = ChatRoomUserAdapter2(mContext, {
                onClickUser.invoke(it)
                dismissDialog()
            }, {
                showLevelVip.invoke(it)
            })
            karaokeAdapter = ChatRoomUserAdapter2(mContext, {
                onClickUser.invoke(it)
                dismissDialog()
            }, {
                showLevelVip.invoke(it)
            })
            listenerAdapter = ChatRoomUserAdapter2(mContext, {
                onClickUser.invoke(it)
                dismissDialog()
            }, {
                showLevelVip.invoke(it)
            })

            viewerAdapter = ChatRoomUserAdapter2(mContext, {
                onClickUser.invoke(it)
                dismissDialog()
            }, {
                showLevelVip.invoke(it)
            })

            // Tapping the header closes the sheet.
            binding.lnHeader.click {
                dialogUser?.dismiss()
            }

            // Zero durations make add, remove and change updates snap into place, so frequent
            // refreshes do not flicker; nothing is set if the list has no animator.
            binding.lvUserOnline1.itemAnimator?.addDuration = 0L
            binding.lvUserOnline1.itemAnimator?.removeDuration = 0L
            binding.lvUserOnline1.itemAnimator?.changeDuration = 0L
            binding.lvUserOnline1.adapter = adminAdapter

            binding.lvUserOnline2.itemAnimator?.addDuration = 0L
            binding.lvUserOnline2.itemAnimator?.removeDuration = 0L
            binding.lvUserOnline2.itemAnimator?.changeDuration = 0L
            binding.lvUserOnline2.adapter = karaokeAdapter

            binding.lvUserOnline3.itemAnimator?.addDuration = 0L
            binding.lvUserOnline3.itemAnimator?.removeDuration = 0L
            binding.lvUserOnline3.itemAnimator?.changeDuration = 0L
            binding.lvUserOnline3.adapter = listenerAdapter

            binding.lvUserOnline4.itemAnimator?.addDuration = 0L
            binding.lvUserOnline4.itemAnimator?.removeDuration = 0L
            binding.lvUserOnline4.itemAnimator?.changeDuration = 0L
            binding.lvUserOnline4.adapter = viewerAdapter

            // Rooms with a family use the family wording for the three role headers; the header of
            // the fourth list is the same either way.
            if (liveRoom.family != null) {
                binding.tvTypeOwner.setText(StringResources.room_family_master)
                binding.tvTypeAdmin.setText(StringResources.room_family_manager)
                binding.tvTypeVip.setText(StringResources.room_family_vip)
            } else {
                binding.tvTypeOwner.setText(StringResources.room_master)
                binding.tvTypeAdmin.setText(StringResources.room_manager)
                binding.tvTypeVip.setText(StringResources.room_vip)
            }

            binding.tvNoType.setText(StringResources.room_no_type)
            // Requires mContext to be a ChatRoomActivity, or the cast throws; a null size result
            // throws at the !! below.
            val sDefault = CommonUtils.getSize(mContext as ChatRoomActivity)
            // The content area gets half of the reported y size, e.g. 1920 gives 960 pixels.
            val heightDialog = sDefault!!.y / 2
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                heightDialog
            )
            binding.lnContent.layoutParams = params
        }
        // Shows first, because setValueUser fills the lists only while the dialog is showing.
        showDialog(userKaraokes)
        setValueUser(userKaraokes)
    }

    fun showDialog(arrayUser: List<User>) {
        if (!dialogUser!!.isShowing) {
            dialogUser?.show()
        }
        // Refills even when the sheet was already open, so this also acts as a refresh with a new
        // list.
        setValueUser(arrayUser)
    }

    fun setValueUser(arrayUser: List<User>) {
        // The list is stored even when hidden, so the user count and grouping come from the latest
        // call.
        userKaraokes = arrayUser
        if (dialogUser?.isShowing == true) {
            val admins = arrayListOf<User>()
            val karaokes = arrayListOf<User>()
            val listeners = arrayListOf<User>()
            val viewers = arrayListOf<User>()
            // OWNER goes to the first list, ADMIN to the second, VIP to the third and any other
            // non-null role to the fourth; users with a null role appear in no list.
            for (i in userKaraokes.indices) {
                if (userKaraokes[i].roomUserType != null) {
                    val type = userKaraokes[i].roomUserType
                    when {
                        type == RoomRole.OWNER -> {
                            admins.add(userKaraokes[i])
                        }
                        type == RoomRole.ADMIN -> {
                            karaokes.add(userKaraokes[i])
                        }
                        type == RoomRole.VIP -> {
                            listeners.add(userKaraokes[i])
                        }
                        else -> {
                            viewers.add(userKaraokes[i])
                        }
                    }
                }
            }
            // Highest total score first; a missing score is stored as 0
            if (karaokes.size > 0) {
                // Scores 5, null and 12 give the order 12, 5, 0, and the null is left as 0 on that
                // User object. The sort is stable, so equal scores keep their input order. The
                // first list is not sorted and keeps input order.
                karaokes.sortWith(Comparator { s0, s1 ->
                    if (s0 != null && s0.totalScore == null) {
                        s0.totalScore = 0L
                    }
                    if (s1 != null && s1.totalScore == null) {
                        s1.totalScore = 0L
                    }
                    (s1?.totalScore ?: 0L).compareTo(s0?.totalScore ?: 0L)
                })
            }
            if (listeners.size > 0) {
                listeners.sortWith(Comparator { s0, s1 ->
                    if (s0 != null && s0.totalScore == null) {
                        s0.totalScore = 0L
                    }
                    if (s1 != null && s1.totalScore == null) {
                        s1.totalScore = 0L
                    }
                    (s1?.totalScore ?: 0L).compareTo(s0?.totalScore ?: 0L)
                })
            }
            if (viewers.size > 0) {
                viewers.sortWith(Comparator { s0, s1 ->
                    if (s0 != null && s0.totalScore == null) {
                        s0.totalScore = 0L
                    }
                    if (s1 != null && s1.totalScore == null) {
                        s1.totalScore = 0L
                    }
                    (s1?.totalScore ?: 0L).compareTo(s0?.totalScore ?: 0L)
                })
            }

            // Each adapter also gets the room and the current user together with its own group.
            adminAdapter?.setData(liveRoom, user, admins)
            karaokeAdapter?.setData(liveRoom, user, karaokes)
            listenerAdapter?.setData(liveRoom, user, listeners)
            viewerAdapter?.setData(liveRoom, user, viewers)
            // Each header sits above the list of the same position, so tvTypeOwner follows the
            // OWNER group and tvNoType the fourth group.
            if (admins.size == 0) {
                binding.tvTypeOwner.visibility = View.GONE
            } else {
                binding.tvTypeOwner.visibility = View.VISIBLE
            }
            if (karaokes.size == 0) {
                binding.tvTypeAdmin.visibility = View.GONE
            } else {
                binding.tvTypeAdmin.visibility = View.VISIBLE
            }
            if (listeners.size == 0) {
                binding.tvTypeVip.visibility = View.GONE
            } else {
                binding.tvTypeVip.visibility = View.VISIBLE
            }
            if (viewers.size == 0) {
                binding.tvNoType.visibility = View.GONE
            } else {
                binding.tvNoType.visibility = View.VISIBLE
            }
            // The count uses the whole list, including users with a null role: 10 users, 2 of them
            // without a role, show 10 while only 8 are listed.
            binding.tvNumberUser.text =
                mContext.getString(StringResources.chat_room_online) + " (" + userKaraokes.size + ")"
        }
    }
}
