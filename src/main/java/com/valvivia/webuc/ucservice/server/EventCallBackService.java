/*
 * Receives status callbacks and SMS notifications and hands each to the service manager that owns
 * it. NotifyStatus logs the event ID, then picks a manager by event ID: callback-address changes
 * go to the register manager, call create/delete events to CTD, conference and callee events to
 * CTC, and SMS send results to SMSManager.
 */
package com.valvivia.webuc.ucservice.server;

import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.servicemanager.CTCManager;
import com.valvivia.webuc.servicemanager.CTDManager;
import com.valvivia.webuc.servicemanager.RegisterManager;
import com.valvivia.webuc.servicemanager.SMSManager;
import com.valvivia.webuc.util.Utility;

public class EventCallBackService {
	private final static String CLASS_DESC="EventCallBackService";
    
    public void NotifyStatus(int eventID,String sessionID,
			                 int res,String para1){

    	Utility.doLog(1,CLASS_DESC,"eventID:"+eventID);
    	// dispatch the event to the manager of the matching service
    	switch(eventID){
    		// The register manager gets no session ID; an event ID that matches no case is only
    		// logged.
    		case Constants.CALLBACK_EVENTID_CALLBACKADDR_CHANGED:
    			RegisterManager.regManager.eventCallBack(eventID,String.valueOf(res),para1);
    			break;
    		case Constants.CALLBACK_EVENTID_CTD_CREATECALL:
    		case Constants.CALLBACK_EVENTID_CTD_DELETECALL:
    			CTDManager.ctdManager.eventCallBack(eventID,sessionID,String.valueOf(res),para1);
    			break;
    		case Constants.CALLBACK_EVENTID_CTC_CREATECONF:
    		case Constants.CALLBACK_EVENTID_CTC_ADDCALLEE:
    		case Constants.CALLBACK_EVENTID_CTC_DELCALLEE:
    		case Constants.CALLBACK_EVENTID_CTC_DELETECONF:
    			CTCManager.ctcManager.eventCallBack(eventID,sessionID,String.valueOf(res),para1);
    			break;
    		case Constants.CALLBACK_EVENTID_SMS_SENDMESSAGE:
    			SMSManager.eventCallBack(eventID,sessionID,String.valueOf(res),para1);
    			break;
    	
    	}
	}
    
    /**
     * Both SMS entry points pass their arguments straight to the static SMSManager methods, and
     * RecvSMS returns its reply unchanged.
     */
    public void EchoOfSendSMS(String ucNum,String cee,int msgid,int res,String recvt){
    	SMSManager.EchoOfSendSMS(ucNum,cee,msgid,res,recvt);
    }
    
	public String RecvSMS(String caller, String time, String cont,String ucNum){
		return SMSManager.RecvSMS(caller,time,cont,ucNum);
	}
}
