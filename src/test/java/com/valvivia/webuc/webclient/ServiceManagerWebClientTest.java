/*
 * Checks that the settings made through ServiceManagerWebClient reach other parts of WebUC: a
 * changed CTD URL redirects the next CTDWebClient dial, ThirdPartyServerInf passes events on to
 * the third party's receiver, and the local interface is stored only in "local" mode. The settings
 * are static state, so every test that changes them restores them in a finally block.
 */
package com.valvivia.webuc.webclient;

import static com.valvivia.webuc.TestApp.CALLEES;
import static com.valvivia.webuc.TestApp.CEE;
import static com.valvivia.webuc.TestApp.PW;
import static com.valvivia.webuc.TestApp.UC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valvivia.webuc.TestApp;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.webclient.thirdPartyserver.ThirdPartyServerInf;

import org.junit.Test;

public class ServiceManagerWebClientTest {
	private final ServiceManagerWebClient manager = new ServiceManagerWebClient();

	@Test
	public void settersChangeTheUrlOfTheNextCall() throws Exception {
		TestApp.register();
		String ctdURL = manager.getCTDWSURL();
		// With the URL pointing at a port from TestApp.freePort, the dial is expected to come back
		// as "-102" rather than as a session ID.
		manager.setCTDWSURL("http://127.0.0.1:" + TestApp.freePort() + "/axis/services/CTDCall");
		try {
			assertEquals("-102", new CTDWebClient().dialCallClient(UC, PW, CALLEES, CEE));
		} finally {
			// The URL is restored even if the assertion fails, so later calls and tests reach the
			// platform again.
			manager.setCTDWSURL(ctdURL);
		}
		assertTrue(new CTDWebClient().dialCallClient(UC, PW, CALLEES, CEE).matches("\\d+"));
	}

	@Test
	public void webserviceModeHandsOnToTheThirdPartysService() throws Exception {
		TestApp.start();
		ThirdPartyServerInf.EventCallBack(2, "ws1", 3, "p");
		assertTrue(TestApp.stubPrinted("ThirdParty got EventCallBack eventID=2 sessionID=ws1 res=3 para1=p"));
		assertEquals("0", ThirdPartyServerInf.RecvSMS("13900000001", "t", "aGk=", UC));
		assertTrue(TestApp.stubPrinted("ThirdParty got RecvSMS caller=13900000001 time=t cont=aGk= ucNum=" + UC));
	}

	@Test
	public void theLocalInterfaceIsKeptInLocalModeOnly() throws Exception {
		TestApp.start();
		TestApp.ThirdParty thirdParty = new TestApp.ThirdParty();
		manager.setThirdPtyAppLocalInf(thirdParty);
		// In the default "webservice" mode, the setter leaves ServiceData's interface null.
		assertNull(ServiceData.getThirdPtyAppLocalInf());
		ServiceData.setInfAccessMode("local");
		try {
			manager.setThirdPtyAppLocalInf(thirdParty);
			assertSame(thirdParty, ServiceData.getThirdPtyAppLocalInf());
		} finally {
			// Both values go back to their defaults because ServiceData is shared by all tests.
			ServiceData.setThirdPtyAppLocalInf(null);
			ServiceData.setInfAccessMode("webservice");
		}
	}
}
