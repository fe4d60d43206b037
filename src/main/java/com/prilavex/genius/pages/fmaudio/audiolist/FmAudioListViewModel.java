/*
 * Holds the audio list for the list screen and a loading state that observers can watch. The list
 * is either set whole from outside or extended by a network request for one album. Request
 * subscriptions are collected in a CompositeDisposable.
 */
package com.prilavex.genius.pages.fmaudio.audiolist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.audioPlay.FZIAudio;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourseContent;
import com.prilavex.genius.pages.fmaudio.net.FmAudioModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FmAudioListViewModel extends ViewModel {
    protected FmAudioModel mModel = new FmAudioModel();
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    public ArrayList<FZIAudio> fmCourseList = new ArrayList<>();
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();

    /**
     * Requests the course contents for albumId. On success it appends the returned items to
     * fmCourseList and then sets SHOW_CONTENT. Items already in the list are kept.
     */
    public void fetchData(String albumId) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getFmCourseContents(albumId , 0), new FZNetBaseSubscriber<FZResponse<List<FZFmCourseContent>>>() {

            @Override
            public void showToast(String message) {
                super.showToast( message );
            }

            @Override
            public void onSuccess(FZResponse<List<FZFmCourseContent>> listFZResponse) {
                super.onSuccess( listFZResponse );
                // This append compiles because FZFmCourseContent implements FZIAudio.
                fmCourseList.addAll(listFZResponse.data);
                loadingState.setValue(LoadingState.SHOW_CONTENT);
            }
        }));
    }

    /**
     * Replaces the list reference without copying the items, so a later change made through either
     * reference is seen through both.
     */
    public void setFmCourseList(ArrayList<FZIAudio> fmCourseList) {
        this.fmCourseList = fmCourseList;
    }
}
