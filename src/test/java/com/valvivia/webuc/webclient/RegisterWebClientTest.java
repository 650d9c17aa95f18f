/*
 * Tests registration through SOAP to the RegisterWebClient service deployed in Jetty, as a third
 * party calls it in "webservice" mode. It also checks the answer the other clients give while no
 * connection ID is stored. The connection ID is cleared first, so each test starts unregistered.
 */
package com.valvivia.webuc.webclient;

import static com.valvivia.webuc.TestApp.CALLEES;
import static com.valvivia.webuc.TestApp.CEE;
import static com.valvivia.webuc.TestApp.PW;
import static com.valvivia.webuc.TestApp.UC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.valvivia.webuc.TestApp;
import com.valvivia.webuc.data.ServiceData;

import java.net.URL;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.junit.Test;

public class RegisterWebClientTest {

	/** The third party's SOAP call of RegisterWebClient in "webservice" mode. */
	private static String registerOverSoap(String uc, String pw) throws Exception {
		// An Axis dynamic call with two string parameters named uc and pw and a string return,
		// matching registerToService.
		Call call = (Call) new Service().createCall();
		call.setTargetEndpointAddress(new URL("http://127.0.0.1:" + TestApp.appPort + "/jboss-net/services/RegisterWebClient"));
		call.setOperationName("registerToService");
		call.addParameter("uc", Constants.XSD_STRING, ParameterMode.IN);
		call.addParameter("pw", Constants.XSD_STRING, ParameterMode.IN);
		call.setReturnType(Constants.XSD_STRING);
		return (String) call.invoke(new Object[] {uc, pw});
	}

	@Test
	public void registerStoresTheConnIDAndAWrongPasswordAnswersThePlatformsCode() throws Exception {
		TestApp.start();
		ServiceData.setConnID(null);
		// A wrong password answers -2 and stores no connection ID.
		assertEquals("-2", registerOverSoap(UC, "wrong"));
		assertNull(ServiceData.getConnID());
		assertEquals("0", registerOverSoap(UC, PW));
		assertNotNull(ServiceData.getConnID());
	}

	@Test
	public void callsBeforeRegisteringAnswer101() throws Exception {
		TestApp.start();
		ServiceData.setConnID(null);
		try {
			int free = ServiceData.ctdObjPool.getSizeOfFreeObjPool();
			// A dial refused for lack of registration takes no object from the CTD pool.
			assertEquals("-101", new CTDWebClient().dialCallClient(UC, PW, CALLEES, CEE));
			assertEquals(free, ServiceData.ctdObjPool.getSizeOfFreeObjPool());
			assertEquals("-101", new CTCWebClient().createConf(UC, PW, CEE, CALLEES, 1, "s", "1234"));
			assertEquals("-101", new SMSWebClient().SMSWebClient(UC, PW, CALLEES, "hello", "0"));
		} finally {
			// Registering again in finally leaves a connection ID for the tests that follow.
			TestApp.register();
		}
	}
}
