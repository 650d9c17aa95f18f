/*
 * Carries out click-to-conference operations for a caller by fetching a per-call random value,
 * using it to digest the password, and passing both to CTCServiceClient. When the CTC pool is on,
 * CreateConf takes a CTCObject from ServiceData.ctcObjPool and fills it in on success.
 * eventCallBack then finds that object by conference ID and returns it when the conference ends or
 * its creation fails. Error codes travel as strings that sort before "0", and array-returning
 * methods wrap a code in a one-element array. init must run first, because it builds the shared
 * instance.
 */
package com.valvivia.webuc.servicemanager;

import com.valvivia.webuc.data.CTCObject;
import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.ucservice.client.CTCServiceClient;
import com.valvivia.webuc.util.ObjectPoolDaemonThread;
import com.valvivia.webuc.util.Utility;
import com.valvivia.webuc.webclient.thirdPartyserver.ThirdPartyServerInf;

public class CTCManager {
	private final static String CLASS_DESC = "CTCManager";
	/**
	 * Set only by init when both CTC pool flags are true; otherwise it stays null.
	 */
	private ObjectPoolDaemonThread daemonThread;
	/**
	 * The shared instance; each call to init replaces it with a new manager.
	 */
	public static CTCManager ctcManager;


	/**
	 * Reads the flags and the interval from ServiceData at call time, so those settings must be in
	 * place before this runs.
	 */
	public static void init() {
		if (ctcManager != null) {
			ctcManager = null;
		}
		ctcManager = new CTCManager();

		if ((ServiceData.isIsCTCPoolFunction()) && (ServiceData.isIsCTCDaemonThreadFunction())) {
			ctcManager.daemonThread =
				new ObjectPoolDaemonThread("CTC", ServiceData.getCtcDaemonThreadInterval());
		} else {
			Utility.doLog(
				0,
				CLASS_DESC,
				"CTC pool function flag:"
					+ ServiceData.isIsCTCPoolFunction()
					+ ", CTC daemon thread function flag:"
					+ ServiceData.isIsCTCDaemonThreadFunction()
					+ " , so the CTC daemon thread woun't be created!");
		}
		Utility.doLog(0, CLASS_DESC, "CTC manager object created.");
	}

	public String CreateConf(
		String uc,
		String pw,
		String cee,
		String[] callees,
		int tp,
		String subject,
		String confpw) {
		String rand;
		String pw_md5;
		CTCObject ctcObject = null;

		// When the pool is on, any exception from getFromPool ends the call with the
		// operation-too-frequent code, and no service request is made.
		if (ServiceData.isIsCTCPoolFunction()) {
			try {
				ctcObject = (CTCObject) ServiceData.ctcObjPool.getFromPool();
			} catch (Exception ex) {
				ctcObject = null;
				Utility.doLog(
					2,
					CLASS_DESC,
					"Get free CTC object failed:" + ex.toString());
				return Constants.UC_DEF_ERROR_OPERATION_TOO_FREQUENT;
			}
		}

		// A result such as "-1" sorts before "0" because '-' precedes '0', so it is returned as
		// the error code; each exit below returns the pooled object first.
		if ((rand = Utility.checkConnIDAndGetRand()).compareTo("0") < 0) {
			if (ServiceData.isIsCTCPoolFunction()) {
				ReleaseCTCObjToPool(ctcObject);
			}
			return rand;
		}

		// The digest covers rand followed by the password twice: rand "1234" and pw "ab" give the
		// MD5 of "1234abab". A null result means hashing failed.
		if ((pw_md5 = Utility.getMD5Str(rand + pw + pw)) == null) {
			if (ServiceData.isIsCTCPoolFunction()) {
				ReleaseCTCObjToPool(ctcObject);
			}
			Utility.doLog(
				2,
				CLASS_DESC,
				"put password into MD5 digest failed.");
			return Constants.USER_DEF_ERROR_MD5_FAILED;
		}

		String confID =
			CTCServiceClient.createConf(
				uc,
				pw_md5,
				rand,
				0,
				cee,
				callees,
				0,
				-1,
				"",
				0,
				tp,
				subject,
				confpw);
		// On success the object records the conference ID, time, user and callees, so
		// eventCallBack can find it by confID. On failure it goes straight back to the pool.
		if (ServiceData.isIsCTCPoolFunction()) {
			if (confID.compareTo("0") < 0) {
				ReleaseCTCObjToPool(ctcObject);
			} else {
				ctcObject.setConfID(confID);
				ctcObject.setTimeStamp(System.currentTimeMillis());
				ctcObject.setUc(uc);
				ctcObject.setCallees(callees);
			}
		}
		return confID;
	}

