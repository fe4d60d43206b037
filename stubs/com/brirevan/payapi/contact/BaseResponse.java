/*
 * Stand-in for the watch pay SDK's BaseResponse (device billing service, not rebuilt): the billing
 * service's answer. errorCode "1" means paid; the other codes are listed in PayApiManager.
 */
package com.brirevan.payapi.contact;

public abstract class BaseResponse {
    public String errorCode;
    public String errorDesc;
}
