package zalroria.ikara.ikarasdk.ui.mainComponent.record.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.model.Lyric

/**
 * Rows of the choose-lyric sheet: one line per lyric of the song, naming its owner (or its key
 * when it has no owner). The row position is the index into the same list.
 */
class LyricAdapter(private val context: Context, private val lyrics: List<Lyric>?) : BaseAdapter() {
    override fun getCount(): Int = lyrics?.size ?: 0

    override fun getItem(position: Int): Lyric? = lyrics?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        val lyric = getItem(position)
        view.findViewById<TextView>(android.R.id.text1)?.text = lyric?.owner?.name ?: lyric?.key
        return view
    }
}
