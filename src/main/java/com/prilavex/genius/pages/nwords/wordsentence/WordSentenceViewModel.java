/*
 * Holds the data for the word sentence page: fetchData appends the returned subtitles to
 * wordsBeanList and reports the result through loadingState. A recording runs resetRecordPath,
 * then startRecord, which appends recorder chunks to the PCM file on an io thread and posts
 * TYPE_RECORD_DONE after 8 seconds, then stopRecord, which closes the file and writes the wav
 * beside it. The file handle is used by both the io thread and the caller, so both touch it only
 * while holding this object's lock.
 */
package com.prilavex.genius.pages.nwords.wordsentence;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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
import com.prilavex.genius.pages.nwords.model.bean.VideoSubtitle;
import com.prilavex.genius.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 单词例句：xtc/searchSrt 取含该单词的字幕句子；录下用户跟读 (最长 8 秒，PCM 写入 whole.pcm，停止时转成 whole.wav)
 */
public class WordSentenceViewModel extends ViewModel {
    /**
     * recordState 收到 1 表示 8 秒到了，页面结束录音
     */
    public static final int TYPE_RECORD_DONE = 1;
    private static final String TAG = "WordSentenceViewModel";
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();
    private final DubServiceImpl mDubService = new DubServiceImpl();
    /**
     * mStart stays 0 and mRow stays 50 in this class, so only the first 50 matching sentences are
     * requested.
     */
    private int mStart = 0;
    private int mRow = 50;
    public List<VideoSubtitle> wordsBeanList = new ArrayList<>();
    public final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    public final MutableLiveData<OperateState> operateState = new MutableLiveData<>();
    public final MutableLiveData<Integer> recordState = new MutableLiveData<>();
    public String mRootDir;
    /**
     * Public so the page can play the converted take; it holds audio only after stopRecord has
     * run.
     */
    public File mUserRecordFileWav;
    private File mUserRecordFilePcm;
    private RandomAccessFile mRafUserRecord;
    private Disposable mRecordDisposable;
    private Disposable mCountTimeObserve;

    public WordSentenceViewModel() {
        mRootDir = IFileConstants.draftBoxPath + File.separator + "sentence" + File.separator;
        // Running the reset here makes both empty files exist before the first startRecord.
        resetRecordPath();
    }

    /**
     * 没有例句时给出 EMPTY，页面提示后关闭
     */
    public void fetchData(String word) {
        mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().searchSubtitles(word, mStart, mRow), new FZNetBaseSubscriber<FZResponse<List<VideoSubtitle>>>() {
            @Override
            public void onSuccess(FZResponse<List<VideoSubtitle>> response) {
                super.onSuccess(response);
                if (response.data != null && response.data.size() > 0) {
                    wordsBeanList.addAll(response.data);
                    loadingState.setValue(LoadingState.SHOW_CONTENT);
                } else {
                    loadingState.setValue(LoadingState.EMPTY);
                }
            }
        }));
    }

    /**
     * 每次录音前删掉上一次的文件并新建空文件
     */
    public void resetRecordPath() {
        mUserRecordFilePcm = new File(mRootDir + "whole.pcm");
        mUserRecordFileWav = new File(mRootDir + "whole.wav");
        mUserRecordFilePcm.delete();
        mUserRecordFileWav.delete();
        try {
            FZUtils.isFileAvailable(mUserRecordFilePcm.getParent());
            mUserRecordFilePcm.createNewFile();
            mUserRecordFileWav.createNewFile();
        } catch (IOException e) {
            FZLogger.error(TAG, e.toString());
        }
    }

    public void startRecord() {
        try {
            mRafUserRecord = new RandomAccessFile(mUserRecordFilePcm, "rw");
            // Writing starts at the current end of the PCM file: after a reset that is offset 0,
            // and without one the new take follows the previous bytes.
            mRafUserRecord.seek(mUserRecordFilePcm.length());
        } catch (IOException e) {
            FZLogger.log(FZLogger.formatTag(TAG), "文件创建时发生错误 " + e.toString());
            // If the file cannot be opened, neither the timer nor the recorder is started.
            return;
        }
        // 第 8 秒通知录音结束
        mCountTimeObserve = Observable.timer(8, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> recordState.setValue(TYPE_RECORD_DONE));
        mSubscriptions.add(mCountTimeObserve);
        // 44100Hz，单声道 (CHANNEL_IN_MONO = 16)，16 位 (ENCODING_PCM_16BIT = 2)
        mRecordDisposable = mDubService.startRecord(44100, 16, 2)
                .observeOn(Schedulers.io())
                .subscribe(audioData -> writeRecord(audioData.getData()),
                        throwable -> FZLogger.log(TAG, "录音时发生错误 throwable == " + throwable));
        mSubscriptions.add(mRecordDisposable);
    }

    /**
     * A chunk that arrives after stopRecord has set the handle to null is dropped; an IOException
     * here reaches the error callback in startRecord, which only logs it.
     */
    private synchronized void writeRecord(byte[] data) throws IOException {
        if (mRafUserRecord != null) {
            mRafUserRecord.write(data);
        }
    }

    /**
     * 停止录音 (没有在录时也可调用)，把录到的 PCM 转成 wav
     */
    public void stopRecord() {
        mDubService.stopRecord();
        if (mCountTimeObserve != null) {
            // Disposing the timer keeps a manual stop from being followed by a late
            // TYPE_RECORD_DONE.
            mCountTimeObserve.dispose();
        }
        if (mRecordDisposable != null) {
            mRecordDisposable.dispose();
        }
        // Closing under the lock waits for any write in progress, so the PCM file is complete
        // before it is converted.
        synchronized (this) {
            FZUtils.closeQuietly(mRafUserRecord);
            mRafUserRecord = null;
        }
        // These arguments match the capture format, so a full 8 second take is 44100 × 2 × 8 =
        // 705,600 PCM bytes after the 44-byte header.
        Utils.pcmToWav(mUserRecordFilePcm.getAbsolutePath(), mUserRecordFileWav.getAbsolutePath(), 44100, 1, 16);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mDubService.stopRecord();
        mSubscriptions.dispose();
    }
}
