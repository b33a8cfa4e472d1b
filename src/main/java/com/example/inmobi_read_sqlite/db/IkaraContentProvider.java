/*
 * Exposes three SQLite databases (songs, recordings, lyrics) through a ContentProvider that
 * answers under five authorities. A static UriMatcher maps the same paths under every authority to
 * shared codes, so each authority reaches the same tables. onCreate builds the three helpers that
 * every other method uses, so it must run first. delete, insert and update notify observers of the
 * URI they were called with. query registers its cursor on that same URI, so those notifications
 * reach it.
 */
package com.example.inmobi_read_sqlite.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import database.LyricsDatabaseHelper;
import database.RecordingsDatabaseHelper;
import database.SongsDatabaseHelper;

public class IkaraContentProvider extends ContentProvider {

	/**
	 * Public constants for callers; only co.ikara.v2 has a lyrics constant, though the matcher
	 * also accepts lyrics paths under the other four authorities.
	 */
	public static final Uri v3SongsUri = Uri.parse("content://com.selvoza.v3/songs");
	public static final Uri v3RecordingsUri = Uri.parse("content://com.selvoza.v3/recordings");
	public static final Uri timorSongsUri = Uri.parse("content://tl.telemor.okara/songs");
	public static final Uri timorRecordingsUri = Uri.parse("content://tl.telemor.okara/recordings");
	public static final Uri laosSongsUri = Uri.parse("content://la.unitel.okara/songs");
	public static final Uri laosRecordingsUri = Uri.parse("content://la.unitel.okara/recordings");
	public static final Uri v2SongsUri = Uri.parse("content://co.ikara.v2/songs");
	public static final Uri v2RecordingsUri = Uri.parse("content://co.ikara.v2/recordings");
	public static final Uri devSongsUri = Uri.parse("content://com.selvoza.dev.v1/songs");
	public static final Uri devRecordingsUri = Uri.parse("content://com.selvoza.dev.v1/recordings");
	
	public static final Uri v2LyricsUri = Uri.parse("content://co.ikara.v2/lyrics");
	
	/**
	 * Codes: 10 is the songs table, 20 one song by numeric _id, 30 the recordings table, 40 one
	 * recording, 50 the lyrics table, 60 one lyrics row by text key, 70 one lyrics row by numeric
	 * _id. Unmatched URIs give NO_MATCH and reach the default branch, which throws
	 * IllegalArgumentException.
	 */
	public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI("com.selvoza.v3", "songs", 10);
		uriMatcher.addURI("com.selvoza.v3", "songs/#", 20);
		uriMatcher.addURI("com.selvoza.v3", "recordings", 30);
		uriMatcher.addURI("com.selvoza.v3", "recordings/#", 40);
		uriMatcher.addURI("com.selvoza.v3", "lyrics", 50);
        uriMatcher.addURI("com.selvoza.v3", "lyrics_id/#", 70);
        uriMatcher.addURI("com.selvoza.v3", "lyrics/*", 60);
		
		uriMatcher.addURI("tl.telemor.okara", "songs", 10);
		uriMatcher.addURI("tl.telemor.okara", "songs/#", 20);
		uriMatcher.addURI("tl.telemor.okara", "recordings", 30);
		uriMatcher.addURI("tl.telemor.okara", "recordings/#", 40);
		uriMatcher.addURI("tl.telemor.okara", "lyrics", 50);
        uriMatcher.addURI("tl.telemor.okara", "lyrics_id/#", 70);
        uriMatcher.addURI("tl.telemor.okara", "lyrics/*", 60);
		
		uriMatcher.addURI("la.unitel.okara", "songs", 10);
		uriMatcher.addURI("la.unitel.okara", "songs/#", 20);
		uriMatcher.addURI("la.unitel.okara", "recordings", 30);
		uriMatcher.addURI("la.unitel.okara", "recordings/#", 40);
		uriMatcher.addURI("la.unitel.okara", "lyrics", 50);
        uriMatcher.addURI("la.unitel.okara", "lyrics_id/#", 70);
        uriMatcher.addURI("la.unitel.okara", "lyrics/*", 60);
		
