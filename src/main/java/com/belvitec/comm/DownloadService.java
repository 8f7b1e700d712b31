/*
 * Takes an APK address from its start intent and fixes the target as adview.apk in a belvitec
 * folder on external storage. It hands the transfer to a DownloadRunnable on a new thread, so
 * onStartCommand returns at once. download does the blocking HTTP copy. handler, a
 * DownloadHandler, turns an outcome message into an install or a toast and then stops the service.
 */
package com.belvitec.comm;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the ad's APK (extra "adview_url") into the download folder, then starts its install.
 */
public class DownloadService extends Service {

	/**
	 * Built when the service object is constructed on the main thread, so its messages are handled
	 * on that thread.
	 */
	Handler handler = new DownloadHandler(this);
	File downloadDir;
	File apkFilePath;
	String downUrl;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start overwrites these fields, and because the file name is fixed, each download
		// replaces the previous APK.
		downUrl = intent.getStringExtra("adview_url");
		downloadDir = new File(Environment.getExternalStorageDirectory().getPath() + "/belvitec/");
		apkFilePath = new File(downloadDir, "adview.apk");
		Logger.logDebug("DownloadService.downUrl=" + downUrl);
		new Thread(new DownloadRunnable(this)).start();
		// If the process is killed mid-download, the system does not restart the service.
		return START_NOT_STICKY;
	}

	/**
	 * @return the bytes written to file
	 */
	long download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Any status other than 200, for example 404, ends in an IOException naming the status and
		// URL before the file is opened.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
		}
		InputStream is = conn.getInputStream();
		// The folder must already exist, since FileOutputStream throws FileNotFoundException, an
		// IOException, when it cannot open the file.
		FileOutputStream fos = new FileOutputStream(file);
		long size = 0;
		byte buf[] = new byte[1024];
		int numread;
		// read returns -1 at end of stream; for example a 2500-byte body read as 1024, 1024 and
		// 452 bytes leaves size at 2500.
		while ((numread = is.read(buf)) > 0) {
			fos.write(buf, 0, numread);
			size += numread;
		}
		fos.close();
		is.close();
		return size;
	}
}
