package com.valvivia.webuc.servicemanager;

import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.SMSObject;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.ucservice.client.SMSServiceClient;
import com.valvivia.webuc.util.Utility;
import com.valvivia.webuc.webclient.thirdPartyserver.ThirdPartyServerInf;

/**
 * <p>Title: UCWebService</p>
 * <p>Description: Class to process SMS service operation</p>
 */

public class SMSManager {

  private static final String CLASS_DESC = "SMSManager";

  /**
   * Shared SMS manager instance.
   */
   public static SMSManager smsManager = null;
   private SMSSendThread[] smsSendThreads = null;


  /**
   * Init sms manager object.
   */
   public static void init()
   {
     if (smsManager!=null)
     {
       smsManager = null;
     }

     smsManager = new SMSManager();
     //if SMS operation over thread function is enabled, then create
     //SMS send operation threads.
     if (ServiceData.isIsSMSSendThreadFunction())
     {
       smsManager.smsSendThreads = new SMSSendThread[ServiceData.getSmsSendThreadNum()];
       for (int i=0;i<ServiceData.getSmsSendThreadNum();i++)
       {
         smsManager.smsSendThreads[i] = new SMSSendThread(i,ServiceData.getSmsSendOprInterval());
       }

     }
     else
     {
       Utility.doLog(0,CLASS_DESC,"SMS send thread function flag:"+ServiceData.isIsSMSSendThreadFunction()
                                  +" , so the SMS send thread woun't be created!");
     }
     Utility.doLog(0,CLASS_DESC,"SMS manager object created.");

   }

   /**
    * method for third party server module intend to initialize a SMS sending.
    *
    * @param uc account overtake
    * @param pw password
    * @param callee call number of callees
    * @param cont content need to be sent to callees
    * @param isreturn return flag passed on to the SMS service
    * @return msgid or the result string of the operation, other value means failure.
    */
   public String SendSMS(String uc,String pw,String[] callee,String cont,String isreturn)
   {
     int msgid = Utility.getSMSMsgId();

     //if SMS send thread function is enabled, then create a SMSObject object to
     //record the attribute of this SMS send operation, and enqueue it.
     if (ServiceData.isIsSMSSendThreadFunction())
     {
       SMSObject smsObj = new SMSObject();

       smsObj.setUc(uc);
       smsObj.setPw(pw);
       smsObj.setCallee(callee);
       smsObj.setCont(cont);
       smsObj.setMsgid(msgid);
       smsObj.setIsreturn(isreturn);
       smsObj.setManager(this);

       ServiceData.msgQueue.addToQueue(smsObj);
       //if it needs to wait for the return string of this
       //SMS sending operation, suspend the flow(then the sending
       //of SMS could be taken place in another thread and then the return
       //string could be acquired). Otherwise, return the msgid immediately.
       if (ServiceData.smsSendRetMode==Constants.SMS_SEND_RETURN_SYN)
       {
         try
         {
           Utility.doLog(1,CLASS_DESC,"SMS sending request have been accepted, now waiting for return string of operation.");
           synchronized(smsObj)
           {
             //the send thread clears the manager once the return string is set.
             while (smsObj.getManager()!=null) smsObj.wait();
           }
           Utility.doLog(1,CLASS_DESC,"TEST!!!Should reach here.");
         }
         catch(Exception ex)
         {
           Utility.doLog(3,CLASS_DESC,"SMSObject object wait error:"+ex.toString());
           return Constants.SMS_SEND_SYSEXCEPTION;
         }
         String ret = smsObj.getOprRet();
         if (ret.equals(Constants.COMMON_SUCCEED))
         {
           ret = String.valueOf(msgid);
         }
         smsObj.clear();
         smsObj = null;
         Utility.doLog(1,CLASS_DESC,"SMS sending operation return string received:"+ret);
         return ret;
       }
       else if (ServiceData.smsSendRetMode==Constants.SMS_SEND_RETURN_ASYN)
       {
         return String.valueOf(msgid);
       }
       return null;
     }
     else//directly call the SMS service client.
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

       return SMSServiceClient.SendSMS(uc,pw_md5,rand,callee,msgid,cont,isreturn);
     }
   }

   /**
    * method for SMS service event call-back.
    *
    * @param   int eventID,           first parameter, means the event
    * @param   String confID,  second parameter, sms op msgid
    * @param   String  res, third parameter, the string of result
    * @param   String para1, the fourth parameter, is a string
    *
    */
   public static void eventCallBack(int eventID,String confID,String res
                             ,String para1)
   {
     String eventT = null;
     String resStr = null;
     switch (eventID)
     {
      case Constants.CALLBACK_EVENTID_SMS_SENDMESSAGE:
        eventT = "发送短信回调事件";
        resStr = Constants.getSmsSendResStr(res);
        break;
     }

     Utility.doLog(1,CLASS_DESC,"SMS Service event call back:");
     Utility.doLog(1,CLASS_DESC,"eventID:"+eventT);
     Utility.doLog(1,CLASS_DESC,"confID:"+confID);
     Utility.doLog(1,CLASS_DESC,"res:"+resStr);
     Utility.doLog(1,CLASS_DESC,"para1:"+para1);

     ThirdPartyServerInf.EventCallBack(eventID,confID,Integer.parseInt(res),para1);

   }

   /**
    * method for ECHO of SMS service
    *
    * @param ucNum uc number of this message
    * @param cee cee number
    * @param msgid sms operation id
    * @param res result code
    * @param recvt receive time
    *
    */
   public static void EchoOfSendSMS(String ucNum,String cee,int msgid,int res,String recvt)
   {
     String resStr = Constants.getSmsEchoStr(String.valueOf(res));
     Utility.doLog(1,CLASS_DESC,"EchoOfSendSMS:");
     Utility.doLog(1,CLASS_DESC,"ucNum:"+ucNum);
     Utility.doLog(1,CLASS_DESC,"cee:"+cee);
     Utility.doLog(1,CLASS_DESC,"msgid:"+msgid);
     Utility.doLog(1,CLASS_DESC,"res:"+resStr);
     Utility.doLog(1,CLASS_DESC,"recvt:"+recvt);

     ThirdPartyServerInf.SMSEcho(ucNum,cee,msgid,res,recvt);
   }

   /**
    * method for accepting an incoming SMS sending from the outside of UC.
    *
    * @param caller the number of the caller which sent SMS.
    * @param time time stamp
    * @param cont content of the SMS unit
    * @param ucNum uc number of this destination
    *
    * @return always "0"
    */
   public static String RecvSMS(String caller,String time,String cont,String ucNum)
   {
     Utility.doLog(1,CLASS_DESC,"RecvSMS:");
     Utility.doLog(1,CLASS_DESC,"caller:"+caller);
     Utility.doLog(1,CLASS_DESC,"time:"+time);
     Utility.doLog(1,CLASS_DESC,"cont:"+Utility.getDecoderStr(cont));
     Utility.doLog(1,CLASS_DESC,"ucNum:"+ucNum);

     ThirdPartyServerInf.RecvSMS(caller,time,cont,ucNum);

     return Constants.SMS_RECV_SUCCEED;
   }

   /**
    * method to wake the thread waiting on object smsObj.
    *
    */
   public void setNotifyOfObject(SMSObject smsObj)
   {
     smsObj.setManager(null);
     smsObj.notify();
   }
}
