/*
 * Wraps CTCManager's conference operations for web callers. Each method logs its arguments with
 * passwords masked as asterisks, then forwards them unchanged to the static CTCManager.ctcManager
 * instance. It then logs the result, writes a blank log line and returns the manager's result as
 * is. The class holds no state of its own, so its methods can be called in any order.
 */
package com.valvivia.webuc.webclient;

import com.valvivia.webuc.servicemanager.CTCManager;
import com.valvivia.webuc.util.Utility;

public class CTCWebClient {
  private static final String CLASS_DESC = "CTCWebClient";

  public String createConf(String uc, String pw, String cee,
                           String[] callees, int tp,String subject,String confpw)
  {
    Utility.doLog(1, CLASS_DESC,
                  "CTCWebClient::createConf called with parameters:");
    Utility.doLog(1, CLASS_DESC, "uc:" + uc);
    Utility.doLog(1, CLASS_DESC, "pw:******");
    Utility.doLog(1, CLASS_DESC, "cee" + cee);
    // callees is read for its length before the manager is called, so a null array fails here with
    // a NullPointerException; entries log as callee0:, callee1: and so on.
    for (int i = 0; i < callees.length; i++) {
      Utility.doLog(1, CLASS_DESC,
                    "callee" + String.valueOf(i) + ":" + callees[i]);
    }
    Utility.doLog(1, CLASS_DESC, "tp:" + tp);
    Utility.doLog(1, CLASS_DESC, "subject:" + subject);
    Utility.doLog(1, CLASS_DESC, "confpw:******");
    
    // tp, subject and confpw pass through untouched; whatever the manager returns, null included,
    // is logged and returned.
    String confID = CTCManager.ctcManager.CreateConf(uc, pw, cee, callees,
        tp,subject,confpw);
    Utility.doLog(1, CLASS_DESC,
                  "CTCWebClient::createConf return confID:" + confID);
    Utility.doLog(1, CLASS_DESC, ""); //print a new line
    return confID;
  }

  public String releaseConf(String uc, String pw, String confID)
  {
    Utility.doLog(1, CLASS_DESC,
                  "CTCWebClient::releaseConf called with parameters:");
    Utility.doLog(1, CLASS_DESC, "uc:" + uc);
    Utility.doLog(1, CLASS_DESC, "pw:******");
    Utility.doLog(1, CLASS_DESC, "confID:" + confID);

    String retStr = CTCManager.ctcManager.ReleaseConf(uc, pw, confID);
    Utility.doLog(1, CLASS_DESC,
                  "CTCWebClient::releaseConf return code:" + retStr);
    Utility.doLog(1, CLASS_DESC, ""); //print a new line
    return retStr;
  }
  
  //manage conference service
  public String[] getConfList(String uc, String pw)
  {
    Utility.doLog(1, CLASS_DESC,
                  "CTCWebClient::getConfList called with parameters:");
    Utility.doLog(1, CLASS_DESC, "uc:" + uc);
    Utility.doLog(1, CLASS_DESC, "pw:******");

    // The manager's own array is returned; the joined string only feeds the log, and a null array
    // would fail at confList.length.
    String[] confList = CTCManager.ctcManager.GetConfList(uc, pw);
    String retInf = new String();
    for (int i = 0; i < confList.length; i++) {
      // Every entry gets a trailing bar, so {c1, c2} logs as c1|c2| and an empty list logs nothing
      // after the label.
      retInf += confList[i] + "|";
    }

    Utility.doLog(1, CLASS_DESC,
                  "CTCWebClient::getConfList return info:" + retInf);
    Utility.doLog(1, CLASS_DESC, ""); //print a new line

    return confList;
  }
  
  public String[] getConfInfo(String uc, String pw, String confID)
  {
    Utility.doLog(1, CLASS_DESC,
                  "CTCWebClient::getConfInfo called with parameters:");
    Utility.doLog(1, CLASS_DESC, "uc:" + uc);
    Utility.doLog(1, CLASS_DESC, "pw:******");
    Utility.doLog(1, CLASS_DESC, "confID:" + confID);

    String[] confInfo = CTCManager.ctcManager.GetConfInfo(uc, pw, confID);
    String retInf = new String();
    for (int i = 0; i < confInfo.length; i++) {
       // Joined with newlines instead of bars, so two fields log on separate lines, each ending in
       // a newline.
       retInf += confInfo[i] + "\n";
    }

    Utility.doLog(1, CLASS_DESC,
                  "CTCWebClient::getConfInfo return info:" + retInf);
    Utility.doLog(1, CLASS_DESC, ""); //print a new line

    return confInfo;
  }
  
public String addIntoConf(String uc, String pw,String[] calleeInfo, String confID)
{
  Utility.doLog(1, CLASS_DESC,
                "CTCWebClient::addIntoConf called with parameters:");
  Utility.doLog(1, CLASS_DESC, "uc:" + uc);
  Utility.doLog(1, CLASS_DESC, "pw:******");
  Utility.doLog(1, CLASS_DESC, "calleeInfo:");
  // calleeInfo must be non-null; each entry is logged as its own line ending in a bar, and the
  // array itself goes to the manager unchanged.
  for (int i=0;i< calleeInfo.length;i++){
  Utility.doLog(1, CLASS_DESC, calleeInfo[i] + "|");
  }
  Utility.doLog(1, CLASS_DESC, "confID:" + confID);
                
  String retStr = CTCManager.ctcManager.AddCalleeIntoConf(uc, pw,
		  calleeInfo, confID);

  Utility.doLog(1, CLASS_DESC,
                "CTCWebClient::addIntoConf return code:" + retStr);
  Utility.doLog(1, CLASS_DESC, ""); //print a new line
  return retStr;
}

public String delFromConf(String uc, String pw, String callee, String confID)
{
	Utility.doLog(1, CLASS_DESC,
	      "CTCWebClient::delFromConf called with parameters:");
	  Utility.doLog(1, CLASS_DESC, "uc:" + uc);
	  Utility.doLog(1, CLASS_DESC, "pw:******");
	  
	  Utility.doLog(1, CLASS_DESC, "confID:" + confID);
	                
	  // callee is forwarded unchanged alongside confID, though it is not written to the entry log.
	  String retStr = CTCManager.ctcManager.DelFromConf(uc, pw,
			  callee, confID);

	  Utility.doLog(1, CLASS_DESC,
	                "CTCWebClient::delFromConf return code:" + retStr);
	  Utility.doLog(1, CLASS_DESC, ""); //print a new line
	  
	  return retStr;
}
}
