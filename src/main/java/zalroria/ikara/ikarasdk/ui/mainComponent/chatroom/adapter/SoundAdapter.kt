/*
 * Shows sound entries as tiles whose label and background reflect download state and selection. A
 * tap on a tile with no local file starts a download only once: it flags the item as downloading,
 * redraws, and hands the item to onClickDownloadSound. A tile that has a local file goes to
 * onClickSound instead. Results come back through updateItem, and the chosen sound is marked
 * through onSelectSound; both redraw every row. arraySound is the caller's list itself, so the
 * isDownload flag set here is visible to the caller.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.SoundMcItemBinding
import app.model.SoundForMCModel
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

class SoundAdapter(context: Context, private val onClickDownloadSound: (SoundForMCModel) -> Unit, private val onClickSound: (SoundForMCModel) -> Unit) :
        LocalizedListAdapter<SoundForMCModel, LocalizedViewHolder<SoundForMCModel>>(context, SoundDiffCallback()) {
    private var arraySound: MutableList<SoundForMCModel> = mutableListOf()
    /**
     * Selection is compared by id, so a copy of the chosen item still highlights the matching
     * tile; null highlights none.
     */
    private var soundSelect: SoundForMCModel? = null

    override fun getItemCount(): Int {
        return arraySound.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<SoundForMCModel>, position: Int) {
        holder.bind(localeContext!!, arraySound[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<SoundForMCModel> {
        val binding = SoundMcItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SoundViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onSelectSound(soundSelect: SoundForMCModel?) {
        this.soundSelect = soundSelect
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(arrays: MutableList<SoundForMCModel>) {
        arraySound = arrays
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItem(soundForMCModel: SoundForMCModel) {
        // Replaces the entry with the same id. If none matches, indexOfFirst gives -1 and nothing
        // changes. Example: with ids [3, 7], updating id 7 puts the new object at index 1.
        arraySound.indexOfFirst { soundForMCModel.id == it.id }.takeIf { it != -1 }?.let {
            arraySound[it] = soundForMCModel
            notifyDataSetChanged()
        }
    }

    inner class SoundViewHolder(private val binding: SoundMcItemBinding) : LocalizedViewHolder<SoundForMCModel>(binding) {

        fun onSoundClick(itemSound: SoundForMCModel, adapter: SoundAdapter, view: View) {
            when (itemSound.localPathSound) {
                null -> {
                    // A download is already under way, so repeat taps are ignored and only one
                    // download request goes out per item.
                    if (itemSound.isDownload) {
                        return
                    } else {
                        // The flag is set before the redraw so that bind shows the loading label
                        // at once.
                        itemSound.isDownload = true
                        adapter.notifyDataSetChanged()
                        adapter.onClickDownloadSound.invoke(itemSound)
                    }
                }

                else -> {
                    adapter.onClickSound.invoke(itemSound)
                }
            }
        }

        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        override fun bind(context: Context, item: SoundForMCModel) {
            super.bind(context, item)
            // Reads from arraySound at the holder's position rather than from the passed item; the
            // two agree when the row is bound through onBindViewHolder.
            val itemSound = (arraySound[absoluteAdapterPosition])
            // While a download is under way, a fixed label replaces the resource name.
            if (itemSound.isDownload) {
                binding.tvSound.text = "Đang tải"
            } else{
                binding.tvSound.text = context.resources.getString(itemSound.nameSound)
            }
            val bol = (this@SoundAdapter.soundSelect)?.id != itemSound.id
            // Only the tile whose id equals soundSelect's id gets the selected background.
            binding.rlSoundMc.setBackgroundResource(
                    if ((this@SoundAdapter.soundSelect)?.id == itemSound.id) DrawableIds.shape_select_sound
                    else DrawableIds.shape_un_select_sound
            )
            binding.rlSoundMc.setOnClickListener { onSoundClick(itemSound, this@SoundAdapter, it) }
        }
    }

    /**
     * Rows are matched by id and count as unchanged when equals holds.
     */
    class SoundDiffCallback : DiffUtil.ItemCallback<SoundForMCModel>() {
        override fun areItemsTheSame(oldItem: SoundForMCModel, newItem: SoundForMCModel): Boolean =
                oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SoundForMCModel, newItem: SoundForMCModel): Boolean =
                oldItem == newItem
    }
}
