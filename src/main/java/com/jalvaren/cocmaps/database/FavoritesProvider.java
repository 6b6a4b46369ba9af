/*
 * Exposes the favorites table through a ContentResolver. Query, insert and delete each act on the
 * table named in FavoritesTable, whatever the uri. The uri is used only for change notification
 * and, on insert, to build the returned row uri. One DatabaseHelper is made in onCreate and reused
 * by every call.
 */
package com.jalvaren.cocmaps.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.jalvaren.cocmaps.database.DatabaseHelper.FavoritesTable;

/**
 * Serves FavoritesTable.CONTENT_URI; every change notifies the uri, so loaders on it reload.
 */
public class FavoritesProvider extends ContentProvider {
	public static final String AUTHORITY = "com.jalvaren.cocmaps.provider";

	private DatabaseHelper databaseHelper;

	@Override
	public boolean onCreate() {
		databaseHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Selection and sort order pass through from the caller unchanged; the notification uri
		// makes this cursor refresh after the notifyChange calls in insert and delete.
		Cursor cursor = databaseHelper.getReadableDatabase().query(FavoritesTable.TABLE_NAME, projection,
				selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		// Replaces any timestamp the caller supplied; the copy on the line above leaves the
		// caller's ContentValues unchanged.
		row.put(FavoritesTable.TIMESTAMP, System.currentTimeMillis());
		long id = databaseHelper.getWritableDatabase().insert(FavoritesTable.TABLE_NAME, null, row);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = databaseHelper.getWritableDatabase().delete(FavoritesTable.TABLE_NAME, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
