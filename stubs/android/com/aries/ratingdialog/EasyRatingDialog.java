/*
 * Stand-in for the EasyRatingDialog library (no registry serves it): counts the app's starts and,
 * from the third on, asks once with a plain AlertDialog to rate the app; an answer stops it.
 */
package com.aries.ratingdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class EasyRatingDialog {
	private static final String PREFERENCES_NAME = "easy-rating-dialog";
	private static final String KEY_STARTS = "starts";
	private static final String KEY_ANSWERED = "answered";
	private static final int STARTS_BEFORE_ASKING = 3;

	private final Context context;
	private final SharedPreferences preferences;
	private AlertDialog dialog;

	public EasyRatingDialog(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public void onStart() {
		preferences.edit().putInt(KEY_STARTS, preferences.getInt(KEY_STARTS, 0) + 1).apply();
	}

	public void showIfNeeded() {
		if (preferences.getBoolean(KEY_ANSWERED, false) || preferences.getInt(KEY_STARTS, 0) < STARTS_BEFORE_ASKING
				|| (dialog != null && dialog.isShowing()))
			return;
		DialogInterface.OnClickListener answered = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				preferences.edit().putBoolean(KEY_ANSWERED, true).apply();
			}
		};
		dialog = new AlertDialog.Builder(context).setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Rate it", answered).setNegativeButton("No, thanks", answered).show();
	}
}
