/*
 * Drives EventCallBackService directly with one event of each type and checks both what the
 * matching manager logs and what gets handed on to the third party. Before each test the app is
 * switched to "local" access mode with a recording ThirdParty. An appender on
 * ThirdPartyServerApp.logger collects each rendered log message. After each test both are undone,
 * so the other tests see the app in "webservice" mode again.
 */
package com.valvivia.webuc.ucservice.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvivia.webuc.TestApp;
import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.servicemanager.ThirdPartyServerApp;
import com.valvivia.webuc.webclient.ServiceManagerWebClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EventCallBackServiceTest {
	/**
	 * Synchronized because messages may be logged on threads other than the test's.
	 */
	private final List<String> logged = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Keeps only the rendered message, which is what the tests compare; no layout is used.
	 */
	private final AppenderSkeleton appender = new AppenderSkeleton() {
		protected void append(LoggingEvent event) {
			logged.add(event.getRenderedMessage());
		}

		public void close() {
		}

		public boolean requiresLayout() {
			return false;
		}
	};
	private final TestApp.ThirdParty thirdParty = new TestApp.ThirdParty();
	private final EventCallBackService service = new EventCallBackService();

	@Before
	public void handOnInProcess() throws Exception {
		TestApp.start();
		// The logger is static and shared with the running app, so restore() must remove this
		// appender.
		ThirdPartyServerApp.logger.addAppender(appender);
		ServiceData.setInfAccessMode("local");
		new ServiceManagerWebClient().setThirdPtyAppLocalInf(thirdParty);
	}

	@After
	public void restore() {
		ThirdPartyServerApp.logger.removeAppender(appender);
		// Clears the in-process interface and goes back to the "webservice" mode that TestApp's
		// settings file set.
		ServiceData.setThirdPtyAppLocalInf(null);
		ServiceData.setInfAccessMode("webservice");
	}

	@Test
	public void eachEventReachesItsManagerWithItsGroupsTextAndIsHandedOn() {
		// Each row is the event ID, the result code, the manager expected to log it, and the text
		// that manager should log for that code.
		Object[][] events = {
			{1, 1, "RegisterManager", Constants.getCallBackAddrResStr("1")},
			{2, -17, "CTDManager", Constants.getCtdResStr("-17")},
			{3, 1, "CTDManager", Constants.getCtdReleaseResStr("1")},
			{4, -17, "CTCManager", Constants.getCtcSetupResStr("-17")},
			{5, -17, "CTCManager", Constants.getCtcAddCalleeResStr("-17")},
			{6, 1, "CTCManager", Constants.getCtcDeCalleeResStr("1")},
			{10, 11, "CTCManager", Constants.getCtcReleaseResStr("11")},
			{13, -78, "SMSManager", Constants.getSmsSendResStr("-78")}};
		List<String> handedOn = new ArrayList<String>();
		for (Object[] event : events) {
			int eventID = (Integer) event[0];
			// Cleared for each event, so each check sees only that event's messages.
			logged.clear();
			// Session IDs are "ev" plus the event ID, which later lets gotFor pick out this test's
			// calls.
			service.NotifyStatus(eventID, "ev" + eventID, (Integer) event[1], "p");
			// The assertion message includes what was logged, to show the mismatch when the check
			// fails.
			assertTrue(eventID + " " + logged, logged.contains("[" + event[2] + "] res:" + event[3]));
			// Event 1 is expected to stop at RegisterManager, so it is left out of the calls the
			// third party should receive.
			if (eventID != 1)
				handedOn.add("EventCallBack " + eventID + " ev" + eventID + " " + event[1] + " p");
		}
		// The events must be handed on in the order they were sent.
		assertEquals(handedOn, gotFor(" ev"));
	}

	/** What the third party got that names text, leaving out the events of other tests' calls. */
	private List<String> gotFor(String text) {
		List<String> got = new ArrayList<String>();
		synchronized (thirdParty.got) {
			for (String call : thirdParty.got)
				if (call.contains(text))
					got.add(call);
		}
		return got;
	}

	@Test
	public void smsEchoAndReceivedSmsAreHandedOn() {
		// The echo is logged with the SMS echo text for result 1 and handed on unchanged.
		service.EchoOfSendSMS("10001", "13700000042", 42, 1, "t1");
		assertTrue(logged.contains("[SMSManager] res:" + Constants.getSmsEchoStr("1")));
		// The message text arrives in Base64, is logged decoded as "hello", and is handed on still
		// encoded.
		assertEquals("0", service.RecvSMS("13700000042", "t2", "aGVsbG8=", "10001"));
		assertTrue(logged.contains("[SMSManager] cont:hello"));
		// The filter keeps only the calls that name this number.
		assertEquals(Arrays.asList("SMSEcho 10001 13700000042 42 1 t1", "RecvSMS 13700000042 t2 aGVsbG8= 10001"),
			gotFor(" 13700000042 "));
	}
}
