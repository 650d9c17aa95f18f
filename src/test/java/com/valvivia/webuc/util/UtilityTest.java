/*
 * Checks Utility's helpers: the MD5 text, Base64 encoding and decoding of Chinese text, building
 * an Axis Call for a URL, and the layout of log times.
 */
package com.valvivia.webuc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.apache.axis.client.Call;

import org.junit.Test;

public class UtilityTest {

	@Test
	public void md5IsTheLowercaseHexDigest() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Utility.getMD5Str("abc"));
	}

	@Test
	public void base64RoundTripsChineseAndTextLongerThanOneLine() {
		// The expected text is the Base64 of the UTF-8 bytes of the input.
		assertEquals("5L2g5aW9", Utility.getEncoderStr("你好"));
		assertEquals("你好", Utility.getDecoderStr("5L2g5aW9"));
		String longText = "明天上午十点在三楼会议室开周会，请准时参加，会议预计一个小时，谢谢。";
		String encoded = Utility.getEncoderStr(longText);
		// The encoder breaks its output with CRLF after 76 characters, and the decoder must accept
		// those breaks.
		assertEquals(76, encoded.indexOf("\r\n"));
		assertEquals(longText, Utility.getDecoderStr(encoded));
	}

	@Test
	public void wsClientConnGivesTheCallerACallToTheURL() throws Exception {
		String url = "http://localhost:8081/axis/services/Register";
		// A null user name and password still give a Call aimed at the URL.
		Call call = Utility.getWSClientConn(url, null, null);
		assertEquals(url, call.getTargetEndpointAddress());
	}

	@Test
	public void logFormatTimeHasNoZeroPadding() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(2026, Calendar.MARCH, 9, 14, 5, 7);
		calendar.set(Calendar.MILLISECOND, 42);
		// Fields are joined with hyphens in year, month, day, hour, minute, second, millisecond
		// order, with no zero padding, and the month is counted from 1.
		assertEquals("2026-3-9-14-5-7-42", Utility.getLogFormatTime(calendar.getTimeInMillis()));
	}
}
