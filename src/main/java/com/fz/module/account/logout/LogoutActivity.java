/*
 * Asks the user to confirm logout in a dialog. Cancelling or dismissing the dialog just finishes
 * the activity. Confirming shows a progress dialog and calls the repository's logout. When the
 * server answers with code 1, local account data is cleared on the way through. The result path
 * shows a toast, sets RESULT_OK and finishes; the error path shows the error message and finishes
 * without a result.
 */
package com.fz.module.account.logout;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fz.lib.base.activity.BaseActivity;
import com.fz.module.account.DataInjection;
import com.fz.module.account.R$color;
import com.fz.module.account.R$string;
import com.fz.module.account.common.schedulers.BaseSchedulerProvider;
import com.fz.module.account.data.Response;
import com.fz.module.account.data.ResponseObserver;
import com.fz.module.account.data.source.AccountRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

@Route(path = "/account/logout")
public class LogoutActivity extends BaseActivity {

    /**
     * Set in logout before the confirm dialog dismisses itself, so the dismiss listener keeps the
     * activity alive while the request runs.
     */
    private boolean logoutInProgress;
    /**
     * Holds the logout subscription so onDestroy can cancel it if the activity goes away first.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R$string.module_account_content_logout)
                .setNegativeButton(R$string.module_account_cancel, new DialogInterface.OnClickListener() {
                    // Nothing to do here: the dialog dismisses itself, and the dismiss listener
                    // then finishes the activity.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R$string.module_account_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Cancel, back or an outside touch finish the activity. After a confirmed
                        // logout the flag is already set, so finishing waits for the request
                        // result.
                        if (!logoutInProgress) {
                            finish();
                        }
                    }
                })
                .create();
        dialog.show();
        // The button colour is set after show(), because the dialog's buttons are available
        // through getButton only once the dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R$color.c5));
    }

    private void logout() {
        logoutInProgress = true;
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R$string.module_account_login_ing));
        dialog.show();

        final AccountRepository repository = DataInjection.accountRepository();
        BaseSchedulerProvider schedulerProvider = DataInjection.schedulerProvider();
        repository.logout()
                .subscribeOn(schedulerProvider.io())
                .map(new Function<Response, Response>() {
                    @Override
                    public Response apply(Response response) throws Exception {
                        if (response.code == 1) {
                            repository.clear();
                        }
                        return response;
                    }
                })
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new ResponseObserver<Response>() {
                    @Override
                    public void onResult(Response response) {
                        dialog.dismiss();
                        Toast.makeText(LogoutActivity.this, R$string.module_account_logout_success, Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the caller that logout completed; the error path
                        // finishes without it.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.dismiss();
                        Toast.makeText(LogoutActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Cancels a pending logout so its callbacks cannot touch a destroyed activity.
            disposable.dispose();
        }
    }
}
