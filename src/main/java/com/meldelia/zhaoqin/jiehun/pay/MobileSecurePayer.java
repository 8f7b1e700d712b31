/*
 * Starts a PayThread on every call and returns true at once, before the plugin has answered; only
 * callback ever learns the result.
 */
package com.meldelia.zhaoqin.jiehun.pay;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

	/**
	 * Hands the order to the secure-pay plugin off the UI thread; its answer comes back to callback
	 * as message what.
	 */
	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		new PayThread(orderInfo, callback, what).start();
		return true;
	}
}
