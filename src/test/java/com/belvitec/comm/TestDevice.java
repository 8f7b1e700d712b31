package com.belvitec.comm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import pushserver.PushServer;

/** The device the tests run the app on, with the push server stand-in on 127.0.0.1. */
public final class TestDevice {

	/**
	 * Supplied as a system property by the test run; if it is absent this is null, and every URL
	 * built from it starts with the text null.
	 */
	public static final String BASE_URL = System.getProperty("pushlib.baseUrl");

	/** A device with an IMEI and a mounted SD card with room on it. */
	public static Application prepare() throws Exception {
		PushServer.start();
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 100000 blocks total, free and available make the card read as wholly empty, unlike the
		// full card that ImageLoaderTest registers.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		return app;
	}

	/** Starts the launcher activity; its push timer is stopped, so that it fires in no test. */
	static mi launch() {
		mi activity = Robolectric.buildActivity(mi.class).setup().get();
		// Tests that need a push call UpdateChecker.askPush themselves.
		UpdateChecker.timer.cancel();
		return activity;
	}

	/** Runs the main looper until the condition gives a value other than null or false, up to 10 s. */
	public static <T> T waitFor(Callable<T> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			// Idling runs the messages that background threads have posted to the main looper,
			// which is where handlers deliver their results in these tests.
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.call();
			// Any non-null value other than Boolean.FALSE ends the wait, so a condition of () ->
			// true means idle once and return.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out waiting");
	}

	/** How many requests the server stand-in received that hold every one of parts. */
	static int requests(String... parts) {
		int count = 0;
		synchronized (PushServer.received) {
			for (String request : PushServer.received) {
				boolean all = true;
				// With no parts every request counts; for example, the parts /log.do and
				// pushcode=posted count only requests that hold both.
				for (String part : parts) {
					all &= request.contains(part);
				}
				count += all ? 1 : 0;
			}
		}
		return count;
	}

	/** The intent of the push notification that askPush posts for the server's ad pushCode. */
	static Intent pushIntent(String pushCode) throws Exception {
		mi activity = launch();
		final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		UpdateChecker.askPush(activity);
		// Polls until a notification whose saved intent has acId equal to pushCode appears, then
		// returns that intent.
		return waitFor(() -> {
			for (StatusBarNotification shown : nm.getActiveNotifications()) {
				Intent intent = shadowOf(shown.getNotification().contentIntent).getSavedIntent();
				if (pushCode.equals(intent.getStringExtra("acId"))) {
					return intent;
				}
			}
			return null;
		});
	}
}
