/*
 * Registers IkaraContentProvider under the authority com.selvoza.v3 before each test and reaches
 * it only through the application's ContentResolver, so every URI goes through the provider's own
 * matching. One test follows a song row from insert through update to delete. The other shows that
 * the lyrics table keeps one row per key.
 */
package com.example.inmobi_read_sqlite

import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import com.example.inmobi_read_sqlite.db.IkaraContentProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IkaraContentProviderTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(IkaraContentProvider::class.java, "com.selvoza.v3")
    }

    /**
     * Collects the column's value from each row in cursor order; use closes the cursor, and a
     * column the provider lacks throws.
     */
    private fun names(uri: Uri, column: String): List<String> =
        resolver.query(uri, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(column)) else null }.toList()
        }

    @Test
    fun songRowsAreInsertedUpdatedAndDeletedThroughTheirContentUri() {
        val uri = resolver.insert(IkaraContentProvider.v3SongsUri, ContentValues().apply { put("songName", "first") })!!
        // The inserted row's URI is the songs URI with its new row id appended.
        assertEquals("content://com.selvoza.v3/songs/" + ContentUris.parseId(uri), uri.toString())
        assertEquals(listOf("first"), names(uri, "songName"))

        // Updating through the item URI changes exactly that one row, which is then seen again
        // through the whole table.
        assertEquals(1, resolver.update(uri, ContentValues().apply { put("songName", "renamed") }, null, null))
        assertEquals(listOf("renamed"), names(IkaraContentProvider.v3SongsUri, "songName"))

        assertEquals(1, resolver.delete(uri, null, null))
        assertEquals(emptyList<String>(), names(IkaraContentProvider.v3SongsUri, "songName"))
    }

    @Test
    fun aLyricInsertedAgainUnderItsKeyReplacesTheFirst() {
        val lyrics = Uri.parse("content://com.selvoza.v3/lyrics")
        resolver.insert(lyrics, ContentValues().apply { put("key", "song 1"); put("content", "old") })
        resolver.insert(lyrics, ContentValues().apply { put("key", "song 1"); put("content", "new") })
        resolver.insert(lyrics, ContentValues().apply { put("key", "song 2"); put("content", "other") })

        assertEquals(listOf("new"), names(Uri.withAppendedPath(lyrics, "song 1"), "content"))
        assertEquals(2, names(lyrics, "key").size)
    }
}
