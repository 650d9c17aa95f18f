/*
 * Checks, after TestApp.start(), that the settings TestApp wrote reached ServiceData and that
 * startup built the pools, the queue and the four manager instances. Values present in the file
 * must appear as written, keys left out must keep their defaults, and the CTC pool size shows the
 * setter's upper limit.
 */
package com.valvivia.webuc.servicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valvivia.webuc.TestApp;
import com.valvivia.webuc.data.ServiceData;

import org.junit.Test;

public class ThirdPartyServerAppTest {

	@Test
	public void startCreatesPoolsQueueAndManagersFromTheSettingsFile() throws Exception {
		TestApp.start();
		assertEquals(TestApp.callBackURL(), ServiceData.getLocalWSAddr());
		assertEquals("http://127.0.0.1:" + TestApp.stubPort + "/axis/services/CTDCall", ServiceData.getCtdWSURL());
		assertEquals("webservice", ServiceData.getInfAccessMode());
		assertEquals("webuc", ServiceData.getWsUsername());
		// an absent key keeps the default.
		assertEquals("test", ServiceData.getWsPassword());
		// The CTD size of 20 comes straight from the file.
		assertEquals(20, ServiceData.ctdObjPool.initialPoolSize);
		// 100 is past the setter's clamp.
		assertEquals(60, ServiceData.ctcObjPool.initialPoolSize);
		// an absent key keeps the default.
		assertEquals(7200000, ServiceData.getCtdObjRelDelay());
		assertEquals(1000, ServiceData.getSmsSendOprInterval());
		assertNotNull(ServiceData.msgQueue);
		assertNotNull(RegisterManager.regManager);
		assertNotNull(CTDManager.ctdManager);
		assertNotNull(CTCManager.ctcManager);
		assertNotNull(SMSManager.smsManager);
	}
}
