/*
 * Holds the state of one conference request: an id stored by setConfID and read back through
 * getSessionId, a timestamp, the uc value and a callee array. Every setter stores its argument as
 * given, with no checks.
 */
package com.valvivia.webuc.data;

import com.valvivia.webuc.util.IfPoolItem;
import com.valvivia.webuc.util.Utility;

public class CTCObject implements IfPoolItem {

	private static final String CLASS_DESC = "CTCObject";
	private String confID;
	private long timeStamp;
	private String uc;
	private String[] callees;
	
	/**
	 * Nulls only confID before the debug log, so timeStamp, uc and callees keep their old values
	 * until they are set again.
	 */
	public void reset() {
		 confID = null;
		 Utility.doLog(Constants.LOG_LEVEL_DEBUG,
					CLASS_DESC, "reset method in ctc object is called.");
	}

	public void setConfID(String _confID) {
		this.confID = _confID;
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
		return confID;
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
