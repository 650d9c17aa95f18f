/*
 * Sends a text message to one or more numbers through a remote SOAP operation, using Apache Axis
 * dynamic invocation. The single static method logs every argument with the password masked, then
 * builds its own Service and Call against the SMS endpoint from ServiceData with the service
 * credentials. It registers eight parameters and invokes with values in registration order, adding
 * the connection ID read from ServiceData. It returns the reply string, or the error constant from
 * Constants when anything inside the try fails.
 */
package com.valvivia.webuc.ucservice.client;

import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.util.Utility;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class SMSServiceClient {
    /**
     * Tag passed as the source name in every log line this class writes.
     */
    private static final String CLASS_DESC = "SMSServiceClient";
    /**
     * Invoke the SendSMS operation of the SMS web service.
     *
     * @param uc - the username.
     * @param pw - the password.
     * @param rand - the random string.
     * @param callee  - callee's numbers in this sms.
     * @param msgid - the message ID.
     * @param cont - the content of sms
     * @param isreturn - whether a callback with status info is requested.
     * @return - the SMS session ID, or "-102" on failure.
     */
    public static String SendSMS (String uc, String pw, String rand, String[] callee, int msgid,
                                  String cont, String isreturn) {
        String	sessionID = null;
        Utility.doLog(1,CLASS_DESC,"Operation <SendSMS> in SMS service is called with parameters:");
        Utility.doLog(1,CLASS_DESC,"uc:" + uc);
        Utility.doLog(1,CLASS_DESC,"pw:******");
        Utility.doLog(1,CLASS_DESC,"rand:" + rand);
        // The callee array is read before the try block, so a null array throws
        // NullPointerException to the caller instead of producing the error constant.
        for (int i=0;i<callee.length;i++) {
            Utility.doLog(1,CLASS_DESC,"callee" + i + ":" + callee[i]);
        }
        Utility.doLog(1,CLASS_DESC,"isreturn:" + isreturn);
        Utility.doLog(1,CLASS_DESC,"content:" + cont + '\n');
        Utility.doLog(1,CLASS_DESC,"msgid:" + msgid);
        Utility.doLog(1,CLASS_DESC,"connID:" + ServiceData.getConnID());
        Service service = null;
        Call    call = null;

        try {
            service = new org.apache.axis.client.Service();
            call = (Call)service.createCall();
            call.setTargetEndpointAddress(new java.net.URL(ServiceData.getSmsWSURL()));
            call.setOperationName("SendSMS");
            call.setUsername(ServiceData.getWsUsername());
            call.setPassword(ServiceData.getWsPassword());
            call.addParameter("uc", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("pw", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("rand", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            // The callee numbers go as a SOAP array, matching the String[] placed fourth in the
            // argument array.
            call.addParameter("callee", org.apache.axis.Constants.SOAP_ARRAY,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("isreturn", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("cont", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            // msgid is declared as an XSD integer, and the primitive int is boxed into an Integer
            // when it is passed below.
            call.addParameter("msgid", org.apache.axis.Constants.XSD_INTEGER,
                    javax.xml.rpc.ParameterMode.IN);
            // connID is the only parameter not taken from the method arguments; its value comes
            // from ServiceData at call time.
            call.addParameter("connID", org.apache.axis.Constants.XSD_STRING,
                               javax.xml.rpc.ParameterMode.IN);
            call.setReturnType(org.apache.axis.Constants.XSD_STRING);
            // Values follow the registration order, not the method signature: uc, pw, rand,
            // callee, isreturn, cont, msgid, connID. Swapping cont and isreturn here, for example,
            // would send the message text under the isreturn name.
            sessionID = (String)call.invoke(new Object[] { uc, pw, rand,callee,isreturn,cont,new Integer(msgid),
                    ServiceData.getConnID()});
            Utility.doLog(1,CLASS_DESC,"Operation <SendSMS> called succeed,return sessionID:" + sessionID);
            service = null;
            call = null;
        } catch (Exception ex) {
            Utility.doLog(2,CLASS_DESC,"Operation <SendSMS> called failed,exception:" + ex.toString());
            // Any failure, including a malformed SMS endpoint URL, ends here, and the caller
            // receives the error constant in place of a session ID.
            sessionID = Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE;
            service = null;
            call = null;
        } finally {
            service = null;
            call = null;
        }

        return sessionID;
    }
}
