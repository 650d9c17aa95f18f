/*
 * Holds the state of one call under a session id, which setSessionID stores and getSessionId
 * returns, next to a timestamp, the uc value and a callee array stored by reference.
 */
package com.valvivia.webuc.data;

import com.valvivia.webuc.util.IfPoolItem;
import com.valvivia.webuc.util.Utility;

public class CTDObject implements IfPoolItem{

	/*
	 * “呼叫”上下文信息
	 */
	private static final String CLASS_DESC = "CTDObject";
	private String sessionID;
	private long timeStamp;
	private String uc;
	private String[] callees;
	
	
	/**
	 * Only sessionID is cleared before the debug log; timeStamp, uc and callees survive a reset,
	 * so a reused object must have them set again.
	 */
	public void reset() {
		 sessionID = null;
		 Utility.doLog(Constants.LOG_LEVEL_DEBUG,
					CLASS_DESC, "reset method in ctd object is called.");
	}

	public void setSessionID(String _sessionId) {
		this.sessionID = _sessionId;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setUc(String uc) {
		this.uc = uc;
	}

	public void setCallees(String[] callees) {
		this.callees = callees;
	}
	

	public String getSessionId() {
		return sessionID;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
	
	public String getUc() {
		return uc;
	}

	public String[] getCallees() {
		return callees;
	}

}
