/*
 * Sends SMS through SMSWebClient and SMSManager for the registered account. It checks both the
 * send and the later echo or event in what the UCPlatform server printed. The tests cover the send
 * threads, two callers at once, return mode 1, and running without send threads; those that change
 * ServiceData restore it in finally.
 */
package com.valvivia.webuc.webclient;

import static com.valvivia.webuc.TestApp.PW;
import static com.valvivia.webuc.TestApp.UC;
import static com.valvivia.webuc.TestApp.stubPrinted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvivia.webuc.TestApp;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.servicemanager.SMSManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SMSWebClientTest {
	private static final String[] CALLEE = {"13900000001"};

	/**
	 * Sends to the one callee for the shared account.
	 */
	private static String send(String content, String isreturn) {
		return new SMSWebClient().SMSWebClient(UC, PW, CALLEE, content, isreturn);
	}

	@Test
	public void sendThreadSendsTheBase64AndTheCallWaitsForTheMsgid() throws Exception {
		TestApp.register();
		String content = "明天十点开会";
		// isreturn is "1" here, and the test later waits for the matching SMSEcho.
		String msgid = send(content, "1");
		assertTrue(msgid, msgid.matches("\\d+"));
		String base64 = Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8));
		// The send has been printed by the time the call returns, with the content as Base64 of
		// its UTF-8 bytes, so no waiting is needed here.
		assertTrue(stubPrinted("SendSMS msgid=" + msgid + " callee=[13900000001] isreturn=1 cont=" + base64));
		// The echo with result 1 arrives later, so it is polled for.
		TestApp.waitFor(() -> stubPrinted("ThirdParty got SMSEcho uc=" + UC + " cee=13900000001 msgid=" + msgid + " res=1"));
	}

	@Test
	public void twoCallsAtOnceThroughTheSharedManagerEachGetTheirAnswer() throws Exception {
		TestApp.register();
		// The content here is already Base64, and both threads go through the one shared
		// SMSManager instance.
		Callable<String> send = () -> SMSManager.smsManager.SendSMS(UC, PW, CALLEE, "aGk=", "0");
		ExecutorService callers = Executors.newFixedThreadPool(2);
		try {
			Future<String> first = callers.submit(send);
			Future<String> second = callers.submit(send);
			// Each caller must get a numeric answer within 20 s.
			assertTrue(first.get(20, TimeUnit.SECONDS).matches("\\d+"));
			assertTrue(second.get(20, TimeUnit.SECONDS).matches("\\d+"));
		} finally {
			callers.shutdownNow();
		}
	}

	@Test
	public void returnMode1AnswersTheMsgidAndASendThreadStillSends() throws Exception {
		TestApp.register();
		// Mode 1 answers the msgid, and the send result then reaches the third party as event 13
		// with that msgid as session ID.
		ServiceData.smsSendRetMode = 1;
		try {
			String msgid = send("mode 1", "0");
			assertTrue(msgid, msgid.matches("\\d+"));
			TestApp.waitFor(() -> stubPrinted("ThirdParty got EventCallBack eventID=13 sessionID=" + msgid));
		} finally {
			// Set back to 0 so later tests in this JVM run in mode 0.
			ServiceData.smsSendRetMode = 0;
		}
	}

	@Test
	public void withoutSendThreadsTheCallAnswersThePlatformsAnswer() throws Exception {
		TestApp.register();
		// With send threads off, the call answers what the platform answered, here "0".
		ServiceData.setIsSMSSendThreadFunction(false);
		try {
			assertEquals("0", send("direct", "0"));
			// getBytes without a charset is enough for this ASCII text.
			assertTrue(stubPrinted("cont=" + Base64.getEncoder().encodeToString("direct".getBytes()) + " from " + UC + " answers 0"));
		} finally {
			ServiceData.setIsSMSSendThreadFunction(true);
		}
	}
}
