/*
 * Checks AbstractPlatform's defaults: switchAccount calls showLoginScene once, type is -1,
 * onKeyDown returns false.
 */
package com.meldelia.zhaoqin.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class AbstractPlatformTest {

	@Test
	public void defaultsSwitchAccountReopensLoginAndLeaveKeysUnhandled() {
		// An array rather than an int, so the anonymous subclass can increment a captured final
		// local.
		final int[] loginShown = { 0 };
		Platform platform = new AbstractPlatform() {
			@Override
			public void showLoginScene() {
				loginShown[0]++;
			}
		};
		platform.switchAccount();
		assertEquals(1, loginShown[0]);
		assertEquals(-1, platform.getPlatformType());
		assertFalse(platform.onKeyDown(4, null));
	}
}
