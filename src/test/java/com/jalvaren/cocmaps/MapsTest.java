/*
 * Covers browsing maps from the host: a home category to the thumbnail grid, a tile to the big-map
 * screen and its arrows, the two fragments that start these screens, and a list the host does not
 * serve. The static helpers, also imported by FavoritesTest and AdsTest, chain together: open a
 * group screen, take its grid, tap a tile to get the started intent, then build the big-map screen
 * and wait for its image.
 */
package com.jalvaren.cocmaps;

import static com.jalvaren.cocmaps.TestSupport.idleFor;
import static com.jalvaren.cocmaps.TestSupport.showsLoadedImage;
import static com.jalvaren.cocmaps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	/**
	 * Every screen here fetches its list and images from the maps host, so it must be running.
	 */
	@Before
	public void startMapsHost() throws Exception {
		TestSupport.startMapsHost();
	}

	static Intent clickAndGetStarted(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		// Robolectric records started activities instead of launching them; this returns the
		// intent the click fired, or null if it fired none.
		return shadowOf(activity).getNextStartedActivity();
	}

	static MapsGroupActivity openFarmingFromHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent intent = clickAndGetStarted(home, R.id.btnFarming);
		final MapsGroupActivity group = Robolectric.buildActivity(MapsGroupActivity.class, intent).setup().get();
		// The host's farming list holds three maps, so three laid-out children mean the grid is
		// ready to tap.
		waitFor(() -> gridOf(group).getAdapter() != null && gridOf(group).getChildCount() == 3);
		return group;
	}

	static GridView gridOf(Activity activity) {
		return (GridView) activity.findViewById(R.id.gridview);
	}

	static Intent tapTile(GridView grid, int position) {
		// Works only once the child at position is laid out, which the open helpers wait for.
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
	}

	static BigMapActivity openBigMap(Intent intent) throws Exception {
		final BigMapActivity big = Robolectric.buildActivity(BigMapActivity.class, intent).setup().get();
		waitFor(() -> showsLoadedImage((ImageView) big.findViewById(R.id.ivBigMap)));
		return big;
	}

	@Test
	public void homeCategoryOpensGridOfTheHostsThumbnails() throws Exception {
		final MapsGroupActivity group = openFarmingFromHome();
		assertEquals("TH 8 - farming", group.getTitle().toString());
		final GridView grid = gridOf(group);
		waitFor(() -> showsLoadedImage((ImageView) grid.getChildAt(2).findViewById(R.id.maps_thumbnail)));
		for (int i = 0; i < 3; i++)
			assertEquals(String.valueOf(i + 1), ((TextView) grid.getChildAt(i).findViewById(R.id.tvIndex)).getText());
	}

	@Test
	public void tileOpensBigMapWhoseArrowsStopAtBothEnds() throws Exception {
		Intent intent = tapTile(gridOf(openFarmingFromHome()), 0);
		assertEquals(0, intent.getIntExtra("Position", -1));
		BigMapActivity big = openBigMap(intent);
		TextView position = (TextView) big.findViewById(R.id.tvPosition);
		assertEquals("1/3", position.getText().toString());

		big.findViewById(R.id.ivLeftArrow).performClick();
		// At the first map the left arrow keeps 1/3, and at the last map the right arrow keeps
		// 3/3.
		assertEquals("1/3", position.getText().toString());
		big.findViewById(R.id.ivRightArrow).performClick();
		big.findViewById(R.id.ivRightArrow).performClick();
		assertEquals("3/3", position.getText().toString());
		big.findViewById(R.id.ivRightArrow).performClick();
		assertEquals("3/3", position.getText().toString());
		big.findViewById(R.id.ivLeftArrow).performClick();
		assertEquals("2/3", position.getText().toString());

		assertEquals(QrShareActivity.class.getName(),
				clickAndGetStarted(big, R.id.btnShare).getComponent().getClassName());
	}

	static FragmentActivity host(Fragment fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment synchronously, so its views can be clicked as soon as
		// host returns.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return host;
	}

	@Test
	public void categoriesFragmentOpensGroupsAtItsLevel() {
		MapsCategoriesFragment fragment = new MapsCategoriesFragment();
		FragmentActivity host = host(fragment);
		Intent intent = clickAndGetStarted(host, R.id.btnTrophy);
		assertEquals(MapsGroupActivity.class.getName(), intent.getComponent().getClassName());
		// With no level set the fragment uses 9; setTownHallLevel changes the level for later
		// clicks.
		assertEquals(9, intent.getIntExtra("level", 0));
		assertEquals("trophy", intent.getStringExtra("baseType"));

		fragment.setTownHallLevel(10);
		intent = clickAndGetStarted(host, R.id.btnWar);
		assertEquals(10, intent.getIntExtra("level", 0));
		assertEquals("war", intent.getStringExtra("baseType"));
	}

	@Test
	public void gridsFragmentOpensBigMapThroughTheStickyEvent() throws Exception {
		final FragmentActivity host = host(new MapsGridsFragment());
		// This fragment's list has two maps, so two laid-out tiles mean the grid is ready.
		waitFor(() -> gridOf(host).getAdapter() != null && gridOf(host).getChildCount() == 2);
		Intent intent = tapTile(gridOf(host), 1);
		// The map list reaches BigMapActivity as a sticky EventBus event; the null check after
		// opening shows that the screen removes it once read.
		assertTrue(intent.getExtras().containsKey("MapUrl"));

		BigMapActivity big = openBigMap(intent);
		assertEquals("2/2", ((TextView) big.findViewById(R.id.tvPosition)).getText().toString());
		assertNull(EventBus.getDefault().getStickyEvent(BigMapMessageEvent.class));
	}

	@Test
	public void listTheHostLacksLeavesTheGridEmpty() throws Exception {
		Intent intent = new Intent().putExtra("level", 12).putExtra("baseType", "farming");
		MapsGroupActivity group = Robolectric.buildActivity(MapsGroupActivity.class, intent).setup().get();
		// No adapter appears after 1.5 seconds of idling, because the grid gets one only after a
		// list is fetched.
		idleFor(1500);
		assertNull(gridOf(group).getAdapter());
	}
}
