/*
 * Runs calls through CTDWebClient for the registered account and watches the shared CTD pool. A
 * dialled session holds a pool object until its release event, a dial with no object free answers
 * -99, and a failed dial leaves the free count as it was.
 */
package com.valvivia.webuc.webclient;

import static com.valvivia.webuc.TestApp.CALLEES;
import static com.valvivia.webuc.TestApp.CEE;
import static com.valvivia.webuc.TestApp.PW;
import static com.valvivia.webuc.TestApp.UC;
import static com.valvivia.webuc.TestApp.inUse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvivia.webuc.TestApp;
import com.valvivia.webuc.data.CTDObject;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.util.ObjectPool;

import java.util.Arrays;

import org.junit.Test;

public class CTDWebClientTest {
	private final CTDWebClient client = new CTDWebClient();

	@Test
	public void dialListAndReleaseACall() throws Exception {
		TestApp.register();
		String sessionID = client.dialCallClient(UC, PW, CALLEES, CEE);
		assertTrue(sessionID, sessionID.matches("\\d+"));
		assertTrue(inUse(ServiceData.ctdObjPool, sessionID));
		// Each status entry is the session ID, a colon, and the callees joined by commas.
		assertTrue(Arrays.asList(client.getCallStatusClient(UC, PW)).contains(sessionID + ":" + String.join(",", CALLEES)));

		assertEquals("0", client.releaseCallClient(UC, PW, sessionID));
		// the release event returns the pool object.
		TestApp.waitFor(() -> !inUse(ServiceData.ctdObjPool, sessionID));
		// With the object gone, releasing again answers -29.
		assertEquals("-29", client.releaseCallClient(UC, PW, sessionID));
	}

	@Test
	public void dialWithThePoolExhaustedAnswers99() throws Exception {
		TestApp.register();
		ObjectPool pool = ServiceData.ctdObjPool;
		// A one-object pool makes the second dial find none free; finally puts the app's pool
		// back.
		ServiceData.ctdObjPool = new ObjectPool(1, false, CTDObject.class, "CTD");
		try {
			assertTrue(client.dialCallClient(UC, PW, CALLEES, CEE).matches("\\d+"));
			assertEquals("-99", client.dialCallClient(UC, PW, CALLEES, CEE));
		} finally {
			ServiceData.ctdObjPool = pool;
		}
	}

	@Test
	public void aFailedDialReturnsThePoolObject() throws Exception {
		TestApp.register();
		int free = ServiceData.ctdObjPool.getSizeOfFreeObjPool();
		// An empty callee list answers -6 and leaves the free count as it was.
		assertEquals("-6", client.dialCallClient(UC, PW, new String[0], CEE));
		assertEquals(free, ServiceData.ctdObjPool.getSizeOfFreeObjPool());
	}
}
