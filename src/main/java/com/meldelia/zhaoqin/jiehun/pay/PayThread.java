/*
 * Makes the blocking plugin call off the calling thread. It posts the result string as obj of a
 * message with the given what, so the result is handled on callback's looper.
 */
package com.meldelia.zhaoqin.jiehun.pay;

import android.os.Handler;

import com.alipay.android.app.SecurePayPlugin;

class PayThread extends Thread {

	final String orderInfo;
	final Handler callback;
	final int what;

	PayThread(String orderInfo, Handler callback, int what) {
		this.orderInfo = orderInfo;
		this.callback = callback;
		this.what = what;
	}

	@Override
	public void run() {
		String result = SecurePayPlugin.pay(orderInfo);
		callback.sendMessage(callback.obtainMessage(what, result));
	}
}
