/*
 * Stand-in for the watch share SDK's BaseResponse (device share service, not rebuilt): the share
 * service's answer. conversationId "-1" is the friends circle, any other value one chat.
 */
package com.brirevan.shareapi.share.communication;

public class BaseResponse {
    public String errorCode;
    public String errorDesc;
    public String conversationId;

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getConversationId() {
        return conversationId;
    }
}
