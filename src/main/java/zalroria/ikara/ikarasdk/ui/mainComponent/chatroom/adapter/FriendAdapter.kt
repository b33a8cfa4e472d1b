/*
 * Shows friends in an invite dialog, with one row per FriendShare. Each row has an avatar, a name
 * gradient chosen by VIP level, VIP badges drawn by the caller's showLevelVip callback, and an
 * invite button. Rows are read from arrayUser, which setData replaces in full before redrawing
 * every row. Tapping the button of a friend not yet invited calls onInviteFriend, marks that
 * FriendShare as invited and recolors the button. Tapping the row body calls onHideKeyboard.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.InviteFriendDialogBinding
import app.model.FriendShare
import app.model.User
import app.vip.VipLevelViewHolder
import zalroria.ikara.ikarasdk.ArrayRes
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.utils.CommonUtils

class FriendAdapter(
    context: Context?,
    listFriend: List<FriendShare>,
    private val showLevelVip: (VipLevelViewHolder) -> Unit,
    private val onInviteFriend: (User) -> Unit,
    private val onHideKeyboard: () -> Unit
) : LocalizedListAdapter<FriendShare, LocalizedViewHolder<in FriendShare>>(
    context,
    FriendDiffCallback()
) {
    /**
     * Backing list used for counting and binding; the click handler changes isInvite in place on
     * these same FriendShare objects.
     */
    private var arrayUser: List<FriendShare> = listFriend
    /**
     * Never reassigned in the shown code, so it stays true; the invite click handler reads it to
     * set the item's flag.
     */
    private var isInvite = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<FriendShare> {
        return FriendViewHolder(
            binding = InviteFriendDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Counts arrayUser rather than a list submitted to the base adapter, so setData is how the
     * shown rows change.
     */
    override fun getItemCount(): Int {
        return arrayUser.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in FriendShare>, position: Int) {
        // localeContext comes from the base adapter and must be non-null by bind time, otherwise
        // !! throws.
        holder.bind(localeContext!!, arrayUser[position])
    }

    fun setData(listFriend: List<FriendShare>) {
        this.arrayUser = listFriend
        // Every row is rebound, since no per-item change is computed here.
        notifyDataSetChanged()
    }

    inner class FriendViewHolder(
        private val binding: InviteFriendDialogBinding
    ) : LocalizedViewHolder<FriendShare>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, item: FriendShare) {
            super.bind(context, item)
            binding.apply {
                // When friend is null the whole block is skipped and none of the row's views are
                // touched.
                if (item.friend != null) {
                    // Load the friend's avatar with a placeholder
                    Glide.with(context).load(item.friend.profileImageLink)
                        .apply(
                            (RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions)
                                .placeholder(DrawableIds.ic_no_singer)
                        )
                        .into(avatar)

                    // Example: a vipLevel of 8 or more gives the red_2_yellow gradient, while a
                    // level of 7 or a null vipInfo gives black_2_black.
                    if (item.friend.vipInfo != null && item.friend.vipInfo.vipLevel >= 8) {
                        CommonUtils.showNameGradient(context, item.friend.name, tvUserName, ArrayRes.red_2_yellow)
                    } else {
                        CommonUtils.showNameGradient(context, item.friend.name, tvUserName, ArrayRes.black_2_black)
                    }

                    // The badge views are bundled with the friend and handed to the caller, which
                    // decides how the level is displayed.
                    showLevelVip.invoke(
                        VipLevelViewHolder(
                            item.friend,
                            icVip,
                            rlIcVip,
                            tvLevelUser,
                            tvLevelUser1,
                            rlLevelUser1,
                            imgLevelUser1
                        )
                    )
                    // mutate() gives this row its own drawable state, so setColor does not recolor
                    // other rows that share the resource. The cast throws if the resource is
                    // missing or is not a GradientDrawable.
                    val drawable = androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.bg_noti_live_room_dialog)?.mutate() as GradientDrawable
                    // The button text and color follow the model flag on every bind, so a recycled
                    // view shows the current item's state.
                    if (item.isInvite) {
                        tvInvite.text = context.getText(StringResources.invite)
                        drawable.setColor(context.getColor(ColorRes.text_noti_recommend_headphone))
                    } else {
                        tvInvite.text = context.getText(StringResources.invited)
                        drawable.setColor(context.getColor(ColorRes.color_bg_btn_invited))
                    }
                    rlInvite.background = drawable
                    rlInvite.setOnClickListener {
                        // Acts only while the friend is still invitable, so repeated taps call
                        // onInviteFriend once per item unless the flag is set back.
                        if (item.isInvite) {
                            onInviteFriend.invoke(item.friend)
                            // Because the adapter's isInvite is still true, this stores false, so
                            // later binds of this item show the invited state.
                            item.isInvite = !isInvite
                            tvInvite.text = context.getText(StringResources.invited)
                            drawable.setColor(context.getColor(ColorRes.color_bg_btn_invited))
                            rlInvite.background = drawable
                        }
                    }
                    // Tapping the row body only hides the keyboard and does not invite.
                    content.setOnClickListener {
                        onHideKeyboard.invoke()
                    }
                }
            }
        }
    }

    /**
     * Matches rows by the friend's facebookId and compares their contents with FriendShare's
     * equals.
     */
    class FriendDiffCallback : DiffUtil.ItemCallback<FriendShare>() {
        override fun areItemsTheSame(oldItem: FriendShare, newItem: FriendShare): Boolean {
            return oldItem.friend.facebookId == newItem.friend.facebookId
        }

        override fun areContentsTheSame(oldItem: FriendShare, newItem: FriendShare): Boolean {
            return oldItem == newItem
        }
    }
}
