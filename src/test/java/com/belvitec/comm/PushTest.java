package com.belvitec.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void askPushNotifiesTheAdWithItsExtras() throws Exception {
		TestDevice.prepare();
		Intent intent = TestDevice.pushIntent();
		assertEquals(PushDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("p1", intent.getStringExtra("acId"));
		assertEquals("星际远航", intent.getStringExtra("acTitle"));
		assertEquals(TestDevice.BASE_URL + "/files/p1.apk", intent.getStringExtra("acDownUrl"));
		assertEquals(TestDevice.BASE_URL + "/files/pic_p1b.png", intent.getStringExtra("imgii"));
		assertTrue(intent.getStringExtra("relateJoson").contains("花园物语"));
	}

	@Test
	public void parseAdsKeepsOnlyPushAdsAndStopsAtABrokenOne() throws Exception {
		List ads = PushAdvert.parseAds(new JSONArray("[{ptype:'2'},"
				+ "{ptype:'1',pushcode:'a',pushtitle:'A',iconpath:'',pdesc:'',linkurl:'',relateList:[],pushpics:'x'},"
				+ "{ptype:'1',pushcode:'b'},"
				+ "{ptype:'1',pushcode:'c',pushtitle:'C',iconpath:'',pdesc:'',linkurl:'',relateList:[],pushpics:''}]"));
		assertEquals(1, ads.size());
		assertEquals("a", ((PushAdvert) ads.get(0)).getPushCode());
	}
}
