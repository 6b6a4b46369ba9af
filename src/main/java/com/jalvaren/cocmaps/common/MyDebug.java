/*
 * Sends debug messages to logcat under one fixed tag.
 */
package com.jalvaren.cocmaps.common;

import android.util.Log;

public class MyDebug {
	private static final String TAG = "cocmaps";

	public static void log(String message) {
		Log.d(TAG, message);
	}
}
