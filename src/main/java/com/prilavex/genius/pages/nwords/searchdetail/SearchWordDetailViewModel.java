/*
 * Backs the word detail page with two network calls and a voice recording pipeline. findWord
 * fetches the word detail and addWordBook saves the word, each reporting through LiveData. For
 * recording, resetRecordPath prepares empty whole.pcm and whole.wav files under the draft box
 * "sentence" directory. startRecord opens the pcm, starts an 8-second tick timer and, after 300
 * ms, writes captured audio chunks to it on an io thread. stopRecord ends capture, converts the
 * pcm to wav and disposes the timer. Every subscription goes into mSubscriptions, which onCleared
 * disposes.
 */
package com.prilavex.genius.pages.nwords.searchdetail;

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
import com.prilavex.genius.pages.dubbing.data.entity.SingleWord;
import com.prilavex.genius.pages.dubbing.data.state.OperateState;
import com.prilavex.genius.pages.nwords.model.bean.FZNewWordsBean;
import com.prilavex.genius.pages.nwords.model.bean.WordDetailEntity;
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

public class SearchWordDetailViewModel extends ViewModel {
    /**
     * Posted on recordState when the timer reaches tick 8; the page compares against it to end the
     * take.
     */
    public static final int TYPE_RECORD_DONE = 1;
    private static final String TAG = "SearchWordDetailViewModel";
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();
    public List<FZNewWordsBean> wordsBeanList = new ArrayList<>();
    /**
     * Null until findWord succeeds; it is set before SHOW_CONTENT is posted.
     */
    public WordDetailEntity mWordDetailEntity;
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    public final MutableLiveData<OperateState> operateState = new MutableLiveData<>();
    public final MutableLiveData<Integer> recordState = new MutableLiveData<>();
    protected DubServiceImpl mDubService;
    /**
     * Assigned in the constructor through resetRecordPath and replaced on each reset; the page
     * plays it back after stopRecord converts into it.
     */
    public File mUserRecordFileWav;
    private File mUserRecordFilePcm;
    public boolean mIsDone = false;
    public int mLastIndex = 0;
    public String mRootDir;
    /**
     * Opened by startRecord, written on an io thread and closed by recordThenMixFinish when the
     * stream ends or fails.
     */
    private RandomAccessFile mRafUserRecord;
    /**
     * Holds the latest timer so stopRecord can dispose it.
     */
    public Disposable mCountTimeObserve;
    /**
     * Running total of the sample rate reported by each chunk, reset to 0 per take. Chunks are
     * skipped while the total is below 5 * 1024.
     */
    private int mEveryOneRecordDataLen;
    public final MutableLiveData<String> errorState = new MutableLiveData<>();

    /**
     * Starts one DubServiceImpl per view model and prepares the record files, so the first take
     * has files to use.
     */
    public SearchWordDetailViewModel(){
        mDubService = new DubServiceImpl();
        mDubService.start();
        mRootDir = IFileConstants.draftBoxPath + File.separator + "sentence" + File.separator;
        resetRecordPath();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mSubscriptions.dispose();
    }

