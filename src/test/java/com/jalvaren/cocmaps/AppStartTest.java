/*
 * Resolves the launcher activity from the package manager, starts it through Robolectric and walks
 * its view tree to collect each button's text. It then checks that the launcher is HomeActivity
 * and that six buttons were found.
 */
package com.jalvaren.cocmaps;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone would, from its launcher activity, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherStartsHomeWithItsSixButtons() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalvaren.cocmaps");
		// The launch intent names the activity only by class name, so the class is loaded by
		// reflection; asSubclass throws if it is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		List<String> buttons = new ArrayList<>();
		collectButtons(activity.getWindow().getDecorView(), buttons);
		System.out.println("Screen: " + activity.getTitle() + "\nButtons: " + String.join(" | ", buttons));

		assertEquals(HomeActivity.class, launcher);
		assertEquals(6, buttons.size());
	}

	/**
	 * Walks depth-first in child order, so labels are collected in layout-tree order.
	 */
	private static void collectButtons(View view, List<String> words) {
		if (view instanceof Button)
			words.add(((Button) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectButtons(((ViewGroup) view).getChildAt(i), words);
	}
}
