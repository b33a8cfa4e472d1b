/*
 * Lists share targets, each with a name and an icon, and turns a tap on a row into a call to
 * onClickIconShare with that target's socialKey. Rows are read from arraySocial, which setData
 * replaces and redraws in full. The adapter keeps no selection or other state between taps.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ShareSocialItemBinding
import app.model.ShareChannel
import app.model.SocialShareItem
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

class SocialAdapter(context: Context, listSocial: List<SocialShareItem>, private val onClickIconShare: (ShareChannel) -> Unit) :
        LocalizedListAdapter<SocialShareItem, LocalizedViewHolder<SocialShareItem>>(
                context,
                SocialDiffCallback()
        ) {
    /**
     * Backs both getItemCount and onBindViewHolder, and holds the list that was passed in, not a
     * copy.
     */
    private var arraySocial: List<SocialShareItem> = listSocial

    override fun getItemCount(): Int {
        return arraySocial.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<SocialShareItem>, position: Int) {
        // Throws if localeContext is null at bind time.
        holder.bind(localeContext!!, arraySocial[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<SocialShareItem> {
        val binding = ShareSocialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SocialViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(listSocial: List<SocialShareItem>) {
        arraySocial = listSocial
        notifyDataSetChanged()
    }

    inner class SocialViewHolder(private val binding: ShareSocialItemBinding) : LocalizedViewHolder<SocialShareItem>(binding) {

        fun onSocialClick(adapter: SocialAdapter, item: SocialShareItem, view: View) {
            adapter.onClickIconShare.invoke(item.socialKey)
        }

        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, item: SocialShareItem) {
            super.bind(context, item)
            // nameSocial is set as plain text, while the icon is set from a resource id.
            binding.tvNameSocical.text = item.nameSocial
            binding.avatar.setBackgroundResource(item.iconId)
            // The listener is reset on every bind, so it always refers to the item the row now
            // shows.
            binding.rlUserInvite.setOnClickListener { onSocialClick(this@SocialAdapter, item, it) }
        }
    }

    /**
     * Rows are matched by display name, so two targets that share a name count as the same row.
     */
    class SocialDiffCallback : DiffUtil.ItemCallback<SocialShareItem>() {
        override fun areItemsTheSame(oldItem: SocialShareItem, newItem: SocialShareItem): Boolean =
                oldItem.nameSocial == newItem.nameSocial

        override fun areContentsTheSame(oldItem: SocialShareItem, newItem: SocialShareItem): Boolean =
                oldItem == newItem
    }


}
