package com.belvitec.comm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTransferTest {

	@Test
	public void postStringAndUploadFileReachTheServer() throws Exception {
		TestDevice.prepare();
		String logUrl = TestDevice.BASE_URL + "/mkmgr/log.do?arg=0&operator=subdata&isdes=1";
		assertEquals("ok", HttpTransfer.postString(false, logUrl, "", DesCipher.encrypt("&pushcode=posted")));
		File file = File.createTempFile("upload", ".log");
		Files.write(file.toPath(), DesCipher.encrypt("&pushcode=uploaded").getBytes(StandardCharsets.UTF_8));
		assertEquals("ok", HttpTransfer.uploadFile(logUrl, file.getPath()));
		// Each marker must appear in exactly one received request, so each transfer reached the
		// server once.
		assertEquals(1, TestDevice.requests("/log.do", "pushcode=posted"));
		assertEquals(1, TestDevice.requests("/log.do", "pushcode=uploaded"));
	}

	@Test
	public void refusedConnectionGivesError() throws Exception {
		// No prepare is needed here, because nothing has to answer; port 1 on the local host is
		// expected to refuse the connection.
		assertEquals("error", HttpTransfer.postString(false, "http://127.0.0.1:1/mkmgr/ask.do?arg=0", "", "x"));
		assertEquals("error", HttpTransfer.uploadFile("http://127.0.0.1:1/mkmgr/log.do?arg=0", "missing.log"));
	}
}
