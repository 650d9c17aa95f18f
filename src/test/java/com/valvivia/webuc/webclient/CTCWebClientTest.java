/*
 * Runs conference calls through CTCWebClient for the registered test account and watches the
 * shared CTC pool. The first test creates a conference, changes its members and releases it. The
 * second feeds setup events straight to EventCallBackService to see which result returns the
 * conference's pool object.
 */
package com.valvivia.webuc.webclient;

import static com.valvivia.webuc.TestApp.CEE;
import static com.valvivia.webuc.TestApp.PW;
import static com.valvivia.webuc.TestApp.UC;
import static com.valvivia.webuc.TestApp.inUse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvivia.webuc.TestApp;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.ucservice.server.EventCallBackService;

import java.util.Arrays;

import org.junit.Test;

public class CTCWebClientTest {
	private final CTCWebClient client = new CTCWebClient();

	@Test
	public void createManageAndReleaseAConference() throws Exception {
		TestApp.register();
		// The conference ID is also the session ID of its object in the CTC pool.
		String confID = client.createConf(UC, PW, CEE, new String[] {"b1", "c1"}, 1, "weekly", "1234");
		assertTrue(confID, confID.matches("\\d+"));
		assertTrue(inUse(ServiceData.ctcObjPool, confID));
		assertTrue(Arrays.asList(client.getConfList(UC, PW)).contains(confID));
		// getConfInfo lists the ID, the account, the host, the name and the number passed as fifth
		// argument, then the members starting with the host.
		assertEquals(Arrays.asList(confID, UC, CEE, "weekly", "1", CEE, "b1", "c1"),
			Arrays.asList(client.getConfInfo(UC, PW, confID)));

		assertEquals("0", client.addIntoConf(UC, PW, new String[] {"d1"}, confID));
		assertEquals("0", client.delFromConf(UC, PW, "b1", confID));
		// Deleting the same member a second time answers -35.
		assertEquals("-35", client.delFromConf(UC, PW, "b1", confID));
		// Members from index 5 on: the host, the remaining member, and the added one at the end.
		assertEquals(Arrays.asList(CEE, "c1", "d1"), Arrays.asList(client.getConfInfo(UC, PW, confID)).subList(5, 8));

		assertEquals("0", client.releaseConf(UC, PW, confID));
		// the release event returns the pool object.
		TestApp.waitFor(() -> !inUse(ServiceData.ctcObjPool, confID));
		// Once released, getConfInfo answers just "-30".
		assertEquals(Arrays.asList("-30"), Arrays.asList(client.getConfInfo(UC, PW, confID)));
	}

	@Test
	public void aFailedSetupEventReturnsThePoolObject() throws Exception {
		TestApp.register();
		String confID = client.createConf(UC, PW, CEE, new String[] {"b2"}, 1, "setup", "1234");
		// Result 2 leaves the object in use and result -16 returns it to the pool; the calls are
		// made in-process, so the change shows at once.
		new EventCallBackService().NotifyStatus(4, confID, 2, null);
		assertTrue(inUse(ServiceData.ctcObjPool, confID));
		new EventCallBackService().NotifyStatus(4, confID, -16, null);
		assertFalse(inUse(ServiceData.ctcObjPool, confID));
	}
}
