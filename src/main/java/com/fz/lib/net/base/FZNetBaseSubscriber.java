/*
 * Consumes decoded FZResponse objects and routes each by its status field: success runs onSuccess
 * and then offers the first mini toast entry to the manager's mini-data listener, while failures
 * raise toasts or call the manager's common-error, re-login or response-error listeners.
 * Subclasses override onSuccess, isUpdateHandled and isLoginHandled to take over those cases.
 * errorConsumer handles stream errors by turning exception types into user messages. All
 * user-facing text goes through showToast.
 */
package com.fz.lib.net.base;

import android.text.TextUtils;
import android.widget.Toast;

import com.fz.lib.net.FZNetManager;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.net.bean.MiniData;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.TimeoutException;

public class FZNetBaseSubscriber<T extends FZResponse> implements Consumer<T> {
    public static String defaultErrorMsg = "网络异常,请重新尝试";
    public FZNetBaseSubscriber<T>.OnError<Throwable> errorConsumer = new OnError<>();

    public FZNetBaseSubscriber() {

    }

    /**
     * A registered response-error listener replaces the Android Toast entirely; otherwise the
     * message, or defaultErrorMsg when it is null, is toasted with the manager's context, and any
     * exception from the toast is ignored.
     */
    public void showToast(String msg) {
        if (FZNetManager.getInstance().getResponseErrorListener() != null) {
            FZNetManager.getInstance().getResponseErrorListener().onError(msg);
        } else {
            try {
                if (null != msg) {
                    Toast.makeText(FZNetManager.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FZNetManager.getInstance().getContext(), defaultErrorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception error) {
            }
        }
    }

    public void onSuccess(T response) {
    }

    /**
     * When a response-error listener exists it receives onServerError here and then onError
     * through showToast, so it is called twice for one failure.
     */
    public void handleFailure(int status, String msg) {
        if (FZNetManager.getInstance().getResponseErrorListener() != null) {
            FZNetManager.getInstance().getResponseErrorListener().onServerError(status, msg);
        }
        showToast(msg);
    }

    public boolean isUpdateHandled(String msg) {
        return false;
    }

    public boolean isLoginHandled(String msg) {
        return false;
    }

    public void accept(T response) throws Exception {
        if (response != null) {
            if (response.status == 1) {
                TextUtils.isEmpty(response.encryptData);
                this.onSuccess(response);
                try {
                    if (response.mini_toast != null && response.mini_toast.size() > 0) {
                        // An exception here, such as no mini-data listener being registered, is
                        // swallowed so it cannot disturb the success path that already ran.
                        FZNetManager.getInstance().getShowMiniDataListener().showMiniData((MiniData) response.mini_toast.get(0));
                    }
                } catch (Exception error) {
                }
                return;
            }

            int status = response.status;
            switch (status) {
                case 0:
                    this.showToast(response.msg);
                    break;
                // Any status other than 0, 1, 10 and 403 lands here; for example status 2 leads to
                // handleFailure(2, msg).
                default:
                    this.handleFailure(response.status, response.msg);
                    break;
                case 10:
                    if (!this.isUpdateHandled(response.msg)) {
                        this.showToast(response.msg);
                        if (FZNetManager.getInstance().getCommonErrorListener() != null) {
                            FZNetManager.getInstance().getCommonErrorListener().onCommonError(FZResponse.STATUS_FAIL_AND_NEED_UPDATE, response.msg);
                        }
                    }
                    break;
                case 403:
                    // Unless the subclass handles it, the re-login listener is invoked; the
                    // message is toasted only if that call throws, so with no listener nothing is
                    // shown.
                    if (!this.isLoginHandled(response.msg)) {
                        try {
                            if (FZNetManager.getInstance().getReLoginListener() != null) {
                                FZNetManager.getInstance().getReLoginListener().reLogin();
                            }
                        } catch (Exception e) {
                            this.showToast(response.msg);
                        }
                    }
            }
        } else {
            // A null response is reported with the same default message as a network failure.
            this.showToast(defaultErrorMsg);
        }

    }

    public class OnError<Throwable> implements Consumer<Throwable> {

        public void accept(Throwable throwable) throws Exception {
            if (throwable != null) {
                // Unknown host or service maps to a network-unavailable message, either timeout
                // type to a retry message, any other error to its toString, and null to a generic
                // message.
                if (!(throwable instanceof UnknownHostException) && !(throwable instanceof UnknownServiceException)) {
                    if (!(throwable instanceof TimeoutException) && !(throwable instanceof SocketTimeoutException)) {
                        FZNetBaseSubscriber.this.showToast(throwable.toString());
                    } else {
                        FZNetBaseSubscriber.this.showToast("请求超时，确保网络畅通后重试");
                    }
                } else {
                    FZNetBaseSubscriber.this.showToast("当前网络不可用");
                }
            } else {
                FZNetBaseSubscriber.this.showToast("网络异常!");
            }

        }
    }
}