    /**
     * showToast is overridden as empty, so a failed lookup shows no toast. On success the entity
     * is stored before SHOW_CONTENT is set, because the page's observer reads it straight away.
     */
    public void findWord(String word) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().getNetApi().getWordDetail(word), new FZNetBaseSubscriber<FZResponse<WordDetailEntity>>() {
            @Override
            public void showToast(String msg) {

            }

            @Override
            public void onSuccess(FZResponse<WordDetailEntity> model) {
                super.onSuccess(model);

                mWordDetailEntity = model.data;

                loadingState.setValue(LoadingState.SHOW_CONTENT);
            }
        }));
    }

    /**
     * Failures are passed to the base toast handling. Success posts OPERATE_SUCCESSFUL, which the
     * page uses to hide the add button.
     */
    public void addWordBook(List<SingleWord> singleWords) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().addWords(singleWords), new FZNetBaseSubscriber<FZResponse>() {
            @Override
            public void showToast(String msg) {
                super.showToast(msg);
            }

            @Override
            public void onSuccess(FZResponse model) {
                super.onSuccess(model);

                operateState.setValue(OperateState.OPERATE_SUCCESSFUL);
            }
        }));
    }

    /**
     * Called from both the success and error paths of the recording stream, so the pcm file is
     * closed either way.
     */
    public void recordThenMixFinish() {
        FZUtils.closeQuietly(mRafUserRecord);
    }

    /**
     * Delete then create leaves both files empty. startRecord seeks to the pcm length, so after a
     * reset the writes begin at offset 0. An IOException is only logged.
     */
    public void resetRecordPath() {
        mUserRecordFilePcm = new File(mRootDir + "whole.pcm");
        mUserRecordFileWav = new File(mRootDir + "whole.wav");

        //先删除，再创建新文件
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
     * Ticks at 0, 1000, 2000 … ms, with values delivered on the main thread; tick 8 arrives after
     * 8000 ms. The timer keeps running until stopRecord or onCleared disposes it.
     */
    public void startCountTime() {
        Disposable disposable = mCountTimeObserve = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 8) {
                            recordState.setValue(TYPE_RECORD_DONE);
                        }
                    }
                }).subscribe();

        mSubscriptions.add(disposable);
    }

    public void startRecord() {
        // A call within 280 ms of the last one returns before any state, file or timer is touched.
        if (Utils.isFastClick(280)) {
            FZLogger.info(TAG, "快速点击..return");
            return;
        }

        mIsDone = false;
        mLastIndex = 0;
        mEveryOneRecordDataLen = 0;

        // If the file cannot be opened, it returns before the timer starts, so no TYPE_RECORD_DONE
        // follows.
        try {
            mRafUserRecord = new RandomAccessFile(mUserRecordFilePcm, "rw");
            mRafUserRecord.seek(mUserRecordFilePcm.length());
        } catch (Exception e) {
            e.printStackTrace();
            FZLogger.log(FZLogger.formatTag(TAG), "文件创建时发生错误 " + e.toString());
            return;
        }

        startCountTime();

        // Capture begins 300 ms after the timer; the first flatMap just passes the timer value on.
        Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Long aLong) throws Exception {
                        return Observable.just(aLong);
                    }
                }).observeOn(Schedulers.io()).flatMap(new Function<Long, ObservableSource<? extends AudioData>>() {
                    @Override
                    public ObservableSource<? extends AudioData> apply(Long aLong) throws Exception {
                        // The 44100 and 16 passed here are also the values stopRecord gives to
                        // pcmToWav.
                        return mDubService.startRecord(44100, 16, 2);
                    }
                })
                .map(AudioDataMapper.instance)
                .observeOn(Schedulers.io())
                .flatMap(new Function<AudioData, ObservableSource<? extends Integer>>() {
                    @Override
                    public ObservableSource<? extends Integer> apply(AudioData audioData) throws Exception {
                        // Example: if each chunk reports 44100, the first chunk arrives with a
                        // total of 0 and is skipped, and the total becomes 44100. From then on it
                        // is at least 5120, so only the first chunk is dropped.
                        if (mEveryOneRecordDataLen < 5 * 1024) {//过滤电流
                            FZLogger.log(TAG, "跳过电流。。。");
                            return Observable.just(audioData.getSampleRate());
                        }

                        mRafUserRecord.write(audioData.getData());
                        return Observable.just(audioData.getSampleRate());

                    }
                }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer sampleRate) throws Exception {
                        mEveryOneRecordDataLen += sampleRate;
                        return Observable.just(sampleRate);
                    }
                }).lastOrError().observeOn(Schedulers.io())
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

        mSubscriptions.add(disposable);
    }

    /**
     * Disposing the timer after a tap stop keeps tick 8 from posting TYPE_RECORD_DONE later for
     * this take. The conversion reads whole.pcm and writes it into whole.wav, using 44100, 1 and
     * 16 as passed.
     */
    public void stopRecord() {
        mDubService.stopRecord();
        Utils.pcmToWav(mUserRecordFilePcm.getAbsolutePath(), mUserRecordFileWav.getAbsolutePath(), 44100, 1, 16);

        mIsDone = true;
        if (this.mCountTimeObserve != null)
            mCountTimeObserve.dispose();
    }
}
