/*
 * Lists beats that are downloading, each with a thumbnail, song and singer names, a progress bar
 * and a remove action. setData replaces the stored list and redraws every row. onBindViewHolder
 * reads that list by position. BeatViewHolder fills the views and passes delete taps to
 * onRemoveClick with the row's item.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.SongNotification
import app.ui.binding.DownloadingBeatItemBinding
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

class DownloadingBeatAdapter(context: Context, private val onRemoveClick: (SongNotification) -> Unit ): LocalizedListAdapter<SongNotification,
        LocalizedViewHolder<in SongNotification>>(context, BeatDiffCallback()) {
    /**
     * This is the list the adapter binds from, and only setData replaces it.
     */
    private var listDownloadingBeat: List<SongNotification> = emptyList()

    override fun getItemCount() = listDownloadingBeat.size

    override fun onBindViewHolder(holder: LocalizedViewHolder<in SongNotification>, position: Int) {
        holder.bind(localeContext!!, listDownloadingBeat[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<SongNotification> {
        val binding = DownloadingBeatItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return BeatViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(listDownloadingBeat: List<SongNotification>){
        this.listDownloadingBeat = listDownloadingBeat
        notifyDataSetChanged()
    }

    inner class BeatViewHolder(private val binding: DownloadingBeatItemBinding) :
        LocalizedViewHolder<SongNotification>(binding) {
        override fun bind(context: Context, item: SongNotification) {
            super.bind(context, item)

            Glide.with(context)
                .load(item.thumbnail)
                .apply(
                    RequestOptions().transform(CenterCrop(), RoundedCorners(5))
                )
                .into(binding.thumbnail)
            binding.tvSongName.text=item.songName
            binding.tvSingerName.text=item.singerName
            // A null percent is shown as 0 progress.
            binding.progressBar.progress = item.percent ?: 0
            // INVISIBLE keeps the icon's space in the layout. For example, a percent of 89 shows
            // the icon and 90 hides it.
            binding.icDelete.visibility = if ((item.percent ?: 0) >= 90) View.INVISIBLE else View.VISIBLE
            // A non-null recordingId puts the duet drawable at the start of the singer name;
            // otherwise the solo drawable is used.
            binding.tvSingerName.setCompoundDrawablesWithIntrinsicBounds(
                if (item.recordingId != null) DrawableIds.ic_downloadbeat_duet else DrawableIds.ic_downloadbeat_solo,
                0,
                0,
                0
            )
            // The lambda captures the item from this bind, so a remove tap reports the song the
            // row was last bound to.
            binding.lnDelete.setOnClickListener {
                onRemoveClick(item)
            }
        }
    }

    /**
     * Both checks compare songId and percent, so a change in progress makes a row count as a
     * different item.
     */
    class BeatDiffCallback : DiffUtil.ItemCallback<SongNotification>() {
        override fun areItemsTheSame(oldItem: SongNotification, newItem: SongNotification) =
            oldItem.songId == newItem.songId && oldItem.percent == newItem.percent

        override fun areContentsTheSame(oldItem: SongNotification, newItem: SongNotification) =
            oldItem.songId == newItem.songId && oldItem.percent == newItem.percent
    }
}
