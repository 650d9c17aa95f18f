/*
 * Bundles one SMS request and its outcome: sender uc and pw, recipient array, content, queue and
 * message ids, the isreturn flag, the result string and an SMSManager reference. clear() empties
 * it for reuse, setting both int ids to -1 and every reference to null.
 */
package com.valvivia.webuc.data;

import com.valvivia.webuc.servicemanager.SMSManager;

public class SMSObject {
	
	private String uc;
	private int queueId;
	private String pw;
	private String[] callee;
	private String cont;
	private int msgid;
	private String isreturn;
	
	//发送短信返回结果
	private String oprRet;
	
	/**
	 * Held only by reference and dropped by clear(), so a cleared object no longer points at any
	 * manager.
	 */
	private SMSManager manager;
	
		
	public String[] getCallee() {
		return callee;
	}

	public void setCallee(String[] callee) {
		this.callee = callee;
	}

	public void setUc(String uc) {
		this.uc = uc;
	}

	public void setQueueId(int queueId) {
		this.queueId = queueId;
	}

	public void setPw(String pw) {
		this.pw = pw;
	}


	public void setMsgid(int msgid) {
		this.msgid = msgid;
	}

	public void setIsreturn(String isreturn) {
		this.isreturn = isreturn;
	}


	public void setCont(String cont) {
		this.cont = cont;
	}

	public void setOprRet(String oprRet) {
		this.oprRet = oprRet;
	}
	
	public void setManager(SMSManager manager) {
		this.manager = manager;
	}
	
	public String getCont() {
		return cont;
	}

	public String getIsreturn() {
		return isreturn;
	}

	public int getMsgid() {
		return msgid;
	}

	public String getPw() {
		return pw;
	}

	public int getQueueId() {
		return queueId;
	}

	public String getUc() {
		return uc;
	}

	public String getOprRet() {
		return oprRet;
	}
	
	public SMSManager getManager() {
		return manager;
	}

	/**
	 * After clear, getQueueId and getMsgid return -1 rather than the int default 0, so code
	 * testing for an unset id must compare with -1.
	 */
	public void clear(){
		uc = null;
		queueId = -1;
		pw = null;
		callee = null;
		cont = null;
		msgid = -1;
		isreturn = null;
		oprRet = null;
		manager = null;
	}
	
}
