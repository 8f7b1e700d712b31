/*
 * Runs GameActivity's pay entry point with a fake signed order. With the plugin package installed,
 * a paying progress dialog must show and then close before the plugin's answer is displayed.
 * Without the plugin, the install hint must appear and no progress dialog may be shown.
 */
package com.meldelia.zhaoqin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;

import com.alipay.android.app.SecurePayPlugin;
import com.belvitec.comm.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private static final String ORDER = "partner=\"2088\"&out_trade_no=\"42\"&total_fee=\"6.00\"&sign=\"c2lnbg==\"";

	/**
	 * Returns the first ProgressDialog among all dialogs shown so far, or null if none was shown.
	 */
	private ProgressDialog progress() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				return (ProgressDialog) dialog;
			}
		}
		return null;
	}

	@Test
	public void payRequestShowsProgressThenTellsThePlayerTheAnswer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = SecurePayPlugin.PACKAGE_NAME;
		// An installed package under the plugin's name is all the pre-pay check looks for.
		shadowOf(app.getPackageManager()).installPackage(plugin);
		Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity.showAliPay(ORDER);
		// A ProgressDialog is also an AlertDialog, so the latest dialog is skipped until a plain
		// alert follows it.
		AlertDialog answer = TestDevice.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
				? null : ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("正在支付，请稍候…", shadowOf(progress()).getMessage());
		assertFalse(progress().isShowing());
		// The answer text is whatever string resource the plugin's result names.
		assertEquals("支付已取消，订单未付款", shadowOf(answer).getMessage());
		assertTrue(answer.isShowing());
	}

	@Test
	public void withoutThePluginAsksToInstallItAndPaysNothing() throws Exception {
		// The plugin package is not installed here, unlike in the previous test.
		Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity.showAliPay(ORDER);
		AlertDialog prompt = TestDevice.waitFor(ShadowAlertDialog::getLatestAlertDialog);
		assertEquals("安装提示", shadowOf(prompt).getTitle());
		assertEquals(null, progress());
	}
}
