/*
 * Stand-in for the ads SDK's InterstitialAd (the ad service can't be had here): a load completes
 * on the main looper's next turn; a loaded ad shows and closes at once, calling onAdClosed.
 * getShownCount() counts the ads shown in this process.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private static int shownCount = 0;

	private AdListener adListener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here; the SDK requires an ad unit ID before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		shownCount++;
		if (adListener != null)
			adListener.onAdClosed();
	}

	public static int getShownCount() {
		return shownCount;
	}
}
