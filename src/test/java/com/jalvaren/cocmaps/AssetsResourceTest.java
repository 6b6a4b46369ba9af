/*
 * Exercises AssetsResource against the test asset folder "guide". It reads a text file, lists the
 * folder, decodes a bitmap, copies an asset to a file and that file to another, and gets null for
 * a missing asset.
 */
package com.jalvaren.cocmaps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.jalvaren.cocmaps.common.AssetsResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AssetsResourceTest {

	@Test
	public void readsListsDecodesAndCopiesAssets() throws Exception {
		AssetsResource assets = new AssetsResource(RuntimeEnvironment.getApplication().getAssets());
		String text = "Farming bases keep resources safe.\nTrophy bases keep trophies.\n";
		assertEquals(text, assets.getStringFromAssetTextFile("guide", "types.txt", "UTF-8"));
		// The comparison depends on order; the expected order is alphabetical.
		assertEquals(Arrays.asList("map.png", "types.txt"), assets.getFileList("guide"));

		Bitmap map = assets.getBitmapFromAssetImageFile("guide", "map.png");
		assertEquals(12, map.getWidth());
		assertEquals(8, map.getHeight());

		File dir = Files.createTempDirectory("assets").toFile();
		File copy = new File(dir, "copy.txt");
		// The two copies are chained, so the final byte check covers both copyFileToSDcard and
		// copyFile; the temporary directory keeps the test off real storage.
		assets.copyFileToSDcard("guide/types.txt", copy.getPath());
		File second = new File(dir, "second.txt");
		assets.copyFile(copy, second);
		assertArrayEquals(text.getBytes("UTF-8"), Files.readAllBytes(second.toPath()));
	}

	@Test
	public void missingAssetGivesNull() {
		AssetsResource assets = new AssetsResource(RuntimeEnvironment.getApplication().getAssets());
		assertNull(assets.getInputStreamFromFile("guide/missing.txt"));
		assertNull(assets.getStringFromAssetTextFile("guide", "missing.txt", "UTF-8"));
	}
}
