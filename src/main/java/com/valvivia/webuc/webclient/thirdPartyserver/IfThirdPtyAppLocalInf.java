package com.valvivia.webuc.webclient.thirdPartyserver;

//接入第三方的网关功能代码实现
//IfThirdPtyAppLocalInf接口由第三方实现，在本地访问模式(local)下由网关直接调用。

public interface IfThirdPtyAppLocalInf {

    // EventCallBack接口由第三方实现
    // UC网关使用该接口将事件回述给第三方
    public abstract void EventCallBack(int eventID, String sessionID, int res,
                                       String para1);

    // SMSEcho接口由第三方实现
    // UC网关使用该接口将短信发送的回执回述给第三方
    public abstract void SMSEcho(String uc, String cee, int msgid, int res,
                                 String recvt);

    // 收短信接口, 由第三方实现
    public abstract String RecvSMS(String caller, String time,
                                   String cont, String myphone);
}
