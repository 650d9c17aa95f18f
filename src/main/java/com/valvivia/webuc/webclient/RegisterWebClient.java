/*
 * Forwards a registration with uc and pw to the static RegisterManager.regManager instance,
 * logging uc and a masked password first. It then logs the manager's return code and returns that
 * code unchanged.
 */
package com.valvivia.webuc.webclient;

import com.valvivia.webuc.servicemanager.RegisterManager;
import com.valvivia.webuc.util.Utility;

public class RegisterWebClient {
  private static final String CLASS_DESC = "RegisterWebClient";

  public String registerToService(String uc, String pw) {
    Utility.doLog(1, CLASS_DESC,
                  "RegisterWebClient::registerToService called with parameters:");
    Utility.doLog(1, CLASS_DESC, "uc:" + uc);
    Utility.doLog(1, CLASS_DESC, "pw:******");

    String ret = RegisterManager.regManager.RegToRemoteService(uc, pw);
    Utility.doLog(1, CLASS_DESC,
                  "RegisterWebClient::registerToService return code:" + ret);
    Utility.doLog(1, CLASS_DESC, ""); //print a new line
    return ret;
  }
}
