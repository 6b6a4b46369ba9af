package com.jalvaren.cocmaps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServers;

/** Waits for the main looper while background loads (Volley, Glide) finish. */
final class TestSupport {

	/**
	 * Starts the stand-in maps host and gives the test a Glide of its own: a load that an earlier
	 * test left running would never finish, and Glide would hang later loads of the same image on it.
	 */
	static void startMapsHost() throws Exception {
		StandInServers.startMapsHost();
		// tearDown is not public, so reflection reaches it; being static, it is invoked with a
		// null receiver.
		Method tearDown = Glide.class.getDeclaredMethod("tearDown");
		tearDown.setAccessible(true);
		tearDown.invoke(null);
	}

	/**
	 * Advances the main looper and sleeps in 20 ms steps, so background threads can post results
	 * the looper then runs; always takes at least millis of real time.
	 */
	static void idleFor(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// Checked before any idling: a condition already true returns at once. Otherwise fails
		// after about 10 s.
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/** True once Glide has set an image from the host, not the placeholder, into the view. */
	static boolean showsLoadedImage(ImageView view) {
		Drawable drawable = view.getDrawable();
		// A cross-fade holds both images; layer 1 is the one faded in.
		if (drawable instanceof TransitionDrawable)
			drawable = ((TransitionDrawable) drawable).getDrawable(1);
		return drawable instanceof GlideDrawable;
	}
}
