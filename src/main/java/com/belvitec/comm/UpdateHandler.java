/*
 * Runs on its looper's thread, applying download progress to the bar and, on MSG_INSTALL,
 * dismissing the dialog before starting installation.
 */
package com.belvitec.comm;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler  {
	final AppUpdater updater;

	UpdateHandler(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	 public void handleMessage(Message msg) {
		  switch (msg.what) {
		  case AppUpdater.MSG_PROGRESS:
			  updater.progressBar.setProgress(updater.progress);
		  break;
		  case AppUpdater.MSG_INSTALL:
			  updater.dialog.dismiss();
			  updater.installApk();
		  break;
		  }
	}
}
