/*
 * Checks the ad wrappers under Robolectric. A banner's AdView follows its activity through pause,
 * resume and destroy. The saved admob flag switches the banner's visibility. The big-map screen
 * shows an interstitial on every eighth arrow click. The main looper is idled so that queued ad
 * loads can finish.
 */
package com.jalvaren.cocmaps;

import static com.jalvaren.cocmaps.MapsTest.gridOf;
import static com.jalvaren.cocmaps.MapsTest.openBigMap;
import static com.jalvaren.cocmaps.MapsTest.openFarmingFromHome;
import static com.jalvaren.cocmaps.MapsTest.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvaren.cocmaps.common.DataStore;
import com.jalvaren.cocmaps.common.GoogleAdmobBannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void bannerFollowsItsScreen() {
		ActivityController<QrShareActivity> controller = Robolectric.buildActivity(QrShareActivity.class).setup();
		// Idling lets the queued ad load finish before isLoaded() is checked.
		shadowOf(Looper.getMainLooper()).idle();
		AdView banner = (AdView) controller.get().findViewById(R.id.google_ad_query);
		assertTrue(banner.isLoaded());
		controller.pause();
		assertEquals("paused", banner.getState());
		controller.resume();
		assertEquals("resumed", banner.getState());
		controller.pause().stop().destroy();
		assertEquals("destroyed", banner.getState());
	}

	@Test
	public void adStatusHidesTheBannerWhenAdsAreOff() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GoogleAdmobBannerAd banner = new GoogleAdmobBannerAd(home, R.id.google_ad);
		// Saving "0" under the admob key turns ads off; updateAdStatus reads the key again on each
		// call.
		DataStore.save(home, "admob", "0");
		banner.updateAdStatus(home);
		assertEquals(View.INVISIBLE, home.findViewById(R.id.google_ad).getVisibility());
		DataStore.save(home, "admob", "1");
		banner.updateAdStatus(home);
		assertEquals(View.VISIBLE, home.findViewById(R.id.google_ad).getVisibility());
	}

	@Test
	public void everyEighthBigMapClickShowsTheReloadedInterstitial() throws Exception {
		TestSupport.startMapsHost();
		BigMapActivity big = openBigMap(tapTile(gridOf(openFarmingFromHome()), 0));
		// Counts are taken relative to the start because the shown count is static and earlier
		// tests may have raised it.
		int shown = InterstitialAd.getShownCount();
		for (int round = 1; round <= 2; round++) {
			for (int click = 1; click < 8; click++)
				big.findViewById(R.id.ivLeftArrow).performClick();
			// At position 0 the left arrow cannot move, but each click still counts. In round 1,
			// seven clicks leave the count at shown + 0 and the eighth raises it to shown + 1.
			assertEquals(shown + round - 1, InterstitialAd.getShownCount());
			big.findViewById(R.id.ivLeftArrow).performClick();
			assertEquals(shown + round, InterstitialAd.getShownCount());
			// Idling lets the next interstitial finish loading before round two.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
