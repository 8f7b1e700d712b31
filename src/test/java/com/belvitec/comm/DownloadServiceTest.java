package com.belvitec.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = TestDevice.prepare();
	}

	/**
	 * Creates the service and delivers one start with flags 0 and startId 1; the download thread
	 * is still running on return, so callers must poll.
	 */
	private DownloadService start(String url) {
		Intent intent = new Intent(app, DownloadService.class).putExtra("adview_url", url);
		return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
	}

	@Test
	public void downloadsTheAdAndStartsItsInstall() throws Exception {
		DownloadService service = start(TestDevice.BASE_URL + "/files/p1.apk");
		// waitFor idles the main looper, where the handler's outcome message is handled and the
		// install activity is started.
		Intent install = TestDevice.waitFor(() -> shadowOf(app).getNextStartedActivity());
		assertEquals("file://" + service.apkFilePath, install.getData().toString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/p1.apk").toPath()),
				Files.readAllBytes(service.apkFilePath.toPath()));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void failedDownloadTellsWhyAndInstallsNothing() throws Exception {
		DownloadService service = start(TestDevice.BASE_URL + "/files/missing.apk");
		// A missing file must produce the failure toast, start no activity and still stop the
		// service.
		assertEquals("下载失败", TestDevice.waitFor(ShadowToast::getTextOfLatestToast));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
