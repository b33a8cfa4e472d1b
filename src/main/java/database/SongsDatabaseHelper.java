package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The "songs" table served by IkaraContentProvider. CalroTraPlugin.getAllSong reads the columns by
 * position: 0, 10, 18 and 19 as ints, and 11 (videoId) as the value that repeated rows share.
 */
public class SongsDatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "songs.db";
	public static final int DATABASE_VERSION = 1;

	public SongsDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE songs ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, " // 0
				+ "songName TEXT, "                         // 1
				+ "singerName TEXT, "                       // 2
				+ "songUrl TEXT, "                          // 3
				+ "beatUrl TEXT, "                          // 4
				+ "vocalUrl TEXT, "                         // 5
				+ "thumbnailUrl TEXT, "                     // 6
				+ "lyricKey TEXT, "                         // 7
				+ "beatPath TEXT, "                         // 8
				+ "language TEXT, "                         // 9
				+ "duration INTEGER, "                      // 10
				+ "videoId TEXT, "                          // 11
				+ "approvedLyric TEXT, "                    // 12
				+ "lyricUrl TEXT, "                         // 13
				+ "songType TEXT, "                         // 14
				+ "composer TEXT, "                         // 15
				+ "genre TEXT, "                            // 16
				+ "dateDownload TEXT, "                     // 17
				+ "downloadStatus INTEGER, "                // 18
				+ "isDuet INTEGER)");                       // 19
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS songs");
		onCreate(db);
	}
}
