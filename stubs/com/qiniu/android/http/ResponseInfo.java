/* Stand-in for Qiniu's ResponseInfo (8.x API): the outcome of one upload as the stand-in UploadManager saw it. */
package com.qiniu.android.http;

public final class ResponseInfo {
    private final int statusCode;
    public final String error;
    public String message;

    private ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
        this.message = error;
    }

    /** A local or transfer failure (file unreadable, no backend, refused by the server). */
    public static ResponseInfo fileError(Exception e) {
        return new ResponseInfo(-3, e == null ? null : e.getMessage());
    }

    public static ResponseInfo successResponse() {
        return new ResponseInfo(200, null);
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
