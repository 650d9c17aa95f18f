/*
 * Translates the string result codes of callback address changes, call setup and release,
 * conference setup, release and member adding or removal, and SMS send, echo and receive into
 * Chinese description text. It also holds error codes, callback event ids, log levels and SMS
 * settings. Each result group has public code constants, a private table whose rows are {code,
 * text}, and a static lookup returning the matching text or null. The same code string recurs
 * across groups with different meanings, so the caller must pick the lookup by the operation that
 * produced the code.
 */
package com.valvivia.webuc.data;

public class Constants {
	
	
	/**
	 * Callback address results: "1" when the address changed, "-1" on a system error.
	 */
	public final static String CALLBACKADDRRES_ADDRCHANGED = "1";
	public final static String CALLBACKADDRRES_SYSEXCEPTION = "-1";
	/**
	 * Rows are {code, description}; the lookup below matches only column 0 and returns column 1.
	 */
	private final static String[][] CALLBACKADDRRES = {
		{CALLBACKADDRRES_ADDRCHANGED, "回调地址发生更改"},
		{CALLBACKADDRRES_SYSEXCEPTION, "系统异常"								}	
	};
	/**
	 * Tests each row with CALLBACKADDRRES[i][0].equals(resCode), so a null or unknown code falls
	 * through to null instead of throwing; for example "1" yields the address-changed text and "0"
	 * yields null.
	 */
	public static String getCallBackAddrResStr(String resCode){
		for(int i = 0 ; i < CALLBACKADDRRES.length ; i++){
			if(CALLBACKADDRRES[i][0].equals(resCode))
				return CALLBACKADDRRES[i][1];
		}
		return null;
	}
	
	
	/**
	 * Call results: positive codes 1, 2 and 3 report progress in order (calling the caller, caller
	 * answered while the callee is rung, call established), and negative codes report why the call
	 * failed.
	 */
	public final static String CTDRES_CALLING_CALLEEA = "1";
	public final static String CTDRES_CALLEDA_ANSWER = "2";
	public final static String CTDRES_CALL_SETUP = "3";
	public final static String CTDRES_SYSEXCEPTION = "-1";
	/**
	 * "-8" also appears as UC_DEF_ERROR_UC_FEE_LIMITED and CTC_ADDCALLEERES_UC_FEE_LIMITED, with
	 * the same balance-or-limit meaning.
	 */
	public final static String CTDRES_UC_FEE_LIMITED = "-8";
	public final static String CTDRES_SYSTEM_TIMEOUT = "-12";
	public final static String CTDRES_CALLEEA_NOTCONNECTED = "-13";
	public final static String CTDRES_CALLEEB_NOTCONNECTED = "-14";
	/**
	 * "-17" here means the caller is busy, but the same string in CTC_ADDCALLEERES_CALLEE_BUSY
	 * means a conference member is busy, so getCtdResStr("-17") and getCtcAddCalleeResStr("-17")
	 * return different texts.
	 */
	public final static String CTDRES_CALLEEA_BUSY = "-17";
	public final static String CTDRES_CALLEEB_BUSY = "-18";
	public final static String CTDRES_CALLEEA_NOANSWERED = "-19";
	public final static String CTDRES_CALLEEB_NOANSWERED = "-20";
	/**
	 * Both reserved codes map to the same text, so their descriptions cannot be told apart.
	 */
	public final static String CTDRES_RESERVERED1 = "-24";
	public final static String CTDRES_RESERVERED2 = "-25";
	public final static String CTDRES_O_PARTY_NOT_ACTIVATED = "-41";
	/**
	 * Each code in this table is distinct, so row order does not change which text a lookup
	 * returns.
	 */
	private final static String[][] CTDRES = {
		{CTDRES_CALLING_CALLEEA, "正在接通主叫"},
		{CTDRES_CALLEDA_ANSWER, "成功接通主叫，正在接通被叫"},
		{CTDRES_CALL_SETUP, "呼叫建立，开始通话"}, 
		{CTDRES_SYSEXCEPTION, "系统异常"},
		{CTDRES_UC_FEE_LIMITED, "UC余额或月限额不足"},
		{CTDRES_SYSTEM_TIMEOUT, "系统超时"},
		{CTDRES_CALLEEA_NOTCONNECTED, "主叫无法接通"}, 
		{CTDRES_CALLEEB_NOTCONNECTED, "被叫无法接通"},
		{CTDRES_CALLEEA_BUSY, "主叫忙"},
		{CTDRES_CALLEEB_BUSY, "被叫忙"},
		{CTDRES_CALLEEA_NOANSWERED, "主叫无应答"},
		{CTDRES_CALLEEB_NOANSWERED, "被叫无应答"},
		{CTDRES_RESERVERED1, "保留"},
		{CTDRES_RESERVERED2, "保留"},
		{CTDRES_O_PARTY_NOT_ACTIVATED, "发起者未激活"}	
	};
	/**
	 * Linear scan over all 15 rows; an unknown code compares against every row before null is
	 * returned.
	 */
	public static String getCtdResStr(String resCode){
		for(int i = 0 ; i < CTDRES.length ; i++){
			if(CTDRES[i][0].equals(resCode))
				return CTDRES[i][1];
		}
		return null;
	}
	

