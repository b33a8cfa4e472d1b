/*
 * Shows users as tag rows with an avatar and an @-prefixed name, and sends the tapped user to
 * onClickUser. The rows live in arrayUser, which setData clears and refills before it redraws
 * every row. getItemCount and onBindViewHolder both read that list by position. Binding uses the
 * base adapter's localeContext, which must be non-null at that point.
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
import app.ui.binding.UserTagItemBinding
import app.model.User
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.utils.click

class ChatRoomUserListAdapter(
    context: Context?, private val onClickUser: (User) -> Unit,
) : LocalizedListAdapter<User, LocalizedViewHolder<User>>(context, UserListDiffCallback()) {
    /**
     * The adapter owns this list: setData copies elements into it, so the caller's later edits to
     * its own list don't reach the rows until setData runs again.
     */
    private val arrayUser = mutableListOf<User>()
    override fun getItemCount(): Int {
        return arrayUser.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<User>, position: Int) {
        holder.bind(localeContext!!, arrayUser[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<User> {
        return UserListViewHolder(UserTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class UserListViewHolder(private val binding: UserTagItemBinding) : LocalizedViewHolder<User>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, user: User) {
            super.bind(context, user)
            with(binding) {
                Glide.with(context).load(user.profileImageLink).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(DrawableIds.ic_no_singer)).into(binding.avatar)
                // The name gets an @ prefix, so a name abc shows as @abc.
                binding.name.text = "@${user.name}"
                // The row container, the avatar and the name all get the same handler, so a tap on
                // any of them reports this row's user.
                rlAvatar.click {
                    onClickUser(user)
                }
                avatar.click {
                    onClickUser(user)
                }
                name.click {
                    onClickUser(user)
                }
            }
        }
    }

    class UserListDiffCallback : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
            // Identity is facebookId alone, unlike ChatRoomUserAdapter2, which also compares
            // roomUserType.
            return oldItem.facebookId == newItem.facebookId
        }

        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
            return oldItem == newItem
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(userKaraokes: List<User>) {
        // clear then addAll keeps the same list object, and an empty input leaves zero rows.
        arrayUser.apply {
            clear()
            addAll(userKaraokes)
        }
        notifyDataSetChanged()
    }
}
