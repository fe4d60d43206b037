/*
 * Loads one course and its subtitle lines for CourseDetailActivity. fetchAlbumCourseList fetches
 * the album list and picks a course through fetchRandomCourse, while fetchData loads a known id
 * directly. A successful detail response sets mCourse and the subtitle path, and downloadSrt
 * downloads the .srt only when no local copy exists. parseSrt then fills mSrtList and emits
 * MODAL_DISMISS followed by SHOW_CONTENT; download and parse failures go to errorState. Network
 * and parse subscriptions live in mSubscriptions until onCleared.
 */
package com.prilavex.genius.pages.dubbing.course;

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
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailViewModel extends ViewModel {
    public static final String SRT_SUFFIX = ".srt";
    /**
     * Stays null until a detail response with data arrives; the activity ignores clicks while it
     * is null.
     */
    public CourseDetail mCourse;
    public String mSrtPath;
    /**
     * Per-course folder under draftBoxPath; for id 42, mSrtPath becomes draftBoxPath/42/42.srt.
     */
    public String              mRootDir;
    public List<DubbingSrt> mSrtList              = new ArrayList<>();

    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    /**
     * Empty unless an album request succeeded; the activity hides change-course when it is empty.
     */
    public List<CourseDetail> courseDetailList = new ArrayList<>();
    private  static final String TAG = CourseDetailViewModel.class.getSimpleName();
    public  MutableLiveData<String> errorState = new MutableLiveData<>();


    private final CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * The list is replaced, not appended. An empty list makes fetchRandomCourse do nothing, so no
     * loading state is set.
     */
    public void fetchAlbumCourseList() {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getAlbumCourseList(),
                new FZNetBaseSubscriber<FZResponse<List<CourseDetail>>>() {
                    @Override
                    public void showToast(String msg) {
                        super.showToast(msg);

                    }

                    @Override
                    public void onSuccess(FZResponse<List<CourseDetail>> fzResponse) {
                        super.onSuccess(fzResponse);
                        courseDetailList.clear();
                        courseDetailList.addAll(fzResponse.data);
                        fetchRandomCourse();
                    }
                }));
    }

    /**
     * The paths are set from courseId here and set again by setPath from the returned course's id.
     * A response without data changes nothing and emits no state.
     */
    public void fetchData(String courseId) {
        mRootDir = IFileConstants.draftBoxPath + File.separator + courseId + File.separator;
        mSrtPath = mRootDir + courseId + SRT_SUFFIX;

        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getCourseDetail(courseId,"",null),
                new FZNetBaseSubscriber<FZResponse<CourseDetail>>() {
                    @Override
                    public void showToast(String msg) {
                        super.showToast(msg);
                    }

                    @Override
                    public void onSuccess(FZResponse<CourseDetail> courseInfoFZResponse) {
                        super.onSuccess(courseInfoFZResponse);
                        if(courseInfoFZResponse.data!=null){
                            mCourse =courseInfoFZResponse.data;
                            FZLogger.error("aaa","mCourse 标题---->"+mCourse.title);
                            setPath();
                            downloadSrt();
                        }

                    }
                }));
    }

    /**
     * Math.random() is below 1, so the raw index lies in 0..max-1, and the top index is lowered by
     * one when max > 1. With max 5, raw 4 becomes 3, so picks fall in 0..3 with 3 twice as likely;
     * with max 1, the index stays 0.
     */
    public void fetchRandomCourse(){
       if(courseDetailList.size()>0){
           loadingState.setValue(LoadingState.MODAL_LOADING);
           int max = courseDetailList.size();

           int index = (int)(Math.random()*max);

           if (index>=courseDetailList.size()-1 && index>0) {
               index=index-1;
           }

           fetchData(""+courseDetailList.get(index).id);
       }
    }
    public void setPath() {
        mRootDir = IFileConstants.draftBoxPath + File.separator + mCourse.getId() + File.separator;
        mSrtPath = mRootDir + mCourse.getId() + SRT_SUFFIX;
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every request and parse added to mSubscriptions; the file download task is not
        // tracked there.
        mSubscriptions.dispose();
    }

    protected void parseSrt() {
        FZLogger.info(TAG, "开始字幕解析...");
        // Results are delivered on the main thread. Parse errors dismiss the loading and go to
        // errorState.
        mSubscriptions.add(FZNetManager.getInstance().loadSrt(mSrtPath).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // setValue works only on the main thread, hence the observeOn above. The two calls run
            // synchronously, so the observer gets MODAL_DISMISS and then SHOW_CONTENT instead of
            // only the latest.
            mSrtList.clear();
            mSrtList.addAll(list);
            loadingState.setValue(LoadingState.MODAL_DISMISS);
            loadingState.setValue(LoadingState.SHOW_CONTENT);
        }, e -> {
            FZLogger.error(TAG, "字幕解析时发生错误:" + e.toString());
            loadingState.setValue(LoadingState.MODAL_DISMISS);
            errorState.setValue("字幕解析时发生错误:" + e.toString());
        }));
    }

    protected void downloadSrt() {
        FZLogger.error(TAG,"字幕下载");
        // An existing file at mSrtPath is parsed as is, so subtitles for a course are downloaded
        // at most once per path.
        if (!new File(mSrtPath).exists()) {
            FileDownloadTask.Builder builder = FZFileDownloader.getInstance().createTaskBuilder();
            builder.setUrl(mCourse.getSrt());
            builder.setSavePath(mSrtPath);
            builder.setListener(new DownloadListener() {
                @Override
                public void onContentLength(long l) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(float v, int i) {

                }

                @Override
                public void onCompleted(String s) {
                    FZLogger.info(TAG, "字幕下载完成...");
                    parseSrt();
                }

                @Override
                public void onError(String s) {
                    FZLogger.error(TAG, "字幕下载时发生错误:" + s.toString());
                    // postValue, unlike setValue, may be called from any thread, so it works
                    // whichever thread runs this listener.
                    errorState.postValue("字幕下载时发生错误:" + s.toString());
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onWaiting() {

                }
            });
            FileDownloadTask task = builder.build();

            task.start();
        } else {
            parseSrt();
        }
    }
}
