/*
 * Covers ImageLoader's disk cache, its URL parsing, and the trimming of its cache folder when
 * external storage reports no free space.
 */
package com.belvitec.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void secondLoadComesFromTheDiskCache() throws Exception {
		ImageLoader loader = new ImageLoader(TestDevice.prepare());
		String url = TestDevice.BASE_URL + "/files/icon_p3.png";
		List<Bitmap> loaded = new ArrayList<Bitmap>();
		// Counted before the load, so earlier fetches of the same icon don't affect the check.
		int fetched = TestDevice.requests("icon_p3.png");
		loader.loadBitmap(url, (bitmap, imageUrl) -> loaded.add(bitmap));
		TestDevice.waitFor(() -> loaded.size() == 1);
		assertEquals(fetched + 1, TestDevice.requests("icon_p3.png"));
		assertNotNull(loaded.get(0));

		// A second, separate loader must deliver a bitmap without a new fetch, so the image came
		// from what the first loader stored.
		new ImageLoader(TestDevice.prepare()).loadBitmap(url, (bitmap, imageUrl) -> loaded.add(bitmap));
		TestDevice.waitFor(() -> loaded.size() == 2);
		assertNotNull(loaded.get(1));
		assertEquals(fetched + 1, TestDevice.requests("icon_p3.png"));
	}

	@Test
	public void anAddressWithNoPortIsLeftToBeOpenedAsItIs() throws Exception {
		// A URL without an explicit port yields null, while BASE_URL, which has a port, comes back
		// unchanged.
		assertNull(ImageLoader.parseUrl("http://127.0.0.1/files/icon_p1.png"));
		String url = TestDevice.BASE_URL + "/files/icon_p1.png";
		assertEquals(url, ImageLoader.parseUrl(url).toString());
	}

	@Test
	public void aFullCardTrimsTheOldestImagesOfThisCacheAndNothingElse() throws Exception {
		Application app = TestDevice.prepare();
		File card = Environment.getExternalStorageDirectory();
		// Mirrors the app's cache path under the external storage root, which is the folder the
		// test expects the loader to trim.
		File cache = new File(card, app.getCacheDir().getPath());
		cache.mkdirs();
		for (int i = 0; i < 5; i++) {
			new File(cache, i + ".cache").createNewFile();
		}
		File other = new File(card, "notes.cache");
		other.createNewFile();
		// Zero free and zero available blocks out of 100000 make the card look full, so
		// constructing the loader trims: of five cache files two remain, and notes.cache outside
		// the folder survives.
		ShadowStatFs.registerStats(card, 100000, 0, 0);
		new ImageLoader(app);
		assertEquals(2, cache.list().length);
		assertTrue(other.exists());
	}
}
