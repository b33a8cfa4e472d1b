/*
 * Shows a fixed strip of five ranked slots for top gift givers, filling the first slots from
 * arrayUser in order and showing the rest as empty. Rank decides the frame and the crown: slots 0
 * to 2 each get their own pair, while every later filled slot and every empty slot share a plain
 * frame with no crown. The list is set by setData and then edited in place by addNewTopGift and
 * updateItemTopGift, which refresh only the slots they touch. A tap on a filled slot sends that
 * user to onItemClick.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ItemTopUserGiftLiveBinding
import app.model.User
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import java.util.Collections

class TopGiftAdapter(context: Context, private val onItemClick: (User) -> Unit) :
        LocalizedListAdapter<User, LocalizedViewHolder<User>>(context, TopGiftDiffCallback()) {
    /**
     * Order is rank, with index 0 as the top giver. It holds the list given to setData, so the
     * edits below also change the caller's list.
     */
    private var arrayUser: MutableList<User> = mutableListOf()

    // Always five slots; positions without a user are shown as empty slots
    override fun getItemCount(): Int {
        return 5
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<User>, position: Int) {
        // Slots past the end of the list get a blank User so the holder can still be bound. bind
        // then takes its empty branch, because it checks the position, not the user.
        if (position < arrayUser.size) {
            holder.bind(localeContext!!, arrayUser[position])
        } else {
            holder.bind(localeContext!!, User())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<User> {
        val binding = ItemTopUserGiftLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopGiftViewHolder(binding)
    }

    fun setData(arrayUser: MutableList<User>) {
        this.arrayUser = arrayUser
        notifyDataSetChanged()
    }

    /**
     * index must be in 0..size, otherwise add throws IndexOutOfBoundsException. Users beyond the
     * fifth are kept in the list but never shown. The slots from index on are rebound, as each
     * user there moved one slot down.
     */
    fun addNewTopGift(data: User, index: Int) {
        arrayUser.add(index, data)
        // Example: an index of 1 refreshes slots 1 through 4, four slots in all.
        notifyItemRangeChanged(index, itemCount - index)
    }

    fun updateItemTopGift(indexUser: User, index: Int) {
        // Finds the user by equals. If the user is absent, the result is -1 and nothing happens.
        val old = arrayUser.indexOf(indexUser)
        if (old >= 0 && index < arrayUser.size) {
            // Swaps rather than moves: the user who was at index takes the old position. Example:
            // with [A, B, C], updateItemTopGift(C, 0) gives [C, B, A] and rebinds slots 2 and 0.
            Collections.swap(arrayUser,old, index)
            notifyItemChanged(old)
            notifyItemChanged(index)
        }
    }

    inner class TopGiftViewHolder(private val binding: ItemTopUserGiftLiveBinding) : LocalizedViewHolder<User>(binding) {

        override fun bind(context: Context, user: User) {
            super.bind(context, user)
            // Whether a slot is filled or empty is decided by its position against the list size.
            if (absoluteAdapterPosition < arrayUser.size) {
                when (absoluteAdapterPosition) {
                    0 -> {
                        binding.lineUser.setBackgroundResource(DrawableIds.round_top_gift_1)
                        binding.crownUser.setBackgroundResource(DrawableIds.top_gift_1)
                    }
                    1 -> {
                        binding.lineUser.setBackgroundResource(DrawableIds.round_top_gift_2)
                        binding.crownUser.setBackgroundResource(DrawableIds.top_gift_2)
                    }
                    2 -> {
                        binding.lineUser.setBackgroundResource(DrawableIds.round_top_gift_3)
                        binding.crownUser.setBackgroundResource(DrawableIds.top_gift_3)
                    }
                    else -> {
                        binding.lineUser.setBackgroundResource(DrawableIds.round_top_gift_4)
                        // Resource id 0 removes the crown background.
                        binding.crownUser.setBackgroundResource(0)
                    }
                }
                // If loading fails, the empty-slot icon is shown instead.
                Glide.with(context).load(user.profileImageLink)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(DrawableIds.ic_slot_top_gift))
                        .into(binding.imgUser)
                binding.imgUser.setOnClickListener { onTopGiftClick(this@TopGiftAdapter, user, it) }
            } else {
                // Holders are reused, so this branch resets the image, frame, crown and click
                // target left by any previous user.
                Glide.with(context).load(DrawableIds.ic_slot_top_gift).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(DrawableIds.ic_slot_top_gift)).into(binding.imgUser)
                binding.lineUser.setBackgroundResource(DrawableIds.round_top_gift_4)
                binding.crownUser.setBackgroundResource(0)
                binding.imgUser.setOnClickListener { onEmptySlotClick(it) }
            }
        }

        fun onTopGiftClick(adapter: TopGiftAdapter, user: User, view: View) {
            adapter.onItemClick.invoke(user)
        }

        // Empty slots ignore clicks
        fun onEmptySlotClick(view: View) {

        }
    }

    /**
     * Users are matched by facebookId, and their contents are compared with equals.
     */
    class TopGiftDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean =
                oldItem.facebookId == newItem.facebookId

        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean =
                oldItem == newItem
    }

}
