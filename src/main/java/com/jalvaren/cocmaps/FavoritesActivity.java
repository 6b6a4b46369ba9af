/*
 * Lists saved favorite maps in a grid, newest first, by running a CursorLoader against the
 * favorites provider and copying each row into FavoritesGridAdapter when the load finishes. A tap
 * opens FavoritesMapActivity with the full big-map URL. A long press asks for confirmation and
 * then deletes every row that matches the item's path, original and thumbnail. The activity never
 * refreshes the adapter itself after a delete; the grid changes only when the loader delivers a
 * new cursor. The banner ad is created once and is paused, resumed and destroyed with the
 * activity.
 */
package com.jalvaren.cocmaps;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalvaren.cocmaps.common.GoogleAdmobBannerAd;
import com.jalvaren.cocmaps.common.MyAppCompatActivity;
import com.jalvaren.cocmaps.common.MyDebug;
import com.jalvaren.cocmaps.database.DatabaseHelper.FavoritesTable;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class FavoritesActivity extends MyAppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private GoogleAdmobBannerAd gAd;
	private GridView gvMaps;
	private FavoritesGridAdapter adapter;

	public void deleteMapFromFavorites(FavoriteData favoriteData) {
		ContentResolver contentResolver = getContentResolver();
		// All three fields must match, so any duplicate rows with the same values are deleted
		// together; the logged count shows how many.
		String where = "path=? and original=? and thumbnail=?";
		String[] whereArgs = {String.valueOf(favoriteData.getPath()),
				String.valueOf(favoriteData.getOrgImage()), String.valueOf(favoriteData.getThumbnail())};
		int count = contentResolver.delete(FavoritesTable.CONTENT_URI, where, whereArgs);
		MyDebug.log("Delete >>> count = " + count);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.maps_gridview_fragment);
		if (gAd == null) {
			gAd = new GoogleAdmobBannerAd(this, R.id.google_ad);
		}

		gvMaps = (GridView) findViewById(R.id.gridview);
		gvMaps.setOnItemClickListener(this);
		gvMaps.setOnItemLongClickListener(this);

		adapter = new FavoritesGridAdapter(FavoritesActivity.this);
		gvMaps.setAdapter(adapter);
		// On recreation, initLoader with the same id reuses the existing loader, which hands its
		// cursor straight back to onLoadFinished.
		getSupportLoaderManager().initLoader(10, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Sorting by timestamp descending puts the most recently added map first;
		// FavoritesTable.mapProjects supplies the columns that FavoriteData(Cursor) reads by
		// index.
		return new CursorLoader(this,
				FavoritesTable.CONTENT_URI, FavoritesTable.mapProjects, null, null, "timestamp DESC");
	}

	@Override
	public void onDestroy() {
		if (gAd != null) {
			gAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FavoriteData favoriteData = (FavoriteData) adapter.getItem(position);
		Intent intent = new Intent(this, FavoritesMapActivity.class);
		// The item's path plus its original name rebuilds the same URL that BigMapActivity loaded.
		intent.putExtra("imageUrl", favoriteData.getPath() + favoriteData.getOrgImage());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final FavoriteData favoriteData = (FavoriteData) adapter.getItem(position);
		SweetAlertDialog effectDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		effectDialog.setTitleText("Delete Map!")
				.setContentText("Are you sure to delete the map [ " + (position + 1) + " ] ?").setCancelText("Cancel")
				.setConfirmText("Yes,delete it!").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog dialog) {
				deleteMapFromFavorites(favoriteData);
				dialog.dismissWithAnimation();
			}
		}).show();

		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor datas) {
		// The adapter is rebuilt from scratch on each load; the cursor is read forward from its
		// start, also when a recreated screen gets the same cursor again.
		adapter.clear();
		datas.moveToPosition(-1);
		while (datas.moveToNext()) {
			FavoriteData favoriteData = new FavoriteData(datas);
			adapter.add(favoriteData);
			MyDebug.log(favoriteData.toString());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The grid is left without an adapter; only onCreate sets one again.
		gvMaps.setAdapter(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (gAd != null) {
			gAd.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (gAd != null) {
			gAd.resume();
		}
	}
}
