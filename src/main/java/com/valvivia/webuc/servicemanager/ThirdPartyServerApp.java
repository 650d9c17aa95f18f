/*
 * Starts the application when the servlet container loads the web app, by filling the static
 * settings in ServiceData and then building the shared objects that the rest of the program
 * reaches through it. contextInitialized records the web root and loads WEB-INF/webuc.properties.
 * It copies each key over the current ServiceData value, creates the CTD and CTC object pools when
 * their flags are on, creates the SMS message queue, and calls init on the register, CTD, CTC and
 * SMS managers. The steps run in that order because the pool flags and sizes come from the
 * settings just read.
 */
package com.valvivia.webuc.servicemanager;

import com.valvivia.webuc.data.CTCObject;
import com.valvivia.webuc.data.CTDObject;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.util.MessageQueue;
import com.valvivia.webuc.util.ObjectPool;
import com.valvivia.webuc.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

/**
 * <p>Title: UCWebService</p>
 * <p>Description: Starts WebUC when the container loads the web app: reads
 * WEB-INF/webuc.properties, creates the object pools and the SMS queue, then
 * inits the managers.</p>
 */

public class ThirdPartyServerApp implements ServletContextListener {
  /**
   * Source name passed to Utility.doLog with every message from this class.
   */
  private static final String CLASS_DESC = "ThirdPartyServerApp";

  /**
   * Logger that Utility.doLog writes to.
   */
  public static Logger logger = Logger.getLogger(ThirdPartyServerApp.class);

