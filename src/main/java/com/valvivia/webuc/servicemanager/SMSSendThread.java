package com.valvivia.webuc.servicemanager;

import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.SMSObject;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.ucservice.client.SMSServiceClient;
import com.valvivia.webuc.util.Utility;
import com.valvivia.webuc.webclient.thirdPartyserver.ThirdPartyServerInf;

import java.util.Calendar;

public class SMSSendThread extends Thread {

  private static final String CLASS_DESC = "SMSSendThread";

  private long sendSMSInterval;//interval between two send operation
  private int threadId;

  private boolean aliveInd = false;//alive status of the thread

  SMSSendThread(int _threadId,long _sendSMSInterval)
  {
    sendSMSInterval = _sendSMSInterval;
    threadId = _threadId;
    aliveInd = true;
    start();
    Utility.doLog(0,CLASS_DESC
                  ,"SMS send thread "+String.valueOf(threadId)+" started.");
  }

  public void run()
  {
    SMSObject smsObj = null;
    while (aliveInd)
    {
      smsObj = (SMSObject)ServiceData.msgQueue.getFromQueue();
      if (smsObj!=null)//if object is valid
      {
        Utility.doLog(1,CLASS_DESC
                      ,"Now thread <<"+String.valueOf(threadId)+">> begin to handle sms send operation.");
        String result = null;
        String rand = Utility.checkConnIDAndGetRand();
        if (rand.compareTo("0")<0)
        {
          ThirdPartyServerInf.EventCallBack(Constants.CALLBACK_EVENTID_SMS_SENDMESSAGE,String.valueOf(smsObj.getMsgid()),Integer.parseInt(rand),null);
        }

        //mix the password, the random number obtained previously and the password
        //again, then compute the MD5 digest of above mixed string and change it
        //to the string format.
        String pw_md5 = Utility.getMD5Str(new StringBuffer().append(rand)
                                        .append(smsObj.getPw()).append(smsObj.getPw()).toString());
        if (pw_md5==null)
        {
          Utility.doLog(2,CLASS_DESC,"put password into MD5 digest failed.");
          ThirdPartyServerInf.EventCallBack(Constants.CALLBACK_EVENTID_SMS_SENDMESSAGE,String.valueOf(smsObj.getMsgid()),Integer.parseInt(Constants.USER_DEF_ERROR_MD5_FAILED),null);
        }

        String ret = (rand.compareTo("0")<0) ? rand : SMSServiceClient.SendSMS(smsObj.getUc(),pw_md5,rand,smsObj.getCallee(),smsObj.getMsgid(),smsObj.getCont(),smsObj.getIsreturn());
        if (ServiceData.smsSendRetMode==Constants.SMS_SEND_RETURN_SYN)
        {
          Utility.doLog(1,CLASS_DESC,"TEST!!!Unlock the SMSObject object.");
          smsObj.setOprRet(ret);
          synchronized(smsObj)
          {
            SMSManager manager = smsObj.getManager();
            manager.setNotifyOfObject(smsObj);
          }
          Utility.doLog(1,CLASS_DESC,"TEST!!!Unlock the SMSObject object succeed.");
        }
        else if (ServiceData.smsSendRetMode==Constants.SMS_SEND_RETURN_ASYN)
        {
          smsObj.clear();
          smsObj = null;
        }
      }
      //stop if the thread is no longer alive, otherwise wait before the next
      //send operation.
      if (!aliveInd)
      {
        break;
      }
      try
      {
        sleep(this.sendSMSInterval);
      }
      catch(InterruptedException ex)
      {
        Utility.doLog(3,CLASS_DESC
                      ,"SMS send thread "+String.valueOf(threadId)+" raise exception while waiting, stop this thread!");
        break;
      }
    }
  }

  /**
   * method to send echo of sms operation
   *
   * @param smsId operation id of this send operation
   * @param ucNum uc number of this message
   * @param cee cee number
   * @param msgid sms operation id
   * @param res result code
   *
   */
  public void SendSMSEcho(int smsId,String ucNum,String cee,int msgid,int res)
  {
    Calendar calendar = Calendar.getInstance();
    StringBuffer timeStamp = new StringBuffer();
    timeStamp.append(calendar.get(Calendar.YEAR));
    timeStamp.append(String.format("%02d",calendar.get(Calendar.MONTH)+1));
    timeStamp.append(String.format("%02d",calendar.get(Calendar.DAY_OF_MONTH)));
    timeStamp.append(String.format("%02d",calendar.get(Calendar.HOUR_OF_DAY)));
    timeStamp.append(String.format("%02d",calendar.get(Calendar.MINUTE)));
    timeStamp.append(String.format("%02d",calendar.get(Calendar.SECOND)));
    timeStamp.append(String.format("%03d",calendar.get(Calendar.MILLISECOND)));
    Utility.doLog(1,CLASS_DESC,"Now send echo of SMS operation "+smsId+" in thread "+threadId);
    Utility.doLog(1,CLASS_DESC,"ucNum:"+ucNum);
    Utility.doLog(1,CLASS_DESC,"cee:"+cee);
    Utility.doLog(1,CLASS_DESC,"msgid:"+msgid);
    Utility.doLog(1,CLASS_DESC,"res:"+res);
    Utility.doLog(1,CLASS_DESC,"recvt:"+timeStamp.toString());
    ThirdPartyServerInf.SMSEcho(ucNum,cee,msgid,res,timeStamp.toString());
  }
}
