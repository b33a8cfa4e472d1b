/*
 * Shows a list of users, each with an avatar, a name and a confirm control that passes that user
 * to the onAcceptUser callback. Rows come from the list last given to setData, not from a diffed
 * submitted list, and each new list redraws every row.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import app.ui.binding.UserLiveDuetItemBinding
import app.model.User
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

/**
 * Counts and binds rows from arrayUser, so only setData changes what is shown.
 */
class AcceptUserAdapter(
    context: Context,
    private val onAcceptUser: (User) -> Unit
) : LocalizedListAdapter<User, LocalizedViewHolder<in User>>(context, AcceptUserDiffCallback()) {

    private var arrayUser: List<User> = ArrayList()

    override fun getItemCount(): Int {
        return arrayUser.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in User>, position: Int) {
        // The !! throws if the base adapter's localeContext is null, so binding needs that context
        // in place first.
        holder.bind(this.localeContext!!, arrayUser[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<User> {
        return AcceptUserViewHolder(
            UserLiveDuetItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    fun setData(userKaraokes: List<User>) {
        this.arrayUser = userKaraokes
        // Replacing the whole list without a diff means every visible row is rebound, even rows
        // whose user did not change.
        notifyDataSetChanged()
    }

    class AcceptUserDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(
            oldItem: User,
            newItem: User
        ): Boolean {
            // Items match only when both facebookId and roomUserType match, so the same user in a
            // different room role counts as a different item.
            return oldItem.facebookId == newItem.facebookId && oldItem.roomUserType == newItem.roomUserType
        }

        override fun areContentsTheSame(
            oldItem: User,
            newItem: User
        ): Boolean {
            return oldItem == newItem
        }
    }


    inner class AcceptUserViewHolder(private val binding: UserLiveDuetItemBinding) :
        LocalizedViewHolder<User>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, item: User) {
            super.bind(context, item)
            val binding = binding
            Glide.with(context).load(item.profileImageLink).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(DrawableIds.ic_no_singer)
            ).into(binding.avatar)
            binding.tvName.text = item.name
            // The listener is set again on every bind so a recycled holder reports the user it now
            // shows, not the one it held before.
            binding.rlConfirm.setOnClickListener {
                onAcceptUser.invoke(item)
            }
        }
    }
}
