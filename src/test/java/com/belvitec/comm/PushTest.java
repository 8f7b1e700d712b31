/*
 * Checks push notifications. An ad's notification intent must open PushDetailActivity with the
 * ad's fields as extras. Each ad must get its own notification, and the server must be asked only
 * once. parseAds must filter entries and stop at a malformed one.
 */
package com.belvitec.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void askPushNotifiesTheAdWithItsExtras() throws Exception {
		TestDevice.prepare();
		Intent intent = TestDevice.pushIntent("p1");
		assertEquals(PushDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("p1", intent.getStringExtra("acId"));
		assertEquals("星际远航", intent.getStringExtra("acTitle"));
		assertEquals(TestDevice.BASE_URL + "/files/p1.apk", intent.getStringExtra("acDownUrl"));
		assertEquals(TestDevice.BASE_URL + "/files/pic_p1b.png", intent.getStringExtra("imgii"));
		assertTrue(intent.getStringExtra("relateJoson").contains("花园物语"));
	}

	@Test
	public void everyAdGetsANotificationOfItsOwnOnceADay() throws Exception {
		Application app = TestDevice.prepare();
		int asked = TestDevice.requests("operator=askinfo");
		TestDevice.pushIntent("p1");
		Set<String> shown = new HashSet<String>();
		for (StatusBarNotification notification : ((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
			// Reads acId from the intent saved inside each notification's PendingIntent.
			shown.add(shadowOf(notification.getNotification().contentIntent).getSavedIntent().getStringExtra("acId"));
		}
		// Both ads are still shown, so they were posted under distinct notification ids.
		assertEquals(new HashSet<String>(Arrays.asList("p4", "p1")), shown);

		// A second askPush must not query again: across pushIntent's call and this one, askinfo is
		// requested exactly once.
		UpdateChecker.askPush(UpdateChecker.currentActivity);
		assertEquals(asked + 1, TestDevice.requests("operator=askinfo"));
	}

	@Test
	public void parseAdsKeepsOnlyPushAdsAndStopsAtABrokenOne() throws Exception {
		// The first entry has ptype 2 and is skipped, and the second is complete and kept. The
		// third lacks most fields, so parsing ends there and the complete fourth is not returned.
		List ads = PushAdvert.parseAds(new JSONArray("[{ptype:'2'},"
				+ "{ptype:'1',pushcode:'a',pushtitle:'A',iconpath:'',pdesc:'',linkurl:'',relateList:[],pushpics:'x'},"
				+ "{ptype:'1',pushcode:'b'},"
				+ "{ptype:'1',pushcode:'c',pushtitle:'C',iconpath:'',pdesc:'',linkurl:'',relateList:[],pushpics:''}]"));
		assertEquals(1, ads.size());
		assertEquals("a", ((PushAdvert) ads.get(0)).getPushCode());
	}
}