	/**
	 * Does not touch the pool: the CTCObject is returned only when the delete-conference callback
	 * arrives.
	 */
	public String ReleaseConf(String uc, String pw, String confID) {
		String rand;
		String pw_md5;

		if ((rand = Utility.checkConnIDAndGetRand()).compareTo("0") < 0) {
			return rand;
		}

		if ((pw_md5 = Utility.getMD5Str(rand + pw + pw)) == null) {
			Utility.doLog(
				2,
				CLASS_DESC,
				"put password into MD5 digest failed.");
			return Constants.USER_DEF_ERROR_MD5_FAILED;
		}

		return CTCServiceClient.releaseConf(uc, pw_md5, confID, rand);
	}

	public String[] GetConfList(String uc, String pw) {
		String rand;
		String pw_md5;

		if ((rand = Utility.checkConnIDAndGetRand()).compareTo("0") < 0) {
			return new String[] { rand };
		}

		if ((pw_md5 = Utility.getMD5Str(rand + pw + pw)) == null) {
			Utility.doLog(
				2,
				CLASS_DESC,
				"put password into MD5 digest failed.");
			return new String[] { Constants.USER_DEF_ERROR_MD5_FAILED };
		}

		return CTCServiceClient.getConfList(uc, pw_md5, rand);
	}

	public String[] GetConfInfo(String uc, String pw, String confID) {
		String rand, rand1;
		String pw_md5, pw_md51;

		if ((rand = Utility.checkConnIDAndGetRand()).compareTo("0") < 0) {
			return new String[] { rand };
		}

		if ((pw_md5 = Utility.getMD5Str(rand + pw + pw)) == null) {
			Utility.doLog(
				2,
				CLASS_DESC,
				"put password into MD5 digest failed.");
			return new String[] { Constants.USER_DEF_ERROR_MD5_FAILED };
		}

		// Each of the two service calls gets its own rand and digest, and a failure in either one
		// returns that call's error array on its own.
		String[] confInfo = CTCServiceClient.getConfInfo(uc, pw_md5, rand, confID);
		if (confInfo[0].compareTo("0") < 0) {
			return confInfo;
		}

		if ((rand1 = Utility.checkConnIDAndGetRand()).compareTo("0") < 0) {
			return new String[] { rand1 };
		}

		if ((pw_md51 = Utility.getMD5Str(rand1 + pw + pw)) == null) {
			Utility.doLog(
				2,
				CLASS_DESC,
				"put password into MD5 digest failed.");
			return new String[] { Constants.USER_DEF_ERROR_MD5_FAILED };
		}

		String[] confMems =
			CTCServiceClient.getConfMember(uc, pw_md51, rand1, confID);
		if (confMems[0].compareTo("0") < 0) {
			return confMems;
		}

		// Conference details come first, then members: 3 info entries and 2 members give a
		// 5-element array, with the members at indexes 3 and 4.
		int c1 = confInfo.length;
		int c2 = confMems.length;
		String[] returnInfo = new String[c1 + c2];
		for (int i = 0; i < c1; i++) {
			returnInfo[i] = confInfo[i];
		}
		for (int j = 0; j < c2; j++) {
			returnInfo[c1 + j] = confMems[j];
		}

		return returnInfo;
	}

