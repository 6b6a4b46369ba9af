/*
 * Creates and opens the app's SQLite database, which holds one favorites table whose names
 * FavoritesProvider and its callers share through FavoritesTable.
 */
package com.jalvaren.cocmaps.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "cocmaps.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Saved maps: path is the list's folder URL, original and thumbnail the image relative to it.
	 */
	public static final class FavoritesTable {
		public static final String TABLE_NAME = "favorites";
		/**
		 * Queries and change notifications on this uri reach FavoritesProvider, because the
		 * authority is the provider's AUTHORITY.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://" + FavoritesProvider.AUTHORITY + "/" + TABLE_NAME);
		public static final String PATH = "path";
		public static final String ORIGINAL = "original";
		public static final String THUMBNAIL = "thumbnail";
		/**
		 * FavoritesProvider.insert fills this with the save time in milliseconds, so rows carry
		 * their save order.
		 */
		public static final String TIMESTAMP = "timestamp";
		/**
		 * In the column order that FavoriteData(Cursor) reads.
		 */
		public static final String[] mapProjects = {PATH, ORIGINAL, THUMBNAIL};
	}

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet; _id is the autoincrement key and is
		// left out of mapProjects.
		db.execSQL("CREATE TABLE " + FavoritesTable.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ FavoritesTable.PATH + " TEXT, " + FavoritesTable.ORIGINAL + " TEXT, "
				+ FavoritesTable.THUMBNAIL + " TEXT, " + FavoritesTable.TIMESTAMP + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
