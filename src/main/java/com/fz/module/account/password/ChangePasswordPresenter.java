/*
 * Serves both the change-password and forget-password screens. It holds the phone number that
 * subscribe pushes to the view. It also runs the 60-second resend countdown, requests codes
 * through getMobileCode, and resets the password with an MD5-hashed value. Every subscription,
 * including the countdown, goes into one CompositeDisposable that unsubscribe disposes.
 */
package com.fz.module.account.password;

import com.fz.lib.utils.FZUtils;
import com.fz.module.account.common.schedulers.BaseSchedulerProvider;
import com.fz.module.account.data.Response;
import com.fz.module.account.data.ResponseObserver;
import com.fz.module.account.data.source.AccountRepository;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ChangePasswordPresenter implements ChangePasswordContract$Presenter {

    private ChangePasswordContract$View view;
    private AccountRepository repository;
    private BaseSchedulerProvider schedulerProvider;
    /**
     * Kept apart from the composite so stopCountdown can cancel only the countdown while requests
     * continue.
     */
    private Disposable countdownDisposable;
    private CompositeDisposable disposables;
    private String phoneNumber;

    ChangePasswordPresenter(ChangePasswordContract$View view, AccountRepository repository,
                            BaseSchedulerProvider schedulerProvider, String phone) {
        this.view = view;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.phoneNumber = phone;
        // Registers itself with the view, so hosts only need to construct the presenter.
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void startCountdown() {
        // intervalRange(1, 60, 0, 1s) emits 1 immediately, then 2 to 60 one second apart.
        // showCountdown receives 60 - counter, so 59 down to 0. Completion after the 60th value
        // calls onCountdownFinished.
        countdownDisposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long counter) {
                        view.showCountdown((int) (60 - counter));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        view.onCountdownFinished();
                    }
                }).subscribe();
        // Also added to the composite so that unsubscribe stops a running countdown.
        disposables.add(countdownDisposable);
    }

    @Override
    public void changePassword(String phone, String password, String code) {
        // The new password is MD5-hashed before it is sent; phone and code are sent unchanged.
        repository.resetPassword(phone, FZUtils.getMd5(password), code)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new ResponseObserver<Response>() {
                    @Override
                    public void onResult(Response response) {
                        view.onPasswordChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showChangeError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the composite so that unsubscribe cancels a pending reset.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void stopCountdown() {
        // Disposing stops the ticks without calling onCountdownFinished; it does nothing when no
        // countdown has started.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void requestAuthCode(String phone, int type) {
        // type is passed on from the fragment: 0 for the get-code button and 1 for the audio-code
        // button.
        repository.getMobileCode(phone, 3, type, true)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        view.onAuthCodeSent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showAuthCodeError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void subscribe() {
        // Prefills the view's phone field with the number given at construction.
        view.setPhoneNumber(phoneNumber);
    }

    @Override
    public void unsubscribe() {
        // Cancels the countdown and any pending request. A disposed composite disposes anything
        // added afterwards, so requests made later end at once.
        disposables.dispose();
    }
}
