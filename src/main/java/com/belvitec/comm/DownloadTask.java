/*
 * Streams the APK at the updater's apkUrl into apkFilePath on a background thread, reporting
 * progress and completion through the updater's handler. Each pass reads up to 1024 bytes and
 * posts MSG_PROGRESS. It then either posts MSG_INSTALL at end of stream or writes the chunk and
 * repeats until cancelled is set. Exceptions are only logged, so a failed download posts no
 * install message.
 */
package com.belvitec.comm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
	final AppUpdater appUpdater;

	DownloadTask(AppUpdater appUpdater) {
		this.appUpdater = appUpdater;
	}

	@Override
	public void run() {
		try {
			Logger.logDebug("   mdownApkRunnable apkUrl="+appUpdater.apkUrl);
			URL url = new URL(appUpdater.apkUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int fileSize = conn.getContentLength();
			InputStream is = conn.getInputStream();

			File file = new File(AppUpdater.downloadDir);
			if(!file.exists()){
				Logger.logDebug("   mkdir ...="+AppUpdater.downloadDir);
				file.mkdir();
			}
			File apkFile = new File(AppUpdater.apkFilePath);
			FileOutputStream fos = new FileOutputStream(apkFile);

			int count = 0;
			byte buf[] = new byte[1024];

			Logger.logDebug("   begin read  ");
			do {
				int numread = is.read(buf);
				// 计算进度条的比例
				appUpdater.progress = (int) (((float) count / fileSize) * 100);
				appUpdater.handler.sendEmptyMessage(AppUpdater.MSG_PROGRESS);
				if (numread <= 0) {
					appUpdater.handler.sendEmptyMessage(AppUpdater.MSG_INSTALL);
					break;
				}
				count += numread;
				// 写入文件
				fos.write(buf, 0, numread);
			} while (!appUpdater.cancelled);// 点击取消按钮
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			Logger.logException(e);
			e.printStackTrace();
		} catch (IOException e) {
			Logger.logException(e);
			e.printStackTrace();
		}

	}
}
