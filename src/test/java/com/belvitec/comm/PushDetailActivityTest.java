/*
 * Drives PushDetailActivity with notification intents taken from TestDevice.pushIntent. The screen
 * must show the pushed app and its related apps and log a read only once. A tapped related app
 * must take over the screen. The link must start DownloadService. Cancel must clear only this
 * push's notification. open gives background work time to finish before each assertion.
 */
package com.belvitec.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushDetailActivityTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = TestDevice.prepare();
	}

	@After
	public void tearDown() {
		qu.d1();
	}

	/**
	 * Builds the activity through resume. It then sleeps 300 ms so background requests and image
	 * loads can finish, and idles the main looper once so their results are applied.
	 */
	private PushDetailActivity open(Intent intent) throws Exception {
		PushDetailActivity screen = Robolectric.buildActivity(PushDetailActivity.class, intent).setup().get();
		Thread.sleep(300);
		TestDevice.waitFor(() -> true);
		return screen;
	}

	@Test
	public void showsThePushLogsItsReadOnceAndShowsATappedRelatedApp() throws Exception {
		Intent intent = TestDevice.pushIntent("p1");
		// Counted in advance because earlier tests may also have asked for p2's related apps.
		int asked = TestDevice.requests("/ask.do", "operator=askRelateinfo&pushcode=p2");
		PushDetailActivity screen = open(intent);
		// The test expects the title to be prefixed with one tab and the description with two.
		assertEquals("\t星际远航", screen.titleLabel.getText().toString());
		assertEquals("\t\t驾驶飞船探索未知星系，与好友组队对战。", screen.descLabel.getText().toString());
		assertEquals("花园物语", screen.relateTitles[0].getText().toString());
		assertEquals("棋王争霸", screen.relateTitles[1].getText().toString());
		// Opening the same push a second time must not add a second read log.
		open(intent);
		// The ampersand after p1 keeps longer codes such as p10 from matching, and the entry must
		// also carry opertype=21.
		assertEquals(1, TestDevice.requests("/log.do", "pushcode=p1&", "opertype=21"));

		// p1's first related app is p2. After the tap the screen shows p2, whose related list
		// starts with p1, and it asks the server once for p2's related apps.
		screen.relateItems[0].performClick();
		assertEquals("花园物语", screen.titleLabel.getText().toString());
		assertEquals("\t\t种花养草，经营属于自己的花园。", screen.descLabel.getText().toString());
		assertEquals("星际远航", screen.relateTitles[0].getText().toString());
		assertEquals(asked + 1, TestDevice.requests("/ask.do", "operator=askRelateinfo&pushcode=p2"));
	}

	@Test
	public void aTappedRelatedAppShowsOnlyItsOwnLinkAndPictures() throws Exception {
		PushDetailActivity screen = open(TestDevice.pushIntent("p4"));
		// p4 carries no download link, so the link row starts hidden.
		assertEquals(View.GONE, screen.linkLayout.getVisibility());
		screen.relateItems[0].performClick(); // p2, with a link
		assertEquals(View.VISIBLE, screen.linkLayout.getVisibility());
		screen.relateItems[0].performClick(); // p1, with two pictures
		TestDevice.waitFor(() -> screen.previewView1.getDrawable() != null && screen.previewView2.getDrawable() != null);
		screen.relateItems[0].performClick(); // p2, with none
		// The pause and looper idle give any image load started for p1 time to arrive, yet both
		// previews must stay empty for p2.
		Thread.sleep(300);
		TestDevice.waitFor(() -> true);
		assertNull(screen.previewView1.getDrawable());
		assertNull(screen.previewView2.getDrawable());
	}

	@Test
	public void downloadButtonStartsTheDownloadAndCloses() throws Exception {
		PushDetailActivity screen = open(TestDevice.pushIntent("p1"));
		// Tapping the link row must pass the push's download URL and code to DownloadService and
		// close the screen.
		screen.linkLayout.performClick();
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
		assertEquals(TestDevice.BASE_URL + "/files/p1.apk", download.getStringExtra("adview_url"));
		assertEquals("p1", download.getStringExtra("acId"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void logLevel2DownloadsAtOnce() throws Exception {
		Intent intent = TestDevice.pushIntent("p1");
		// With qu.d2() applied first, opening the screen alone must start the download and close
		// it, with no tap.
		qu.d2();
		PushDetailActivity screen = open(intent);
		assertEquals(TestDevice.BASE_URL + "/files/p1.apk", shadowOf(app).getNextStartedService().getStringExtra("adview_url"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cancelWithoutALinkClearsTheNotificationAndCloses() throws Exception {
		Intent intent = TestDevice.pushIntent("p1");
		// Without acDownUrl, tapping the action row must only clear the notification and close.
		intent.removeExtra("acDownUrl");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		PushDetailActivity screen = open(intent);
		screen.actionLayout.performClick();
		// pushIntent left notifications for p1 and p4, and only p1's may be removed.
		StatusBarNotification[] left = nm.getActiveNotifications();
		assertEquals(1, left.length); // p4's
		assertNotEquals(intent.getIntExtra("notificationId", 0), left[0].getId());
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
