/*
 * Wraps CTDManager's call creation, release and status operations in the same pattern as the
 * conference client. Each method logs its arguments with the password masked and forwards them
 * unchanged through the static CTDManager.ctdManager instance. It then logs the outcome, adds a
 * blank log line and returns the manager's result.
 */
package com.valvivia.webuc.webclient;

import com.valvivia.webuc.servicemanager.CTDManager;
import com.valvivia.webuc.util.Utility;

public class CTDWebClient {
  private static final String CLASS_DESC = "CTDWebClient";

  public String dialCallClient(String uc, String pw, String[] callees, String cee)
  {
    Utility.doLog(1, CLASS_DESC,
                  "CTDWebClient::dialCallClient called with parameters:");
    Utility.doLog(1, CLASS_DESC, "uc:" + uc);
    Utility.doLog(1, CLASS_DESC, "pw:******");
    // callees must be non-null, since its length is read before the manager is called.
    for (int i = 0; i < callees.length; i++) {
      Utility.doLog(1, CLASS_DESC,
                    "callee" + i + ':' + callees[i]);
    }
    Utility.doLog(1, CLASS_DESC, "cee" + cee);

    String sessionID = CTDManager.ctdManager.CreateCall(uc, pw, callees, cee);
    Utility.doLog(1, CLASS_DESC,
                  "CTDWebClient::dialCallClient return sessionID:" + sessionID);
    Utility.doLog(1, CLASS_DESC, ""); //print a new line

    return sessionID;
  }

  public String releaseCallClient(String uc, String pw, String sessionID)
  {
    Utility.doLog(1, CLASS_DESC,
                  "CTDWebClient::releaseCallClient called with parameters:");
    Utility.doLog(1, CLASS_DESC, "uc:" + uc);
    Utility.doLog(1, CLASS_DESC, "pw:******");
    Utility.doLog(1, CLASS_DESC, "sessionID:" + sessionID);

    // The following log line records the sessionID passed in, while the method returns the
    // manager's reply retStr.
    String retStr = CTDManager.ctdManager.DeleteCall(uc, pw, sessionID);
    Utility.doLog(1, CLASS_DESC,
                  "CTDWebClient::releaseCallClient return sessionID:" + sessionID);
    Utility.doLog(1, CLASS_DESC, ""); //print a new line
    return retStr;
  }

  public String[] getCallStatusClient(String uc, String pw)
  {
    Utility.doLog(1, CLASS_DESC,
                  "CTDWebClient::getCallStatusClient called with parameters:");
    Utility.doLog(1, CLASS_DESC, "uc:" + uc);
    Utility.doLog(1, CLASS_DESC, "pw:******");

    String[] callInfo = CTDManager.ctdManager.GetCallStatus(uc, pw);
    String retInf = new String();
    // Entries are bar-joined only for the log, so {s1} logs as s1|; the manager's array is
    // returned itself, and a null array would fail here.
    for (int i = 0; i < callInfo.length; i++) {
      retInf += callInfo[i] + "|";
    }

    Utility.doLog(1, CLASS_DESC,
                  "CTCWebClient::getCallStatusClient return info:" + retInf);
    Utility.doLog(1, CLASS_DESC, ""); //print a new line

    return callInfo;
  }
}
