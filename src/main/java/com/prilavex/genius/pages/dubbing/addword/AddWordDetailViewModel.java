/*
 * Backs the word detail screen with two network calls made through FZNetManager. findWord stores
 * the returned entity in the public mWordDetailEntity and posts SHOW_CONTENT. addWordBook posts
 * OPERATE_SUCCESSFUL when adding succeeds. Both subscriptions go into one CompositeDisposable,
 * which is disposed in onCleared so pending calls stop when the screen's ViewModel is cleared.
 */
package com.prilavex.genius.pages.dubbing.addword;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.pages.dubbing.data.entity.SingleWord;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.nwords.model.bean.WordDetailEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class AddWordDetailViewModel extends ViewModel {

    private CompositeDisposable mSubscriptions = new CompositeDisposable();
    public WordDetailEntity mWordDetailEntity;

    public final MutableLiveData<OperateState> operateState = new MutableLiveData<>();
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();

    public AddWordDetailViewModel() {

    }

    /**
     * On failure only the base subscriber's toast runs; operateState is not changed, so the add
     * button stays visible.
     */
    public void addWordBook(List<SingleWord> singleWords) {

        mSubscriptions.add(
                FZNetBaseSubscription.subscribe2(
                FZNetManager.getInstance().addWords(singleWords),
                new FZNetBaseSubscriber<FZResponse>() {
                    @Override
                    public void showToast(String message) {
                        super.showToast(message);

                    }

                    @Override
                    public void onSuccess(FZResponse entityResponse) {
                        super.onSuccess(entityResponse);
                        operateState.setValue(OperateState.OPERATE_SUCCESSFUL);
                    }
                }));
    }

    public void findWord(String word) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getWordDetail(word),
                new FZNetBaseSubscriber<FZResponse<WordDetailEntity>>() {
                    @Override
                    public void showToast(String s) {
                        super.showToast(s);
                    }

                    @Override
                    public void onSuccess(FZResponse<WordDetailEntity> entityResponse) {
                        super.onSuccess(entityResponse);
                        mWordDetailEntity = entityResponse.data;
                        loadingState.setValue(LoadingState.SHOW_CONTENT);
                    }
                }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mSubscriptions.dispose();
    }
}
