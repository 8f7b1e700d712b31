/*
 * Starts the push server, fakes a mounted SD card and a device id, and launches activity mi under
 * Robolectric. It idles the main looper every 100 ms, printing the first dialog shown, until a
 * notification appears (at most 450 rounds). It then idles 2 s more and prints every notification.
 */
package pushserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.belvitec.comm.mi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * STAND-IN for the Android host: the app's start. It starts the push server stand-in, launches the
 * launcher activity mi in Robolectric as Android would (a device with a mounted SD card), and prints
 * what appears: the update dialog, then the push notifications once the app's timer fires (30 s).
 * Run: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() throws Exception {
		PushServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		Robolectric.buildActivity(mi.class).setup();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		boolean dialogShown = false;
		for (int i = 0; i < 450 && nm.getActiveNotifications().length == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (!dialogShown && dialog != null && dialog.isShowing()) {
				dialogShown = true;
				ShadowAlertDialog shown = shadowOf(dialog);
				System.out.println("app shows dialog: " + shown.getTitle() + " / " + shown.getMessage() + " ["
						+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
						+ dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
			}
			Thread.sleep(100);
		}
		for (int i = 0; i < 20; i++) { // the ads whose icons are still loading
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		for (StatusBarNotification sbn : nm.getActiveNotifications()) {
			System.out.println("app shows notification: " + sbn.getNotification().extras.get(Notification.EXTRA_TITLE)
					+ " / " + sbn.getNotification().extras.get(Notification.EXTRA_TEXT));
		}
	}
}
