/*
 * Tests ObjectPool directly on CTDObject items. A fixed pool refuses a request once all its
 * objects are out. A growing pool adds objects on demand and drops back to its initial size as
 * they return. Releasing an object the pool did not hand out fails without changing the counts,
 * and findObject looks up an in-use object by session ID.
 */
package com.valvivia.webuc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.valvivia.webuc.data.CTDObject;

import org.junit.Test;

public class ObjectPoolTest {

	@Test
	public void anExhaustedPoolWithoutAutoIncrementThrows() throws Exception {
		ObjectPool pool = new ObjectPool(1, false, CTDObject.class, "CTD");
		pool.getFromPool();
		try {
			pool.getFromPool();
			fail("exhausted pool gave an object");
		} catch (Exception expected) {
		}
		// The failed request leaves the count at the one object already handed out.
		assertEquals(1, pool.getInUseCount());
	}

	@Test
	public void anAutoIncrementPoolGrowsAndShrinksBackOnRelease() throws Exception {
		ObjectPool pool = new ObjectPool(1, true, CTDObject.class, "CTD");
		CTDObject first = (CTDObject) pool.getFromPool();
		CTDObject second = (CTDObject) pool.getFromPool();
		assertNotSame(first, second);
		// currentPoolSize grows from 1 to 2 with the second request.
		assertEquals(2, pool.currentPoolSize);
		pool.releaseToPool(first);
		pool.releaseToPool(second);
		// After both return, the pool holds 1 again, so one of the two objects was dropped rather
		// than kept free.
		assertEquals(1, pool.currentPoolSize);
		assertEquals(1, pool.getSizeOfFreeObjPool());
	}

	@Test
	public void releasingAnObjectNotInUseThrowsAndKeepsTheCount() throws Exception {
		ObjectPool pool = new ObjectPool(2, false, CTDObject.class, "CTD");
		pool.getFromPool();
		try {
			pool.releaseToPool(new CTDObject());
			fail("released an object that was not in use");
		} catch (Exception expected) {
		}
		// One object out and one free of two, the same as before the failed release.
		assertEquals(1, pool.getInUseCount());
		assertEquals(1, pool.getSizeOfFreeObjPool());
	}

	@Test
	public void findObjectFindsAnInUseObjectBySessionID() throws Exception {
		ObjectPool pool = new ObjectPool(2, false, CTDObject.class, "CTD");
		CTDObject a = (CTDObject) pool.getFromPool();
		a.setSessionID("1001");
		CTDObject b = (CTDObject) pool.getFromPool();
		b.setSessionID("1002");
		assertSame(b, pool.findObject("1002"));
		// An ID that no in-use object holds gives null.
		assertNull(pool.findObject("1003"));
	}
}
