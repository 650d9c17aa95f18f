/*
 * Sends a text message through a new SMSManager created on each call, logging the arguments with
 * the password masked and returning what SendSMS gives back.
 */
package com.valvivia.webuc.webclient;

import com.valvivia.webuc.servicemanager.SMSManager;
import com.valvivia.webuc.util.Utility;

public class SMSWebClient {
  private static final String CLASS_DESC = "SMSWebClient";
  /**
   * This has a String return type, so despite sharing the class name it is an ordinary method, not
   * a constructor; callee must be non-null.
   */
  public String SMSWebClient(String uc, String pw, String[] callee, String cont, String isreturn)
  {
    Utility.doLog(1, CLASS_DESC,
                  "SMSWebClient::sendSMSClient send message with parameters:");
    Utility.doLog(1, CLASS_DESC, "uc:" + uc);
    Utility.doLog(1, CLASS_DESC, "pw:******");
    for (int i = 0; i < callee.length; i++) {
      Utility.doLog(1, CLASS_DESC,
                    "callee" + i + ':' + callee[i]);
    }
    Utility.doLog(1, CLASS_DESC, "content:" + cont);
    Utility.doLog(1, CLASS_DESC, "isreturn:" + isreturn);

    // Content is passed through Utility.getEncoderStr before sending, while the log above shows it
    // unencoded.
    String sessionID = new SMSManager().SendSMS(uc, pw, callee, Utility.getEncoderStr(cont), isreturn);
    Utility.doLog(1, CLASS_DESC,
                  "SMSWebClient::SMSClient return sessionID:" + sessionID);
    Utility.doLog(1, CLASS_DESC, ""); //print a new line

    return sessionID;
  }
}
