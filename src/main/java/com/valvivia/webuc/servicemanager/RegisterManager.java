package com.valvivia.webuc.servicemanager;

import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.ucservice.client.RegisterServiceClient;
import com.valvivia.webuc.util.Utility;

/**
 * <p>Title: UCWebService</p>
 * <p>Description: Class for operating over the register service.</p>
 */

public class RegisterManager {
  private static final String CLASS_DESC = "RegisterManager";
  /**
   * Shared register manager instance.
   */
  public static RegisterManager regManager = null;

  /**
   * Init register manager object.
   */
  public static void init()
  {
    if (regManager!=null)
    {
      regManager = null;
    }

    regManager = new RegisterManager();
  }

  public String RegToRemoteService(String uc,String pw)
  {
    if (ServiceData.getRegisterWSURL()==null)
    {
      return Constants.USER_DEF_ERROR_HAVING_NOT_SET_REGISTER_WSADDR;
    }

    String rand = RegisterServiceClient.getRandNum();
    if (rand.compareTo("0")<0)
    {
      return rand;
    }

    //mix the password, the random number obtained previously and the password
    //again, then compute the MD5 digest of above mixed string and change it
    //to the string format.
    String strDig = (new StringBuffer()).append(rand)
    .append(pw).append(pw).toString();
    String pw_md5 = Utility.getMD5Str(strDig);
    if (pw_md5==null)
    {
      return Constants.USER_DEF_ERROR_MD5_FAILED;//failed to get MD5 digest of the mixed string .
    }

    String regret = RegisterServiceClient.regToRemoteService(ServiceData.getLocalWSAddr(),uc,pw_md5,rand);
    if (regret.compareTo("0")<0)
    {
      return regret;
    }

    ServiceData.setConnID(regret);

    return Constants.COMMON_SUCCEED;
  }

  /**
   * this method will be invoked if register service event call-back operation
   * is called.
   *
   * @param   int eventID,           first parameter, means the event
   * @param   String res,        second parameter, the result string of this
   * * operation: 0 means succeed, others means failure.
   * @param   String  para1, third parameter, is a string
   *
   */
  public void eventCallBack(int eventID, String res, String para1)
  {
    String eventT = "设置回调地址回调事件";
    String resStr = Constants.getCallBackAddrResStr(res);
    Utility.doLog(1,CLASS_DESC,"Register Service event call back:");
    Utility.doLog(1,CLASS_DESC,"eventID:"+eventT);
    Utility.doLog(1,CLASS_DESC,"res:"+resStr);
    Utility.doLog(1,CLASS_DESC,"para1:"+para1);
  }
}
