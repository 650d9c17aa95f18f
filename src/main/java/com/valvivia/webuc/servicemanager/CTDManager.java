package com.valvivia.webuc.servicemanager;

import com.valvivia.webuc.data.CTDObject;
import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.ucservice.client.CTDServiceClient;
import com.valvivia.webuc.util.ObjectPoolDaemonThread;
import com.valvivia.webuc.util.Utility;
import com.valvivia.webuc.webclient.thirdPartyserver.ThirdPartyServerInf;

/**
 * <p>Title: UCWebService</p>
 * <p>Description: Class to process CTD service operation.</p>
 */

public class CTDManager {
  private static final String CLASS_DESC = "CTDManager";
  private ObjectPoolDaemonThread daemonThread;

  /**
   * Shared CTD manager instance.
   */
  public static CTDManager ctdManager = null;

  /**
   * Init ctd manager object.
   */
  public static void init()
  {
    if (ctdManager!=null)
    {
      ctdManager = null;
    }

    ctdManager = new CTDManager();

    if (ServiceData.isIsCTDPoolFunction()&&ServiceData.isIsCTDDaemonThreadFunction())
    {
      ctdManager.daemonThread = new ObjectPoolDaemonThread("CTD",ServiceData.getCtdDaemonThreadInterval());
    }
    else
    {
      Utility.doLog(0,CLASS_DESC,"CTD pool function flag:"
                    +ServiceData.isIsCTDPoolFunction()
                    +", CTD daemon thread function flag:"
                    +ServiceData.isIsCTDDaemonThreadFunction()
                    +" , so the CTD daemon thread woun't be created!");
    }
    Utility.doLog(0,CLASS_DESC,"CTD manager object created.");

  }

  /**
   * method for third party server module intend to initialize a CTD calling
   *
   * @param uc account overtake
   * @param pw password
   * @param callees call number of callees
   * @param cee called number
   *
   * @return session id of the call, or a negative error code on failure.
   */
  public String CreateCall(String uc,String pw,String[] callees,String cee)
  {
    //if free ctd object exist, get it now
    //
    CTDObject ctdObj = null;
    if (ServiceData.isIsCTDPoolFunction())
    {
      try
      {
        ctdObj = (CTDObject)ServiceData.ctdObjPool.getFromPool();
      }
      catch(Exception ex)
      {
        Utility.doLog(2,CLASS_DESC,"Get free CTD object failed:"
                      +ex.toString());
        return Constants.UC_DEF_ERROR_OPERATION_TOO_FREQUENT;//there is no free CTD object!!!
      }
    }

    String rand = Utility.checkConnIDAndGetRand();
    if (rand.compareTo("0")<0)
    {
      if (ServiceData.isIsCTDPoolFunction())
      {
        ReleaseCTDObjToPool(ctdObj);
      }
      return rand;
    }

    //mix the password, the random number obtained previously and the password
    //again, then compute the MD5 digest of above mixed string and change it
    //to the string format.
    String pw_md5 = Utility.getMD5Str(new StringBuffer().append(rand)
                                      .append(pw).append(pw).toString());
    if (pw_md5==null)
    {
      Utility.doLog(2,CLASS_DESC,"put password into MD5 digest failed.");
      if (ServiceData.isIsCTDPoolFunction())
      {
        ReleaseCTDObjToPool(ctdObj);
      }
      return Constants.USER_DEF_ERROR_MD5_FAILED;//failed to get MD5 digest of the mixed string .
    }

    String sessionID = CTDServiceClient.dialCall(uc,pw_md5,rand,callees,cee);
    if (ServiceData.isIsCTDPoolFunction())
    {
      if (sessionID.compareTo("0")<0)
      {
        ReleaseCTDObjToPool(ctdObj);
      }
      else
      {
        ctdObj.setSessionID(sessionID);
        ctdObj.setTimeStamp(System.currentTimeMillis());
        ctdObj.setUc(uc);
        ctdObj.setCallees(callees);
      }
    }

    return sessionID;
  }

