/*
 * Static factory giving the account module its scheduler provider and a repository built from the
 * remote and local data source singletons.
 */
package com.fz.module.account;

import com.fz.module.account.common.schedulers.BaseSchedulerProvider;
import com.fz.module.account.common.schedulers.SchedulerProvider;
import com.fz.module.account.data.source.AccountRepository;
import com.fz.module.account.data.source.local.AccountLocalDataSource;
import com.fz.module.account.data.source.remote.AccountRemoteDataSource;

public class DataInjection {

    public static BaseSchedulerProvider schedulerProvider() {
        return SchedulerProvider.getInstance();
    }

    public static AccountRepository accountRepository() {
        return AccountRepository.getInstance(AccountRemoteDataSource.getInstance(),
                AccountLocalDataSource.getInstance());
    }
}
