/*
 * Runs the auth-code screen for one phone number. A 60-second countdown on the computation
 * scheduler ticks into the view, while code requests and code login run on the io scheduler, and
 * every result is delivered on the main thread. Each subscription goes into one
 * CompositeDisposable. unsubscribe disposes it, and after that any newly added subscription is
 * disposed at once. subscribe starts the first countdown.
 */
package com.fz.module.account.inputAuthCode;

import com.fz.module.account.common.schedulers.BaseSchedulerProvider;
import com.fz.module.account.data.Response;
import com.fz.module.account.data.ResponseObserver;
import com.fz.module.account.data.bean.User;
import com.fz.module.account.data.source.AccountRepository;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class InputAuthCodePresenter implements InputAuthCodeContract$Presenter {

    private String phoneNumber;
    private AccountRepository repository;
    private BaseSchedulerProvider schedulerProvider;
    private CompositeDisposable disposables;
    /**
     * The most recent countdown, which is the one cancelCountdown stops.
     */
    private Disposable countdownDisposable;
    private InputAuthCodeContract$View view;

    InputAuthCodePresenter(InputAuthCodeContract$View view,
                           AccountRepository repository,
                           BaseSchedulerProvider schedulerProvider,
                           String phoneNumber) {
        this.view = view;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.phoneNumber = phoneNumber;

        disposables = new CompositeDisposable();
        // The view gets its presenter through this call.
        view.setPresenter(this);
    }

    @Override
    public void startCountdown() {
        // Emits 1 to 60 starting immediately, one per second. The view shows 60 minus the value,
        // so 59 down to 0, and completion then reports the end.
        countdownDisposable = Flowable.intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        view.showCountdown((int) (60L - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        view.showCountdownFinished();
                    }
                })
                .subscribe();
        // Also tracked in the composite so unsubscribe stops it along with the other requests.
        disposables.add(countdownDisposable);
    }

    @Override
    public void cancelCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void requestAuthCode(int type) {
        // Uses the stored phone number and passes type through unchanged.
        repository.getMobileCode(phoneNumber, 5, type, false)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onResult(Response<Object> objectResponse) {
                        view.showCodeSent();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer handles the error first, then the view shows the
                        // message and cancels the countdown.
                        super.onError(t);
                        view.showError(t.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the request lets unsubscribe cancel it when the screen goes
                        // away.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void subscribe() {
        startCountdown();
    }

    @Override
    public void login(String authCode, String imei) {
        // The response check and the save run on io, and only the saved user or the error reaches
        // the view on the main thread.
        repository.codeLogin(phoneNumber, authCode, imei)
                .flatMap(new Function<Response<User>, SingleSource<User>>() {
                    @Override
                    public SingleSource<User> apply(Response<User> response) {
                        // Only code 1 counts as success, and the user is saved before login is
                        // reported. Any other code returns Single.error with a ServerException holding
                        // response.message instead of saving.
                        if (response.code == 1) {
                            return repository.saveUser(response.data);
                        } else {
                            return Single.error(new ResponseObserver.ServerException(response.message));
                        }
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new SingleObserver<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(User user) {
                        view.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives the ServerException from a non-1 code as well as any failure of
                        // codeLogin or saveUser, passing along its message.
                        view.showLoginError(e.getMessage());
                    }
                });
    }

    @Override
    public void unsubscribe() {
        // Stops the countdown, the code requests and the login together, and the composite cannot
        // be reused afterwards.
        disposables.dispose();
    }
}