	/**
	 * Call release results: "1" for a successful end, "-1" for a system error.
	 */
	public final static String CTDRELEASERES_SUCCEED = "1";
	public final static String CTDRELEASERES_SYSEXCEPTION = "-1";
	private final static String[][] CTDRELEASERES = {
		{CTDRELEASERES_SUCCEED,"呼叫结束成功"},
		{CTDRELEASERES_SYSEXCEPTION, "系统异常"}
	};
	
	/**
	 * Unlike the other lookups, this one tests fixed row indexes 0 and 1 and calls resCode.equals.
	 * It therefore depends on CTDRELEASERES keeping its current order, and a null resCode throws
	 * NullPointerException instead of returning null.
	 */
	public static String getCtdReleaseResStr(String resCode){
		if(resCode.equals(CTDRELEASERES_SUCCEED))
			return CTDRELEASERES[0][1];
		else if(resCode.equals(CTDRELEASERES_SYSEXCEPTION))
			return CTDRELEASERES[1][1];
		else
			return null;
	}
	
	
	
	/**
	 * Conference setup results: "1" while the host is being called, "2" once the host joins;
	 * negative codes give the reason setup failed.
	 */
	public final static String CTC_SETUPRES_CALLING_O_PARTY = "1";
	public final static String CTC_SETUPRES_O_PARTY_ENTERED = "2";
	public final static String CTC_SETUPRES_SYSEXCEPTION = "-1";
	public final static String CTC_SETUPRES_0_PARTY_UC_NOTEXIST = "-11";
	public final static String CTC_SETUPRES_O_PARTY_NOT_ACTIVATED = "-12";
	public final static String CTC_SETUPRES_O_PARTY_UC_FEE_LIMITED = "-13";
	public final static String CTC_SETUPRES_O_PARTY_NOT_SUBSCRIBED = "-14";
	public final static String CTC_SETUPRES_O_PARTY_AUTH_FAILED = "-15";
	public final static String CTC_SETUPRES_O_PARTY_BUSY = "-16";
	public final static String CTC_SETUPRES_O_PARTY_NOANSWERED = "-17";
	public final static String CTC_SETUPRES_O_PARTY_ROUTEFAILED = "-18";
	/**
	 * Rows follow the constant order above; "-12" here means the initiator is not activated, while
	 * in CTDRES "-12" means a system timeout.
	 */
	private final static String[][] CTC_SETUPRES = {
		{CTC_SETUPRES_CALLING_O_PARTY, "正在接通主持人"},
		{CTC_SETUPRES_O_PARTY_ENTERED, "主持人加入会议"},
		{CTC_SETUPRES_SYSEXCEPTION, "系统异常"},
		{CTC_SETUPRES_0_PARTY_UC_NOTEXIST, "发起者UC号码不存在"},
		{CTC_SETUPRES_O_PARTY_NOT_ACTIVATED, "发起者状态未激活"},
		{CTC_SETUPRES_O_PARTY_UC_FEE_LIMITED, "发起者余额或月限额不足"},
		{CTC_SETUPRES_O_PARTY_NOT_SUBSCRIBED, "发起者未订阅此功能"}, 
		{CTC_SETUPRES_O_PARTY_AUTH_FAILED, "主持人鉴权失败"},
		{CTC_SETUPRES_O_PARTY_BUSY, "主持人忙"},
		{CTC_SETUPRES_O_PARTY_NOANSWERED, "主持人无应答"},
		{CTC_SETUPRES_O_PARTY_ROUTEFAILED, "路由主持人失败"}		
	};
	/**
	 * Same scan as getCtdResStr: a null or unlisted code returns null.
	 */
	public static String getCtcSetupResStr(String resCode){
		for(int i = 0 ; i < CTC_SETUPRES.length ; i++){
			if(CTC_SETUPRES[i][0].equals(resCode))
				return CTC_SETUPRES[i][1];
		}
		return null;
	}
	
	
	/**
	 * Conference release results use "0" for success, not "1" as in the call and add groups, while
	 * "10" and "11" give the two normal end reasons: the host hung up, or every member left.
	 */
	public final static String CTC_RELEASECONFRES_SUCCEED_CONF_END = "0";
	public final static String CTC_RELEASECONFRES_O_PARTY_OUT = "10";
	public final static String CTC_RELEASECONFRES_ALL_OUT = "11";
	public final static String CTC_RELEASECONFRES_SYSTEMEXCEPTION = "-1";
	public final static String CTC_RELEASECONFRES_CONF_END_EXCEPTION = "-11";
	/**
	 * Five rows, one per constant above, each code distinct.
	 */
	private static String[][] CTC_RELEASECONFRES = {
		{CTC_RELEASECONFRES_SUCCEED_CONF_END, "成功结束会议"},
		{CTC_RELEASECONFRES_O_PARTY_OUT, "主持人挂机，会议结束"},
		{CTC_RELEASECONFRES_ALL_OUT, "所有与会者退出了，会议结束"},
		{CTC_RELEASECONFRES_SYSTEMEXCEPTION, "系统异常"},
		{CTC_RELEASECONFRES_CONF_END_EXCEPTION, "会议异常结束"}
	};
	/**
	 * Returns the text for a release code; "10" gives the host-hung-up text, while "1", a success
	 * code in other groups, returns null here.
	 */
	public static String getCtcReleaseResStr(String resCode){
		for(int i = 0 ; i < CTC_RELEASECONFRES.length ; i++){
			if(CTC_RELEASECONFRES[i][0].equals(resCode))
				return CTC_RELEASECONFRES[i][1];
		}
		return null;
	}
	
	
	/**
	 * Results of adding a member to a conference: "1" means the member joined, and the negative
	 * codes give the reason adding failed.
	 */
	public final static String CTC_ADDCALLEERES_SUCCEED = "1";
	public final static String CTC_ADDCALLEERES_SYSEXCEPTION = "-1";
	public final static String CTC_ADDCALLEERES_CONF_FULL = "-2";
	public final static String CTC_ADDCALLEERES_ALREADY_EXISTED_IN_CONF = "-3";
	public final static String CTC_ADDCALLEERES_USERTYPE_INCORRECT = "-4";
	public final static String CTC_ADDCALLEERES_UC_FEE_LIMITED = "-8";
	public final static String CTC_ADDCALLEERES_RESERVED = "-22";
	public final static String CTC_ADDCALLEERES_CALLEE_CONN_FAILED = "-61";
	/**
	 * "-17" and "-18" are declared after "-61" and mean member busy and member not answering,
	 * unlike the CTDRES meanings of the same strings.
	 */
	public final static String CTC_ADDCALLEERES_CALLEE_BUSY = "-17";
	public final static String CTC_ADDCALLEERES_CALLEE_NOANSWERED = "-18";
	/**
	 * Ten rows matching the ten constants above in declaration order; the lookup does not rely on
	 * that order.
	 */
	private final static String[][] CTC_ADDCALLEERES = {
		{CTC_ADDCALLEERES_SUCCEED, "与会者加入会议"},
		{CTC_ADDCALLEERES_SYSEXCEPTION, "系统异常(加入失败)"},
		{CTC_ADDCALLEERES_CONF_FULL, "会场已满"},
		{CTC_ADDCALLEERES_ALREADY_EXISTED_IN_CONF,"用户已在会场中"},
		{CTC_ADDCALLEERES_USERTYPE_INCORRECT, "用户类型不正确"},
		{CTC_ADDCALLEERES_UC_FEE_LIMITED, "主持人余额或月限额不足（会议期间费用被扣完）"},
		{CTC_ADDCALLEERES_RESERVED, "保留"},
		{CTC_ADDCALLEERES_CALLEE_CONN_FAILED, "与会者无法接通"},
		{CTC_ADDCALLEERES_CALLEE_BUSY, "与会者忙"},
		{CTC_ADDCALLEERES_CALLEE_NOANSWERED, "与会者无应答"}
	};
	/**
	 * Scans CTC_ADDCALLEERES for an equal code and returns its text, else null.
	 */
	public static String getCtcAddCalleeResStr(String resCode){
		for(int i = 0 ; i < CTC_ADDCALLEERES.length ; i++){
			if(CTC_ADDCALLEERES[i][0].equals(resCode))
				return CTC_ADDCALLEERES[i][1];
		}
		return null;
	}
	
	
	/**
	 * Removing a member: "0" means the member was kicked out, "1" that the member left the
	 * conference.
	 */
	public final static String CTC_DELCALLEERES_SUCCEED = "0";
	public final static String CTC_DELCALLEERES_EXIT_CONF = "1";
	public final static String CTC_DELCALLEERES_SYSEXCEPTION = "-1";
	private final static String[][] CTC_DELCALLEERES = {
		{CTC_DELCALLEERES_SUCCEED, "踢出用户成功"},
		{CTC_DELCALLEERES_EXIT_CONF, "与会者退出会议"},
		{CTC_DELCALLEERES_SYSEXCEPTION, "系统异常"}
	};
	/**
	 * Scan over three rows; "2" or null returns null.
	 */
	public static String getCtcDeCalleeResStr(String resCode){
		for(int i = 0 ; i < CTC_DELCALLEERES.length ; i++){
			if(CTC_DELCALLEERES[i][0].equals(resCode))
				return CTC_DELCALLEERES[i][1];
		}
		return null;
	}
	
	
	/**
	 * SMS send results; codes -71 to -74 are sender problems, and -75 to -79 are recipient or
	 * delivery problems.
	 */
	public final static String SMS_SEND_SUCCEED = "1";
	public final static String SMS_SEND_SYSEXCEPTION = "-1";
	public final static String SMS_SEND_SYSTIMEOUT = "-12";
	public final static String SMS_CALLER_NOT_EXIST = "-71";
	public final static String SMS_CALLER_FEE_LIMITED = "-72";
	public final static String SMS_CALLER_NOT_ACTIVATED = "-73";
	public final static String SMS_CALLER_NOT_SUBSCRIBED = "-74";
	public final static String SMS_CALLEE_NOT_EXIST = "-75";
	public final static String SMS_CALLEE_NOT_ACTIVATED = "-76";
	public final static String SMS_CALLEE_NOT_SUBSCRIBED = "-77";
	public final static String SMS_CALLEE_UNREACHABLE = "-79";
	/**
	 * "-78" is declared after "-79" and is also the value of UC_DEF_ERROR_UCNUM_NOT_PERMITTED,
	 * which means no SMS permission.
	 */
	public final static String SMS_SEND_FAIL = "-78";
	/**
	 * Twelve rows, one per constant, with SMS_SEND_FAIL listed before SMS_CALLEE_UNREACHABLE;
	 * matching is by value, so the order has no effect.
	 */
	private final static String[][] SMS_SENDRES = {
		{SMS_SEND_SUCCEED, "发送短信成功"},
		{SMS_SEND_SYSEXCEPTION, "系统异常"},
		{SMS_SEND_SYSTIMEOUT, "系统超时"},
		{SMS_CALLER_NOT_EXIST, "发送短信UC号码不存在"},
		{SMS_CALLER_FEE_LIMITED, "发送短信UC号码余额或限额不足"},
		{SMS_CALLER_NOT_ACTIVATED, "发送短信UC号码状态未激活"},
		{SMS_CALLER_NOT_SUBSCRIBED, "发送短信UC号码未开通短信功能"},
		{SMS_CALLEE_NOT_EXIST, "接收短信UC号码不存在"},
		{SMS_CALLEE_NOT_ACTIVATED, "接收短信UC号码状态未激活"},
		{SMS_CALLEE_NOT_SUBSCRIBED, "接收短信UC号码未开通短信功能"},
		{SMS_SEND_FAIL, "短信发送失败"},
		{SMS_CALLEE_UNREACHABLE, "不能发送短信到接收号码"}
	};
	/**
	 * Returns the text of the row whose code equals resCode; for example "-72" gives the sender
	 * balance-or-limit text, and unknown or null codes give null.
	 */
	public static String getSmsSendResStr(String resCode){
		for(int i = 0 ; i < SMS_SENDRES.length ; i++){
			if(SMS_SENDRES[i][0].equals(resCode))
				return SMS_SENDRES[i][1];
		}
		return null;
	}
	
	
	
