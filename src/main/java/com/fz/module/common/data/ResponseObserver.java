/*
 * Turns a Single of a Response into onData or onError according to the status field. Status 1
 * delivers the data, 0 and any other unexpected code become ServerException, and 403 becomes
 * AuthException. Both outcomes end in onError, so subclasses handle every failure in one place.
 */
package com.fz.module.common.data;

import io.reactivex.SingleObserver;

import java.util.Locale;

public abstract class ResponseObserver<T extends Response> implements SingleObserver<T> {

    @Override
    public final void onSuccess(T response) {
        if (response.status == 1) {
            try {
                // An exception thrown by the subclass's own onData is also routed to onError
                // rather than escaping the observer.
                onData(response);
            } catch (Exception e) {
                onError(e);
            }
        } else if (response.status == 0) {
            onError(new ServerException(response.msg));
        } else if (response.status == 403) {
            onError(new AuthException(response.msg));
        } else {
            // Unexpected codes keep the status in the message; for example, status 500 with msg
            // "busy" becomes "(500)busy".
            onError(new ServerException(String.format(Locale.CHINA, "(%d)%s", response.status, response.msg)));
        }
    }

    public abstract void onData(T data);

    @Override
    public abstract void onError(Throwable e);

    public static class ServerException extends Exception {
        ServerException(String msg) {
            super(msg);
        }
    }

    private static class AuthException extends Exception {

        AuthException(String msg) {
            super(msg);
        }
    }
}
