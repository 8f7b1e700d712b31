/*
 * Drives the update check through launch. When the server offers a newer version, a dialog
 * appears, and confirming it downloads and offers the APK. Cancel opens nothing further. An
 * installed versionCode of 2 gets no dialog. A device without an id still sends the request. A
 * second launch right after the first sends no second request.
 */
package com.belvitec.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = TestDevice.prepare();
	}

	@Test
	public void newerVersionShowsDialogAndConfirmInstallsTheDownload() throws Exception {
		TestDevice.launch();
		AlertDialog dialog = TestDevice.waitFor(ShadowAlertDialog::getLatestAlertDialog);
		assertEquals("有新版本了！", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming must lead to the installer being opened on the saved file, which must match
		// the stub's zhaoqin-2.apk byte for byte.
		Intent install = TestDevice.waitFor(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/zhaoqin-2.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void cancelClosesTheDialogAndDownloadsNothing() throws Exception {
		TestDevice.launch();
		AlertDialog dialog = TestDevice.waitFor(ShadowAlertDialog::getLatestAlertDialog);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestDevice.waitFor(() -> !dialog.isShowing());
		Thread.sleep(300);
		TestDevice.waitFor(() -> true);
		// After the dismissal, a pause and a looper idle, the latest dialog is still this one, so
		// cancel opened nothing new.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void latestVersionShowsNoDialog() throws Exception {
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		// Reporting versionCode 2 makes the request carry version=2&; the ampersand keeps
		// version=20 and similar values from matching.
		info.versionCode = 2;
		shadowOf(app.getPackageManager()).installPackage(info);
		int asked = TestDevice.requests("operator=getUpdate", "version=2&");
		TestDevice.launch();
		// First the request must be seen, then its reply is given time to arrive; no dialog may
		// appear.
		TestDevice.waitFor(() -> TestDevice.requests("operator=getUpdate", "version=2&") > asked);
		Thread.sleep(300);
		TestDevice.waitFor(() -> true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aDeviceWithoutAnIdAsksAllTheSame() throws Exception {
		// A null device id must not stop the request.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		int asked = TestDevice.requests("operator=getUpdate");
		TestDevice.launch();
		TestDevice.waitFor(() -> TestDevice.requests("operator=getUpdate") > asked);
	}

	@Test
	public void checksAtMostOnceADay() throws Exception {
		int asked = TestDevice.requests("operator=getUpdate");
		TestDevice.launch();
		TestDevice.waitFor(() -> TestDevice.requests("operator=getUpdate") > asked);
		// The second launch follows at once, and after 300 ms the count must still be only one
		// above the starting count.
		TestDevice.launch();
		Thread.sleep(300);
		assertEquals(asked + 1, TestDevice.requests("operator=getUpdate"));
	}
}
