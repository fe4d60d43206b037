/*
 * Loads a dubbed work and its subtitles for DubbingShowActivity, and answers whether the work may
 * be shared. fetchData fetches the work, points the subtitle path at a per-course folder, then
 * reuses a cached subtitle file or downloads it. It then parses the file into mSrtList. Progress
 * reaches the screen only through loadingState (ERROR or SHOW_CONTENT). The share check posts its
 * answer to mViolationLiveData. Every network and parse subscription lives in one
 * CompositeDisposable that is cleared with the view model.
 */
package com.prilavex.genius.pages.dubbing.show;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.trans.download3.DownloadListener;
import com.fz.lib.trans.download3.FZFileDownloader;
import com.fz.lib.trans.download3.FileDownloadTask;
import com.fz.lib.ui.refreshview.LoadingState;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.pages.dubbing.course.CourseDetailViewModel;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingArt;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.dub.model.ShowJudgeStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DubbingShowViewModel extends ViewModel {
    private static final String TAG = CourseDetailViewModel.class.getSimpleName();
    // 字幕文件后缀
    public static final String SRT_SUFFIX = ".srt";

    private final CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * Filled only by parseSrt. The activity reads this same list object directly once SHOW_CONTENT
     * arrives.
     */
    public List<DubbingSrt> mSrtList = new ArrayList<>();
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    /**
     * Null until queryShowShareEnable gets a decided status. After that it is true for a violating
     * work and false for a shareable one.
     */
    protected MutableLiveData<Boolean> mViolationLiveData = new MutableLiveData<>();
    public DubbingArt mCourse;

    // 作品ID
    public String mShowId;
    // 根目录
    public String mRootDir;
    // 字幕文件路径
    public String mSrtPath;

    /**
     * An existing file at mSrtPath counts as already downloaded and is parsed directly. Otherwise
     * it downloads from the course's subtitle URL to that path and parses on completion. A
     * download error posts ERROR, which the screen shows as a retry prompt.
     */
    protected void downloadSrt(){
        // 判断文件是否存在
        File f = new File(mSrtPath);
        if(f.exists()){
            // 文件存在,直接解析字幕文件
            parseSrt();
        }else{
            // 文件不存在,开始下载
            FileDownloadTask.Builder builder = FZFileDownloader.getInstance().createTaskBuilder();
            builder.setUrl(mCourse.getSrt());
            builder.setSavePath(mSrtPath);
            builder.setListener(new DownloadListener() {
                @Override
                public void onCompleted(String path) {
                    FZLogger.debug(TAG, "字幕下载完成..."    );
                    // 开始解析字幕
                    parseSrt();
                }

                @Override
                public void onError(String error) {
                    FZLogger.error(TAG, "字幕下载时发生错误:" + error.toString());
                    // postValue is used because the listener's calling thread is not fixed here,
                    // and postValue may be called from any thread.
                    loadingState.postValue(LoadingState.ERROR);
                }

                @Override
                public void onProgress(float progress, int speed) {

                }

                @Override
                public void onContentLength(long length) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onWaiting() {

                }

                @Override
                public void onCancel() {

                }
            });
            FileDownloadTask task = builder.build();
            task.start();
        }
    }


    /**
     * The paths set from showId are provisional: on success, setPath recomputes them from the
     * course id before the subtitle step runs. A success with null data posts no state, so the
     * screen stays loading.
     */
    public void fetchData(String showId) {
        mShowId = showId;
        mRootDir = IFileConstants.draftBoxPath + File.separator + showId+ File.separator;
        mSrtPath = mRootDir + showId + SRT_SUFFIX;

        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getDubbingArt(showId), new FZNetBaseSubscriber<FZResponse<DubbingArt>>() {
            @Override
            public void showToast(String error) {
                // Any request failure surfaces as ERROR rather than a toast, so the screen can
                // offer retry.
                loadingState.postValue(LoadingState.ERROR);
            }

            @Override
            public void onSuccess(FZResponse<DubbingArt> fzResponse) {
                super.onSuccess(fzResponse);
                if (fzResponse.data != null) {
                    mCourse = fzResponse.data;
                    setPath();
                    downloadSrt(); // 开始下载字幕
                }
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mSubscriptions.dispose();
    }

    /**
     * Parses the file at mSrtPath and delivers the result on the main thread. It replaces the
     * contents of mSrtList in place so the activity's reference stays valid, then posts
     * SHOW_CONTENT. A parse failure posts ERROR instead.
     */
    protected void parseSrt(){
        FZLogger.debug(TAG, "开始字幕解析...");
        mSubscriptions.add(FZNetManager.getInstance().loadSrt(mSrtPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DubbingSrt>>() {
                    @Override
                    public void accept(List<DubbingSrt> dubbingSrts) throws Exception {
                        mSrtList.clear();
                        mSrtList.addAll(dubbingSrts);
                        loadingState.postValue(LoadingState.SHOW_CONTENT);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FZLogger.error(TAG, "字幕解析时发生错误:" + throwable.toString());
                        loadingState.postValue(LoadingState.ERROR);
                    }
                }));
    }

    /**
     * @description 查询当前作品是否可以被分享
     */
    public void queryShowShareEnable(String showId) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getShowJudgeStatus(showId), new FZNetBaseSubscriber<FZResponse<ShowJudgeStatus>>() {
            @Override
            public void onSuccess(FZResponse<ShowJudgeStatus> fzResponse) {
                super.onSuccess(fzResponse);
                // Status 2 marks the work as violating and status 1 as shareable. Any other status
                // shows an under-review toast and leaves the flag unset, so the next share tap
                // queries again.
                if (fzResponse.data.status == 2) {
                    mViolationLiveData.postValue(true);
                } else if (fzResponse.data.status == 1) {
                    mViolationLiveData.postValue(false);
                } else {
                    ToastUtils.show("作品正在审核中");
                }
            }

            // Failures are dropped, so the flag stays unset and a later tap retries the query.
            @Override
            public void showToast(String error) {

            }
        }));
    }

    /**
     * Needs mCourse set. For example, if draftBoxPath were "/d" and course_id were 42, the path
     * would be "/d/42/42.srt", so the cached file is keyed by course rather than by show.
     */
    public void setPath(){
        mRootDir = IFileConstants.draftBoxPath + File.separator + mCourse.course_id + File.separator;
        mSrtPath = mRootDir+mCourse.course_id + SRT_SUFFIX;
    }
}
