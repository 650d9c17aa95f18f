/*
 * Brings up, once per test JVM, the UCPlatform server and this web app in an embedded Jetty
 * server, both on loopback ports picked at run time. It also holds the account constants and
 * helper methods the other tests share. start() writes a webuc.properties that points every web
 * service URL at the UCPlatform port and the callback address at the app's own port, and
 * ThirdPartyServerApp reads that file as the app starts. The helpers poll for asynchronous
 * results, look into an object pool and search what the UCPlatform server printed.
 */
package com.valvivia.webuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valvivia.webuc.util.IfPoolItem;
import com.valvivia.webuc.util.ObjectPool;
import com.valvivia.webuc.webclient.RegisterWebClient;
import com.valvivia.webuc.webclient.thirdPartyserver.IfThirdPtyAppLocalInf;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

import ucstub.UCPlatform;

/**
 * Starts, once for all tests, the UC platform stand-in and WebUC in Jetty on free loopback
 * ports, with a settings file that points at them.
 */
public class TestApp {
	/**
	 * The account every test registers with; CEE is also the first entry of CALLEES.
	 */
	public static final String UC = "10001";
	public static final String PW = "pw10001";
	public static final String CEE = "13800000001";
	public static final String[] CALLEES = {CEE, "13800000002"};

	/**
	 * Set by start(); callBackURL() and the tests that build URLs read them, so they hold real
	 * ports only after start().
	 */
	public static int stubPort;
	public static int appPort;
	private static Server server;

	/**
	 * synchronized with the null check, so repeated or concurrent calls start everything once. If
	 * an earlier call failed before the server field was set, the next call tries again with new
	 * ports.
	 */
	public static synchronized void start() throws Exception {
		if (server != null)
			return;
		stubPort = freePort();
		appPort = freePort();
		UCPlatform.start(stubPort, true);

		// The web app runs from target/test-webroot; only web.xml and server-config.wsdd are
		// copied in, each overwriting any copy left by an earlier run.
		File webInf = new File("target/test-webroot/WEB-INF");
		webInf.mkdirs();
		for (String name : new String[] {"web.xml", "server-config.wsdd"})
			Files.copy(new File("src/main/webapp/WEB-INF", name).toPath(), new File(webInf, name).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		String stub = "http://127.0.0.1:" + stubPort + "/axis/services/";
		try (Writer settings = new FileWriter(new File(webInf, "webuc.properties"))) {
			// Keys left out of this file, such as wsPassword and the pool flags, keep
			// ServiceData's defaults; ThirdPartyServerAppTest relies on that.
			settings.write("registerWSURL=" + stub + "Register\nctdWSURL=" + stub + "CTDCall\nctcWSURL=" + stub
				+ "CTCCall\nsmsWSURL=" + stub + "SendSMS\nthirdPartyServiceURL=" + stub + "ThirdParty\n"
				+ "localWSAddr=" + callBackURL() + "\ninfAccessMode=webservice\nctdObjPoolSize=20\n"
				+ "ctcObjPoolSize=100\nsmsSendThreadNum=2\nsmsSendOprInterval=1000\nwsUsername=webuc\n");
		}
		server = new Server(new InetSocketAddress("127.0.0.1", appPort));
		// The context path must match the one in callBackURL().
		WebAppContext webApp = new WebAppContext(webInf.getParent(), "/jboss-net");
		// Parent-first class loading makes the app use the classes on the test class path, so the
		// static ServiceData fields the tests read and change are the ones the app uses.
		webApp.setParentLoaderPriority(true);
		server.setHandler(webApp);
		server.start();
	}

	public static String callBackURL() {
		return "http://127.0.0.1:" + appPort + "/jboss-net/services/CallBackService";
	}

	/** Starts the app if need be and registers the test account. */
	public static void register() throws Exception {
		start();
		assertEquals("0", new RegisterWebClient().registerToService(UC, PW));
	}

	/**
	 * Binding port 0 asks the OS for an unused port; the socket is closed on return, so the number
	 * is free at that moment but not held.
	 */
	public static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Polls up to 100 times at 50 ms intervals, about 5 s plus the time the condition itself
	 * takes, then fails the test.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		fail("condition not met in 5 s");
	}

	/**
	 * Scans the pool's in-use objects for one with the given session ID, casting each to
	 * IfPoolItem.
	 */
	public static boolean inUse(ObjectPool pool, String sessionID) {
		for (Object item : pool.getInUseObjectsArray())
			if (sessionID.equals(((IfPoolItem) item).getSessionId()))
				return true;
		return false;
	}

	/**
	 * Iterates while holding the list's own lock, the lock a synchronized list needs around a
	 * scan.
	 */
	public static boolean stubPrinted(String text) {
		synchronized (UCPlatform.printed) {
			for (String line : UCPlatform.printed)
				if (line.contains(text))
					return true;
		}
		return false;
	}

	/** A third party's in-process interface, as it gives it in "local" mode. */
	public static class ThirdParty implements IfThirdPtyAppLocalInf {
		/**
		 * Synchronized so that calls arriving on other threads can add while a test reads the list
		 * under its lock.
		 */
		public final List<String> got = Collections.synchronizedList(new ArrayList<String>());

		public void EventCallBack(int eventID, String sessionID, int res, String para1) {
			got.add("EventCallBack " + eventID + " " + sessionID + " " + res + " " + para1);
		}

		public void SMSEcho(String uc, String cee, int msgid, int res, String recvt) {
			got.add("SMSEcho " + uc + " " + cee + " " + msgid + " " + res + " " + recvt);
		}

		public String RecvSMS(String caller, String time, String cont, String myphone) {
			got.add("RecvSMS " + caller + " " + time + " " + cont + " " + myphone);
			// Answers "0" to every message.
			return "0";
		}
	}
}
