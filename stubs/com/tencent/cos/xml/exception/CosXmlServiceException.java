/* Stand-in for Tencent COS's CosXmlServiceException: the server refused the upload. */
package com.tencent.cos.xml.exception;

/**
 * Carries only a message, while COS's exception also gives status code, error code and request id.
 */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
