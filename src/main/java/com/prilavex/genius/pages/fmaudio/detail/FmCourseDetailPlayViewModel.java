/*
 * Keeps the album track list for the play screen and signals when it is ready. fetchData reuses
 * the player's current playlist when its first entry belongs to the requested album; otherwise it
 * requests the album contents over the network. Both paths replace mAudioList and post
 * SHOW_CONTENT, which the activity observes before reading the list and mIsHavePlay.
 */
package com.prilavex.genius.pages.fmaudio.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.audioPlay.FZAudioPlayManager;
import com.prilavex.genius.common.audioPlay.FZIAudio;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourseContent;
import com.prilavex.genius.pages.fmaudio.net.FmAudioModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FmCourseDetailPlayViewModel extends ViewModel{

    protected FmAudioModel mModel;

    /**
     * True when mAudioList came from the player's playlist, meaning the player already holds this
     * album.
     */
    public boolean mIsHavePlay;

    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();

    public ArrayList<FZIAudio> mAudioList = new ArrayList<FZIAudio>();

    /**
     * Collects the network subscriptions started by fetchData.
     */
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();

    public FmCourseDetailPlayViewModel(){
        mModel = new FmAudioModel();
    }


    /**
     * The parameter is compared with album ids and passed to the album contents request.
     */
    public void fetchData(String audioId) {
        // Only the first playlist entry's album id is compared; an empty or missing playlist
        // always leads to a network request.
        if (FZUtils.isEmpty(FZAudioPlayManager.getInstance().getPlaylist()) || !FZAudioPlayManager.getInstance().getPlaylist().get(0).getAlbumId().equals(audioId)) {
            //去请求新的mAudioList播放
            mSubscriptions.add(FZNetBaseSubscription.subscribe2(
                    FZNetManager.getInstance().getFmCourseContents(audioId,0),
                    new FZNetBaseSubscriber<FZResponse<List<FZFmCourseContent>>>() {
                        @Override
                        public void showToast(String msg) {
                            super.showToast(msg);
                        }

                        @Override
                        public void onSuccess(FZResponse<List<FZFmCourseContent>> data) {
                            super.onSuccess(data);
                            mAudioList.clear();
                            // Each returned course content is added as an FZIAudio, and the list
                            // is cleared first so repeated fetches do not append.
                            mAudioList.addAll(data.data);
                            mIsHavePlay = false;
                            loadingState.setValue(LoadingState.SHOW_CONTENT);
                        }
                    }
            ));
        } else {
            //当前播放的mAudioList播放
            mAudioList.clear();
            mAudioList.addAll(FZAudioPlayManager.getInstance().getPlaylist());
            mIsHavePlay = true;
            loadingState.setValue(LoadingState.SHOW_CONTENT);
        }
    }

}
