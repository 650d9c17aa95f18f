package ucstub;

/**
 * Stand-in for the third party's receiver in "webservice" mode: WebUC's ThirdPartyServerInf
 * hands the platform's events on to it. It prints what it gets.
 */
public class ThirdParty {

	public void EventCallBack(int eventID, String sessionID, int res, String para1) {
		UCPlatform.print("ThirdParty got EventCallBack eventID=" + eventID + " sessionID=" + sessionID
			+ " res=" + res + " para1=" + para1);
	}

	public void SMSEcho(String uc, String cee, int msgid, int res, String recvt) {
		UCPlatform.print("ThirdParty got SMSEcho uc=" + uc + " cee=" + cee + " msgid=" + msgid
			+ " res=" + res + " recvt=" + recvt);
	}

	public String RecvSMS(String caller, String time, String cont, String ucNum) {
		UCPlatform.print("ThirdParty got RecvSMS caller=" + caller + " time=" + time + " cont=" + cont
			+ " ucNum=" + ucNum);
		return "0";
	}
}
