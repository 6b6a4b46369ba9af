/*
 * Stand-in for the ads SDK's banner AdView (the ad service can't be had here): a plain View that
 * fetches nothing; a load completes on the main looper's next turn and shows a grey placeholder.
 * isLoaded() and getState() (paused, resumed or destroyed, last call wins) tell what it went
 * through.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private boolean loaded = false;
	private String state = "";

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The request is ignored; the SDK's view fetches an ad with it.
	 */
	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				setBackgroundColor(Color.LTGRAY);
			}
		});
	}

	public void pause() {
		state = "paused";
	}

	public void resume() {
		state = "resumed";
	}

	public void destroy() {
		state = "destroyed";
	}

	public boolean isLoaded() {
		return loaded;
	}

	public String getState() {
		return state;
	}
}
