/*
 * Tests ObjectPoolDaemonThread and Utility.clearObjectPool, which find the pools through
 * ServiceData by the names "CTD" and "CTC". Before each test the app's shared pools are replaced
 * with fresh pools of three objects, and afterwards they are put back. These tests therefore
 * neither see nor disturb objects held by calls in other tests. The helpers take an object from
 * the current pool and stamp it, leaving it in use for a daemon or clearObjectPool to release.
 */
package com.valvivia.webuc.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valvivia.webuc.TestApp;
import com.valvivia.webuc.data.CTCObject;
import com.valvivia.webuc.data.CTDObject;
import com.valvivia.webuc.data.ServiceData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ObjectPoolDaemonThreadTest {
	/**
	 * Hold the app's pools while the test's own pools sit in ServiceData.
	 */
	private ObjectPool appCtdPool;
	private ObjectPool appCtcPool;

	@Before
	public void swapPools() throws Exception {
		appCtdPool = ServiceData.ctdObjPool;
		appCtcPool = ServiceData.ctcObjPool;
		ServiceData.ctdObjPool = new ObjectPool(3, false, CTDObject.class, "CTD");
		ServiceData.ctcObjPool = new ObjectPool(3, false, CTCObject.class, "CTC");
	}

	@After
	public void restorePools() {
		ServiceData.ctdObjPool = appCtdPool;
		ServiceData.ctcObjPool = appCtcPool;
	}

	/** A pool whose every release fails. */
	private static class RefusingPool extends ObjectPool {
		/**
		 * Size 1, so the single object the helpers take is the only one in use.
		 */
		RefusingPool(Class item, String name) throws Exception {
			super(1, false, item, name);
		}

		/**
		 * Every release throws, so the object stays in use however often a daemon tries.
		 */
		public void releaseToPool(IfPoolItem item) throws Exception {
			throw new Exception("refused");
		}
	}

	/**
	 * The object stays in use; only its session ID, timestamp and callees are set.
	 */
	private static CTDObject call(String sessionID, long timeStamp) throws Exception {
		CTDObject call = (CTDObject) ServiceData.ctdObjPool.getFromPool();
		call.setSessionID(sessionID);
		call.setTimeStamp(timeStamp);
		call.setCallees(new String[] {"a", "b"});
		return call;
	}

	private static CTCObject conf(String confID, long timeStamp) throws Exception {
		CTCObject conf = (CTCObject) ServiceData.ctcObjPool.getFromPool();
		conf.setConfID(confID);
		conf.setTimeStamp(timeStamp);
		conf.setCallees(new String[] {"a"});
		return conf;
	}

	@Test
	public void daemonsReleaseObjectsOlderThanTheirDelayAndKeepYoungerOnes() throws Exception {
		long now = System.currentTimeMillis();
		// An age exactly equal to the release delay counts as expired, while the young object, 60
		// s inside the delay, must stay.
		call("old", now - ServiceData.getCtdObjRelDelay());
		CTDObject youngCall = call("young", now - ServiceData.getCtdObjRelDelay() + 60000);
		conf("old", now - ServiceData.getCtcObjRelDelay());
		CTCObject youngConf = conf("young", now - ServiceData.getCtcObjRelDelay() + 60000);

		ObjectPoolDaemonThread ctdDaemon = new ObjectPoolDaemonThread("CTD", 20);
		ObjectPoolDaemonThread ctcDaemon = new ObjectPoolDaemonThread("CTC", 20);
		try {
			// The wait ends once each pool has one object left in use.
			TestApp.waitFor(() -> ServiceData.ctdObjPool.getInUseCount() == 1 && ServiceData.ctcObjPool.getInUseCount() == 1);
			// The extra 100 ms lets the daemons run further passes, to show the young objects
			// survive them too.
			Thread.sleep(100);
			// Only the young object remains in use in each pool.
			assertArrayEquals(new Object[] {youngCall}, ServiceData.ctdObjPool.getInUseObjectsArray());
			assertArrayEquals(new Object[] {youngConf}, ServiceData.ctcObjPool.getInUseObjectsArray());
		} finally {
			ctdDaemon.setAliveFlag(false);
			ctcDaemon.setAliveFlag(false);
			// each makes one more pass before it ends: let it, before the pools are swapped back.
			ctdDaemon.join();
			ctcDaemon.join();
		}
	}

	@Test
	public void aReleaseThatFailsDoesNotHoldTheDaemonsInTheirPass() throws Exception {
		// These replace the three-object pools from swapPools, and restorePools still puts the
		// app's pools back.
		ServiceData.ctdObjPool = new RefusingPool(CTDObject.class, "CTD");
		ServiceData.ctcObjPool = new RefusingPool(CTCObject.class, "CTC");
		// Timestamp 0 makes each object older than any release delay, so the daemons try to
		// release it on every pass.
		call("old", 0);
		conf("old", 0);
		ObjectPoolDaemonThread ctdDaemon = new ObjectPoolDaemonThread("CTD", 20);
		ObjectPoolDaemonThread ctcDaemon = new ObjectPoolDaemonThread("CTC", 20);
		Thread.sleep(200);
		ctdDaemon.setAliveFlag(false);
		ctcDaemon.setAliveFlag(false);
		// The 2 s limit on join means a daemon held in its pass fails the assertions below instead
		// of hanging the test.
		ctdDaemon.join(2000);
		ctcDaemon.join(2000);
		assertFalse(ctdDaemon.isAlive());
		assertFalse(ctcDaemon.isAlive());
		// The failed release leaves the object in use.
		assertEquals(1, ServiceData.ctdObjPool.getInUseCount());
	}

	@Test
	public void clearObjectPoolReleasesEveryInUseObject() throws Exception {
		long now = System.currentTimeMillis();
		call("c1", now);
		call("c2", now);
		conf("f1", now);
		// clearObjectPool answers 0 and frees every in-use CTD object, leaving all three free,
		// while the CTC pool keeps its object until it is cleared by name.
		assertEquals(0, Utility.clearObjectPool("CTD"));
		assertEquals(0, ServiceData.ctdObjPool.getInUseCount());
		assertEquals(3, ServiceData.ctdObjPool.getSizeOfFreeObjPool());
		assertEquals(1, ServiceData.ctcObjPool.getInUseCount());
		assertEquals(0, Utility.clearObjectPool("CTC"));
		assertEquals(0, ServiceData.ctcObjPool.getInUseCount());
	}
}
