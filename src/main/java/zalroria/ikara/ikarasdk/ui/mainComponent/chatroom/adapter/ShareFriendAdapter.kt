/*
 * Shows friends as tiles in a share list. Each tile has an avatar, an optional gradient name, and
 * a mark shown once the friend has been invited. A FriendShare with isLastShare set and no friend
 * is drawn as a share tile, and tapping it calls onClickIconShare. On other tiles the first tap
 * calls onInviteFriend and flips the FriendShare's isInvite flag to false, so the invited mark
 * stays on later binds. Rows come from arrayUser, which setData replaces in full.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.InviteFriendShareItemBinding
import app.model.FriendShare
import app.model.User
import zalroria.ikara.ikarasdk.ArrayRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.utils.CommonUtils

class ShareFriendAdapter(
    context: Context?,
    listFriend: List<FriendShare>,
    private val onInviteFriend: (User) -> Unit,
    private val onClickIconShare: () -> Unit
) : LocalizedListAdapter<FriendShare, LocalizedViewHolder<in FriendShare>>(
    context,
    ShareFriendDiffCallback()
) {

    /**
     * bind reads rows from this list by adapter position, so it must stay in step with what
     * onBindViewHolder indexes.
     */
    private var arrayUser: List<FriendShare> = listFriend
    private var isInvite = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<FriendShare> {
        return ShareFriendViewHolder(
            binding = InviteFriendShareItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in FriendShare>, position: Int) {
        // localeContext must be non-null here, or !! throws.
        holder.bind(localeContext!!, arrayUser[position])
    }

    override fun getItemCount(): Int {
        return arrayUser.size
    }

    fun setData(listFriend: List<FriendShare>) {
        this.arrayUser = listFriend
        // Redraws every tile; this call runs no diff.
        notifyDataSetChanged()
    }

    inner class ShareFriendViewHolder(
        private val binding: InviteFriendShareItemBinding
    ) : LocalizedViewHolder<FriendShare>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, item: FriendShare) {
            super.bind(context, item)

            binding.apply {
                // Reads by absoluteAdapterPosition instead of using the passed item; the two refer
                // to the same row when the list has not changed since onBindViewHolder indexed it.
                val itemUser = arrayUser[absoluteAdapterPosition]
                // The last entry without a friend acts as the share button
                if (itemUser.isLastShare && itemUser.friend == null) {
                    // The name and invite mark are hidden here and set again in the other branch,
                    // so a recycled view switches cleanly between tile kinds.
                    tvUserName.visibility = View.GONE
                    iconInvite.visibility = View.GONE
                    Glide.with(context).load(DrawableIds.ic_share_invite)
                        .into(avatar)
                    content.setOnClickListener {
                        onClickIconShare.invoke()
                    }
                } else {
                    // Load the friend's avatar with a placeholder
                    Glide.with(context).load(itemUser.friend.profileImageLink)
                        .apply(
                            (RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions)
                                .placeholder(DrawableIds.ic_no_singer)
                        )
                        .into(avatar)

                    // A null or empty name hides the label instead of drawing an empty gradient.
                    if (itemUser.friend.name.isNullOrEmpty()) {
                        tvUserName.visibility = View.GONE
                    } else {
                        tvUserName.visibility = View.VISIBLE
                        // The VIP check reads item while the name comes from itemUser. A level of
                        // 8 or more picks red_2_yellow, and anything else picks black_2_black.
                        if (item.friend.vipInfo != null && item.friend.vipInfo.vipLevel >= 8) {
                            CommonUtils.showNameGradient(context, itemUser.friend.name, tvUserName, ArrayRes.red_2_yellow)
                        } else {
                            CommonUtils.showNameGradient(context, itemUser.friend.name, tvUserName, ArrayRes.black_2_black)
                        }
                    }

                    // The mark is shown when isInvite is false, which means this friend was
                    // already invited.
                    if (!itemUser.isInvite) {
                        iconInvite.visibility = View.VISIBLE
                    } else {
                        iconInvite.visibility = View.GONE
                    }
                    content.setOnClickListener {
                        // Only the first tap per item acts. The flag is flipped before the
                        // callback, so the tile stays marked when it is rebound.
                        if (itemUser.isInvite) {
                            itemUser.isInvite = !itemUser.isInvite
                            iconInvite.visibility = View.VISIBLE
                            onInviteFriend.invoke(itemUser.friend)
                        }
                    }
                }
            }
        }
    }

    /**
     * Identifies tiles by facebookId and compares their contents with FriendShare's equals.
     */
    class ShareFriendDiffCallback : DiffUtil.ItemCallback<FriendShare>() {
        override fun areItemsTheSame(oldItem: FriendShare, newItem: FriendShare): Boolean {
            return oldItem.friend.facebookId == newItem.friend.facebookId
        }

        override fun areContentsTheSame(oldItem: FriendShare, newItem: FriendShare): Boolean {
            return oldItem == newItem
        }
    }
}
