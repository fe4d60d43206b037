/*
 * Stand-in for the watch share SDK's SendMessageToXTC (device share service, not rebuilt): the share
 * request an app sends.
 */
package com.brirevan.shareapi.share.communication;

import com.brirevan.shareapi.share.shareobject.XTCShareMessage;

public class SendMessageToXTC {

    public static class Request {
        private XTCShareMessage message;
        private int flag;

        public void setMessage(XTCShareMessage message) {
            this.message = message;
        }

        public XTCShareMessage getMessage() {
            return message;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