  /**
   * Called by the container as the web app starts; every result is stored in static ServiceData
   * fields rather than returned.
   */
  public void contextInitialized(ServletContextEvent event)
  {
    // Stores the web app's directory on disk; the settings file below is looked up under
    // Utility.getWebRootDir().
    ServiceData.setWebRootDir(event.getServletContext().getRealPath("/"));

    //a key that is absent keeps the default of ServiceData.
    Properties settings = new Properties();
    File settingsFile = new File(Utility.getWebRootDir(),"WEB-INF/webuc.properties");
    // try-with-resources closes the stream whether or not load succeeds.
    try (InputStream in = new FileInputStream(settingsFile))
    {
      settings.load(in);
    }
    catch(Exception ex)
    {
      // A missing or unreadable file is logged at level 3 and startup goes on with an empty
      // Properties, so every key below falls back to the value ServiceData already holds.
      Utility.doLog(3,CLASS_DESC,"Read settings file "+settingsFile+" failed:"+ex.toString());
    }
    // A key present with an empty value replaces the default with an empty string.
    ServiceData.setRegisterWSURL(settings.getProperty("registerWSURL",ServiceData.getRegisterWSURL()));
    ServiceData.setCtdWSURL(settings.getProperty("ctdWSURL",ServiceData.getCtdWSURL()));
    ServiceData.setCtcWSURL(settings.getProperty("ctcWSURL",ServiceData.getCtcWSURL()));
    ServiceData.setSmsWSURL(settings.getProperty("smsWSURL",ServiceData.getSmsWSURL()));
    ServiceData.setWsUsername(settings.getProperty("wsUsername",ServiceData.getWsUsername()));
    ServiceData.setWsPassword(settings.getProperty("wsPassword",ServiceData.getWsPassword()));
    ServiceData.setLocalWSAddr(settings.getProperty("localWSAddr",ServiceData.getLocalWSAddr()));
    ServiceData.setThirdPartyServiceURL(settings.getProperty("thirdPartyServiceURL",ServiceData.getThirdPartyServiceURL()));
    ServiceData.setInfAccessMode(settings.getProperty("infAccessMode",ServiceData.getInfAccessMode()));

    // setting() turns the current value into text, so one parse call handles both the file's value
    // and the default: a default of 20 becomes "20" and parses back to 20. Boolean.parseBoolean
    // yields false for any text other than a case-insensitive "true". A non-numeric value for an
    // int or long key throws NumberFormatException, which is not caught here and stops the rest of
    // this method.
    ServiceData.setIsCTDPoolFunction(Boolean.parseBoolean(setting(settings,"isCTDPoolFunction",ServiceData.isIsCTDPoolFunction())));
    ServiceData.setCtdObjPoolSize(Integer.parseInt(setting(settings,"ctdObjPoolSize",ServiceData.getCtdObjPoolSize())));
    ServiceData.setCtdObjRelDelay(Long.parseLong(setting(settings,"ctdObjRelDelay",ServiceData.getCtdObjRelDelay())));
    ServiceData.setIsCTDDaemonThreadFunction(Boolean.parseBoolean(setting(settings,"isCTDDaemonThreadFunction",ServiceData.isIsCTDDaemonThreadFunction())));
    ServiceData.setCtdDaemonThreadInterval(Long.parseLong(setting(settings,"ctdDaemonThreadInterval",ServiceData.getCtdDaemonThreadInterval())));

    ServiceData.setIsCTCPoolFunction(Boolean.parseBoolean(setting(settings,"isCTCPoolFunction",ServiceData.isIsCTCPoolFunction())));
    ServiceData.setCtcObjPoolSize(Integer.parseInt(setting(settings,"ctcObjPoolSize",ServiceData.getCtcObjPoolSize())));
    ServiceData.setCtcObjRelDelay(Long.parseLong(setting(settings,"ctcObjRelDelay",ServiceData.getCtcObjRelDelay())));
    ServiceData.setIsCTCDaemonThreadFunction(Boolean.parseBoolean(setting(settings,"isCTCDaemonThreadFunction",ServiceData.isIsCTCDaemonThreadFunction())));
    ServiceData.setCtcDaemonThreadInterval(Long.parseLong(setting(settings,"ctcDaemonThreadInterval",ServiceData.getCtcDaemonThreadInterval())));

    ServiceData.setIsSMSSendThreadFunction(Boolean.parseBoolean(setting(settings,"isSMSSendThreadFunction",ServiceData.isIsSMSSendThreadFunction())));
    ServiceData.setSmsSendThreadNum(Integer.parseInt(setting(settings,"smsSendThreadNum",ServiceData.getSmsSendThreadNum())));
    ServiceData.setSmsSendOprInterval(Long.parseLong(setting(settings,"smsSendOprInterval",ServiceData.getSmsSendOprInterval())));
    // smsSendRetMode is a public static field written directly rather than through a setter.
    ServiceData.smsSendRetMode = Integer.parseInt(setting(settings,"smsSendRetMode",ServiceData.smsSendRetMode));
    Utility.doLog(0,CLASS_DESC,"Settings read from "+settingsFile+", third party access mode:"+ServiceData.getInfAccessMode());

    //the pools and the queue must exist before the managers start their threads.
    try
    {
      // A pool is built only when its flag is on; with the flag off the static pool field is left
      // as it was. Each pool is sized from the getter, so any change the setter made to the file's
      // value applies: a ctcObjPoolSize of 100 reaches the tests as 60.
      if (ServiceData.isIsCTDPoolFunction())
      {
        // false is the same second argument that ObjectPoolTest shows makes a pool throw rather
        // than grow once all its objects are in use.
        ServiceData.ctdObjPool = new ObjectPool(ServiceData.getCtdObjPoolSize(),false,CTDObject.class,"CTD");
        Utility.doLog(0,CLASS_DESC,"CTD object pool created with "+ServiceData.getCtdObjPoolSize()+" objects.");
      }
      if (ServiceData.isIsCTCPoolFunction())
      {
        ServiceData.ctcObjPool = new ObjectPool(ServiceData.getCtcObjPoolSize(),false,CTCObject.class,"CTC");
        Utility.doLog(0,CLASS_DESC,"CTC object pool created with "+ServiceData.getCtcObjPoolSize()+" objects.");
      }
    }
    catch(Exception ex)
    {
      // Both pools share this try, so a failure building the CTD pool also skips the CTC pool;
      // startup then goes on to the queue and managers.
      Utility.doLog(3,CLASS_DESC,"Create object pool failed:"+ex.toString());
    }
    // Created whether or not either pool was built.
    ServiceData.msgQueue = new MessageQueue(false,0);
    Utility.doLog(0,CLASS_DESC,"SMS message queue created.");

    RegisterManager.init();
    CTDManager.init();
    CTCManager.init();
    SMSManager.init();
    Utility.doLog(0,CLASS_DESC,"WebUC started, register, CTD, CTC and SMS managers created.");
  }

  /**
   * Does nothing when the container stops the web app.
   */
  public void contextDestroyed(ServletContextEvent event)
  {
  }

  /**
   * String.valueOf accepts the boxed boolean, int or long default and renders it in the form the
   * matching parse method reads back.
   */
  private static String setting(Properties settings,String key,Object defaultValue)
  {
    return settings.getProperty(key,String.valueOf(defaultValue));
  }
}
