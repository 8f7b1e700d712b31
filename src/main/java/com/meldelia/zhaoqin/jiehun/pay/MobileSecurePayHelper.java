/*
 * Checks before paying whether the secure-pay plugin package is installed. If it is not, it shows
 * an install hint dialog whose only button just closes it.
 */
package com.meldelia.zhaoqin.jiehun.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alipay.android.app.SecurePayPlugin;

import org.cocos2dx.lib.R;

public class MobileSecurePayHelper {

	private Context context;

	public MobileSecurePayHelper(Context context) {
		this.context = context;
	}

	/**
	 * @return true when the secure-pay plugin is installed; otherwise asks the player to install it
	 */
	public boolean detectMobile_sp(String orderInfo) {
		try {
			// The returned info is unused; the call only serves to throw NameNotFoundException
			// when the package is absent.
			context.getPackageManager().getPackageInfo(SecurePayPlugin.PACKAGE_NAME, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			new AlertDialog.Builder(context).setTitle(R.string.confirm_install_hint)
					.setMessage(R.string.confirm_install).setPositiveButton(R.string.Sure, null).show();
			return false;
		}
	}
}
