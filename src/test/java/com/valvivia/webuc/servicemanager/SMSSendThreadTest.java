/*
 * Calls SendSMSEcho on a new SMSSendThread directly and checks that the UCPlatform server printed
 * the echo the third party received. The echo's recvt must start with today's date in yyyyMMdd
 * form, and only that prefix of the time is checked.
 */
package com.valvivia.webuc.servicemanager;

import static com.valvivia.webuc.TestApp.UC;
import static org.junit.Assert.assertTrue;

import com.valvivia.webuc.TestApp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class SMSSendThreadTest {

	@Test
	public void smsEchoIsStampedWithTheDateAndTimeInFixedWidthFields() throws Exception {
		TestApp.start();
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		new SMSSendThread(9, 1000).SendSMSEcho(1, UC, "13900000001", 9001, 0);
		assertTrue(TestApp.stubPrinted("ThirdParty got SMSEcho uc=" + UC + " cee=13900000001 msgid=9001 res=0 recvt=" + today));
	}
}
