/*
 * Holds the web-service client's process-wide settings as static fields, so any class can read or
 * change them without an instance. Defaults come from the field initialisers and stay in effect
 * until a setter overwrites them. Numeric setters clamp their argument into a fixed range instead
 * of rejecting it. String, flag and interface setters store whatever they receive, including null.
 * The object pools and the message queue are public fields assigned outside this class, and
 * CTCManager reads the CTC pool flag and ctcObjPool on every conference call.
 */
package com.valvivia.webuc.data;

import com.valvivia.webuc.util.MessageQueue;
import com.valvivia.webuc.util.ObjectPool;
import com.valvivia.webuc.webclient.thirdPartyserver.IfThirdPtyAppLocalInf;

public class ServiceData {
	/**
	 * These four fields have no initialiser, so their getters return null until the matching
	 * setter has run.
	 */
	private static String webRootDir;
	private static String infAccessMode;
	private static IfThirdPtyAppLocalInf thirdPtyAppLocalInf = null;
	private static String connID;

	/**
	 * Each endpoint has a built-in default that its setter replaces; the getters return whatever
	 * was stored last, with no check of the format.
	 */
	private static String registerWSURL =
		"http://203.0.113.10:8080/jboss-net/services/Register";
	private static String ctdWSURL =
		"http://203.0.113.10:8080/jboss-net/services/CTDCall";
	private static String ctcWSURL =
		"http://203.0.113.10:8080/jboss-net/services/CTCCall";
	private static String smsWSURL =
		"http://203.0.113.10:8080/jboss-net/services/SendSMS";
	private static String localWSAddr =
		"http://203.0.113.11:8080/jboss-net/services/CallBackService";
	private static String thirdPartyServiceURL = "http://127.0.0.1";
	private static String wsUsername = "test";
	private static String wsPassword = "test";

	/**
	 * Public and assigned only outside this class; anything that uses a pool must run after it has
	 * been assigned.
	 */
	public static ObjectPool ctdObjPool;
	private static boolean isCTDPoolFunction = true;
	private static int ctdObjPoolSize = 50;
	private static long ctdObjRelDelay = 7200000;
	private static boolean isCTDDaemonThreadFunction = true;
	private static long ctdDaemonThreadInterval = 7200000;

	/**
	 * CTCManager calls getFromPool, findObject and releaseToPool on this pool whenever
	 * isCTCPoolFunction is true, so with that flag on, the pool must exist before the first
	 * conference request.
	 */
	public static ObjectPool ctcObjPool;
	/**
	 * CTCManager.init creates its daemon thread only when both this flag and
	 * isCTCDaemonThreadFunction are true; turning off either one means no daemon thread is
	 * created.
	 */
	private static boolean isCTCPoolFunction = true;
	private static int ctcObjPoolSize = 30;
	private static long ctcObjRelDelay = 10800000;
	private static boolean isCTCDaemonThreadFunction = true;
	private static long ctcDaemonThreadInterval = 7200000;


	private static boolean isSMSSendThreadFunction = true;
	private static int smsSendThreadNum = 5;
	private static long smsSendOprInterval = 1500;

	/**
	 * Both are public and written directly, with no accessor and no range check.
	 */
	public static MessageQueue msgQueue;
	public static int smsSendRetMode = 0;

	public static String getConnID() {
		return connID;
	}

	public static void setConnID(String connID) {
		ServiceData.connID = connID;
	}

	public static void setRegisterWSURL(String registerWSURL) {
		ServiceData.registerWSURL = registerWSURL;
	}

	public static void setCtdWSURL(String ctdWSURL) {
		ServiceData.ctdWSURL = ctdWSURL;
	}

	public static void setCtcWSURL(String ctcWSURL) {
		ServiceData.ctcWSURL = ctcWSURL;
	}
	
	public static void setSmsWSURL(String smsWSURL) {
		ServiceData.smsWSURL = smsWSURL;
	}

	public static void setLocalWSAddr(String locWSA) {
		ServiceData.localWSAddr = locWSA;
	}

	public static void setWsUsername(String wsUsername) {
		ServiceData.wsUsername = wsUsername;
	}

	public static void setWsPassword(String wsPassword) {
		ServiceData.wsPassword = wsPassword;
	}

	/**
	 * Only an upper cap applies: 150 is stored as 100, while 0 or -5 is stored unchanged.
	 */
	public static void setCtdObjPoolSize(int ctdObjPoolSize) {
		if (ctdObjPoolSize > 100) {
			ServiceData.ctdObjPoolSize = 100;
		} else {
			ServiceData.ctdObjPoolSize = ctdObjPoolSize;
		}
	}

	/**
	 * Caps at 60 with no lower bound, so 75 becomes 60 and 20 is kept as given.
	 */
	public static void setCtcObjPoolSize(int ctcObjPoolSize) {
		if (ctcObjPoolSize > 60) {
			ServiceData.ctcObjPoolSize = 60;
		} else {
			ServiceData.ctcObjPoolSize = ctcObjPoolSize;
		}
	}

	public static void setThirdPartyServiceURL(String thirdPartyServiceURL) {
		ServiceData.thirdPartyServiceURL = thirdPartyServiceURL;
	}

	/**
	 * Caps at 8: a request for 12 threads stores 8, and 0 or a negative number passes through.
	 */
	public static void setSmsSendThreadNum(int smsSendThreadNum) {
		if (smsSendThreadNum > 8) {
			ServiceData.smsSendThreadNum = 8;
		} else {
			ServiceData.smsSendThreadNum = smsSendThreadNum;
		}
	}

