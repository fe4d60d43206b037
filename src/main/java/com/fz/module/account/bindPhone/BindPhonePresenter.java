/*
 * Drives the bind-phone view: runs a once-per-second countdown for the resend button and asks the
 * account repository to send a verification code. Each subscription goes into one
 * CompositeDisposable, so unsubscribe cancels the countdown and any pending code request together.
 * The constructor registers the presenter on the view, and results are observed on the main-thread
 * scheduler so the view can update its widgets directly.
 */
package com.fz.module.account.bindPhone;

import com.fz.module.account.common.schedulers.BaseSchedulerProvider;
import com.fz.module.account.data.Response;
import com.fz.module.account.data.ResponseObserver;
import com.fz.module.account.data.source.AccountRepository;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BindPhonePresenter implements BindPhoneContract$Presenter {
    private BindPhoneContract$View view;
    private BaseSchedulerProvider schedulerProvider;
    private CompositeDisposable disposables;
    private AccountRepository repository;
    /**
     * Holds the most recently started countdown separately, so stopCountDown can cancel it without
     * disposing the other subscriptions.
     */
    private Disposable countDownDisposable;

    BindPhonePresenter(BindPhoneContract$View view, AccountRepository repository,
                       BaseSchedulerProvider schedulerProvider, boolean isTask) {
        this.view = view;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        disposables = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void startCountDown() {
        // intervalRange(1, 60, 0, 1 s) emits 1 at once and then 2 through 60 one second apart, so
        // the view shows 59, 58, ... 0 and then resets the button on completion.
        countDownDisposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.mainThread())
                .doOnNext(aLong -> view.showCountDown((int) (60 - aLong)))
                .doOnComplete(() -> view.resetGetCodeButton())
                .subscribe();
        disposables.add(countDownDisposable);
    }

    @Override
    public void stopCountDown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
    }

    @Override
    public void requestAuthCode(String mobile, int smsType) {
        // smsType is passed through unchanged; the other arguments are fixed for this screen.
        repository.getMobileCode(mobile, 2, smsType, false)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onResult(Response<Object> t) {
                        view.showGetAuthCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the request's Disposable ties it to unsubscribe, so a request
                        // still running when the view goes away is cancelled.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Disposing a CompositeDisposable is final: anything added later is disposed immediately,
        // so this presenter cannot be reused afterwards.
        disposables.dispose();
    }
}
