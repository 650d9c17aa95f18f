/*
 * Wraps two operations of a remote registration SOAP service through Apache Axis dynamic
 * invocation. regToRemoteService sends a callback address with the caller's uc, pw and rand and
 * returns the reply, which its log labels a connection ID. getRandNum fetches a random string and
 * takes no arguments. Each method builds its own Service and Call against the register endpoint
 * from ServiceData, sets the service credentials, and logs before and after the call; any
 * exception inside the try is logged and turned into the error constant from Constants.
 */
package com.valvivia.webuc.ucservice.client;

import com.valvivia.webuc.data.Constants;
import com.valvivia.webuc.data.ServiceData;
import com.valvivia.webuc.util.Utility;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class RegisterServiceClient {

    /**
     * Tag passed as the source name in every log line this class writes.
     */
    private static final String CLASS_DESC = "RegisterServiceClient";
    /**
     * Invoke the setCallBackAddr operation of the Register web service.
     *
     * @param callbackServiceAddr    - the address of the callback service.
     * @param uc - the username.
     * @param pw - the password.
     * @param rand- the random string.
     * @return - the connection ID, or "-102" on failure.
     */
    public static String regToRemoteService (String callbackServiceAddr, String uc,
                                        String pw, String rand) {
        String retStr = null;
        Utility.doLog(1,CLASS_DESC,"Operation <setCallBackAddr> in Register service is called with parameters:");
        Utility.doLog(1,CLASS_DESC,"uc:" + uc);
        Utility.doLog(1,CLASS_DESC,"pw:******");
        Utility.doLog(1,CLASS_DESC,"rand:" + rand);
        Utility.doLog(1,CLASS_DESC,"url:" + callbackServiceAddr);

        Service service = null;
        Call    call = null;

        try {
            service = new org.apache.axis.client.Service();
            call = (Call)service.createCall();
            // Uses the register endpoint rather than the CTD or SMS one; a malformed URL is caught
            // and reported as the error constant.
            call.setTargetEndpointAddress(new java.net.URL(ServiceData.getRegisterWSURL()));
            call.setOperationName("setCallBackAddr");
            call.setUsername(ServiceData.getWsUsername());
            call.setPassword(ServiceData.getWsPassword());
            call.addParameter("uc", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("pw", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.addParameter("rand", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            // The callback address is registered fourth, so it goes last in the invoke array
            // below, after uc, pw and rand, even though it is the first method argument.
            call.addParameter("url", org.apache.axis.Constants.XSD_STRING,
                    javax.xml.rpc.ParameterMode.IN);
            call.setReturnType(org.apache.axis.Constants.XSD_STRING);

            // The reply is only logged and returned, not stored anywhere by this method; a null
            // reply comes back as null.
            retStr = (String)call.invoke(new Object[] { uc, pw, rand, callbackServiceAddr});
            Utility.doLog(1,CLASS_DESC,"Operation <setCallBackAddr> called succeed,return connID:" +
                retStr);
            service = null;
            call = null;
        } catch (Exception ex) {
            Utility.doLog(2,CLASS_DESC,
                "Operation <setCallBackAddr> called failed,exception:" + ex.toString());
            // Exceptions inside the try are not rethrown, so callers must test the result against
            // this constant.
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
     * Invoke the GetRandom operation of the Register web service.
     *
     * @return - the random string, or "-102" on failure.
     */
    public static String getRandNum () {
        String retRand = null;
        Utility.doLog(1,CLASS_DESC,"Operation <GetRandom> in Register service is called with no parameters.");
        Service service = null;
        Call    call = null;

        try {
            service = new org.apache.axis.client.Service();
            call = (Call)service.createCall();
            call.setTargetEndpointAddress(new java.net.URL(ServiceData.getRegisterWSURL()));
            // No parameters are registered for this operation, which is why invoke below receives
            // an empty argument array.
            call.setOperationName("GetRandom");
            call.setUsername(ServiceData.getWsUsername());
            call.setPassword(ServiceData.getWsPassword());
            call.setReturnType(org.apache.axis.Constants.XSD_STRING);
            retRand = (String)call.invoke(new Object[] { });
            Utility.doLog(1,CLASS_DESC,"Operation <GetRandom> called succeed,return rand:" +
                retRand);
            service = null;
            call = null;
        } catch (Exception ex) {
            Utility.doLog(2,CLASS_DESC,
                "Operation <GetRandom> called failed,exception:" + ex.toString());
            // A failed fetch returns the error constant in place of a random string, so callers
            // must check for it before using the value.
            retRand = Constants.USER_DEF_ERROR_EXCEPTION_WHEN_ACCESS_REMOTE_SERVICE;
            service = null;
            call = null;
        } finally {
            service = null;
            call = null;
        }
        return retRand;
    }
}
