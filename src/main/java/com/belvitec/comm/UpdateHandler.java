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
		  case 1: // progress update
			  updater.progressBar.setProgress(updater.progress);
		  break;
		  case 2: // download finished, install
			  updater.dialog.dismiss();
			  updater.installApk();
		  break;
		  }
	}
}
