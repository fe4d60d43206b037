/*
 * Names the three RxJava schedulers that account code runs its work on.
 */
package com.fz.module.account.common.schedulers;

import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {

    Scheduler mainThread();

    Scheduler io();

    Scheduler computation();
}
