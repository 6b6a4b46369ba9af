/*
 * Tests the home and group screens: back-to-exit, the buttons that start other screens, the ads
 * menu item, the rating prompt and the share screen. The ads checks rely on InterstitialAd's
 * static shown count and the admob flag in DataStore. The main looper is idled wherever an ad load
 * or a dialog result must complete first.
 */
package com.jalvaren.cocmaps;

import static com.jalvaren.cocmaps.MapsTest.clickAndGetStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.jalvaren.cocmaps.common.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The toast text when the ads item is clicked with ads on but no interstitial loaded.
	 */
	static final String NOT_READY = "This Ad Promotion is not ready for display.Please try again later..";

	@Test
	public void backOnceToastsAndTwiceExits() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		// A single press must not finish the screen; only the second press exits.
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void favoriteAndSettingOpenTheirScreens() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(FavoritesActivity.class.getName(),
				clickAndGetStarted(home, R.id.btnFavorite).getComponent().getClassName());
		assertEquals(QrShareActivity.class.getName(),
				clickAndGetStarted(home, R.id.btnSetting).getComponent().getClassName());
	}

	@Test
	public void homeMenuShowsTheLoadedAdOrSaysNotReadyAndShares() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		int shown = InterstitialAd.getShownCount();
		shadowOf(home).clickMenuItem(R.id.ads_btn);
		assertEquals(shown + 1, InterstitialAd.getShownCount());

		// Closing it asked for the next ad, which has not arrived yet.
		shadowOf(home).clickMenuItem(R.id.ads_btn);
		assertEquals(NOT_READY, ShadowToast.getTextOfLatestToast());

		shadowOf(Looper.getMainLooper()).idle();
		DataStore.save(home, "admob", "0");
		shadowOf(home).clickMenuItem(R.id.ads_btn);
		assertEquals(shown + 1, InterstitialAd.getShownCount());
		// With ads off the click neither shows an ad nor toasts, so the only toast so far is the
		// earlier not-ready one.
		assertEquals(1, ShadowToast.shownToastCount());

		shadowOf(home).clickMenuItem(R.id.share_btn);
		assertEquals(QrShareActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void groupMenuKeepsTheLoadedAdWhenAdsAreOffAndUpCloses() {
		Intent intent = new Intent().putExtra("level", 8).putExtra("baseType", "war");
		MapsGroupActivity group = Robolectric.buildActivity(MapsGroupActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		DataStore.save(group, "admob", "0");
		int shown = InterstitialAd.getShownCount();
		// Unlike home, with ads off the group screen neither shows the ad nor toasts, and the
		// loaded ad is kept for later.
		shadowOf(group).clickMenuItem(R.id.ads_btn);
		assertEquals(shown, InterstitialAd.getShownCount());
		assertNull(ShadowToast.getLatestToast());

		DataStore.save(group, "admob", "1");
		// The first click shows the kept ad (shown + 1); the second finds nothing loaded and
		// toasts NOT_READY.
		shadowOf(group).clickMenuItem(R.id.ads_btn);
		shadowOf(group).clickMenuItem(R.id.ads_btn);
		assertEquals(shown + 1, InterstitialAd.getShownCount());
		assertEquals(NOT_READY, ShadowToast.getTextOfLatestToast());

		// The Up arrow item finishes the screen.
		shadowOf(group).clickMenuItem(android.R.id.home);
		assertTrue(group.isFinishing());
	}

	@Test
	public void ratingPromptComesOnTheThirdStartUntilAnswered() {
		// Each setup counts as an app start; the prompt comes only on the third, so the first two
		// leave no dialog.
		Robolectric.buildActivity(HomeActivity.class).setup();
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Robolectric.buildActivity(HomeActivity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		// Answering with the negative button stops the prompt; after the dialog record is reset, a
		// fourth start shows none.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling lets the click's result be handled before the next start reads it.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void shareScreenSendsTheShareTextThroughAChooser() {
		Activity share = Robolectric.buildActivity(QrShareActivity.class).setup().get();
		assertEquals("Share with friends", share.getTitle().toString());
		// The share button starts a chooser around a plain-text ACTION_SEND whose title and text
		// come from string resources.
		Intent chooser = clickAndGetStarted(share, R.id.btnShareQR);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(share.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(share.getString(R.string.share_body), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
