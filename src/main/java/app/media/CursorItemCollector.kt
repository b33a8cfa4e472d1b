/*
 * Adds a MediaItem to the shared items list for each cursor row that
 * MediaLoader.MediaItemFactory.readItem can read, and skips rows where it returns null.
 */
package app.media

import android.content.Context
import android.database.Cursor

import gallery.MediaItem

class CursorItemCollector(val context: Context, val items: ArrayList<MediaItem>) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        val item = MediaLoader.MediaItemFactory.readItem(MediaColumns.instance, cursor, context)
        if (item != null) {
            items.add(item)
        }
    }
}
