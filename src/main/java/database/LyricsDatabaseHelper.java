package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The "lyrics" table served by IkaraContentProvider: rows are found by _id (lyrics_id/#) or by
 * their unique key (lyrics/*), so an insert (a replace) with a known key overwrites that row.
 */
public class LyricsDatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "lyrics.db";
	public static final int DATABASE_VERSION = 1;

	public LyricsDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE lyrics ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "key TEXT UNIQUE, "
				+ "content TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS lyrics");
		onCreate(db);
	}
}