	/**
	 * Echo results report whether the recipient received the message: "1" received, "-1" system
	 * error, "-12" timeout.
	 */
	public final static String SMS_ECHO_CALLER_RECV_SUCCEED = "1";
	public final static String SMS_ECHO_SYSEXCEPTION = "-1";
	public final static String SMS_ECHO_SYSTIMEOUT = "-12";
	private final static String[][] SMS_ECHO = {
		{SMS_ECHO_CALLER_RECV_SUCCEED, "接收者成功接收短信"},
		{SMS_ECHO_SYSEXCEPTION, "系统异常"},
		{SMS_ECHO_SYSTIMEOUT, "系统超时"}
	};
	/**
	 * Three-row scan; null when no row matches.
	 */
	public static String getSmsEchoStr(String resCode){
		for(int i = 0 ; i < SMS_ECHO.length ; i++){
			if(SMS_ECHO[i][0].equals(resCode))
				return SMS_ECHO[i][1];
		}
		return null;
	}
	
	
	/**
	 * Receive results use "0" for success and "-1" for failure, unlike the send group, where "1"
	 * is success.
	 */
	public final static String SMS_RECV_SUCCEED = "0";
	public final static String SMS_RECV_FAIL = "-1";
	private final static String[][] SMS_RECVRES = {
		{SMS_RECV_SUCCEED, "接收短信成功"},
		{SMS_RECV_FAIL, "接收短信失败"}
	};
	/**
	 * Two-row scan, with the same null result for unknown codes.
	 */
	public static String getSmsRecvResStr(String resCode){
		for(int i = 0 ; i < SMS_RECVRES.length ; i++){
			if(SMS_RECVRES[i][0].equals(resCode))
				return SMS_RECVRES[i][1];
		}
		return null;
	}
	
	
	//普通成功
	public static final String COMMON_SUCCEED = "0";
		
/** error type : UC_DEF */	
	//未知的系统异常
	public static final String UC_DEF_ERROR_SYSTEMEXCEPTION = "-1";
	//密码不对
	public static final String UC_DEF_ERROR_PASSWORD_INCORRECT = "-2";
	//UC号码不存在
	public static final String UC_DEF_ERROR_UCNUM_NOT_EXIST= "-3";
	//不合法的用户类型
	public static final String UC_DEF_ERROR_INVALID_USERTYPE= "-4";
	//鉴权码已过期
	public static final String UC_DEF_ERROR_RAND_EXPIRED= "-5";
	//被叫列表为空
	public static final String UC_DEF_ERROR_CALLEES_EMPTY= "-6";
	//ConnID不存在
	public static final String UC_DEF_ERROR_CONNID_NOT_EXIST= "-7";
	//余额或限额不足
	public static final String UC_DEF_ERROR_UC_FEE_LIMITED= "-8";
	//已达到最大可request user个数
	public static final String UC_DEF_ERROR_MAX_ONLINE_USER= "-9";
	//无法找到对应的CTD信息
	public static final String UC_DEF_ERROR_CTD_NOT_EXIST= "-10";
	//系统超时
	public static final String UC_DEF_ERROR_SYSTEM_TIMEOUT= "-12";
	//参数非法
	public static final String UC_DEF_ERROR_INVIALID_PARAMETER= "-25";
	//呼叫不存在
	public static final String UC_DEF_ERROR_CALL_NOT_EXIST= "-29";
	//会议不存在
	public static final String UC_DEF_ERROR_CONF_NOT_EXIST= "-30";
	//用户不是会议的发起方
	public static final String UC_DEF_ERROR_UCNUM_NOT_CTC_O_PARTY= "-31";
	//用户不是点呼的主叫方
	public static final String UC_DEF_ERROR_UNNUM_NOT_CTD_O_PARTY= "-33";
	//用户号码不存在（发起者）
	public static final String UC_DEF_ERROR_0_PARTY_UCNUM_NOT_EXIST= "-34";
	//用户在会议中不存在
	public static final String UC_DEF_ERROR_CALLEE_NOT_EXIST_IN_CONF= "-35";
	//系统忙
	public static final String UC_DEF_ERROR_SYSTEM_BUSY= "-36";
	//会议不存在或会议已结束
	public static final String UC_DEF_ERROR_CONF_NOTEXIST_OR_NOTEND= "-37";
	//保留
	public static final String UC_DEF_ERROR_RESERVED1= "-38";
	//保留
	public static final String UC_DEF_ERROR_RESERVED2= "-39";
	//该用户没有如此ConfID的会议
	public static final String UC_DEF_ERROR_UCNUM_HAS_NO_CONF= "-40";
	//保留
	public static final String UC_DEF_ERROR_RESERVED3= "-41";
	//保留
	public static final String UC_DEF_ERROR_RESERVED4= "-42";
	//保留
	public static final String UC_DEF_ERROR_RESERVED5= "-43";
	//保留
	public static final String UC_DEF_ERROR_RESERVED6= "-44";
	//rand length invalid
	public static final String UC_DEF_ERROR_INVALID_RAND_LENGTH= "-45";
	//用户类型不是发起者身份
	public static final String UC_DEF_ERROR_INCORRECT_CTC_O_PARTY_USERTYPE= "-46";
	//用户状态不是已激活状态
	public static final String UC_DEF_ERROR_INVALID_USER_STATUS= "-47";
	//不能删除发起者
	public static final String UC_DEF_ERROR_CANNOT_DEL_O_PARTY= "-48";
	//短信没有权限
	public static final String UC_DEF_ERROR_UCNUM_NOT_PERMITTED= "-78";
	//用户操作太频繁
	public static final String UC_DEF_ERROR_OPERATION_TOO_FREQUENT= "-99";
	
/** error type: USER_DEF */
	//开发者未注册回调地址
	public static final String USER_DEF_ERROR_HAVING_NOT_SET_REGISTER_WSADDR= "-101";
	//访问回调接口异常
	public static final String USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE= "-102";
	//MD5验证失败
	public static final String USER_DEF_ERROR_MD5_FAILED= "-103";
	//短信内容超过了最大长度
	public static final String USER_DEF_SMS_TOO_LONG= "-104";
/** callbadckEventID define */
	//回调地址修改消息
	public static final int CALLBACK_EVENTID_CALLBACKADDR_CHANGED = 1;
	//请求呼叫信息
	public static final int CALLBACK_EVENTID_CTD_CREATECALL = 2;
	//释放呼叫信息
	public static final int CALLBACK_EVENTID_CTD_DELETECALL = 3;
	//请求创建会议信息
	public static final int CALLBACK_EVENTID_CTC_CREATECONF = 4;
	//请求加入会议信息
	public static final int CALLBACK_EVENTID_CTC_ADDCALLEE = 5;
	//请求踢人信息
	public static final int CALLBACK_EVENTID_CTC_DELCALLEE = 6;
	//请求释放会议信息
	public static final int CALLBACK_EVENTID_CTC_DELETECONF =10;
	//短信发送消息
	public static final int CALLBACK_EVENTID_SMS_SENDMESSAGE = 13;
	
/** log type define **/
	public static final int LOG_LEVEL_INFO = 0;
	/**
	 * Log levels run 0 to 3 in declaration order, from LOG_LEVEL_INFO to LOG_LEVEL_FETAL;
	 * CTCObject and CTDObject log their reset at this level.
	 */
	public static final int LOG_LEVEL_DEBUG = 1;
	public static final int LOG_LEVEL_ERROR = 2;
	public static final int LOG_LEVEL_FETAL = 3;
	
/** sms manager return type define */
	//发送短信同步返回
	public static final int SMS_SEND_RETURN_SYN = 0;
	//发送短信异步返回
	public static final int SMS_SEND_RETURN_ASYN = 1;
	
/** MAX SMS Length **/
	public static final int SMS_MAX_LENGTH = 116;

}
