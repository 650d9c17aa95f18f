/*
 * Forwards gateway events, SMS delivery receipts and incoming SMS to a third-party application,
 * choosing the transport on each call from the access mode held in ServiceData. In "local" mode
 * each method hands its arguments straight to the IfThirdPtyAppLocalInf instance stored in
 * ServiceData. In "webservice" mode it builds a fresh Axis SOAP call to the configured third-party
 * URL, with one typed IN parameter per argument. The three methods keep no state of their own and
 * can be called in any order, since everything they read is fetched from ServiceData at call time.
 * Webservice failures are logged and swallowed, while exceptions from a local implementation reach
 * the caller.
 */
package com.valvivia.webuc.webclient.thirdPartyserver;

import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.util.Utility;

// 接入第三方的网关功能代码实现
// 根据访问模式, 通过本地接口(local)或WebService(webservice)调用第三方的回述函数

public class ThirdPartyServerInf {

    /**
     * Tag passed as the source name to every Utility.doLog call in this class.
     */
    private static final String CLASS_DESC = "ThirdPartyServerInf";

    // EventCallBack: 将事件回述给第三方
    public static void EventCallBack(int eventID, String sessionID, int res,
                                     String para1) {

        // The mode is read fresh on each call, so a change in ServiceData takes effect on the next
        // callback; any mode other than "local" or "webservice" makes this method do nothing at
        // all.
        if (ServiceData.getInfAccessMode().equals("local")) {
            IfThirdPtyAppLocalInf thirdPtyAppInf = ServiceData.
                    getThirdPtyAppLocalInf();
            // A missing local instance is only logged: the event is dropped, not queued or
            // retried.
            if (thirdPtyAppInf != null) {
                // Not wrapped in try, so an exception thrown by the third-party implementation
                // propagates to whoever raised the event.
                thirdPtyAppInf.EventCallBack(eventID, sessionID, res, para1);
            } else {
                Utility.doLog(1, CLASS_DESC,
                              "Third party local interface instance have not been set, " +
                              "I won't send anything to it!");
            }

        } else if (ServiceData.getInfAccessMode().equals("webservice")) {

            if (ServiceData.getThirdPartyServiceURL() == null ||
                ServiceData.getThirdPartyServiceURL().equals("http://127.0.0.1")) {
                Utility.doLog(1, CLASS_DESC,
                              "Third party web service URL have not been set, " +
                              "I won't send anything to it!");
                return;
            }

            // Only this method logs its input arguments before the call; SMSEcho and RecvSMS do
            // not.
            Utility.doLog(1, CLASS_DESC,
                          "Now the parameters passed to third party service are:");
            Utility.doLog(1, CLASS_DESC,
                          "eventID:" + eventID);
            Utility.doLog(1, CLASS_DESC,
                          "sessionID:" + sessionID);
            Utility.doLog(1, CLASS_DESC,
                          "res:" + res);
            Utility.doLog(1, CLASS_DESC,
                          "para1:" + para1);

            org.apache.axis.client.Service service = null;
            org.apache.axis.client.Call call = null;
            try {
                // A new Service and Call are built for every invocation, so no Axis state carries
                // over between callbacks.
                service = new org.apache.axis.client.Service();
                call = (org.apache.axis.client.Call) service.createCall();
                // A malformed URL throws here and is caught below like any SOAP failure.
                call.setTargetEndpointAddress(new java.net.URL(ServiceData.
                        getThirdPartyServiceURL()));
                // Only this operation sets a SOAPAction URI; SMSEcho and RecvSMS send none.
                call.setSOAPActionURI("http://tempuri.org/EventCallBack");
                call.setOperationName("EventCallBack");
                // Parameter names, order and XSD types must line up with the Object array given to
                // invoke; the ints are boxed into Integer to match XSD_INTEGER.
                call.addParameter("eventID", org.apache.axis.Constants.XSD_INTEGER,
                                  javax.xml.rpc.ParameterMode.IN);
                call.addParameter("sessionID"
                                  , org.apache.axis.Constants.XSD_STRING,
                                  javax.xml.rpc.ParameterMode.IN);
                call.addParameter("res", org.apache.axis.Constants.XSD_INTEGER,
                                  javax.xml.rpc.ParameterMode.IN);
                call.addParameter("para1",
                                  org.apache.axis.Constants.XSD_STRING,
                                  javax.xml.rpc.ParameterMode.IN);
                // With no return type set, nothing is read from the reply.
                call.setReturnType(null);
                call.invoke(new Object[] {new Integer(eventID), sessionID,
                            new Integer(res), para1});
                Utility.doLog(1, CLASS_DESC,
                              "Third party server operation <EventCallBack> called succeed");
                Utility.doLog(1, CLASS_DESC, "");
            }catch (Exception ex) {
                // Any exception, whether network, SOAP fault or bad URL, is logged at level 2 and
                // swallowed, so the caller cannot tell the third party missed the event.
                Utility.doLog(2, CLASS_DESC,
                              "Third party server operation <EventCallBack> called failed,exception:" +
                              ex.toString());
            } finally {
                service = null;
                call = null;
            }
        }
    }

