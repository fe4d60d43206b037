/*
 * Shares one loading state between a ViewModel and the screen that observes it.
 */
package com.fz.lib.base.mvvm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.ui.refreshview.LoadingState;

/**
 * ViewModel of a BaseMvvmActivity; the activity shows each loading state it posts.
 */
public class BaseMvvmViewModel extends ViewModel {
    /**
     * Holds no value until the first post, so observers see nothing before then.
     */
    public MutableLiveData<LoadingState> loadingStateLiveData = new MutableLiveData<>();
}
