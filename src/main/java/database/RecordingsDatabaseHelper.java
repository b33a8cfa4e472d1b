package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The "recordings" table served by IkaraContentProvider. CalroTraPlugin.getAllRecording reads the
 * columns by position: 0, 2 (isPrivate), 7, 8 and 13 as ints, and 5 (recordingTime, epoch
 * milliseconds) as a UTC date.
 */
public class RecordingsDatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "recordings.db";
	public static final int DATABASE_VERSION = 1;

	public RecordingsDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE recordings ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, " // 0
				+ "songName TEXT, "                         // 1
				+ "isPrivate INTEGER DEFAULT 0, "           // 2
				+ "vocalPath TEXT, "                        // 3
				+ "beatPath TEXT, "                         // 4
				+ "recordingTime INTEGER, "                 // 5
				+ "song TEXT, "                             // 6
				+ "duration INTEGER, "                      // 7
				+ "delay INTEGER, "                         // 8
				+ "mixedPath TEXT, "                        // 9
				+ "thumbnailPath TEXT, "                    // 10
				+ "recordingType TEXT, "                    // 11
				+ "language TEXT, "                         // 12
				+ "status INTEGER)");                       // 13
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS recordings");
		onCreate(db);
	}
}
