/*
 * Receives the outcome of a DownloadService download on the thread that built the service. It
 * either opens the package installer on the saved APK or shows the failure text as a toast, and
 * then stops the service.
 */
package com.belvitec.comm;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {
	final DownloadService service;

	DownloadHandler(DownloadService downloadService) {
		service = downloadService;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // download finished, install
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + service.apkFilePath.toString()), "application/vnd.android.package-archive");
			// The service is not an activity, and starting an activity from a non-activity context
			// without this flag throws.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(i);
			break;
		case 1: // download failed
			Toast.makeText(service, msg.getData().getString("faild"), Toast.LENGTH_LONG).show();
			break;
		}
		// Runs after either branch and also after an unknown what value, so any one message ends
		// the service.
		service.stopSelf();
	}
}
