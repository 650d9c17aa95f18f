package com.valvivia.webuc.webclient;

import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.util.Utility;
import com.valvivia.webuc.webclient.thirdPartyserver.IfThirdPtyAppLocalInf;

/**
 * Every setter writes to ServiceData through static calls. A value set through one instance is
 * therefore seen by all clients that read ServiceData.
 */
public class ServiceManagerWebClient {
  private static final String CLASS_DESC = "ServiceManagerWebClient";

  public ServiceManagerWebClient() {
  }
  /*
   This is used to tell WebUC where the Local callback service address locates.
   */
  public void setLocalWSAddr(String localWSAddr) {
    ServiceData.setLocalWSAddr(localWSAddr);
    Utility.doLog(1, CLASS_DESC,
                  "Now the local callback service url is set to " + localWSAddr);
  }

  public String getLocalWSAddr() {
    // Each getter returns whatever ServiceData currently holds, whichever instance set it.
    return ServiceData.getLocalWSAddr();
  }

  /*
  This is used to tell WebUC where the remote register service address locates
   */
  public void setRegisterWSURL(String urlStr) {
    ServiceData.setRegisterWSURL(urlStr);
    Utility.doLog(1, CLASS_DESC,
                  "Now the UC register service url is set to " + urlStr);
  }

  public String getRegisterWSURL() {
    return ServiceData.getRegisterWSURL();
  }

  /*
  This is used to tell WebUC where the remote ctc service address locates
   */
  public void setCTCWSURL(String urlStr) {
    ServiceData.setCtcWSURL(urlStr);
    Utility.doLog(1, CLASS_DESC,
                  "Now the UC CTC service url is set to " + urlStr);
  }

  public String getCTCWSURL() {
    return ServiceData.getCtcWSURL();
  }

  /*
  This is used to tell WebUC where the remote ctd service address locates
   */
  public void setCTDWSURL(String urlStr) {
    ServiceData.setCtdWSURL(urlStr);
    Utility.doLog(1, CLASS_DESC,
                  "Now the UC CTD service url is set to " + urlStr);
  }

  public String getCTDWSURL() {
    return ServiceData.getCtdWSURL();
  }

  /*
  This is used to tell WebUC where the remote sms service address locates
   */
  public void setSMSWSURL(String urlStr) {
    ServiceData.setSmsWSURL(urlStr);
    Utility.doLog(1, CLASS_DESC,
                  "Now the UC SMS service url is set to " + urlStr);
  }

  public String getSMSWSURL() {
    return ServiceData.getSmsWSURL();
  }

  /*
  This is used to tell WebUC where the remote 3rdparty server locates
   */
  public void setThirdPartyServiceURL(String urlStr) {
    // Unlike the other setters, this one writes no log line.
    ServiceData.setThirdPartyServiceURL(urlStr);
  }

  /*
  This is used to return the remote 3rdparty server address
   */
  public String getThirdPartyServiceURL() {
    return ServiceData.getThirdPartyServiceURL();
  }

  /*
   This is used to set the Ifthirdptyapplocalinf instance for WebUc,
   only when the third party application access mode is local
   */
  public void setThirdPtyAppLocalInf(IfThirdPtyAppLocalInf thirdPtyAppLocalInf) {
    // mode must not be null. The comparison is exact and case-sensitive, so only "local" enables
    // storing the instance.
    String mode = Utility.getThirdPtyAppAccessMode();
    if (mode.equals("local"))
      ServiceData.setThirdPtyAppLocalInf(thirdPtyAppLocalInf);
    else {
      // In any other mode the given instance is dropped, and whatever ServiceData held before
      // stays in place.
      Utility.doLog(1, CLASS_DESC,
                    "The third party application access mode is not local," +
                    "so don't do anything.");
    }
  }
}
