/*
 * Wraps three operations of a remote call-control SOAP service using Apache Axis dynamic
 * invocation: placing a call to a list of numbers, releasing a call by its session ID, and
 * fetching call status. Each static method logs its arguments with the password masked, builds its
 * own Service and Call, and points the call at the endpoint URL read from ServiceData. It then
 * invokes with an argument array ordered like the registered parameters. Any exception inside the
 * try is logged and replaced by the error constant from Constants, so callers inspect the return
 * value instead of catching.
 */
package com.valvivia.webuc.ucservice.client;

import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.util.Utility;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class CTDServiceClient {

    /**
     * Tag passed as the source name in every log line this class writes.
     */
    private static final String CLASS_DESC = "CTDServiceClient";
    /**
     * Invoke the DialCall operation of the CTD web service.
     *
     * @param uc - the username.
     * @param pw - the password.
     * @param rand- the random string.
     * @param callees - the callee numbers.
     * @param cee - The number of originator.
     * @return - the session ID, or "-102" on failure.
     */
    public static String dialCall (String uc, String pw, String rand,
            String[] callees, String cee) {
        String	sessionID = null;
        Utility.doLog(1,CLASS_DESC,"Operation <DialCall> in CTD service is called with parameters:");
        Utility.doLog(1,CLASS_DESC,"uc:" + uc);
        Utility.doLog(1,CLASS_DESC,"pw:******");
        Utility.doLog(1,CLASS_DESC,"rand:" + rand);
        // The callees array is read here, before the try block, so a null array raises
        // NullPointerException to the caller rather than yielding the error constant.
        for (int i=0;i<callees.length;i++) {
            Utility.doLog(1,CLASS_DESC,"callee" + i + ":" + callees[i]);
        }
        // The connection ID is not a method argument; it is read from ServiceData here and again
        // for the argument array, so the request carries whatever ServiceData holds at call time.
        Utility.doLog(1,CLASS_DESC,"connID:" + ServiceData.getConnID());
        Utility.doLog(1,CLASS_DESC,"cee:" + cee);

        Service service = null;
        Call    call = null;

        try {
            service = new org.apache.axis.client.Service();
            call = (Call)service.createCall();
            // A malformed endpoint URL throws MalformedURLException here, which the catch below
            // maps to the error constant like any remote failure.
            call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtdWSURL()));
            call.setOperationName("DialCall");
            // These service credentials come from ServiceData and are set on the call itself,
            // separate from the uc and pw values sent as operation parameters.
            call.setUsername(ServiceData.getWsUsername());
            call.setPassword(ServiceData.getWsPassword());
            // Names, types and order here define the request, and invoke matches values by
            // position, so the array below must list uc, pw, rand, callee, connID, cee in exactly
            // this order.
            call.addParameter("uc", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("pw", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("rand", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("callee", org.apache.axis.Constants.SOAP_ARRAY,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("connID", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("cee", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.setReturnType(org.apache.axis.Constants.XSD_STRING);
            // The reply is cast to String; a non-string reply throws ClassCastException, which is
            // caught and mapped to the error constant, while a null reply is returned as null.
            sessionID = (String)call.invoke(new Object[] { uc, pw, rand,callees,ServiceData.getConnID(),cee});
            Utility.doLog(1,CLASS_DESC,"Operation <DialCall> called succeed,return sessionID:" + sessionID);
            service = null;
            call = null;
        } catch (Exception ex) {
            Utility.doLog(2,CLASS_DESC,"Operation <DialCall> called failed,exception:" + ex.toString());
            // No exception escapes past this point, so callers must compare the result with this
            // constant to tell a failure from a real session ID.
            sessionID = Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE;
            service = null;
            call = null;
        } finally {
            service = null;
           call = null;
        }

        return sessionID;
    }

    /**
     * Invoke the ReleaseCall operation of the CTD web service.
     *
     * @param uc - the username.
     * @param pw - the password.
     * @param rand- the random string.
     * @param sessionID - The call ID set by dial_call operation.
     * @return - the return code, or "-102" on failure.
     */

    public static String releaseCall (String uc, String pw, String rand,
                                                String sessionID) {
        String retStr = null;
        Utility.doLog(1,CLASS_DESC,"Operation <ReleaseCall> in CTD service is called with parameters:");
        Utility.doLog(1,CLASS_DESC,"uc:" + uc);
        Utility.doLog(1,CLASS_DESC,"pw:******");
        Utility.doLog(1,CLASS_DESC,"rand:" + rand);
        Utility.doLog(1,CLASS_DESC,"sessionID:" + sessionID);

        Service service = null;
        Call    call = null;

        try {
            service = new org.apache.axis.client.Service();
            call = (Call)service.createCall();
            call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtdWSURL()));
            call.setOperationName("ReleaseCall");
            call.setUsername(ServiceData.getWsUsername());
            call.setPassword(ServiceData.getWsPassword());
            call.addParameter("uc", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("pw", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("rand", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            // This parameter is named SessionID with a capital S, unlike the lower-case names
            // elsewhere; changing its case changes the element name in the request.
            call.addParameter("SessionID", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.setReturnType(org.apache.axis.Constants.XSD_STRING);
            // Values follow the registration order above: uc, pw, rand, SessionID; unlike
            // dialCall, no connection ID is sent.
            retStr = (String)call.invoke(new Object[] {uc, pw, rand, sessionID });
            Utility.doLog(1,CLASS_DESC,"Operation <ReleaseCall> called succeed,return code:" +  retStr);
            service = null;
            call = null;
        } catch (Exception ex) {
            Utility.doLog(2,CLASS_DESC,"Operation <ReleaseCall> called failed,exception:" + ex.toString());
            retStr = Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE;
            service = null;
            call = null;
        } finally {
            service = null;
            call = null;
        }
        return retStr;
    }

    /**
     * Invoke the GetCallStatus operation of the CTD web service.
     *
     * @param uc - the username.
     * @param pw - the password.
     * @param rand- the random string.
     * @return - the call status strings, or { "-102" } on failure.
     */
    public static String[] getCallStatus (String uc, String pw, String rand) {
        String[] 	callInfo = null;
        Utility.doLog(1,CLASS_DESC,"Operation <GetCallStatus> in CTD service is called with parameters:");
        Utility.doLog(1,CLASS_DESC,"uc:" + uc);
        Utility.doLog(1,CLASS_DESC,"pw:******");
        Utility.doLog(1,CLASS_DESC,"rand:" + rand);

        Service service = null;
        Call    call = null;

        try {
            service = new org.apache.axis.client.Service();
            call = (Call)service.createCall();
            call.setTargetEndpointAddress(new java.net.URL(ServiceData.getCtdWSURL()));
            call.setOperationName("GetCallStatus");
            call.setUsername(ServiceData.getWsUsername());
            call.setPassword(ServiceData.getWsPassword());
            call.addParameter("uc", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("pw", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("rand", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            // The reply is declared a SOAP array and cast to String[]; if the deserialized array
            // has another runtime type, the ClassCastException is caught and reported as a
            // failure.
            call.setReturnType(org.apache.axis.Constants.SOAP_ARRAY);
            callInfo = (String[])call.invoke(new Object[] { uc, pw, rand });
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("Operation <GetCallStatus> called succeed,return Strings:" + '\n');
            // If the service returns null, callInfo.length throws NullPointerException inside the
            // try, so the caller gets the error array instead of null; an empty array logs only
            // the header line and is returned as is.
            for (int i=0;i<callInfo.length;i++) {
                strBuf.append(callInfo[i] + '\n');
            }
            Utility.doLog(1,CLASS_DESC,strBuf.toString());
            service = null;
            call = null;
        } catch (Exception ex) {
            Utility.doLog(2,CLASS_DESC,"Operation <GetCallStatus> called failed,exception:" + ex.toString());
            // Failure is reported as a one-element array holding the error constant, so callers
            // check element 0 rather than testing for null.
            callInfo = new String[1];
            callInfo[0] = Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE;
            service = null;
            call = null;
        } finally {
            service = null;
            call = null;
        }
        return callInfo;
    }
}
