/*
 * Supplies RxJava's Android main-thread, io and computation schedulers through one shared
 * provider. Callers reach it only through getInstance, since the constructor is private.
 */
package com.fz.module.account.common.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider implements BaseSchedulerProvider {

    private SchedulerProvider() {

    }

    private static SchedulerProvider instance;

    /**
     * Synchronized, so concurrent first calls still create just one provider, which later calls
     * get back.
     */
    public static synchronized SchedulerProvider getInstance() {
        if (instance == null) {
            instance = new SchedulerProvider();
        }
        return instance;
    }

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }
}