  /**
   * Method to release CTD call
   *
   * @param uc account overtake number
   * @param pw password
   * @param sessionID
   *
   * @return 0:successful, other value means failure.
   */
  public String DeleteCall(String uc,String pw,String sessionID)
  {
    String rand = Utility.checkConnIDAndGetRand();
    if (rand.compareTo("0")<0)
    {
      return rand;
    }
    //mix the password, the random number obtained previously and the password
    //again, then compute the MD5 digest of above mixed string and change it
    //to the string format.
    String pw_md5 = Utility.getMD5Str(new StringBuffer().append(rand)
                                      .append(pw).append(pw).toString());
    if (pw_md5==null)
    {
      Utility.doLog(2,CLASS_DESC,"put password into MD5 digest failed.");
      return Constants.USER_DEF_ERROR_MD5_FAILED;//failed to get MD5 digest of the mixed string .
    }

    return CTDServiceClient.releaseCall(uc,pw_md5,rand,sessionID);
  }

  /**
   * Method to get the status of a CTD call
   *
   * @param uc account overtake number
   * @param pw password
   *
   * @return call status strings, or a single error code on failure.
   */
  public String[] GetCallStatus(String uc,String pw)
  {
    String rand = Utility.checkConnIDAndGetRand();
    if (rand.compareTo("0")<0)
    {
      return (new String[]{rand});
    }
    //mix the password, the random number obtained previously and the password
    //again, then compute the MD5 digest of above mixed string and change it
    //to the string format.
    String pw_md5 = Utility.getMD5Str(new StringBuffer().append(rand)
                                      .append(pw).append(pw).toString());
    if (pw_md5==null)
    {
      Utility.doLog(2,CLASS_DESC,"put password into MD5 digest failed.");
      return (new String[]{Constants.USER_DEF_ERROR_MD5_FAILED});//failed to get MD5 digest of the mixed string .
    }

    return CTDServiceClient.getCallStatus(uc,pw_md5,rand);
  }

  /**
   * this method will be invoked if ctd service event call-back operation
   * is called.
   *
   * @param   int eventID,           first parameter, means the event
   * @param   String sessionID,       second parameter, sessionID of the
   * operation of this ctd operation
   * @param   String res,        third parameter, the result string of this
   * * operation: 0 means succeed, others means failure.
   * @param   String  para1, fourth parameter, is a string
   *
   */
  public void eventCallBack(int eventID,String sessionID,String res,String para1)
  {
    String eventT = null;
    String resStr = null;
    switch (eventID)
    {
     case Constants.CALLBACK_EVENTID_CTD_CREATECALL:
       eventT = "发起CTD呼叫回调事件";
       resStr = Constants.getCtdResStr(res);
       break;
     case Constants.CALLBACK_EVENTID_CTD_DELETECALL:
       eventT = "呼叫释放回调事件";
       resStr = Constants.getCtdReleaseResStr(res);
       break;
    }

    Utility.doLog(1,CLASS_DESC,"CTD Service event call back:");
    Utility.doLog(1,CLASS_DESC,"eventID:"+eventT);
    Utility.doLog(1,CLASS_DESC,"sessionID:"+sessionID);
    Utility.doLog(1,CLASS_DESC,"res:"+resStr);
    Utility.doLog(1,CLASS_DESC,"para1:"+para1);

    if (ServiceData.isIsCTDPoolFunction())
    {
      //if ctd pool function is true and the received event is release ctd call event,
      //or there is error in getting ctd call, then release the ctd object in pool.
      boolean isRel = (eventID==Constants.CALLBACK_EVENTID_CTD_DELETECALL)
                      |((eventID==Constants.CALLBACK_EVENTID_CTD_CREATECALL)
                        &&(res.compareTo("0")<0));
      if (isRel)
      {
        CTDObject ctdObj = (CTDObject)ServiceData.ctdObjPool.findObject(sessionID);
        if (ctdObj==null)
        {
          Utility.doLog(3,CLASS_DESC
                        ,"Unknown sessionID emerged!");
        }
        else
        {
          ReleaseCTDObjToPool(ctdObj);
        }
      }
    }

    ThirdPartyServerInf.EventCallBack(eventID,sessionID
                                      ,Integer.parseInt(res),para1);
  }

  /**
   * Method to release CTD call object to pool
   *
   * @param _ctdObj
   */
  public void ReleaseCTDObjToPool(CTDObject _ctdObj)
  {
    try
    {
      ServiceData.ctdObjPool.releaseToPool(_ctdObj);
    }
    catch(Exception ex)
    {
      Utility.doLog(3,CLASS_DESC
                    ,"Release CTD Object to pool failed:"
                    +ex.toString());
    }
  }

}
