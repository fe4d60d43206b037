/*
 * Runs the phone-and-password login for MainActivity and signals success through a LiveData.
 * fetchData builds the request, runs it on the io scheduler, and delivers results on the main
 * thread. A success stores the user and then emits to stringState, while an error is only logged.
 * Subscriptions are collected so that onCleared can cancel them.
 */
package com.prilavex.dubbing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.utils.FZUtils;
import com.fz.module.common.data.Response;
import com.fz.module.common.data.ResponseObserver;
import com.fz.module.common.schedulers.BaseSchedulerProvider;
import com.fz.module.common.schedulers.SchedulerProvider;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.data.source.DataInjection;
import com.prilavex.genius.data.source.EvaluationRepository;
import com.prilavex.genius.data.source.local.db.user.FZUser;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MainViewModel extends ViewModel {
    /**
     * The value carries no meaning; each emission means a login succeeded.
     */
    public final MutableLiveData<String> stringState = new MutableLiveData<>();
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private EvaluationRepository mRepository;
    protected BaseSchedulerProvider mSchedulerProvider;

    {
        // The instance initializer gets the shared repository and schedulers before any method
        // runs.
        mRepository = DataInjection.provideRepository();
        mSchedulerProvider = SchedulerProvider.getInstance();
    }

    public void fetchData(String phone, String password) {
        HashMap<String, String> value = new HashMap<>();
        value.put("mobile", phone);
        // The password is sent as an MD5 hash, never as plain text.
        value.put("password", FZUtils.getMd5(password));
        value.put("devicetoken", FZSensorsTrack.getDeviceId());
        // Results are observed on the main thread, which setValue below requires.
        mRepository.login(value).subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.mainThread()).subscribe(new ResponseObserver<Response<FZUser>>() {
            @Override
            public void onData(Response<FZUser> response) {
                // The user is stored before the emission, so observers that reread it see the new
                // user.
                FZLoginManager.getInstance().setUser(response.data);
                FZLogger.error("aaa", "用户列表长度" + mRepository.getAllUsers().size());
                stringState.setValue("dd");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and stringState is not updated.
                FZLogger.error("aaa", e.toString());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onCleared can cancel a login still in flight.
                mCompositeDisposable.add(d);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every collected subscription; the container also disposes anything added to it
        // afterwards.
        mCompositeDisposable.dispose();
    }
}
