/*
 * Background service that refreshes the member profile each time it is started and saves it
 * through the repository. A 403 reply becomes an AuthException, which starts a re-login followed
 * by a second profile fetch, while code 1 saves the returned user. Every other outcome ends with
 * stopSelf(). Subscriptions go into a shared CompositeDisposable that is disposed in onDestroy, so
 * pending requests are dropped when the service goes away.
 */
package com.fz.module.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fz.module.account.common.schedulers.BaseSchedulerProvider;
import com.fz.module.account.data.ResponseObserver;
import com.fz.module.account.data.bean.User;
import com.fz.module.account.data.source.AccountRepository;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @description : 更新 User 信息
 */

public class UpdateUserInfoService extends Service {

    private AccountRepository repository;
    private BaseSchedulerProvider schedulerProvider;
    private CompositeDisposable disposables;

    @Override
    public void onCreate() {
        super.onCreate();
        repository = DataInjection.accountRepository();
        schedulerProvider = DataInjection.schedulerProvider();
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command begins a new fetch, so repeated starts run repeated requests.
        fetchUserInfo();
        return super.onStartCommand(intent, flags, startId);
    }

    private void fetchUserInfo() {
        repository.getMemberData()
                .flatMap(response -> {
                    // Code 403 becomes an AuthException so the observer can tell it apart from the
                    // ServerException used for every other non-1 code.
                    if (response.code == 403) {
                        return Single.error(new ResponseObserver.AuthException(response.message));
                    } else if (response.code == 1) {
                        return repository.saveUser(response.data);
                    } else {
                        return Single.error(new ResponseObserver.ServerException(response.message));
                    }
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new SingleObserver<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request if the service stops first.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(User user) {
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 鉴权失败时先重新登录再拉取用户信息
                        if (e instanceof ResponseObserver.AuthException) {
                            refreshToken();
                        } else {
                            stopSelf();
                        }
                    }
                });
    }

    private void refreshToken() {
        // The re-login is keyed on the current user's id, and on code 1 the result is written back
        // to that same user before fetching the profile again.
        repository.authLogin(UserInstance.getInstance().getUser().getUserId())
                .flatMap(response -> {
                    if (response.code == 1) {
                        final String accessToken = response.data.accessToken;
                        UserInstance.getInstance().getUser().setUserId(accessToken);
                        return repository.getMemberData();
                    } else {
                        return Single.error(new ResponseObserver.ServerException(response.message));
                    }
                })
                .flatMap(response -> {
                    if (response.code == 1) {
                        return repository.saveUser(response.data);
                    } else {
                        return Single.error(new ResponseObserver.ServerException(response.message));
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
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the refresh chain stops the service with no further
                        // retry.
                        stopSelf();
                    }
                });
    }
}
