/*
 * Stand-in for the ads SDK's banner AdView (the ad service can't be had here): a plain View that
 * fetches nothing; a load completes on the main looper's next turn. getState() tells what the
 * banner went through last: new, loading, loaded, paused, resumed or destroyed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private String state = "new";

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		state = "loading";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (state.equals("loading")) {
					state = "loaded";
					setBackgroundColor(Color.LTGRAY);
				}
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

	public String getState() {
		return state;
	}
}
