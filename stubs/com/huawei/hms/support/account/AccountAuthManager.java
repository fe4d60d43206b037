/*
 * Stand-in for HUAWEI ID's AccountAuthManager (sign-in service, not rebuilt). No HUAWEI ID service is
 * on this device: silent sign-in fails with "sign-in required", the sign-in intent finds no app to
 * answer it, and a sign-in result intent therefore never holds an account (cancelled). Sign-out has
 * nothing to do and succeeds. The tasks are complete when returned; listeners run when added.
 */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    /** Status of a silent sign-in with no signed-in account. */
    private static final int STATUS_SIGN_IN_REQUIRED = 1001;
    /** Status of a sign-in that returned no account. */
    private static final int STATUS_SIGN_IN_CANCELLED = 1002;
    private static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public static AccountAuthService getService(final Activity activity, final AccountAuthParams params) {
        return new AccountAuthService() {
            @Override
            public Task<AuthAccount> silentSignIn() {
                return new DoneTask<>(null, new ApiException(STATUS_SIGN_IN_REQUIRED, "no signed-in HUAWEI ID"));
            }

            @Override
            public Intent getSignInIntent() {
                return new Intent(ACTION_SIGN_IN).putExtra("calling_package", activity.getPackageName());
            }

            @Override
            public Task<Void> signOut() {
                return new DoneTask<>(null, null);
            }
        };
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        // This stub ignores data and fails every result, even a null intent. The library reads the
        // signed-in account out of the intent it is given.
        return new DoneTask<>(null, new ApiException(STATUS_SIGN_IN_CANCELLED, "sign-in returned no account"));
    }

    /** A task that is already complete: with {@code error} it failed, otherwise it succeeded. */
    private static class DoneTask<T> extends Task<T> {
        private final T result;
        private final Exception error;

        DoneTask(T result, Exception error) {
            this.result = result;
            this.error = error;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
            if (error == null) {
                listener.onSuccess(result);
            }
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            if (error != null) {
                listener.onFailure(error);
            }
            return this;
        }

        @Override
        public boolean isSuccessful() {
            return error == null;
        }

        @Override
        public T getResult() {
            return result;
        }

        @Override
        public Exception getException() {
            return error;
        }
    }
}
