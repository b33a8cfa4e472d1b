/*
 * Reads each cursor row passed in through MediaItemFactory.readItem and appends the resulting
 * MediaItem to items; rows that yield null are dropped.
 */
package app.media

import android.content.Context
import android.database.Cursor

import gallery.MediaItem

class ThumbnailCursorCollector(val context: Context, val items: ArrayList<MediaItem>) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        val item = MediaLoader.MediaItemFactory.readItem(MediaColumns.instance, cursor, context)
        if (item != null) {
            items.add(item)
        }
    }
}
