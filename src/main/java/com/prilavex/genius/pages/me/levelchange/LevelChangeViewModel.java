/*
 * Changes the user's study stage: operateLevel updates the locally held user first, reports
 * success through operateState, announces the change with an FZLoginEvent, and only then sends the
 * new value to the server, whose reply replaces the stored user.
 */
package com.prilavex.genius.pages.me.levelchange;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.login.event.FZLoginEvent;
import com.prilavex.genius.pages.me.model.MineModel;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class LevelChangeViewModel extends ViewModel {
    public MineModel mModel = new MineModel();
    public final MutableLiveData<OperateState> operateState = new MutableLiveData<OperateState>();
    /**
     * Collects the pending request subscriptions so onCleared can dispose them when the view model
     * is discarded.
     */
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        this.mSubscriptions.dispose();
    }

    /**
     * 更改学习阶段
     */
    public void operateLevel(String level) {
        FZLoginManager.getInstance().getUser().study_stage_grade = level;
        // setValue delivers synchronously to active observers, so it must be called on the main
        // thread; the screen updates before the server has answered.
        operateState.setValue(OperateState.OPERATE_SUCCESSFUL);
        EventBus.getDefault().post(new FZLoginEvent());
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(mModel.updateStudyStage(level), new FZNetBaseSubscriber<FZResponse<FZUser>>(){


            @Override
            public void showToast(String error) {
                super.showToast(error);
            }

            @Override
            public void onSuccess(FZResponse<FZUser> response) {
                super.onSuccess(response);
                // The user object returned by the server replaces the one changed above.
                FZUser user = response.data;
                FZLoginManager.getInstance().setUser(user);
            }
        }));
    }
}