		uriMatcher.addURI("co.ikara.v2", "songs", 10);
		uriMatcher.addURI("co.ikara.v2", "songs/#", 20);
		uriMatcher.addURI("co.ikara.v2", "recordings", 30);
		uriMatcher.addURI("co.ikara.v2", "recordings/#", 40);
		uriMatcher.addURI("co.ikara.v2", "lyrics", 50);
        uriMatcher.addURI("co.ikara.v2", "lyrics_id/#", 70);
        uriMatcher.addURI("co.ikara.v2", "lyrics/*", 60);
		
		uriMatcher.addURI("com.selvoza.dev.v1", "songs", 10);
		uriMatcher.addURI("com.selvoza.dev.v1", "songs/#", 20);
		uriMatcher.addURI("com.selvoza.dev.v1", "recordings", 30);
		uriMatcher.addURI("com.selvoza.dev.v1", "recordings/#", 40);
		uriMatcher.addURI("com.selvoza.dev.v1", "lyrics", 50);
        uriMatcher.addURI("com.selvoza.dev.v1", "lyrics_id/#", 70);
        uriMatcher.addURI("com.selvoza.dev.v1", "lyrics/*", 60);
	}
	
	/**
	 * These stay null until onCreate assigns them.
	 */
	public SongsDatabaseHelper songsHelper;
	public RecordingsDatabaseHelper recordingsHelper;
	public LyricsDatabaseHelper lyricsHelper;
	
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase database;
		String id;
		int count;
		
		// Code 70 has no case here or in update, so lyrics_id/# URIs throw; of the four
		// operations, only query accepts them.
		switch (uriMatcher.match(uri)) {
		case 10: // songs

			database = songsHelper.getWritableDatabase();
			count = database.delete("songs", selection, selectionArgs);

			break;

		case 20: // songs/#

			database = songsHelper.getWritableDatabase();
			id = uri.getLastPathSegment();

			// The caller's selection is ANDed onto the id. selectionArgs go only with it, because
			// the bare _id clause has no placeholders.
			if (!TextUtils.isEmpty(selection)) {
				count = database.delete("songs", "_id=" + id + " and " + selection, selectionArgs);
			} else {
				count = database.delete("songs", "_id=" + id, null);
			}

			break;

		case 30: // recordings

			database = recordingsHelper.getWritableDatabase();
			count = database.delete("recordings", selection, selectionArgs);

			break;

		case 40: // recordings/#

			database = recordingsHelper.getWritableDatabase();
			id = uri.getLastPathSegment();

			if (!TextUtils.isEmpty(selection)) {
				count = database.delete("recordings", "_id=" + id + " and " + selection, selectionArgs);
			} else {
				count = database.delete("recordings", "_id=" + id, null);
			}

			break;
            
            case 60: // lyrics/*

			database = lyricsHelper.getWritableDatabase();
			// Lyrics keys are free text, so the segment is quoted and escaped: a key abc becomes
			// key='abc'.
			id = uri.getLastPathSegment();

			if (!TextUtils.isEmpty(selection)) {
				count = database.delete("lyrics", "key=" + DatabaseUtils.sqlEscapeString(id) + " and " + selection, selectionArgs);
			} else {
				count = database.delete("lyrics", "key=" + DatabaseUtils.sqlEscapeString(id), null);
			}

			break;
            
            case 50: // lyrics
                database = lyricsHelper.getWritableDatabase();
            count = database.delete("lyrics", selection, selectionArgs);
            
            break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// Observers are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public final String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase database;
		String table;
		long row;

		// Only the table codes 10, 30 and 50 are accepted; item URIs such as songs/# throw.
		switch (uriMatcher.match(uri)) {
		case 10: // songs

			database = songsHelper.getWritableDatabase();
			table = "songs";

			break;

		case 30: // recordings

			database = recordingsHelper.getWritableDatabase();
			table = "recordings";

			break;
                
            case 50: // lyrics

			database = lyricsHelper.getWritableDatabase();
			table = "lyrics";

			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// replace overwrites a row that collides on a unique constraint instead of failing. If a
		// row id of 7 comes back, the result is the request URI plus /7. On error replace returns
		// -1, which is appended the same way.
		row = database.replace(table, null, values);
		getContext().getContentResolver().notifyChange(uri, null);

		return Uri.withAppendedPath(uri, String.valueOf(row));
	}

	@Override
	public final boolean onCreate() {
		// Only the helper objects are made here; each database is opened later by
		// getWritableDatabase inside the other methods.
		songsHelper = new SongsDatabaseHelper(getContext());
		recordingsHelper = new RecordingsDatabaseHelper(getContext());
		lyricsHelper = new LyricsDatabaseHelper(getContext());
		return true;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase database;
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

		switch (uriMatcher.match(uri)) {
		case 10: // songs

			builder.setTables("songs");
			// Queries also open the writable database; no read-only path is used.
			database = songsHelper.getWritableDatabase();

			break;

		case 20: // songs/#

			builder.setTables("songs");
			// SQLiteQueryBuilder ANDs this restriction with the caller's selection when the query
			// runs.
			builder.appendWhere("_id=" + uri.getLastPathSegment());
			database = songsHelper.getWritableDatabase();

			break;

		case 30: // recordings

			builder.setTables("recordings");
			database = recordingsHelper.getWritableDatabase();

			break;

		case 40: // recordings/#

			builder.setTables("recordings");
			builder.appendWhere("_id=" + uri.getLastPathSegment());
			database = recordingsHelper.getWritableDatabase();

			break;
                
            case 60: // lyrics/*

				builder.setTables("lyrics");
				// The bare key= is completed by the quoted, escaped segment appended next, giving
				// key='...'.
				builder.appendWhere("key=");
				builder.appendWhereEscapeString(uri.getLastPathSegment());
				database = lyricsHelper.getWritableDatabase();

				break;
                
                case 70: // lyrics_id/#

				builder.setTables("lyrics");
				builder.appendWhere("_id=" + uri.getLastPathSegment());
				database = lyricsHelper.getWritableDatabase();

				break;
                
                case 50: // lyrics
				builder.setTables("lyrics");
				database = lyricsHelper.getWritableDatabase();

				break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// No grouping or having clause is applied.
		Cursor cursor = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
		// This ties the cursor to the notifyChange calls that delete, insert and update make for
		// the same URI.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase database;
		String id;
		int count;

		// The cases mirror delete: table URIs pass the selection through, and item URIs AND it
		// onto the _id or escaped key clause.
		switch (uriMatcher.match(uri)) {
		case 10: // songs

			database = songsHelper.getWritableDatabase();
			count = database.update("songs", values, selection, selectionArgs);

			break;

		case 20: // songs/#

			database = songsHelper.getWritableDatabase();
			id = uri.getLastPathSegment();

			if (!TextUtils.isEmpty(selection)) {
				count = database.update("songs", values, "_id=" + id + " and " + selection, selectionArgs);
			} else {
				count = database.update("songs", values, "_id=" + id, null);
			}

			break;

		case 30: // recordings

			database = recordingsHelper.getWritableDatabase();
			count = database.update("recordings", values, selection, selectionArgs);

			break;

		case 40: // recordings/#

			database = recordingsHelper.getWritableDatabase();
			id = uri.getLastPathSegment();

			if (!TextUtils.isEmpty(selection)) {
				count = database.update("recordings", values, "_id=" + id + " and " + selection, selectionArgs);
			} else {
				count = database.update("recordings", values, "_id=" + id, null);
			}

			break;
            
            case 60: // lyrics/*

			database = lyricsHelper.getWritableDatabase();
			id = uri.getLastPathSegment();

			if (!TextUtils.isEmpty(selection)) {
				count = database.update("lyrics", values, "key=" + DatabaseUtils.sqlEscapeString(id) + " and " + selection, selectionArgs);
			} else {
				count = database.update("lyrics", values, "key=" + DatabaseUtils.sqlEscapeString(id), null);
			}

			break;
            
            case 50: // lyrics
            database = lyricsHelper.getWritableDatabase();
            count = database.update("lyrics", values, selection, selectionArgs);
            
            break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// Sent even when no row was updated.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
