/*
 * Abstraction over the two RxJava schedulers the module uses.
 */
package com.fz.module.common.schedulers;

import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {

    Scheduler mainThread();

    Scheduler io();
}