	public String AddCalleeIntoConf(
		String uc,
		String pw,
		String[] calleeInfo,
		String confID) {
		String rand;
		String pw_md5;

		if ((rand = Utility.checkConnIDAndGetRand()).compareTo("0") < 0) {
			return rand;
		}

		if ((pw_md5 = Utility.getMD5Str(rand + pw + pw)) == null) {
			Utility.doLog(
				2,
				CLASS_DESC,
				"put password into MD5 digest failed.");
			return Constants.USER_DEF_ERROR_MD5_FAILED;
		}

		return CTCServiceClient.addIntoConf(uc, pw_md5, rand, calleeInfo, confID);
	}

	public String DelFromConf(String uc, String pw, String callee, String confID) {
		String rand;
		String pw_md5;

		if ((rand = Utility.checkConnIDAndGetRand()).compareTo("0") < 0) {
			return rand;
		}

		if ((pw_md5 = Utility.getMD5Str(rand + pw + pw)) == null) {
			Utility.doLog(
				2,
				CLASS_DESC,
				"put password into MD5 digest failed.");
			return Constants.USER_DEF_ERROR_MD5_FAILED;
		}

		return CTCServiceClient.delFromConf(uc, pw_md5, rand, callee, confID);
	}

	/**
	 * Logs the event, returns the pooled object when the conference is over, then always forwards
	 * the event to ThirdPartyServerInf.
	 */
	public void eventCallBack(
		int eventID,
		String confID,
		String res,
		String para1) {
		String eventT = null;
		String resStr = null;

		// An eventID outside these four cases leaves both strings null, so the log shows "null".
		switch (eventID) {
			case Constants.CALLBACK_EVENTID_CTC_CREATECONF:
				eventT = "发起CTC会议回调事件";
				resStr = Constants.getCtcSetupResStr(res);
				break;
			case Constants.CALLBACK_EVENTID_CTC_ADDCALLEE:
				eventT = "与会者进入会议回调事件";
				resStr = Constants.getCtcAddCalleeResStr(res);
				break;
			case Constants.CALLBACK_EVENTID_CTC_DELCALLEE:
				eventT = "与会者退出会议回调事件";
				resStr = Constants.getCtcDeCalleeResStr(res);
				break;
			case Constants.CALLBACK_EVENTID_CTC_DELETECONF:
				eventT = "会议释放回调事件";
				resStr = Constants.getCtcReleaseResStr(res);
				break;
		}
		Utility.doLog(1, CLASS_DESC, "CTC Service event call back:");
		Utility.doLog(1, CLASS_DESC, "eventID:" + eventT);
		Utility.doLog(1, CLASS_DESC, "confID:" + confID);
		Utility.doLog(1, CLASS_DESC, "res:" + resStr);
		Utility.doLog(1, CLASS_DESC, "para1:" + para1);

		if (ServiceData.isIsCTCPoolFunction()) {
			// Release happens on a delete event, or on a create event whose res sorts before "0";
			// for example, a create with res "-1" frees the object.
			boolean isRel = ((eventID == Constants.CALLBACK_EVENTID_CTC_DELETECONF)
					| ((eventID == Constants.CALLBACK_EVENTID_CTC_CREATECONF) && (res.compareTo("0") < 0)));
			
			if (isRel) {
				CTCObject ctcObject =
					(CTCObject) ServiceData.ctcObjPool.findObject(confID);
				if (ctcObject == null) {
					Utility.doLog(
						3,
						CLASS_DESC,
						"Unknown confID emerged!");
				} else {
					ReleaseCTCObjToPool(ctcObject);
				}
			}
		}

		// Runs whether or not the pool is on; a res that is not an integer makes parseInt throw
		// NumberFormatException, after any pool release has already happened.
		ThirdPartyServerInf.EventCallBack(
			eventID,
			confID,
			Integer.parseInt(res),
			para1);
	}

	/**
	 * Exceptions are logged at level 3 and swallowed, so the caller's error path still returns its
	 * own result.
	 */
	public void ReleaseCTCObjToPool(CTCObject _ctcObj) {
		try {
			ServiceData.ctcObjPool.releaseToPool(_ctcObj);
		} catch (Exception ex) {
			Utility.doLog(
				3,
				CLASS_DESC,
				"Release CTC Object to pool failed:" + ex.toString());
		}
	}
}
