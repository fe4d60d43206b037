/*
 * Stand-in for the watch pay SDK's SendPayMesToXTC (device billing service, not rebuilt): the pay
 * request an app sends and the answer it gets back.
 */
package com.brirevan.payapi.contact;

import android.graphics.Bitmap;

import java.math.BigDecimal;

public class SendPayMesToXTC {

    public static class Request extends BaseRequest {
        public String appId;
        public String orderId;
        public boolean isUseSdkOpenid;
        public String checkCode;
        public int payType;
        public BigDecimal totalPrice;
        public String describeTitle;
        /** JSON list of {@link ProductInfo}. */
        public String productInfos;
        private Bitmap thumbImage;

        public void setThumbImage(Bitmap thumbImage) {
            this.thumbImage = thumbImage;
        }

        @Override
        public String toString() {
            return "Request{appId='" + appId + "', orderId='" + orderId + "', isUseSdkOpenid=" + isUseSdkOpenid
                    + ", payType=" + payType + ", totalPrice=" + totalPrice + ", describeTitle='" + describeTitle
                    + "', productInfos=" + productInfos + ", thumbImage=" + (thumbImage != null) + '}';
        }
    }

    public static class Response extends BaseResponse {
        /** The order this answer is about. */
        public String orderId;

        @Override
        public String toString() {
            return "Response{orderId='" + orderId + "', errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
        }
    }
}
