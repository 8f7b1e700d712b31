/*
 * Wraps a pay request on GameActivity's current activity. showProgress puts up a progress dialog.
 * Any incoming message, such as PayThread's with the result as obj, closes that dialog and shows
 * one whose text is looked up from the result.
 */
package com.meldelia.zhaoqin.jiehun.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.meldelia.zhaoqin.GameActivity;

import org.cocos2dx.lib.R;

/**
 * Shows the "paying" progress on the game activity, and the plugin's answer (its status code) to
 * the player.
 */
public class PayHandler extends Handler {

	private ProgressDialog progress = null;

	public void showProgress() {
		GameActivity activity = GameActivity.getGameActivity();
		progress = ProgressDialog.show(activity, null, activity.getString(R.string.paying));
	}

	/**
	 * Clearing the field makes later calls do nothing until showProgress runs again.
	 */
	public void closeProgress() {
		if (progress != null) {
			progress.dismiss();
			progress = null;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		closeProgress();
		GameActivity activity = GameActivity.getGameActivity();
		// Builds a string resource name from the result; for example obj "abc" looks up
		// alypay_result_abc in the app's own package.
		int result = activity.getResources().getIdentifier("alypay_result_" + msg.obj, "string",
				activity.getPackageName());
		new AlertDialog.Builder(activity).setTitle(R.string.Tishi).setMessage(result)
				.setPositiveButton(R.string.Sure, null).show();
	}
}
