/*
 * Static helpers that subscribe an Observable so the request runs on an io scheduler thread and
 * its results arrive on the Android main thread, returning the Disposable that cancels it.
 * subscribe2 and subscribeWithTimeout pair an FZNetBaseSubscriber with its own errorConsumer,
 * while the other two take separate consumers and, in one case, a completion action. Each method
 * checks the observable and the main consumer for null and throws before subscribing if either is
 * missing.
 */
package com.fz.lib.net.base;

import com.google.gson.internal.$Gson$Preconditions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FZNetBaseSubscription {

    public static Disposable subscribe2(Observable observable, FZNetBaseSubscriber mSubscribe) {
        observable = $Gson$Preconditions.checkNotNull(observable);
        mSubscribe = $Gson$Preconditions.checkNotNull(mSubscribe);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscribe, mSubscribe.errorConsumer);
    }

    public static Disposable subscribeWithTimeout(Observable observable, FZNetBaseSubscriber mSubscribe, int timeout) {
        observable = $Gson$Preconditions.checkNotNull(observable);
        mSubscribe = $Gson$Preconditions.checkNotNull(mSubscribe);
        // timeout is in milliseconds; if no item arrives in time the stream fails with a
        // TimeoutException, which errorConsumer reports as a request timeout.
        return observable
                .timeout(timeout, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscribe, mSubscribe.errorConsumer);
    }

    public static Disposable subscribeWithErrorHandler(Observable observable, Consumer mSubscribe, Consumer<? super java.lang.Throwable> error) {
        observable = $Gson$Preconditions.checkNotNull(observable);
        mSubscribe = $Gson$Preconditions.checkNotNull(mSubscribe);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscribe, error);
    }

    public static Disposable subscribeWithComplete(Observable observable, Consumer mSubscribe, Consumer<? super java.lang.Throwable> error, Action complete) {
        observable = $Gson$Preconditions.checkNotNull(observable);
        mSubscribe = $Gson$Preconditions.checkNotNull(mSubscribe);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscribe, error, complete);
    }
}
