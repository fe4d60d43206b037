/*
 * Turns a successful backend reply into either a result or an error, based on its status code.
 * Subclasses implement onResult for code 1. Other codes arrive at onError as ServerException or
 * AuthException. The default onError acts only on auth failures, sending the user to re-login.
 */
package com.fz.module.account.data;

import com.fz.module.service.router.Router;

import io.reactivex.SingleObserver;

import java.util.Locale;

/**
 * 后台返回数据异常处理Observer
 * */
public abstract class ResponseObserver<T extends Response> implements SingleObserver<T> {

    /**
     * Final, so every subclass gets the same mapping. For example, code 500 with message "busy"
     * reaches onError as ServerException("(500)busy").
     */
    @Override
    public final void onSuccess(T response) {
        if (response.code == 1) {
            onResult(response);
        } else if (response.code == 0) {
            onError(new ServerException(response.message));
        } else if (response.code == 403) {
            onError(new AuthException(response.message));
        } else {
            onError(new ServerException(String.format(Locale.CHINA, "(%d)%s", response.code, response.message)));
        }
    }

    public abstract void onResult(T response);

    /**
     * Errors other than AuthException are dropped here unless a subclass overrides this method.
     * Overrides should call super to keep the re-login step.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof AuthException) {
            handleAuthError((AuthException) e);
        }
    }

    protected void handleAuthError(AuthException e) {
        // 引导用户重新登陆获取token
        Router.getInstance().navigateToReLogin();
    }

    public static class ServerException extends Exception {
        public ServerException(String message) {
            super(message);
        }
    }

    public static class AuthException extends Exception {
        public AuthException(String message) {
            super(message);
        }
    }
}
