package com.belvitec.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void secondLoadComesFromTheDiskCache() throws Exception {
		ImageLoader loader = new ImageLoader(TestDevice.prepare());
		String url = TestDevice.BASE_URL + "/files/icon_p3.png";
		List<Bitmap> loaded = new ArrayList<Bitmap>();
		int fetched = TestDevice.requests("icon_p3.png");
		loader.loadBitmap(url, (bitmap, imageUrl) -> loaded.add(bitmap));
		TestDevice.waitFor(() -> loaded.size() == 1);
		assertEquals(fetched + 1, TestDevice.requests("icon_p3.png"));
		assertNotNull(loaded.get(0));

		new ImageLoader(TestDevice.prepare()).loadBitmap(url, (bitmap, imageUrl) -> loaded.add(bitmap));
		TestDevice.waitFor(() -> loaded.size() == 2);
		assertNotNull(loaded.get(1));
		assertEquals(fetched + 1, TestDevice.requests("icon_p3.png"));
	}
}
