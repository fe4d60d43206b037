/*
 * Stand-in for the watch pay SDK's IPayResponseCallback (device billing service, not rebuilt).
 */
package com.brirevan.payapi.contact;

public interface IPayResponseCallback {
    /** A request sent by the billing service (this stand-in sends none). */
    void onRequest(BaseRequest request);

    /** The billing service's answer to a pay request. */
    void onResponse(BaseResponse response);
}
