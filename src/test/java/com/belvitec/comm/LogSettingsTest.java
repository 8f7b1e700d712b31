/*
 * Checks the log-level setter, the time-difference helper and the JSON array parser through qu and
 * CommonUtil.
 */
package com.belvitec.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogSettingsTest {

	@After
	public void tearDown() {
		// These values are static fields, so they are reset to level 1 with the switch on;
		// otherwise they would leak into later tests.
		qu.setLogLevel(1, true);
	}

	@Test
	public void setLogLevelSetsTheLevelAndTheDebugSwitch() {
		qu.setLogLevel(2, true);
		assertEquals(2, qu.logLevel);
		assertTrue(Logger.debugEnabled);
		qu.setLogLevel(0);
		assertEquals(0, qu.logLevel);
		assertFalse(Logger.debugEnabled);
	}

	@Test
	public void timeDiffIsFirstLessSecondInMillisAndZeroWhenUnreadable() {
		// 10:01:30 minus 10:00:00 on the same day is 90 s, so 90000 ms; swapping the arguments
		// negates it, and an unparseable time gives 0.
		assertEquals(90 * 1000L, qu.timeDiff("2026-12-16 10:01:30", "2026-12-16 10:00:00"));
		assertEquals(-90 * 1000L, CommonUtil.timeDiffMillis("2026-12-16 10:00:00", "2026-12-16 10:01:30"));
		assertEquals(0L, qu.timeDiff("yesterday", "2026-12-16 10:00:00"));
	}

	@Test
	public void parseJsonArrayGivesNullForTextThatIsNotJson() {
		// error is what HttpTransfer returns on failure, so such a reply parses to null rather
		// than throwing.
		assertNull(CommonUtil.parseJsonArray("error"));
		assertEquals(2, CommonUtil.parseJsonArray("[1,2]").length());
	}
}
