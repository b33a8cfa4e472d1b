/*
 * Shows a fixed row of three seats. Each seat shows the avatar of the user at the same position in
 * the last list given to setData, or an empty sofa when no user is there. Binding checks the
 * holder's adapter position against arrayUser to decide which look to use. Every seat click calls
 * onItemClick with no arguments, whichever seat was clicked.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import app.ui.binding.ItemUserOnlineBinding
import app.model.User
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

class SofaSeatAdapter(
    context: Context, private val onItemClick: () -> Unit
) : LocalizedListAdapter<User, LocalizedViewHolder<in User>>(context, SofaSeatDiffCallback()) {

    private var arrayUser: List<User> = ArrayList()

    // Fixed number of seats; seats without a user show an empty sofa
    override fun getItemCount(): Int {
        // Always three seats. Users past the third are not shown, and missing users leave seats
        // empty.
        return 3
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in User>, position: Int) {
        // Positions past the end of the list are bound with a blank User, which the holder draws
        // as an empty seat.
        if (position < arrayUser.size) {
            holder.bind(this.localeContext!!, arrayUser[position])
        } else {
            val user = User()
            holder.bind(this.localeContext!!, user)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<User> {
        return SofaSeatViewHolder(
            ItemUserOnlineBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    fun setData(arrayUser: List<User>) {
        this.arrayUser = arrayUser
        // Rebinds all three seats, because any seat may change between occupied and empty.
        notifyDataSetChanged()
    }

    class SofaSeatDiffCallback : DiffUtil.ItemCallback<User>() {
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

    inner class SofaSeatViewHolder(private val binding: ItemUserOnlineBinding) :
        LocalizedViewHolder<User>(binding) {

        override fun bind(context: Context, user: User) {
            super.bind(context, user)
            val binding = binding
            // Uses the adapter position rather than the user passed in to tell an occupied seat
            // from an empty one.
            if (absoluteAdapterPosition < arrayUser.size) {
                // The sofa drawable is the placeholder, so a seat looks empty until the avatar
                // loads.
                Glide.with(context).load(user.profileImageLink).apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(DrawableIds.ic_btn_kroom_sofa)
                ).into(binding.imgUser)
                binding.rlUserOnline.setOnClickListener {
                    onItemClick.invoke()
                }
                binding.imgUser.setOnClickListener {
                    onItemClick.invoke()
                }
            } else {
                // An empty seat loads the sofa drawable itself through Glide, and only the image
                // responds to clicks.
                Glide.with(context)
                    .load(DrawableIds.ic_btn_kroom_sofa)
                    .apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(DrawableIds.ic_btn_kroom_sofa)
                    ).into(binding.imgUser)
                binding.imgUser.setOnClickListener {
                    onItemClick.invoke()
                }
            }
        }


    }

}
