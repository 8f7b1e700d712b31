/*
 * Imitates the secure-pay plugin: pay ignores the order and always answers UNPAID.
 */
package com.alipay.android.app;

/**
 * STAND-IN for the secure-pay plugin, an outside billing app that is not part of this project and
 * is not rebuilt here. Written from the app's callers only (MobileSecurePayHelper looks up its
 * package, MobileSecurePayer hands it the order). It answers every order unpaid.
 */
public final class SecurePayPlugin {

	/** The package name the plugin is installed under. */
	public static final String PACKAGE_NAME = "com.alipay.android.app";

	/** The status code of an order that was not paid. */
	public static final String UNPAID = "6001";

	/**
	 * Takes an order and answers its status code.
	 */
	public static String pay(String orderInfo) {
		return UNPAID;
	}
}
