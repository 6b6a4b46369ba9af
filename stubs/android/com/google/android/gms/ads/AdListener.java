/*
 * Stand-in for the ads SDK's AdListener (the ad service can't be had here).
 */
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the SDK's listener has further callbacks.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
