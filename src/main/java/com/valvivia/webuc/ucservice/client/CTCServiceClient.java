/*
 * Wraps six operations of a remote SOAP web service, reached through Apache Axis, as static
 * methods that create conferences, release them, list them, read their details and members, and
 * add or remove members. Each method follows the same path: it logs its arguments with passwords
 * masked, builds a fresh Service and Call, sets the endpoint URL and HTTP credentials read from
 * ServiceData, declares the parameters in wire order, invokes, and logs the reply. The only shared
 * state is what ServiceData supplies: the URL, the username, the password and the connID.
 * createConf returns a value it logs as confID, and the four methods that take a confID send it on
 * unchanged. Any exception inside a call's try block is logged and turned into the
 * Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE sentinel, so callers must compare
 * results against that constant rather than catch exceptions.
 */
package com.valvivia.webuc.ucservice.client;

import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.util.Utility;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Service;

/**
 * Holds no instance state and every method is static, so the public constructor is never needed to
 * use it.
 */
public class CTCServiceClient {
	
	/**
	 * Passed as the source tag on every log line the methods write.
	 */
	private static final String CLASS_DESC = "CTCServiceClient";
	
	public CTCServiceClient(){}

//--------------------------------------------  创建会议 -----------------------------------------------------------
	/**
	 *  创建会议  CreateConf
	 */
	public static String createConf(String uc,String pw,String rand,int sz,String cee,String[] callees,
									int bgf,int bgm,String bgn,int rec,int tp,String sbj,String confpw){
		// Ends as the service's reply, which may itself be null, or as the error sentinel when any
		// step in the try block throws.
		String confID = null;
		Utility.doLog(1,CLASS_DESC,"Operation <CreateConf> in CTC service is called with parameters:");
		Utility.doLog(1,CLASS_DESC,"uc:"+uc);
		// The password is written as asterisks, so its value never reaches the log, although it is
		// still sent to the service; confpw below is masked the same way.
		Utility.doLog(1,CLASS_DESC,"pw:******");
		Utility.doLog(1,CLASS_DESC,"rand:"+rand);
		Utility.doLog(1,CLASS_DESC,"sz:"+sz);
		// connID is not a method argument. It is read from ServiceData both for this log line and
		// again when the argument array is built, where it becomes the fifth value sent.
		Utility.doLog(1,CLASS_DESC,"connID:"+ServiceData.getConnID());
		Utility.doLog(1,CLASS_DESC,"cee:"+cee);
		// A null callees array throws NullPointerException here, before the try block, so it
		// reaches the caller instead of becoming the error sentinel. An empty array logs nothing
		// and is still sent.
		for(int i=0;i<callees.length;i++)
			Utility.doLog(1,CLASS_DESC,"callee"+i+':'+callees[i]);
		Utility.doLog(1,CLASS_DESC,"bgf:"+bgf);
		Utility.doLog(1,CLASS_DESC,"bgm:"+bgm);
		Utility.doLog(1,CLASS_DESC,"bgn:"+bgn);
		Utility.doLog(1,CLASS_DESC,"rec:"+rec);
		Utility.doLog(1,CLASS_DESC,"tp:"+tp);
		Utility.doLog(1,CLASS_DESC,"sbj:"+sbj);
		Utility.doLog(1,CLASS_DESC,"confpw:******");
		Service  service = null;
		org.apache.axis.client.Call  call = null;
		try{
			// A new Service and Call are built on every invocation and nothing is cached, so each
			// call uses the ServiceData values current at that moment.
			service = new Service();
			call = (org.apache.axis.client.Call) service.createCall();
			// A malformed URL raises MalformedURLException, which the catch below turns into the
			// error sentinel.
			call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtcWSURL()));
			call.setOperationName("CreateConf");
			// These are the HTTP credentials for the SOAP request itself. They are separate from
			// uc and pw, which travel in the message body.
			call.setUsername(ServiceData.getWsUsername());
			call.setPassword(ServiceData.getWsPassword());
			// Axis pairs declared parameters with the invoke array by position, so the order of
			// these addParameter calls must match the order of the Object array passed to invoke.
			call.addParameter("uc",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pw",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("rand",      org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			// int arguments are declared as XSD_INTEGER and are boxed as Integer in the argument
			// array.
			call.addParameter("sz",        org.apache.axis.Constants.XSD_INTEGER,ParameterMode.IN);
			call.addParameter("connID",    org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("cee",       org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			// The callees array is sent under the wire name nums as a SOAP array.
			call.addParameter("nums",      org.apache.axis.Constants.SOAP_ARRAY, ParameterMode.IN);
			call.addParameter("bgf",       org.apache.axis.Constants.XSD_INTEGER,ParameterMode.IN);
			call.addParameter("bgm",       org.apache.axis.Constants.XSD_INTEGER,ParameterMode.IN);
			call.addParameter("bgn",       org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("rec",       org.apache.axis.Constants.XSD_INTEGER,ParameterMode.IN);
			call.addParameter("tp",        org.apache.axis.Constants.XSD_INTEGER,ParameterMode.IN);
			call.addParameter("sbj",       org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("confpw",    org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			// The reply is cast to String. A reply of any other type raises ClassCastException,
			// which is caught and mapped to the sentinel.
			call.setReturnType( org.apache.axis.Constants.XSD_STRING);
			// Fourteen values go out in declared order, with connID from ServiceData inserted
			// between sz and cee.
			confID = (String) call.invoke( new Object[]{ uc,pw,rand,new Integer(sz),ServiceData.getConnID(),cee,callees,
				new Integer(bgf),new Integer(bgm),bgn,new Integer(rec),new Integer(tp),sbj,confpw } );	
			Utility.doLog(1,CLASS_DESC,"Operation <CreateConf> called succeed,return confID:"+confID);
			service = null;
			call = null;		
		}catch(Exception ex){
			Utility.doLog(2,CLASS_DESC,"Operation <CreateConf> called failed,exception:"+ex.toString());
			// The failure is reported as a sentinel string instead of being rethrown. Callers must
			// test for this constant to tell a failure from a conference id.
			confID = Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE;
			service = null;
			call = null;
		}finally{
			service = null;
			call = null;	
		}
		return confID; 
	}
	
//--------------------------------------------  释放会议 -----------------------------------------------------------
	/**
	 *  释放会议  ReleaseConf
	 */
	public static String releaseConf(String uc,String pw,String confID,String rand){
		// The Java signature takes confID before rand, but the wire order declared below is uc,
		// pw, rand, confID, so both the declarations and the invoke array use that order.
		String retStr = null;
		Utility.doLog(1,CLASS_DESC,"Operation <ReleaseConf> in CTC service is called with parameters:");
		Utility.doLog(1,CLASS_DESC,"uc:"+uc);
		Utility.doLog(1,CLASS_DESC,"pw:******");
		Utility.doLog(1,CLASS_DESC,"rand:"+rand);
		Utility.doLog(1,CLASS_DESC,"confID:"+confID);
		Service  service = null;
		org.apache.axis.client.Call  call = null;
		try{
			service = new Service();
			call = (org.apache.axis.client.Call) service.createCall();
			call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtcWSURL()));
			call.setOperationName("ReleaseConf");
			call.setUsername(ServiceData.getWsUsername());
			call.setPassword(ServiceData.getWsPassword());
			call.addParameter("uc",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pw",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("rand",      org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("confID",    org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.setReturnType( org.apache.axis.Constants.XSD_STRING);
			// The values are reordered from the signature here to match the declared parameter
			// order.
			retStr = (String) call.invoke( new Object[]{ uc,pw,rand,confID } );	
			Utility.doLog(1,CLASS_DESC,"Operation <ReleaseConf> called succeed,return code:"+retStr);
			service = null;
			call = null;	
		}catch(Exception ex){
			Utility.doLog(2,CLASS_DESC,"Operation <ReleaseConf> called failed,exception:"+ex.toString());
			retStr = Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE;
			service = null;
			call = null;	
		}finally{
			service = null;
			call = null;	
		}
		return retStr;
	}
	
//--------------------------------------------  获取会议列表 -----------------------------------------------------------
	/**
	 *  获取某用户会议列表   ConfList 
	 */
	public static String[] getConfList(String uc,String pw,String rand){
		// Holds the service's array reply, or a one-element array holding the error sentinel after
		// a failure.
		String[] confList = null;
		Utility.doLog(1,CLASS_DESC,"Operation <GetConfList> in CTC service is called with parameters:");
		Utility.doLog(1,CLASS_DESC,"uc:"+uc);
		Utility.doLog(1,CLASS_DESC,"pw:******");
		Utility.doLog(1,CLASS_DESC,"rand:"+rand);
		Service  service = null;
		org.apache.axis.client.Call  call = null;
		try{
			service = new Service();
			call = (org.apache.axis.client.Call) service.createCall();
			call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtcWSURL()));
			call.setOperationName("GetConfList");
			call.setUsername(ServiceData.getWsUsername());
			call.setPassword(ServiceData.getWsPassword());
			call.addParameter("uc",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pw",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("rand",      org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			// The reply is declared as a SOAP array and cast to String[]. A reply of another array
			// type fails the cast and lands in the catch.
			call.setReturnType( org.apache.axis.Constants.SOAP_ARRAY);
			// If the service returns null, the length loop below throws NullPointerException,
			// which the catch turns into the sentinel array.
			confList = (String[]) call.invoke( new Object[]{ uc,pw,rand } );	
			// Builds one multi-line log entry. For example, a reply {"x","y"} logs the header line
			// followed by "x" and "y", each on its own line.
			StringBuffer strBuf = new StringBuffer();
			strBuf.append("Operation <GetConfList> called succeed,return Strings:").append('\n');
			for(int i=0;i<confList.length;i++)
				strBuf.append(confList[i]).append('\n');
			Utility.doLog(1,CLASS_DESC,strBuf.toString());
			service = null;
			call = null;
		}catch(Exception ex){
			Utility.doLog(2,CLASS_DESC,"Operation <GetConfList> called failed,exception:"+ex.toString());
		    // A one-element array holding the sentinel. It has the same shape as a one-item list,
		    // so callers must compare its element against the constant.
		    confList = new String[]{Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE};
		    service = null;
		    call = null;
		}finally{
			service = null;
			call = null;	
		}
		return confList;
	}
		
//--------------------------------------------  获取会议详细信息 -----------------------------------------------------------
	/**
	 *  获取会议详细信息   confInfo 
	 */
	public static String[] getConfInfo(String uc,String pw,String rand,String confID){
		// Same contract as getConfList: either the service's array or a one-element sentinel
		// array.
		String[] confInfo = null;
		Utility.doLog(1,CLASS_DESC,"Operation <GetConfInfo> in CTC service is called with parameters:");
		Utility.doLog(1,CLASS_DESC,"uc:"+uc);
		Utility.doLog(1,CLASS_DESC,"pw:******");
		Utility.doLog(1,CLASS_DESC,"rand:"+rand);
		Utility.doLog(1,CLASS_DESC,"confID:"+confID);
		Service  service = null;
		org.apache.axis.client.Call  call = null;
		try{
			service = new Service();
			call = (org.apache.axis.client.Call) service.createCall();
			call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtcWSURL()));
			call.setOperationName("GetConfInfo");
			call.setUsername(ServiceData.getWsUsername());
			call.setPassword(ServiceData.getWsPassword());
			call.addParameter("uc",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pw",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("rand",      org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("confID",    org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			// A null reply or a non-String[] reply ends in the catch through the length loop or
			// the cast.
			call.setReturnType( org.apache.axis.Constants.SOAP_ARRAY);
			confInfo = (String[]) call.invoke( new Object[]{ uc,pw,rand,confID } );	
			StringBuffer strBuf = new StringBuffer();
			strBuf.append("Operation <GetConfInfo> called succeed,return Strings:").append('\n');
			for(int i=0;i<confInfo.length;i++)
				strBuf.append(confInfo[i]).append('\n');
			Utility.doLog(1,CLASS_DESC,strBuf.toString());
			service = null;
			call = null;
		}catch(Exception ex){
			Utility.doLog(2,CLASS_DESC,"Operation <GetConfInfo> called failed,exception:"+ex.toString());
		    confInfo = new String[]{Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE};
		    service = null;
		    call = null;
		}finally{
			service = null;
			call = null;	
		}
		return confInfo;
	}

//--------------------------------------------  获取会议被叫列表 -----------------------------------------------------------
	/**
	 *  获取会议被叫列表   confCallee 
	 */
	public static String[] getConfMember(String uc,String pw,String rand,String confID){
		// Either the member array returned by the service or a one-element sentinel array.
		String[] confCallees = null;
		Utility.doLog(1,CLASS_DESC,"Operation <GetConfMember> in CTC service is called with parameters:");
		Utility.doLog(1,CLASS_DESC,"uc:"+uc);
		Utility.doLog(1,CLASS_DESC,"pw:******");
		Utility.doLog(1,CLASS_DESC,"rand:"+rand);
		Utility.doLog(1,CLASS_DESC,"confID:"+confID);
		Service  service = null;
		org.apache.axis.client.Call  call = null;
		try{
			service = new Service();
			call = (org.apache.axis.client.Call) service.createCall();
			call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtcWSURL()));
			call.setOperationName("GetConfMember");
			call.setUsername(ServiceData.getWsUsername());
			call.setPassword(ServiceData.getWsPassword());
			call.addParameter("uc",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pw",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("rand",      org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("confID",    org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.setReturnType( org.apache.axis.Constants.SOAP_ARRAY);
			// The parameter order uc, pw, rand, confID here matches the signature.
			confCallees = (String[]) call.invoke( new Object[]{ uc,pw,rand,confID } );	
			StringBuffer strBuf = new StringBuffer();
			strBuf.append("Operation <GetConfMember> called succeed,return Strings:").append('\n');
			for(int i=0;i<confCallees.length;i++)
				strBuf.append(confCallees[i]).append('\n');
			Utility.doLog(1,CLASS_DESC,strBuf.toString());
			service = null;
			call = null;
		}catch(Exception ex){
			Utility.doLog(2,CLASS_DESC,"Operation <GetConfInfo> called failed,exception:"+ex.toString());
		    confCallees = new String[]{Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE};
		    service = null;
		    call = null;
		}finally{
			service = null;
			call = null;	
		}
		return confCallees;
	}	
	
//--------------------------------------------  添加成员 -----------------------------------------------------------
	/**
	 *  添加成员  AddIntoConf 
	 */
	public static String addIntoConf(String uc,String pw,String rand,String[] calleeInfo,String confID){
		// Ends as the service's reply string or the error sentinel.
		String retStr = null;
		Utility.doLog(1,CLASS_DESC,"Operation <AddIntoConf> in CTC service is called with parameters:");
		Utility.doLog(1,CLASS_DESC,"uc:"+uc);
		Utility.doLog(1,CLASS_DESC,"pw:******");
		Utility.doLog(1,CLASS_DESC,"rand:"+rand);
		Utility.doLog(1,CLASS_DESC,"calleeInfo:");
		// A null calleeInfo throws NullPointerException here, outside the try block, so it
		// propagates to the caller.
		for(int i=0;i<calleeInfo.length;i++)
			Utility.doLog(1,CLASS_DESC,calleeInfo[i]+'|');
		Utility.doLog(1,CLASS_DESC,"confID:"+confID);
		Service  service = null;
		org.apache.axis.client.Call  call = null;
		try{
			service = new Service();
			call = (org.apache.axis.client.Call) service.createCall();
			call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtcWSURL()));
			call.setOperationName("AddIntoConf");
			call.setUsername(ServiceData.getWsUsername());
			call.setPassword(ServiceData.getWsPassword());
			call.addParameter("uc",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pw",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("rand",      org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			// The calleeInfo array is sent under the wire name Nums as a SOAP array, between rand
			// and confID.
			call.addParameter("Nums",      org.apache.axis.Constants.SOAP_ARRAY, ParameterMode.IN);
			call.addParameter("confID",    org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.setReturnType( org.apache.axis.Constants.XSD_STRING);
			// The argument order uc, pw, rand, calleeInfo, confID matches the declarations above.
			retStr = (String) call.invoke( new Object[]{ uc,pw,rand,calleeInfo,confID } );
			Utility.doLog(1,CLASS_DESC,"Operation <AddIntoConf> called succeed,return code:"+retStr);
			service = null;
			call = null;
		}catch(Exception ex){
			Utility.doLog(2,CLASS_DESC,"Operation <AddIntoConf> called failed,exception:"+ex.toString());
			retStr = Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE;
			service = null;
			call = null;	
		}finally{
			service = null;
			call = null;	
		}
		return retStr;
	}	
	
//--------------------------------------------  删除成员 -----------------------------------------------------------
	/**
	 *  删除成员  DelFromConf 
	 */
	public static String delFromConf(String uc,String pw,String rand,String callee,String confID){
		// Ends as the service's reply string or the error sentinel.
		String retStr = null;
		Utility.doLog(1,CLASS_DESC,"Operation <DelFromConf> in CTC service is called with parameters:");
		Utility.doLog(1,CLASS_DESC,"uc:"+uc);
		Utility.doLog(1,CLASS_DESC,"pw:******");
		Utility.doLog(1,CLASS_DESC,"rand:"+rand);
		Utility.doLog(1,CLASS_DESC,"callee:"+callee);
		Utility.doLog(1,CLASS_DESC,"confID:"+confID);
		Service  service = null;
		org.apache.axis.client.Call  call = null;
		try{
			service = new Service();
			call = (org.apache.axis.client.Call) service.createCall();
			call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtcWSURL()));
			call.setOperationName("DelFromConf");
			call.setUsername(ServiceData.getWsUsername());
			call.setPassword(ServiceData.getWsPassword());
			call.addParameter("uc",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("pw",        org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("rand",      org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			// The single callee argument is sent under the wire name cee.
			call.addParameter("cee",       org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.addParameter("confID",    org.apache.axis.Constants.XSD_STRING, ParameterMode.IN);
			call.setReturnType( org.apache.axis.Constants.XSD_STRING);
			retStr = (String) call.invoke( new Object[]{ uc,pw,rand,callee,confID } );
			Utility.doLog(1,CLASS_DESC,"Operation <DelFromConf> called succeed,return code:"+retStr);
			service = null;
			call = null;	
		}catch(Exception ex){
			Utility.doLog(1,CLASS_DESC,"Operation <DelFromConf> called failed,exception:"+ex.toString());
			// Any failure, including a malformed endpoint URL or a non-String reply, returns the
			// same sentinel as the other methods.
			retStr = Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE;
			service = null;
			call = null;
		}finally{
			service = null;
			call = null;	
		}
		return retStr;
	}
		
}