	/**
	 * Clamps into 7200000..10800000: 5000000 becomes 7200000, 9000000 is kept, and 20000000
	 * becomes 10800000.
	 */
	public static void setCtdObjRelDelay(long ctdObjRelDelay) {
		if (ctdObjRelDelay < 7200000) {
			ServiceData.ctdObjRelDelay = 7200000;
		} else if (ctdObjRelDelay > 10800000) {
			ServiceData.ctdObjRelDelay = 10800000;
		} else {
			ServiceData.ctdObjRelDelay = ctdObjRelDelay;
		}
	}

	/**
	 * The CTC range, 10800000..14400000, begins exactly where the CTD range ends, so a CTC value
	 * can never be below a CTD value.
	 */
	public static void setCtcObjRelDelay(long ctcObjRelDelay) {
		if (ctcObjRelDelay < 10800000) {
			ServiceData.ctcObjRelDelay = 10800000;
		} else if (ctcObjRelDelay > 14400000) {
			ServiceData.ctcObjRelDelay = 14400000;
		} else {
			ServiceData.ctcObjRelDelay = ctcObjRelDelay;
		}
	}

	/**
	 * Only a lower bound applies: 500 becomes 1000, and any larger value, however big, is stored.
	 */
	public static void setSmsSendOprInterval(long smsSendOprInterval) {
		if (smsSendOprInterval < 1000) {
			ServiceData.smsSendOprInterval = 1000;
		} else {
			ServiceData.smsSendOprInterval = smsSendOprInterval;
		}
	}

	public static void setIsSMSSendThreadFunction(boolean functionFlag) {
		ServiceData.isSMSSendThreadFunction = functionFlag;
	}

	public static void setIsCTDPoolFunction(boolean functionFlag) {
		ServiceData.isCTDPoolFunction = functionFlag;
	}

	public static void setIsCTDDaemonThreadFunction(boolean functionFlag) {
		ServiceData.isCTDDaemonThreadFunction = functionFlag;
	}

	public static void setIsCTCPoolFunction(boolean functionFlag) {
		ServiceData.isCTCPoolFunction = functionFlag;
	}

	public static void setIsCTCDaemonThreadFunction(boolean functionFlag) {
		ServiceData.isCTCDaemonThreadFunction = functionFlag;
	}

	/**
	 * Both daemon intervals share the range 3600000..14400000; the default of 7200000 lies inside
	 * it.
	 */
	public static void setCtdDaemonThreadInterval(long interval) {
		if (interval < 3600000) {
			ServiceData.ctdDaemonThreadInterval = 3600000;
		} else if (interval > 14400000) {
			ServiceData.ctdDaemonThreadInterval = 14400000;
		} else {
			ServiceData.ctdDaemonThreadInterval = interval;
		}
	}

	/**
	 * CTCManager.init reads this value when it builds the daemon thread, so a change made after
	 * init does not reach a thread that already exists.
	 */
	public static void setCtcDaemonThreadInterval(long interval) {
		if (interval < 3600000) {
			ServiceData.ctcDaemonThreadInterval = 3600000;
		} else if (interval > 14400000) {
			ServiceData.ctcDaemonThreadInterval = 14400000;
		} else {
			ServiceData.ctcDaemonThreadInterval = interval;
		}
	}

	public static void setWebRootDir(String webRootDir) {
		ServiceData.webRootDir = webRootDir;
	}

	public static void setInfAccessMode(String infAccessMode) {
		ServiceData.infAccessMode = infAccessMode;
	}

	public static void setThirdPtyAppLocalInf(IfThirdPtyAppLocalInf theInf) {
		ServiceData.thirdPtyAppLocalInf = theInf;
	}

	public static String getCtcWSURL() {
		return ctcWSURL;
	}

	public static String getCtdWSURL() {
		return ctdWSURL;
	}

	public static String getSmsWSURL() {
		return smsWSURL;
	}

	public static String getRegisterWSURL() {
		return registerWSURL;
	}

	public static String getLocalWSAddr() {
		return localWSAddr;
	}

	public static String getWsUsername() {
		return wsUsername;
	}

	public static String getWsPassword() {
		return wsPassword;
	}

	public static int getCtdObjPoolSize() {
		return ctdObjPoolSize;
	}

	public static int getCtcObjPoolSize() {
		return ctcObjPoolSize;
	}

	public static String getThirdPartyServiceURL() {
		return thirdPartyServiceURL;
	}

	public static int getSmsSendThreadNum() {
		return smsSendThreadNum;
	}

	public static long getCtdObjRelDelay() {
		return ctdObjRelDelay;
	}

	public static long getCtcObjRelDelay() {
		return ctcObjRelDelay;
	}

	public static long getSmsSendOprInterval() {
		return smsSendOprInterval;
	}

	/**
	 * Boolean getters use the doubled "isIs" prefix, and callers such as CTCManager must use these
	 * exact names.
	 */
	public static boolean isIsSMSSendThreadFunction() {
		return isSMSSendThreadFunction;
	}

	public static boolean isIsCTDPoolFunction() {
		return isCTDPoolFunction;
	}

	public static boolean isIsCTDDaemonThreadFunction() {
		return isCTDDaemonThreadFunction;
	}

	public static boolean isIsCTCPoolFunction() {
		return isCTCPoolFunction;
	}

	public static boolean isIsCTCDaemonThreadFunction() {
		return isCTCDaemonThreadFunction;
	}

	public static long getCtdDaemonThreadInterval() {
		return ctdDaemonThreadInterval;
	}

	public static long getCtcDaemonThreadInterval() {
		return ctcDaemonThreadInterval;
	}

	public static String getWebRootDir() {
		return webRootDir;
	}

	public static String getInfAccessMode() {
		return infAccessMode;
	}

	public static IfThirdPtyAppLocalInf getThirdPtyAppLocalInf() {
		return thirdPtyAppLocalInf;
	}
}
