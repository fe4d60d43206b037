/*
 * Holds the fetched word list and runs the network calls for fetching, grasping and study reports,
 * publishing results through LiveData that the activity observes. It also drives recording.
 * resetRecordPath prepares empty pcm and wav files. startRecord opens the pcm file, starts an
 * eight-second countdown and subscribes to the dub service's audio stream, appending chunks to the
 * pcm file. stopRecord stops the service, converts the pcm file to wav and ends the countdown.
 * Every network, timer and recording subscription is added to one CompositeDisposable, which is
 * disposed when the view model is cleared.
 */
package com.prilavex.genius.pages.nwords.worddetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.dub.AudioData;
import com.fz.lib.dub.DubServiceImpl;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.ui.refreshview.LoadingState;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.nwords.event.WordMainRefershEvent;
import com.prilavex.genius.pages.nwords.model.bean.FZNewWordsBean;
import com.prilavex.genius.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class WordDetailViewModel extends ViewModel {
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();
    protected DubServiceImpl mDubService;
    /**
     * fetchData asks for a single page from offset 0 of at most 500 words and never advances
     * mStart.
     */
    private int mStart = 0;
    private int mRow = 500;
    /**
     * Each successful fetch appends to this list rather than replacing it.
     */
    public List<FZNewWordsBean> wordsBeanList = new ArrayList<>();
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    public final MutableLiveData<OperateState> operateState = new MutableLiveData<>();
    public final MutableLiveData<Integer> recordState = new MutableLiveData<>();
    // RECORD
    public String mRootDir;
    private File mUserRecordFilePcm;
    /**
     * Open from startRecord until recordThenMixFinish closes it.
     */
    private RandomAccessFile mRafUserRecord;
    public File mUserRecordFileWav;
    /**
     * Running sum of the sample rates reported by earlier chunks. While it is below 5 * 1024,
     * chunks are not written, so the first chunk is always dropped.
     */
    private int mEveryOneRecordDataLen;
    public boolean mIsDone = false;
    public int mLastIndex = 0;
    private static final String TAG = "WordDetailViewModel";
    public static final int TYPE_RECORD_DONE = 1;
    public final MutableLiveData<String> errorState = new MutableLiveData<>();
    public Disposable mCountTimeObserve;

    /**
     * The dub service is started once here and reused for every take. Files live in a sentence
     * folder under the draft box path.
     */
    public WordDetailViewModel() {
        mDubService = new DubServiceImpl();
        mDubService.start();
        mRootDir = IFileConstants.draftBoxPath + File.separator + "sentence" + File.separator;
        resetRecordPath();
    }

    public void fetchData(int fetchDataType) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getNewWords(fetchDataType, mStart, mRow), new FZNetBaseSubscriber<FZResponse<List<FZNewWordsBean>>>() {
            @Override
            public void showToast(String message) {
                super.showToast(message);
            }

            @Override
            public void onSuccess(FZResponse<List<FZNewWordsBean>> response) {
                super.onSuccess(response);
                // A null payload leaves the list untouched and sets no loading state, so the
                // activity never builds its adapter.
                if (response.data != null) {
                    wordsBeanList.addAll(response.data);
                    loadingState.setValue(LoadingState.SHOW_CONTENT);
                }
            }
        }));
    }

    /**
     * On success it sets OPERATE_SUCCESSFUL, which the activity turns into a move to the next
     * word, and posts a refresh event on the default bus.
     */
    public void graspWord(int operateType, String wordId) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().graspWord(operateType, wordId), new FZNetBaseSubscriber<FZResponse>() {
            @Override
            public void showToast(String message) {
                super.showToast(message);
            }

            @Override
            public void onSuccess(FZResponse response) {
                super.onSuccess(response);
                operateState.setValue(OperateState.OPERATE_SUCCESSFUL);
                EventBus.getDefault().post(new WordMainRefershEvent());
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels pending requests, the countdown and the recording chain in one call.
        mSubscriptions.dispose();
    }

    public void recordThenMixFinish() {
        FZUtils.closeQuietly(mRafUserRecord);
    }

    /**
     * Both files use the fixed name whole, so each take overwrites the last. An IOException is
     * only logged, leaving the files possibly absent.
     */
    public void resetRecordPath() {
        mUserRecordFilePcm = new File(mRootDir + "whole" + ".pcm");
        mUserRecordFileWav = new File(mRootDir + "whole" + ".wav");
        mUserRecordFilePcm.delete();
        mUserRecordFileWav.delete();
        try {
            FZUtils.isFileAvailable(mUserRecordFilePcm.getParent());
            mUserRecordFilePcm.createNewFile();
            mUserRecordFileWav.createNewFile();
        } catch (IOException e) {
            FZLogger.error(TAG, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * On success it posts the same refresh event as graspWord; nothing is set on this view model's
     * LiveData.
     */
    public void setStudyReport(String typeId, String voiceType, String modeType, String standardType) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().setStudyReport(typeId, voiceType, modeType, standardType), new FZNetBaseSubscriber<FZResponse>() {
            @Override
            public void showToast(String message) {
                super.showToast(message);
            }

            @Override
            public void onSuccess(FZResponse response) {
                super.onSuccess(response);
                EventBus.getDefault().post(new WordMainRefershEvent());
            }
        }));
    }

    /**
     * 开始录音倒计时设置
     */
    public void startCountTime() {
        // interval emits 0 at once and then one tick per second, so tick 8 arrives about 8 s in.
        // The timer keeps running until stopRecord or onCleared disposes it.
        mCountTimeObserve = Observable
                .interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long countSec) throws Exception {
                        // 第 8 秒通知录音结束
                        if (countSec == 8) {
                            recordState.setValue(TYPE_RECORD_DONE);
                        }
                    }
                })
                .subscribe();
        mSubscriptions.add(mCountTimeObserve);
    }

    /**
     * 开始录音
     */
    public void startRecord() {

        // A second start within 280 ms returns before any file or stream is opened.
        if (Utils.isFastClick(280L)) {
            FZLogger.info(TAG, "快速点击..return");
            return;
        }
        mIsDone = false;
        mLastIndex = 0;
        // The activity reacts by rebuilding its adapter for the current word.
        loadingState.setValue(LoadingState.SHOW_CONTENT);

        mEveryOneRecordDataLen = 0;

        try {
            // Mode rw creates the file if needed. Seeking to its length appends, and after
            // resetRecordPath that length is 0.
            mRafUserRecord = new RandomAccessFile(mUserRecordFilePcm, "rw");
            mRafUserRecord.seek(mUserRecordFilePcm.length());
        } catch (Exception e) {
            e.printStackTrace();
            FZLogger.log(FZLogger.formatTag(TAG), "文件创建时发生错误 " + e.toString());
            // Returning here skips the countdown, so no automatic stop follows a failed open.
            return;
        }

        startCountTime();

        // Waits 300 ms, then subscribes to the service's record stream on an io thread at 44100 Hz
        // and 16 bits. Writes happen off the main thread.
        Disposable recordObservable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Long aLong) throws Exception {
                        return Observable.just(aLong);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<? extends AudioData>>() {
                    @Override
                    public ObservableSource<? extends AudioData> apply(Long aLong) throws Exception {
                        return mDubService.startRecord(44100, 16, 2);
                    }
                })
                .map(AudioDataPassThrough.instance)
                .observeOn(Schedulers.io())
                .flatMap(new Function<AudioData, ObservableSource<? extends Integer>>() {
                    @Override
                    public ObservableSource<? extends Integer> apply(AudioData audioData) throws Exception {
                        // If chunks report 44100, the first chunk sees 0 and is dropped, the sum
                        // then becomes 44100, and every later chunk is written.
                        if (mEveryOneRecordDataLen < 5 * 1024) {// 数据太少,跳过录音
                            FZLogger.log(TAG, "跳过电流。。。");
                            return Observable.just(audioData.getSampleRate());
                        }
                        mRafUserRecord.write(audioData.getData());
                        return Observable.just(audioData.getSampleRate());
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer sampleRate) throws Exception {
                        // Adding after the write decision means each chunk is judged by the total
                        // of the chunks before it.
                        mEveryOneRecordDataLen += sampleRate;
                        return Observable.just(sampleRate);
                    }
                })
                .lastOrError()
                .observeOn(Schedulers.io())
                .flatMap(new Function<Integer, SingleSource<Integer>>() {
                    @Override
                    public SingleSource<Integer> apply(Integer integer) throws Exception {
                        FZLogger.log(TAG, "进入最终处理阶段 。。。");
                        return Single.just(integer);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        FZLogger.log(TAG, "录音完成 record onCompleted");
                        recordThenMixFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FZLogger.log(TAG, "录音时发生错误 throwable == " + throwable.toString());
                        errorState.postValue("录音时发生错误 throwable == " + throwable.toString() + "重进此页面试试！");
                        recordThenMixFinish();
                    }
                });
        mSubscriptions.add(recordObservable);

    }

    /**
     * 录音结束时
     */
    public void stopRecord() {

        // The service is stopped before the pcm file is converted to a 44100 Hz, mono, 16-bit wav.
        // Disposing the countdown afterwards keeps the tick-8 notice from firing for a take
        // already stopped.
        mDubService.stopRecord();
        Utils.pcmToWav(mUserRecordFilePcm.getAbsolutePath(), mUserRecordFileWav.getAbsolutePath(), 44100, 1, 16);
        mIsDone = true;

        if (mCountTimeObserve != null) {
            mCountTimeObserve.dispose();
        }
    }
}
