/*
 * Shows a ranked list of room users followed by one extra footer row that shows a loading
 * indicator while isLoadMore is true. Rows come from arrayUser. changeData, setData and resetData
 * each replace that list, set isLoadMore and then send RecyclerView notifications. The footer
 * reads isLoadMore when it is bound, so the flag is set before each notify call. Each user row
 * shows its rank from its adapter position, a formatted score, an avatar and a name coloured by
 * VIP level. Clicks are passed to onItemClick, and VIP badge views are handed to showLevelVip.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import app.ui.binding.ItemTopUserInRoomBinding
import app.ui.binding.LoadmoreRowBinding
import app.model.User
import app.vip.VipLevelViewHolder
import zalroria.ikara.ikarasdk.ArrayRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.pretty

class ChatRoomUserAdapter(
    context: Context,
    private val onItemClick: (User) -> Unit,
    private val showLevelVip: (vipLevelViewHolder: VipLevelViewHolder) -> Unit
) : LocalizedListAdapter<User, LocalizedViewHolder<in User>>(context, UserDiffCallback()) {

    /**
     * Read by LoadMoreViewHolder at bind time, so a change only shows once the footer row is
     * rebound.
     */
    var isLoadMore = true
    private var arrayUser: List<User> = ArrayList()

    fun changeData(arrayUser: List<User>) {
        // Removes rows from the front when the list shrinks, then marks every row as changed,
        // footer included. For example, going from 10 to 7 users removes 3 rows at 0 and then
        // changes rows 0 to 7.
        val oldSize = this.arrayUser.size
        val newSize = arrayUser.size
        if (newSize < oldSize)
            notifyItemRangeRemoved(0, oldSize - newSize)

        this.arrayUser = arrayUser
        isLoadMore = false

        notifyItemRangeChanged(0, arrayUser.size + 1)
    }

    // The last row is always the load-more indicator
    override fun getItemCount(): Int {
        // With no users the count is 1, so position 0 is the footer alone.
        return if (arrayUser.size > 0) arrayUser.size + 1 else 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer, whatever the list size.
        return if (position != itemCount - 1) ITEM else LOADMORE
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in User>, position: Int) {
        if (position == itemCount - 1) {
            // The footer has no user of its own, so a blank User is passed just to satisfy bind.
            holder.bind(this.localeContext!!, User())
        } else {
            holder.bind(this.localeContext!!, arrayUser[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LocalizedViewHolder<User> {
        return if (viewType == ITEM) {
            val itemBinding = ItemTopUserInRoomBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            UserViewHolder(itemBinding)
        } else {
            val loadMoreBinding = LoadmoreRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            LoadMoreViewHolder(loadMoreBinding)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetData(arrayUser: List<User>) {
        this.arrayUser = arrayUser
        isLoadMore = true
        notifyDataSetChanged()
    }

    /**
     * Refreshes row 0 and inserts the new users from row 1 onward. This matches an adapter that
     * showed only the footer before, where row 0 was the footer.
     */
    fun setData(arrayUser: List<User>) {
        this.arrayUser = arrayUser
        isLoadMore = false
        notifyItemChanged(0)
        notifyItemRangeInserted(1, arrayUser.size)
    }

    class UserDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(
            oldItem: User,
            newItem: User
        ): Boolean {
            return oldItem.facebookId == newItem.facebookId
        }

        override fun areContentsTheSame(
            oldItem: User,
            newItem: User
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class LoadMoreViewHolder(private val binding: LoadmoreRowBinding) :
        LocalizedViewHolder<User>(binding) {

        override fun bind(
            context: Context,
            item: User
        ) {
            super.bind(context, item)
            binding.rlLoadmore.visibility = if (isLoadMore) View.VISIBLE else View.GONE
        }
    }


    inner class UserViewHolder(private val binding: ItemTopUserInRoomBinding) :
        LocalizedViewHolder<User>(binding) {

        @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
        override fun bind(
            context: Context,
            item: User
        ) {
            super.bind(context, item)
            val binding = binding
            // Rank is one-based from the adapter position. Positions 0 to 2 get the gold, silver
            // and bronze icons, and later rows show the number as text; position 4, for example,
            // shows "5".
            when ((absoluteAdapterPosition + 1)) {
                1 -> {
                    binding.icRank.background =
                        context.getDrawable(DrawableIds.ic_top_user_gold)
                    binding.icRank.visibility = View.VISIBLE
                    binding.textRank.visibility = View.GONE
                }
                2 -> {
                    binding.icRank.background =
                        context.getDrawable(DrawableIds.ic_top_user_silver)
                    binding.icRank.visibility = View.VISIBLE
                    binding.textRank.visibility = View.GONE
                }
                3 -> {
                    binding.icRank.background =
                        context.getDrawable(DrawableIds.ic_top_user_bronze)
                    binding.icRank.visibility = View.VISIBLE
                    binding.textRank.visibility = View.GONE
                }
                else -> {
                    binding.icRank.visibility = View.GONE
                    binding.textRank.visibility = View.VISIBLE
                    binding.textRank.text = (absoluteAdapterPosition + 1).toString()
                }
            }
            // The score is made into a string before pretty() formats it.
            binding.number.text = ("" + item.totalScore).pretty()
            Glide.with(context).load(item.profileImageLink).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(DrawableIds.placeholder_circle)
            ).into(binding.avatar)
            if (item.name != null) {
                // A VIP level of 8 or more gets the red-to-yellow name gradient. A lower level, or
                // no vipInfo, gets black. A null name is drawn as an empty string.
                if (item.vipInfo != null && item.vipInfo.vipLevel >= 8) {
                    CommonUtils.showNameGradient(context, item.name, binding.message, ArrayRes.red_2_yellow)
                } else {
                    CommonUtils.showNameGradient(context, item.name, binding.message, ArrayRes.black_2_black)
                }
            } else {
                CommonUtils.showNameGradient(context, "", binding.message, ArrayRes.black_2_black)
            }
            // Bundles this row's badge and level views with the user, so the showLevelVip callback
            // can fill them in.
            val vipLevelViewHolder = VipLevelViewHolder(
                item, binding.icVip, binding.rlIcVip, binding.tvLevelUser,
                binding.tvLevelUser1, binding.rlLevelUser1, binding.imgLevelUser1
            )
            showLevelVip(vipLevelViewHolder)
            // The name text and the row container both call onItemClick for this row's user.
            binding.message.setOnClickListener { v: View? ->
                onItemClick.invoke(item)
            }
            binding.rlTopUser.setOnClickListener {
                onItemClick.invoke(item)
            }
        }

    }

    companion object {
        /**
         * View type codes that onCreateViewHolder uses to choose between the footer and user
         * layouts.
         */
        private const val LOADMORE = 1
        private const val ITEM = 2
    }
}