    // SMSEcho: 将短信发送的回执回述给第三方
    public static void SMSEcho(String uc, String cee, int msgid, int res,
                               String recvt) {
        // Same dispatch as EventCallBack: local instance, SOAP call, or nothing for any other
        // mode.
        if (ServiceData.getInfAccessMode().equals("local")) {
            IfThirdPtyAppLocalInf thirdPtyAppInf = ServiceData.
                    getThirdPtyAppLocalInf();
            if (thirdPtyAppInf != null) {
                // Exceptions from the local implementation are not caught here and reach the
                // caller.
                thirdPtyAppInf.SMSEcho(uc, cee, msgid, res, recvt);
            } else {
                Utility.doLog(1, CLASS_DESC,
                              "Third party local interface instance have not been set, " +
                              "I won't send anything to it!");
            }

        } else if (ServiceData.getInfAccessMode().equals("webservice")) {

            if (ServiceData.getThirdPartyServiceURL() == null ||
                ServiceData.getThirdPartyServiceURL().equals("http://127.0.0.1")) {
                Utility.doLog(1, CLASS_DESC,
                              "Third party web service URL have not been set, " +
                              "I won't send anything to it!");
                return;
            }

            org.apache.axis.client.Service service = null;
            org.apache.axis.client.Call call = null;
            try {
                service = new org.apache.axis.client.Service();
                call = (org.apache.axis.client.Call) service.createCall();
                call.setTargetEndpointAddress(new java.net.URL(ServiceData.
                        getThirdPartyServiceURL()));
                call.setOperationName("SMSEcho");
                call.addParameter("uc", org.apache.axis.Constants.XSD_STRING,
                                  javax.xml.rpc.ParameterMode.IN);
                call.addParameter("cee", org.apache.axis.Constants.XSD_STRING,
                                  javax.xml.rpc.ParameterMode.IN);
                call.addParameter("msgid", org.apache.axis.Constants.XSD_INTEGER,
                                  javax.xml.rpc.ParameterMode.IN);
                call.addParameter("res", org.apache.axis.Constants.XSD_INTEGER,
                                  javax.xml.rpc.ParameterMode.IN);
                call.addParameter("recvt", org.apache.axis.Constants.XSD_STRING,
                                  javax.xml.rpc.ParameterMode.IN);
                call.setReturnType(null);

                // Order must match the addParameter calls above: uc, cee, msgid, res, recvt.
                call.invoke(new Object[] { uc, cee, new Integer(msgid),
                            new Integer(res), recvt });
                Utility.doLog(1, CLASS_DESC, "Third party server operation <SMSEcho> called succeed");
                Utility.doLog(1, CLASS_DESC, "");
            } catch (Exception ex) {
                // Failure is logged and swallowed; the receipt is not resent.
                Utility.doLog(2, CLASS_DESC,
                              "Third party server operation <SMSEcho> called failed,exception:" +
                              ex.toString());
            } finally {
                service = null;
                call = null;
            }
        }
    }

    // 收短信: 调用第三方的RecvSMS接口, 返回第三方的返回值(字符串)
    public static String RecvSMS(String caller, String time,
                                 String cont, String myphone) {
        // Returns null whenever nothing could be delivered: no local instance, unset URL, a SOAP
        // failure, or an unrecognised mode.
        if (ServiceData.getInfAccessMode().equals("local")) {
            IfThirdPtyAppLocalInf thirdPtyAppInf = ServiceData.
                    getThirdPtyAppLocalInf();
            if (thirdPtyAppInf != null) {
                // Local mode returns whatever the implementation returns, null included, and lets
                // its exceptions propagate.
                return thirdPtyAppInf.RecvSMS(caller, time, cont, myphone);
            } else {
                // After logging, control falls through to the final return null.
                Utility.doLog(1, CLASS_DESC,
                              "Third party local interface instance have not been set, " +
                              "I won't send anything to it!");
            }

        } else if (ServiceData.getInfAccessMode().equals("webservice")) {

            if (ServiceData.getThirdPartyServiceURL() == null ||
                ServiceData.getThirdPartyServiceURL().equals("http://127.0.0.1")) {
                Utility.doLog(1, CLASS_DESC,
                              "Third party web service URL have not been set, " +
                              "I won't send anything to it!");
                // Unset URL yields null, the same value a failed call gives, so callers cannot
                // tell these cases apart.
                return null;
            }

            String recvRes = null;
            org.apache.axis.client.Service service = null;
            org.apache.axis.client.Call call = null;
            try {
                service = new org.apache.axis.client.Service();
                call = (org.apache.axis.client.Call) service.createCall();
                call.setTargetEndpointAddress(new java.net.URL(ServiceData.
                        getThirdPartyServiceURL()));
                call.setOperationName("RecvSMS");
                call.addParameter("caller", org.apache.axis.Constants.XSD_STRING,
                                  javax.xml.rpc.ParameterMode.IN);
                call.addParameter("time", org.apache.axis.Constants.XSD_STRING,
                                  javax.xml.rpc.ParameterMode.IN);
                call.addParameter("cont", org.apache.axis.Constants.XSD_STRING,
                                  javax.xml.rpc.ParameterMode.IN);
                // The myphone argument travels under the SOAP name "ucNum", so the remote service
                // must accept that name rather than "myphone".
                call.addParameter("ucNum", org.apache.axis.Constants.XSD_STRING,
                                  javax.xml.rpc.ParameterMode.IN);
                // The reply is read as an XSD string and then cast to String below.
                call.setReturnType(org.apache.axis.Constants.XSD_STRING);

                // If invoke throws, recvRes keeps its initial null and that null is what gets
                // returned.
                recvRes = (String)call.invoke(new Object[] { caller, time,
                                              cont, myphone });
                Utility.doLog(1, CLASS_DESC,
                              "Third party server operation <RecvSMS> called succeed, return value:" +
                              recvRes);
                Utility.doLog(1, CLASS_DESC, "");
            } catch (Exception ex) {
                Utility.doLog(2, CLASS_DESC,
                              "Third party server operation <RecvSMS> called failed,exception:" +
                              ex.toString());
            } finally {
                service = null;
                call = null;
            }
            // Returned on both success and failure of the SOAP call; only its value differs.
            return recvRes;
        }
        // Reached after a missing local instance or when the mode is neither "local" nor
        // "webservice".
        return null;
    }
}
