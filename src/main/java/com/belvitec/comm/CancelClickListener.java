/*
 * Dismisses the update dialog and sets the updater's cancelled flag, which the download loop
 * checks after each chunk.
 */
package com.belvitec.comm;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;

	CancelClickListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.cancelled=true;
	}
}
