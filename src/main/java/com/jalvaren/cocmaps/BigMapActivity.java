/*
 * Shows one big map at a time from a MapsCfgData list in a full-screen window and lets the user
 * page through it with arrow buttons. The list and the starting index come from the launching
 * intent or, failing that, from a sticky BigMapMessageEvent. loadBigMapAt then joins the list's
 * file path with the big-map path for that index, hands the URL to Glide behind a progress dialog
 * and writes the one-based position label. curPosition is the shared index that the arrows move
 * and that saveToFavorites reads. Every eighth click on any of the four buttons also tries to show
 * an interstitial ad, and the banner ad follows the activity's pause, resume and destroy.
 */
package com.jalvaren.cocmaps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvaren.cocmaps.common.GoogleAdmobBannerAd;
import com.jalvaren.cocmaps.common.GoogleAdmobInteristialAd;
import com.jalvaren.cocmaps.common.ScaleAnimationImageView;
import com.jalvaren.cocmaps.config.MapsCfgData;
import com.jalvaren.cocmaps.database.DatabaseHelper.FavoritesTable;

import org.greenrobot.eventbus.EventBus;

public class BigMapActivity extends Activity implements View.OnClickListener {
	private GoogleAdmobBannerAd gAd;
	private ScaleAnimationImageView ivBigMap;
	private TextView tvPosition;
	/**
	 * Zero-based index into mapsCfgData's image list; onClick keeps it between 0 and size minus 1.
	 */
	private int curPosition = 0;
	/**
	 * Counts every button click, including arrow clicks at an end that do nothing.
	 */
	private int clickedCount = 0;
	private MapsCfgData mapsCfgData;
	private GoogleAdmobInteristialAd pAd;

	private void hideNavigationBar() {
		// hide navigation bar
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);
	}

	private void hideSystemUI() {
		View decorView = getWindow().getDecorView();
		// IMMERSIVE keeps the bars hidden until the user swipes from a screen edge; the LAYOUT
		// flags lay content out as if the bars were absent, so it does not jump when they return.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE;
		decorView.setSystemUiVisibility(uiOptions);
	}

	private void loadBigMap(String imagePath) {
		// A new dialog is created for each load, so each one has to be closed by its own Glide
		// callback.
		final ProgressDialog progressDialog = new ProgressDialog(BigMapActivity.this);
		progressDialog.setMessage("Loading map from server, please wait...");
		progressDialog.show();
		

		Glide.with(BigMapActivity.this).load(imagePath).placeholder(R.mipmap.loading)
				.crossFade().listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target,
							boolean isFirstResource) {
						// Returning false lets Glide carry on with its default handling of the
						// image or error; the dialog is closed in both callbacks, so a failed
						// download does not leave it on screen.
						progressDialog.cancel();
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource, String model,
							Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
						progressDialog.cancel();
						return false;
					}
				}).into(ivBigMap);

		ivBigMap.refresh();
	}

	private void loadBigMapAt(int position) {
		// The URL is the list's shared file path followed directly by this index's big-map path,
		// with nothing inserted between them.
		String imagePath = mapsCfgData.getFilePath() + mapsCfgData.getBigMapPath(position);
		loadBigMap(imagePath);

		int maxLen = mapsCfgData.getImgArray().size();
		// Index 0 of a 12-image list shows "1/12".
		tvPosition.setText((position + 1) + "/" + maxLen);
	}

	private void saveToFavorites() {
		// The path and the image names are stored separately, not as a joined URL, so the
		// favorites screen can rebuild both the big-map and the thumbnail URLs.
		String orgImage = mapsCfgData.getBigMapPath(curPosition);
		String thumbnail = mapsCfgData.getThumbnailMapPath(curPosition);
		FavoriteData favoriteData = new FavoriteData(mapsCfgData.getFilePath(), orgImage, thumbnail);
		ContentValues cv = favoriteData.getContentValues();

		ContentResolver contentResolver = getContentResolver();
		// Duplicates are judged by path and original only; a row with a different thumbnail still
		// blocks the insert.
		String where = "path=? and original=?";
		String[] whereArgs = {String.valueOf(favoriteData.getPath()), String.valueOf(favoriteData.getOrgImage())};
		Cursor c = contentResolver.query(FavoritesTable.CONTENT_URI, null, where, whereArgs, null);
		if (c.getCount() == 0) {
			contentResolver.insert(FavoritesTable.CONTENT_URI, cv);
		}
		c.close();

		// The toast appears whether the row was inserted or was already there.
		Toast.makeText(this, "Map has been added into favorites.", Toast.LENGTH_SHORT).show();
	}

	private void showSystemUI() {
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);
	}

	public void displayInteristialAd(){
		// If the ad has not finished loading, nothing is shown.
		if (pAd.isLoaded()){
			pAd.displayInterstitial();
		}
	}

	@Override
	public void onClick(View v) {
		clickedCount++;
		// With clickedCount starting at 0, clicks 8, 16, 24 and so on reach this call, before the
		// button's own action runs.
		if (clickedCount % 8 == 0){
			displayInteristialAd();
		}
		if (v.getId() == R.id.ivLeftArrow) {
			// At the first map a left click returns without reloading.
			if (curPosition - 1 < 0) {
				return;
			} else {
				curPosition--;
				loadBigMapAt(curPosition);
			}
		}

		if (v.getId() == R.id.ivRightArrow) {
			// With 5 images and curPosition 4, 4 + 1 >= 5, so the right arrow does nothing at the
			// last map.
			if (curPosition + 1 >= mapsCfgData.getImgArray().size()) {
				return;
			} else {
				curPosition++;
				loadBigMapAt(curPosition);
			}
		}

		if (v.getId() == R.id.btnFavorite) {
			saveToFavorites();
		}

		if (v.getId() == R.id.btnShare) {
			startActivity(new Intent(this, QrShareActivity.class));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Builds a fresh banner for the google_ad view; later pause, resume and destroy calls act
		// on this new instance.
		gAd = new GoogleAdmobBannerAd(this, R.id.google_ad);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Window features have to be requested before content is set, so both calls come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.big_map_activity);

		ivBigMap = (ScaleAnimationImageView) findViewById(R.id.ivBigMap);
		tvPosition = (TextView) findViewById(R.id.tvPosition);
		findViewById(R.id.ivLeftArrow).setOnClickListener(this);
		findViewById(R.id.ivRightArrow).setOnClickListener(this);
		findViewById(R.id.btnFavorite).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);

		gAd = new GoogleAdmobBannerAd(this, R.id.google_ad);
		pAd = new GoogleAdmobInteristialAd(this, R.string.interstitial_ad_id, new GoogleAdmobInteristialAd.InteristialAdListener() {
			@Override
			public void onInteristialAdClose() {
				// Reloads as soon as an interstitial closes, so one is ready by the next eighth
				// click.
				pAd.loadAd();
			}
		});

		// Both extras come from the launching intent; position defaults to 0 when absent. Without
		// them (MapsGridsFragment) the list and position come from the sticky BigMapMessageEvent.
		curPosition = getIntent().getIntExtra("Position", 0);
		mapsCfgData = getIntent().getParcelableExtra("MapsCfgData");
		if (mapsCfgData == null) {
			// Removing the sticky event consumes it, so it is not delivered again to a later
			// launch.
			BigMapMessageEvent event = EventBus.getDefault().removeStickyEvent(BigMapMessageEvent.class);
			curPosition = event.position;
			mapsCfgData = event.mapsCfgData;
		}
		loadBigMapAt(curPosition);
	}

	@Override
	protected void onDestroy() {
		gAd.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		gAd.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gAd.resume();
	}
}
