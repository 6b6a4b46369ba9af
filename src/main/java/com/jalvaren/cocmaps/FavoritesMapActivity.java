/*
 * Shows one map image full screen, downloaded from the URL in the launching Intent's "imageUrl"
 * extra, with a progress dialog that stays up until the download finishes or fails. onCreate sets
 * the window to fullscreen without a title, inflates the layout, wires the back button, creates
 * the banner ad, and then calls loadBigMap. The banner object in gAd is paused, resumed and
 * destroyed along with the activity. It is rebuilt whenever the configuration changes, so those
 * later calls act on the newest one.
 */
package com.jalvaren.cocmaps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvaren.cocmaps.common.GoogleAdmobBannerAd;
import com.jalvaren.cocmaps.common.ScaleAnimationImageView;

public class FavoritesMapActivity extends Activity implements View.OnClickListener 
{
	private ScaleAnimationImageView ivBigMap;

	private GoogleAdmobBannerAd gAd;

	private void loadBigMap(String imageUrl)
	{
		// Declared final so the anonymous Glide listener can close it; it is shown before the
		// request starts, so the user sees it during the whole download.
		final ProgressDialog progressDialog = new ProgressDialog(FavoritesMapActivity.this);
		progressDialog.setMessage("Loading map from server, please wait...");
		progressDialog.show();
		// 加载图片，加载完成或失败时关闭进度框
		Glide.with(this)
				.load(imageUrl)
				.placeholder(R.mipmap.loading)
				.crossFade().listener(new RequestListener<String, GlideDrawable>()
				{
					@Override
					public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
					{
						progressDialog.cancel();
						// Returning false tells Glide the listener did not consume the failure, so
						// Glide still applies its normal error handling to the target.
						return false;
					}

					@Override
					public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
							boolean isFromMemoryCache, boolean isFirstResource)
					{
						progressDialog.cancel();
						// Returning false lets Glide go on and set the drawable into ivBigMap
						// itself; the listener only closes the dialog.
						return false;
					}
				}).into(ivBigMap);
		// Runs right after the request is queued, not when the image arrives, so at this moment
		// the view still holds the placeholder.
		ivBigMap.refresh();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.btnBack:
			/**
			 * 启用onBackPressed()方法，返回上一个Activity
			 */
			onBackPressed();
			break;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Replaces gAd with a new banner wrapper, so later pause, resume and destroy calls reach
		// this new object.
		gAd= new GoogleAdmobBannerAd(this, R.id.google_ad);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this and the fullscreen
		// flag come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites_map_activity);
		//跳转页面进入之后自动加载数据，以及默认出现的动态图片
		ivBigMap = (ScaleAnimationImageView) findViewById(R.id.ivBigMap);
		findViewById(R.id.btnBack).setOnClickListener(this);
		
		//读取Google Ad对象
		gAd = new GoogleAdmobBannerAd(this, R.id.google_ad);

		Intent intent = getIntent();
		// Null if the launcher did not put an "imageUrl" extra; the value goes to loadBigMap as
		// is.
		String imageUrl = intent.getStringExtra("imageUrl");

		loadBigMap(imageUrl);
	}
	
	@Override
	protected void onDestroy()
	{
		//used for Google Admob Ad
        gAd.destroy();
		// The ad is destroyed before the superclass tears the activity down.
		super.onDestroy();
	}
	
	/**
     * 当该Activity跳转至另一个Activity被盖住时，Ad暂停，节省资源
     */
	@Override
	public void onPause()
	{
		super.onPause();
		//used for Google Admob Ad
		gAd.pause();
	}
	
	/**
     * 该Activity被跳转回onResume时，Ad刷新
     */
	@Override
	protected void onResume()
	{
		super.onResume();
		//used for Google Admob Ad
		gAd.resume();
	}
}
