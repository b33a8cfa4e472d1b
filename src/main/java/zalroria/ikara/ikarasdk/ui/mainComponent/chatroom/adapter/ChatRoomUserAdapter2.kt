/*
 * Shows a chat room's online users as rows with an avatar, a role badge, a name gradient, VIP
 * level views and a status line, and reports row taps through onClickUser. The caller passes the
 * rows, the room and the current user together through setData. setData replaces arrayUser and
 * redraws every row, and getItemCount and onBindViewHolder read that same list. Binding uses
 * localeContext from the base adapter, so it must be non-null by then. The VIP views are not
 * filled here: each row hands them to showLevelVip.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ItemUserOnlineDialogBinding
import extensions.convertToSecond
import app.model.Room
import app.model.User
import app.vip.VipLevelViewHolder
import zalroria.ikara.ikarasdk.ArrayRes
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.DisplayUtils

class ChatRoomUserAdapter2(
    context: Context?,
    private val onClickUser: (User) -> Unit,
    private val showLevelVip: (VipLevelViewHolder) -> Unit,
) : LocalizedListAdapter<User, LocalizedViewHolder<User>>(context, UserDiffCallback()) {

    /**
     * Source of every row for getItemCount and onBindViewHolder, read by position; setData swaps
     * in a whole new list.
     */
    private var arrayUser: List<User> = mutableListOf()
    private var liveRoom: Room? = null
    /**
     * The viewing user, null until setData; bind compares its facebookId with each row's to choose
     * the tester label, and with null here only a row whose facebookId is also null matches.
     */
    private var userMain: User? = null
    override fun getItemCount(): Int {
        return arrayUser.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<User>, position: Int) {
        // localeContext!! throws if the base adapter has no context when a row is bound.
        holder.bind(localeContext!!, arrayUser[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<User> {
        return UserViewHolder(ItemUserOnlineDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class UserViewHolder(private val binding: ItemUserOnlineDialogBinding) : LocalizedViewHolder<User>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, item: User) {
            super.bind(context, item)
            with(binding) {

                // dp_14 is scaled through DisplayUtils.scaleToTextSize, and the same value is
                // passed as both sizes of the role badge.
                val scaleToTextSize = DisplayUtils.scaleToTextSize(context, context.resources.getDimension(DimenRes.dp_14))
                DisplayUtils.updateSize(isAdmin, scaleToTextSize, scaleToTextSize)
                CommonUtils.showRoleUser(context, item.role, binding.isAdmin)
                Glide.with(context).load(item.profileImageLink).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(DrawableIds.ic_no_singer)).into(binding.avatar)
                // VIP level 8 or above gets the red_2_yellow name gradient; level 7, or a user
                // with no vipInfo, gets black_2_black.
                if (item.vipInfo != null && item.vipInfo!!.vipLevel >= 8) {
                    CommonUtils.showNameGradient(context, item.name, tvName, ArrayRes.red_2_yellow)
                } else {
                    CommonUtils.showNameGradient(context, item.name, tvName, ArrayRes.black_2_black)
                }
                // Testers see the connection state instead of the score
                tvMinutesOnline.text = if (item.totalScore != null) {
                    if (CommonUtils.isTester()) {
                        if (item.facebookId == (userMain?.facebookId)) {
                            if (item.isConnectedAnt) "Đang publish" else "Đang nghe"
                        } else {
                            if (item.isConnectedAnt) "Đã kết nối" else "Chưa kết nối"
                        }
                    } else {
                        CommonUtils.prettyCount(item.totalScore.toLong().convertToSecond())
                    }
                } else "0"
                // A new VipLevelViewHolder is built on each bind, so the callback always gets this
                // row's current item and views.
                showLevelVip(
                    VipLevelViewHolder(
                        item,
                        binding.icVip,
                        binding.rlIcVip,
                        binding.tvLevelUser,
                        binding.tvLevelUser1,
                        binding.rlLevelUser1,
                        binding.imgLevelUser1,
                    )
                )

                rlUserOnline.setOnClickListener {
                    onClickUser(item)
                }
            }
        }
    }

    class UserDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
            // Identity needs both facebookId and roomUserType, so the same account under another
            // roomUserType counts as a different item.
            return oldItem.facebookId == newItem.facebookId && oldItem.roomUserType == newItem.roomUserType
        }

        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
            return oldItem == newItem
        }
    }


    /**
     * Stores the caller's list reference, not a copy, so the caller's later edits to it show on
     * the next bind; notifyDataSetChanged then redraws all rows.
     */
    fun setData(liveRoom: Room, user: User, userKaraokes: List<User>) {
        arrayUser = userKaraokes
        this.liveRoom = liveRoom
        this.userMain = user
        notifyDataSetChanged()
    }
}
