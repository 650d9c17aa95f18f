/*
 * Static helpers shared by the service: Base64 and MD5 text encoding, logging routed by level to
 * the application logger, Axis web service call setup, readable timestamps, SMS message IDs built
 * from the clock, and forced release of every in-use object in the CTD or CTC pool. Several
 * methods read settings from ServiceData.
 */
package com.valvivia.webuc.util;

import com.valvivia.webuc.data.CTCObject;
import com.valvivia.webuc.data.CTDObject;
import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.servicemanager.ThirdPartyServerApp;
import com.valvivia.webuc.ucservice.client.RegisterServiceClient;

import java.net.URL;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Calendar;
import java.util.Vector;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class Utility {
	private final static String CLASS_DESC="Utility";
	
    /**
     * Encodes the bytes in the platform default charset. The MIME encoder breaks its output
     * into lines of 76 characters.
     */
    public static String getEncoderStr(String str_to_base64) { 
		return Base64.getMimeEncoder().encodeToString(str_to_base64.getBytes());  
	}  
    
    /**
     * Decoded bytes are turned into text with the platform default charset; text that is no
     * Base64 gives null.
     */
    public static String getDecoderStr(String base64_to_str) { 
        byte[] bytes=null;
		try  {  
			bytes=Base64.getMimeDecoder().decode(base64_to_str);  
		}catch(Exception ex){
			return null;
		}  
		return new String(bytes);  
    }
    
    /**
     * Gives the MD5 of the default-charset bytes as 32 lowercase hex characters, two per digest
     * byte; any exception, such as MD5 being unavailable, yields null.
     */
    public static String getMD5Str(String str_to_md5) {
    	char hexDigits[]={'0','1','2','3','4',
                '5','6','7','8','9','a','b','c','d', 'e', 'f'};
        byte[] strTemp = str_to_md5.getBytes();
        try {
            MessageDigest md=MessageDigest.getInstance("MD5");
            md.update(strTemp);
            byte[] mdBytes = md.digest();
            int len=mdBytes.length;
            char str[]=new char[len*2];
            int k=0;
            for(int i=0;i<len;i++){
               byte byte0=mdBytes[i];
               // The >>> binds before &, so the byte is sign-extended, shifted, then masked to its
               // high nibble; byte 0xA5 gives 'a' then '5'.
               str[k++]=hexDigits[byte0 >>> 4&0xf];
               str[k++]=hexDigits[byte0&0xf];
            }
            return new String(str);
        }catch(Exception ex){
        }
        return null;
    }
    
    public static String checkConnIDAndGetRand(){
    	// With no connection ID, the error code string is returned in place of a random number, so
    	// callers receive that code where a random number was expected.
    	if (ServiceData.getConnID()==null){
    		Utility.doLog(2,CLASS_DESC,"Invalid connID.");
    		return Constants.USER_DEF_ERROR_HAVING_NOT_SET_REGISTER_WSADDR;
    	}
    	
    	return RegisterServiceClient.getRandNum();
    }
    
    // log levels: 0 info, 1 debug, 2 error, 3 fatal
    public static void doLog(int log_level,String className,String logStr)  {
    	String logInfo="["+className+"] "+logStr;
    	// A level that matches no case writes nothing, since the switch has no default.
    	switch (log_level) {
    		case Constants.LOG_LEVEL_INFO:
    			ThirdPartyServerApp.logger.info(logInfo);
    			break;
    		case Constants.LOG_LEVEL_DEBUG:
    			ThirdPartyServerApp.logger.debug(logInfo);
    			break;
    		case Constants.LOG_LEVEL_ERROR:
    			ThirdPartyServerApp.logger.error(logInfo);
    			break;
    		case Constants.LOG_LEVEL_FETAL:
    			ThirdPartyServerApp.logger.fatal(logInfo);
    			break;
    	}
    	
    } 
    
	/**
	 * Each call builds a new Axis Service and Call aimed at wsURL and returns that Call; a
	 * malformed URL throws.
	 */
	public static Call getWSClientConn(String wsURL,Service service,Call call)
		throws Exception {
		service=new Service();
		call = (Call) service.createCall();
		call.setTargetEndpointAddress(new URL(wsURL));
		return call;
	}
	
	public static String getLogFormatTime(long time) {
		   Calendar calendar = Calendar.getInstance();
		   calendar.setTimeInMillis(time);
		   StringBuffer timeStamp=new StringBuffer();
		   timeStamp.append(calendar.get(Calendar.YEAR)).append('-');
		   // Calendar months count from 0, hence the +1. Fields are not zero-padded, so 5 minutes
		   // appears as 5.
		   timeStamp.append(calendar.get(Calendar.MONTH)+1).append('-');
		   timeStamp.append(calendar.get(Calendar.DAY_OF_MONTH)).append('-');
		   timeStamp.append(calendar.get(Calendar.HOUR_OF_DAY)).append('-');
		   timeStamp.append(calendar.get(Calendar.MINUTE)).append('-');
		   timeStamp.append(calendar.get(Calendar.SECOND)).append('-');
		   timeStamp.append(calendar.get(Calendar.MILLISECOND));
		   return timeStamp.toString();
	}
	
	/**
	 * 生成MSG消息ID
	 * @return 利用时分秒毫秒时间转换生成对应消息ID
	 */
	public static int getSMSMsgId() {
		Calendar calendar = Calendar.getInstance();
		StringBuffer strBuf = new StringBuffer();
		// The hour is left unpadded and the rest is padded, so 9:05:07.042 gives 90507042; the
		// largest value, 235959999, fits in an int. Two calls in the same millisecond get the same
		// ID.
		strBuf.append(calendar.get(Calendar.HOUR_OF_DAY));
		strBuf.append(String.format("%02d",calendar.get(Calendar.MINUTE)));
		strBuf.append(String.format("%02d",calendar.get(Calendar.SECOND)));
		strBuf.append(String.format("%03d",calendar.get(Calendar.MILLISECOND)));
		
		doLog(1,CLASS_DESC,"Create a msgid for SMS sending operation, new msgid:"+strBuf.toString());
		return Integer.parseInt(strBuf.toString());
	}
	
	public static String getWebRootDir() {
		return ServiceData.getWebRootDir();
	}
	
	public static String getThirdPtyAppAccessMode() {
		return ServiceData.getInfAccessMode();
	}
	
	/**
	 * Returns 0 when every in-use object was released or the pool type is neither CTD nor CTC.
	 * Returns -1 at the first failed release, which leaves the later objects in use.
	 */
	public static int clearObjectPool(String poolType) {
		Vector useObjects=null;
		int relNum =0;
		
		if (poolType.equals("CTD")) {
			doLog(1,CLASS_DESC,"Now begin to clear the objects in the CTD object pool. ");
			
			useObjects= ServiceData.ctdObjPool.getInUseObjectVec();
			synchronized(useObjects){
				while (useObjects.size()>0) {
					// Index 0 is always taken because each successful release removes that object
					// from this Vector; releaseToPool re-enters the lock held here.
					CTDObject ctdObj = (CTDObject)useObjects.elementAt(0); //获取第一个inused对象
					try {
						ServiceData.ctdObjPool.releaseToPool(ctdObj);
						relNum++;
					}catch(Exception ex){
						doLog(3,CLASS_DESC,"Release CTD Object to pool failed:"+ex.toString());
						doLog(1,CLASS_DESC,"Clear the CTD object pool failed, released "+relNum+" inuse CTD objects");
						return -1;
					}
				}
			}
			doLog(1,CLASS_DESC,"Clear the CTD object pool succeed, released "+relNum+" inuse CTD objects");
			return 0;
			
		}else if (poolType.equals("CTC")) {
			doLog(1,CLASS_DESC,"Now begin to clear the objects in the CTC object pool. ");
			
			useObjects= ServiceData.ctcObjPool.getInUseObjectVec();
			synchronized(useObjects){
				while (useObjects.size()>0) {
					CTCObject ctcObj = (CTCObject)useObjects.elementAt(0); //获取第一个inused对象
					try {
						ServiceData.ctcObjPool.releaseToPool(ctcObj);
						relNum++;
					}catch(Exception ex){
						doLog(3,CLASS_DESC,"Release CTC Object to pool failed:"+ex.toString());
						doLog(1,CLASS_DESC,"Clear the CTC object pool failed, released "+relNum+" inuse CTC objects");
						return -1;
					}
				}
			}
			doLog(1,CLASS_DESC,"Clear the CTC object pool succeed, released "+relNum+" inuse CTC objects");
			return 0;
		}
	 
		return 0;
	}
	

}
