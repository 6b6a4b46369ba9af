/*
 * Drives the favorites feature end to end. Maps are saved from the big-map screen and rows are
 * counted directly through the content provider. The favorites grid, its tiles, the saved-map
 * screen and delete on long press are then checked against those rows, using MapsTest's navigation
 * helpers.
 */
package com.jalvaren.cocmaps;

import static com.jalvaren.cocmaps.MapsTest.clickAndGetStarted;
import static com.jalvaren.cocmaps.MapsTest.gridOf;
import static com.jalvaren.cocmaps.MapsTest.openBigMap;
import static com.jalvaren.cocmaps.MapsTest.openFarmingFromHome;
import static com.jalvaren.cocmaps.MapsTest.tapTile;
import static com.jalvaren.cocmaps.TestSupport.showsLoadedImage;
import static com.jalvaren.cocmaps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvaren.cocmaps.database.DatabaseHelper.FavoritesTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	@Before
	public void startMapsHost() throws Exception {
		TestSupport.startMapsHost();
	}

	/**
	 * Counts every favorites row by querying the provider with no projection or selection; the
	 * cursor is closed so that repeated calls leave nothing open.
	 */
	static int savedRows() {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
				.query(FavoritesTable.CONTENT_URI, null, null, null, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	/** Saves the first two farming maps from the big-map screen, the second one last. */
	static void saveFirstTwoMaps() throws Exception {
		BigMapActivity big = openBigMap(tapTile(gridOf(openFarmingFromHome()), 0));
		big.findViewById(R.id.btnFavorite).performClick();
		// The short pause gives the two saves different timestamps, so the second map comes out as
		// newest.
		Thread.sleep(5);
		big.findViewById(R.id.ivRightArrow).performClick();
		big.findViewById(R.id.btnFavorite).performClick();
	}

	/**
	 * Waits until both the adapter count and the laid-out child count reach expectedTiles, since
	 * rows load asynchronously and tiles can be tapped only once they are laid out.
	 */
	static FavoritesActivity openFavoritesFromHome(final int expectedTiles) throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Intent intent = clickAndGetStarted(home, R.id.btnFavorite);
		final FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, intent).setup().get();
		waitFor(() -> gridOf(favorites).getAdapter().getCount() == expectedTiles
				&& gridOf(favorites).getChildCount() == expectedTiles);
		return favorites;
	}

	@Test
	public void favoriteButtonStoresOneRowPerMap() throws Exception {
		BigMapActivity big = openBigMap(tapTile(gridOf(openFarmingFromHome()), 1));
		big.findViewById(R.id.btnFavorite).performClick();
		assertEquals("Map has been added into favorites.", ShadowToast.getTextOfLatestToast());
		// A second click on the same map still leaves one row, so saving is per map, not per
		// click.
		big.findViewById(R.id.btnFavorite).performClick();
		assertEquals(1, savedRows());
	}

	@Test
	public void favoritesListNewestFirstAndSurviveANewScreen() throws Exception {
		// Waits for an empty grid before anything is saved.
		openFavoritesFromHome(0);
		saveFirstTwoMaps();
		FavoritesActivity favorites = openFavoritesFromHome(2);
		GridView grid = gridOf(favorites);
		FavoriteData newest = (FavoriteData) grid.getAdapter().getItem(0);
		// The newest row is the second map, map2. Its path is the list's folder URL and the image
		// fields are relative to that path, as in FavoritesTable.
		assertEquals("https://maps-host.example/CoC/master/level8/", newest.getPath());
		assertEquals("original/map2.png", newest.getOrgImage());
		assertEquals("thumbnail/map2.png", newest.getThumbnail());
		waitFor(() -> showsLoadedImage((ImageView) grid.getChildAt(1).findViewById(R.id.maps_thumbnail)));

		// recreate() rebuilds the activity the way a configuration change does, and the grid must
		// load both rows again.
		ActivityController<FavoritesActivity> rotated = Robolectric.buildActivity(FavoritesActivity.class).setup().recreate();
		waitFor(() -> gridOf(rotated.get()).getAdapter().getCount() == 2);
	}

	@Test
	public void tileOpensTheSavedMapAndBackReturns() throws Exception {
		saveFirstTwoMaps();
		Intent intent = tapTile(gridOf(openFavoritesFromHome(2)), 1);
		// Tile 1 is the older save, map1; its full URL is the saved path followed by the original
		// image.
		assertEquals("https://maps-host.example/CoC/master/level8/original/map1.png", intent.getStringExtra("imageUrl"));
		final FavoritesMapActivity map = Robolectric.buildActivity(FavoritesMapActivity.class, intent).setup().get();
		waitFor(() -> showsLoadedImage((ImageView) map.findViewById(R.id.ivBigMap)));
		map.findViewById(R.id.btnBack).performClick();
		assertTrue(map.isFinishing());
	}

	@Test
	public void longPressDeletesOnlyWhenConfirmed() throws Exception {
		saveFirstTwoMaps();
		final FavoritesActivity favorites = openFavoritesFromHome(2);
		final GridView grid = gridOf(favorites);

		// Calls the long-click listener directly; cancelling the dialog must leave both rows.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
		assertEquals(2, savedRows());

		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
		dialog = ShadowDialog.getLatestDialog();
		// Position 1 shows as map 2 in the prompt, because positions are shown counting from one.
		assertEquals("Are you sure to delete the map [ 2 ] ?",
				((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
		dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		waitFor(() -> grid.getAdapter().getCount() == 1);
		// Deleting position 1 removes map1, the older save, which leaves map2 as the only tile.
		assertEquals("original/map2.png", ((FavoriteData) grid.getAdapter().getItem(0)).getOrgImage());
		assertEquals(1, savedRows());
	}
}
