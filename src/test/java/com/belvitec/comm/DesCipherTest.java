/*
 * Round-trips a long query string through DesCipher. The sent form must contain a space and %2B,
 * and decrypting it must restore the exact text.
 */
package com.belvitec.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DesCipherTest {

	@Test
	public void roundTripOfTextLongerThanOneBase64Line() throws Exception {
		String text = "&operator=getUpdate&version=1&appid=1001&canalid=1&firsttime=2026-12-16 10:00:00&phone=unknow&imei=860000000000001";
		String sent = DesCipher.encrypt(text);
		assertTrue(sent.contains(" ") && sent.contains("%2B"));
		assertEquals(text, DesCipher.decrypt(sent));
	}
}
