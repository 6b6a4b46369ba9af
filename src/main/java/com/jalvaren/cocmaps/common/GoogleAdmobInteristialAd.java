/*
 * Wraps one AdMob interstitial for an activity. The constructor takes the ad unit id from a string
 * resource, routes the close callback to the caller's listener and starts the first load. Callers
 * check isLoaded() before displayInterstitial().
 */
package com.jalvaren.cocmaps.common;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen ad: requested on creation; the listener hears when a shown ad is closed.
 */
public class GoogleAdmobInteristialAd {

	public interface InteristialAdListener {
		void onInteristialAdClose();
	}

	private InterstitialAd interstitialAd;

	public GoogleAdmobInteristialAd(Activity activity, int adUnitResId, final InteristialAdListener listener) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getString(adUnitResId));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Runs when a shown ad is dismissed; listener must not be null.
				listener.onInteristialAdClose();
			}
		});
		loadAd();
	}

	public void loadAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public boolean isLoaded() {
		return interstitialAd.isLoaded();
	}

	public void displayInterstitial() {
		interstitialAd.show();
	}
}
