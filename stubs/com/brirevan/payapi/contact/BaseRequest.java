/*
 * Stand-in for the watch pay SDK's BaseRequest (device billing service, not rebuilt): a request to
 * the billing service.
 */
package com.brirevan.payapi.contact;

public abstract class BaseRequest {
}
