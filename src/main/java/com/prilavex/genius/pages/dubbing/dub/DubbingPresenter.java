/*
 * Drives a sentence-by-sentence dubbing screen. setProgress records one subtitle line from
 * dubService, keeps a 16 kHz WAV copy, mixes the take into the composed PCM over the background
 * track and streams it to the grading engine. The engine's results come back through
 * gradeResultListener onto the entry at currentIndex. setPreviewMode encodes the composed PCM to
 * AAC, serialises each line's grade and passes the DubbingPreview built by onMergeCompleted to the
 * view. File handles opened per take in setProgress are closed and nulled by closeRecordFiles.
 * subscribe must supply a course, which sets paths via recordVideoTrackParams, and onAudioReady
 * must set isReady before setProgress accepts taps.
 */
package com.prilavex.genius.pages.dubbing.dub;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fz.lib.dub.AudioData;
import com.fz.lib.dub.DubServiceImpl;
import com.fz.lib.lib_grade.GradeConfig;
import com.fz.lib.lib_grade.GradeEngine;
import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.lib_grade.GradeStartConfig;
import com.fz.lib.lib_grade.shengtong.ShengTongGradeEngine;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.utils.FZUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.base.sp.FZPreferenceHelper;
import com.prilavex.commonaudio.FZMergerHelper;
import com.prilavex.dubbing.GeniusApplication;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;
import com.prilavex.genius.pages.dubbing.data.DaGuanExtra;
import com.prilavex.genius.pages.dubbing.data.DayFreeGradeCount;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingExtra;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingScoreResult;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSentenceInfo;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateInfo;
import com.prilavex.genius.pages.dubbing.dub.model.translate.TranslateRequestCallBack;
import com.prilavex.genius.pages.dubbing.preview.DubbingPreview;
import com.prilavex.genius.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DubbingPresenter extends AbsDubPresenter implements DubbingContract$Presenter {
    /**
     * Minimum gap, in milliseconds, between arming a take and its first chunk reaching the main
     * thread. In test mode a shorter gap raises the stored record delay by the shortfall.
     */
    private static final int DELAY_TIME = 280;
    // 声通评测的 appKey / secretKey (替换为申请到的值)
    private static final String GRADE_APP_KEY = "YOUR_SHENGTONG_APP_KEY";
    private static final String GRADE_SECRET_KEY = "YOUR_SHENGTONG_SECRET_KEY";
    /**
     * Receives the raw take for the current line when slow dubbing is off. It and the
     * RandomAccessFile fields below are opened per take in setProgress and closed and nulled in
     * closeRecordFiles.
     */
    private FileOutputStream nobgStream;
    public RandomAccessFile slowWavFile;
    public RandomAccessFile originalWavFile;
    public RandomAccessFile bgPcmFile;
    public RandomAccessFile composePcmFile;
    public RandomAccessFile originPcmFile;
    /**
     * Optional source track. setProgress opens it only if the file exists; otherwise originPcmFile
     * stays null and its seek is skipped.
     */
    public String originPcmPath;
    public String aacPath;
    public String originalDir;
    public String nobgDir;
    /**
     * Index of the line being recorded. The grade listener writes each result to whichever entry
     * this points at when the result arrives, and setCurrentIndex keeps each entry's isEnable flag
     * in step with it.
     */
    public int currentIndex;
    public boolean isPlayingRecord;
    /**
     * Set by startGrade. While true, setProgress streams each 16 kHz chunk to the engine and, at
     * the end of the take, passes the WAV path and stops the engine.
     */
    public boolean isGradeStarted;
    /**
     * Only the grade listener sets this, to true, and nothing here resets it. Once true,
     * buildScoreResult produces a result and onMergeCompleted reports gradeType 100.
     */
    public boolean isScoring;
    public FileOutputStream recordPcmStream;
    public Map<String, Object> trackParams = new HashMap<>();
    /**
     * Passed to dubService.writeMix for every chunk of a take that is not a slow take.
     */
    public boolean keepOriginal = true;
    public DubbingContract$View view;
    protected DubbingExtra extra;
    public boolean isRecording;
    public TranslateInfo translateInfo;
    public TranslateRequestCallBack translateCallBack;
    /**
     * Set by onAudioReady; until then setProgress ignores every tap.
     */
    public boolean isReady = false;
    public FZUser user;

    private Gson gson;
    public GradeEngine gradeEngine;
    /**
     * JSON array with one object per line. setPreviewMode rebuilds it after AAC encoding and it is
     * handed to the preview.
     */
    public String gradeResultJson;
    /**
     * Positions recorded at least once, without duplicates. checkCanSubmit compares its size
     * against srtCount or against zero.
     */
    public List<Integer> dubbedIndexes = new ArrayList<>();
    /**
     * Reused between calls: collectWrongWords clears it and the preview receives this same list
     * instance, as with sentenceInfos below.
     */
    public List<String> wrongWords = new ArrayList<>();
    public List<DubbingSentenceInfo> sentenceInfos = new ArrayList<>();
    private String fromPage;

    /**
     * view must be non-null (checked), and extra is dereferenced immediately. audioCachePath
     * starts as extra.courseId and is replaced by the loaded course id in subscribe.
     * initGradeEngine runs last because it reads the user set here.
     */
    public DubbingPresenter(DubbingContract$View view,
                            DubbingExtra extra, String bindCourseId, String taskKey, String pageTrackParams) {
        FZUtils.checkNotNull(view);
        this.view = view;
        view.setPresenter(this);
        this.audioCachePath = extra.courseId;
        this.extra = extra;
        this.user = FZLoginManager.getInstance().getUser();
        this.dubService = new DubServiceImpl();
        this.dubService.start();
        gson = new Gson();
        this.fromPage = taskKey;
        initGradeEngine();
    }

    /**
     * dubGradeType 2 (默认) 走声通评测: startSentence 备好评测文本, 录音结束后 writeAudio(wav路径) 开始评测。
     * 监听要在 init 之前设置, 初始化失败也经由它回调。
     */
    private void initGradeEngine() {
        gradeEngine = new ShengTongGradeEngine();
        gradeEngine.setResultListener(gradeResultListener);
        GradeConfig config = new GradeConfig();
        config.appKey = GRADE_APP_KEY;
        config.secretKey = GRADE_SECRET_KEY;
        // Reads the logged-in user captured by the constructor, so a missing user fails here.
        config.userId = user.getStringUid();
        gradeEngine.init(GeniusApplication.getInstance(), config);
    }

    /**
     * 评测结果在评测线程回调, reqCode 恒为 0: 回到主线程写给正在录音的句子 (currentIndex)。
     */
    private final GradeEngine.ResultListener gradeResultListener = new GradeEngine.ResultListener() {
        @Override
        public void onResult(final GradeResult result, int reqCode) {
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    // The bounds check covers a list shorter than currentIndex. Because
                    // currentIndex is read when the runnable runs, a result lands on whichever
                    // line is current at that moment.
                    if (currentIndex < srtList.size()) {
                        // Any arriving result, even one for a single line, switches the presenter
                        // into scored mode for the preview.
                        isScoring = true;
                        srtList.get(currentIndex).gradeResult = result;
                        FZLogger.debug(tag, "评分结果: " + currentIndex + " -> " + result.getTotalScore());
                        if (view != null) {
                            view.hideUploadDialog();
                        }
                    }
                }
            });
        }

        @Override
        public void onError(int error, String tip, int reqCode) {
            // Errors are only logged: the line keeps its previous gradeResult and isScoring is
            // untouched.
            FZLogger.error(tag, "评分失败: " + error + ", " + tip);
        }
    };

    @Override
    public boolean isTaskDubbing() {
        // A non-empty class task, punch or institution id makes this a task. checkCanSubmit treats
        // a task like an album, so every line must be dubbed.
        return !TextUtils.isEmpty(extra.classTaskId)
                || !TextUtils.isEmpty(extra.punch_id)
                || !TextUtils.isEmpty(extra.insId);
    }

    /**
     * Collects words scoring below 60 from every graded line in order, so a word at 59 is listed
     * and one at 60 is not. Repeated words stay repeated, and ungraded lines are skipped.
     */
    private List<String> collectWrongWords() {
        wrongWords.clear();

        for (int i = 0; i < srtList.size(); i++) {
            GradeResult gradeResult = srtList.get(i).gradeResult;
            if (gradeResult == null)
                continue;
            List<GradeResult.WordResult> gradeResults = gradeResult.getWordResultList();
            for (GradeResult.WordResult wordResult : gradeResults) {
                if (wordResult.getScore() < 60) {
                    wrongWords.add(wordResult.getWord());
                }
            }
        }

        return wrongWords;
    }

    private List<DubbingSentenceInfo> collectSentenceInfos() {
        sentenceInfos.clear();

        for (int i = 0; i < srtList.size(); i++) {
            GradeResult gradeResult = srtList.get(i).gradeResult;
            if (gradeResult == null)
                continue;

            DubbingSentenceInfo info = new DubbingSentenceInfo();
            info.id = i;
            info.sentence = gradeResult.getText();
            info.score = gradeResult.getTotalScore() + "";
            sentenceInfos.add(info);
        }

        return sentenceInfos;
    }

    /**
     * Flags the entry whose indexOf equals the new index as enabled and every other entry as
     * disabled; an index past the end leaves all disabled. The indexOf call makes this quadratic
     * in the list length.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        for (DubbingSrt dubbingSrt : this.srtList) {
            dubbingSrt.isEnable = this.srtList.indexOf(dubbingSrt) == this.currentIndex;
        }
        if (view != null) {
            view.hideUploadDialog();
        }
    }

    /**
     * 记录埋点参数
     */
    public void recordVideoTrackParams() {
        // Needs a loaded course. Besides recording track fields, this sets up file paths through
        // initPaths(false) and stops the recorder, so this is where paths first exist. subscribe's
        // network branch builds taskKey before calling it because the institution branch of
        // initPaths uses it.
        this.trackParams.put("is_album", course.isalbum == 1);
        this.trackParams.put("video_title", course.title);
        this.trackParams.put("video_id", course.id);
        this.trackParams.put("video_difficulty", course.dif_level);
        this.trackParams.put("video_classify", course.category);
        initPaths(false);
        stopDubbing();
    }

    @Override
    public void stopDubbing() {
        super.stopDubbing();
    }

    public boolean isScoreEnabled() {
        return course.isCanScore();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        // Pausing the timer first lets getDuration report the finished time. A class task with
        // zero recorded duration is refused before anything else.
        DubTimeHelper.getInstance().pauseTimer();

        if (DubTimeHelper.getInstance().getDuration() == 0 && !TextUtils.isEmpty(extra.classTaskId)) {
            ToastUtils.show("当前作业未检测到配音时长，请重新配音");
            return;
        }

        // checkCanSubmit has already reported the reason through the view.
        if (!checkCanSubmit())
            return;

        // Playback and the recorder are stopped before encoding starts from composePcmPath.
        playAudio();

        startDubbing();

        this.view.hideLoading();
        String mixPath = this.composePcmPath;
        String aacPath = this.aacPath;
        FZLogger.debug(tag, "mixPath == " + mixPath + ", mAACPath == " + aacPath);
        // The encoded path string is ignored. Once encoding succeeds, map builds gradeResultJson
        // on an io thread and the main-thread subscriber opens the preview; a failure in either
        // step reaches showError with code 3.
        final Disposable disposable = dubService.encodeAac(mixPath, aacPath, 44100,
                128000, 2)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        JSONArray array = new JSONArray();

                        for (DubbingSrt dubbingSrt : srtList) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // Each object carries the line index, the attempt count, a fixed
                                // evalueType of 100, and either the Gson form of the grade or an
                                // empty string when the line has none.
                                jsonObject.put("index", srtList.indexOf(dubbingSrt));
                                jsonObject.put("dubCount", dubbingSrt.dubCount);
                                jsonObject.put("evalueType", 100);
                                jsonObject.put("gradeResult",
                                        dubbingSrt.gradeResult != null
                                                ? gson.toJson(dubbingSrt.gradeResult)
                                                : "");
                                DubbingSrt tempSrt = srtList.get(srtList.indexOf(dubbingSrt));
                                String srtBody = tempSrt.srtBody;
                                // Non-numeric bodies are split on newlines: "Hello\n你好" gives
                                // caption "Hello" and captionZh "你好". A single-line body sets only
                                // caption.
                                if (!FZUtils.isNumeric(srtBody)) {
                                    String[] split = srtBody.split("\n");
                                    if (split.length > 0) {
                                        jsonObject.put("caption", split[0]);
                                        if (split.length >= 2) {
                                            jsonObject.put("captionZh", split[1]);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            array.put(jsonObject);
                        }


                        gradeResultJson = array.toString();
                        return "ok";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   onMergeCompleted();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (throwable != null && view != null) {
                                    view.showError(3, throwable.getMessage());
                                } else if (view != null) {
                                    view.showError(3, "");
                                }
                            }
                        }
                );
        disposables.add(disposable);
    }

    /**
     * Requires a non-empty list. Albums and tasks need dubbedIndexes to reach srtCount (10 lines
     * with 9 dubbed fails); other courses need one dubbed line. The error code depends on the
     * case, with the class-task id checked before the punch id. An album or task with no view
     * returns false silently.
     */
    private boolean checkCanSubmit() {
        boolean canSubmit = !srtList.isEmpty()
                && (course.isAlbum() || isTaskDubbing()
                ? dubbedIndexes.size() >= srtCount
                : dubbedIndexes.size() > 0);

        if (!canSubmit) {
            if (!(course.isAlbum() || isTaskDubbing()) || view == null) {
                if (view != null)
                    view.showError(6, "");
                return false;
            }
            if (!TextUtils.isEmpty(extra.classTaskId)) {
                view.showError(12, "");
                return false;
            }

            if (!TextUtils.isEmpty(extra.punch_id)) {
                view.showError(13, "");
                return false;
            }

            view.showError(7, "");
        }
        return canSubmit;
    }

    /**
     * Runs on the main thread when a take ends, whether it succeeded or failed. Each handle is
     * closed and nulled so the next setProgress opens fresh ones. An IOException stops the
     * remaining closes and the deletion, and is only printed.
     */
    protected void closeRecordFiles(DubbingSrt commentItem) {
        isRecording = false;
        this.view.onRecordStart();
        this.view.hideUploadDialog();
        this.view.onSaveSuccess();

        try {
            if (this.originPcmFile != null) {
                this.originPcmFile.close();
                this.originPcmFile = null;
            }
            if (this.composePcmFile != null) {
                this.composePcmFile.close();
                this.composePcmFile = null;
            }

            if (this.recordPcmStream != null) {
                this.recordPcmStream.close();
                this.recordPcmStream = null;
            }
            if (this.originalWavFile != null) {
                this.originalWavFile.close();
                this.originalWavFile = null;
            }
            if (this.bgPcmFile != null) {
                this.bgPcmFile.close();
                this.bgPcmFile = null;
            }
            if (this.nobgStream != null) {
                this.nobgStream.close();
                this.nobgStream = null;
            }
            if (this.slowWavFile != null) {
                this.slowWavFile.close();
                this.slowWavFile = null;
            }
            if (commentItem != null) {
                // Deletes the no-background WAV and its slow sibling, e.g. nobg/3.wav and
                // nobg/3_slow.wav.
                FZUtils.deleteFile(commentItem.recodeNoBgWavPath);//删掉
                FZUtils.deleteFile(commentItem.recodeNoBgWavPath.replace(".wav", "_slow.wav"));//删掉
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until a grade has arrived. Averages divide by every line, graded or not, using
     * integer division: totals 80 and 60 over 4 lines give 35. It also appends low-scoring words
     * to wrongWords without clearing; onMergeCompleted clears and rebuilds that list afterwards.
     */
    private DubbingScoreResult buildScoreResult() {
        DubbingScoreResult scoreResult = null;
        if (isScoring) {
            scoreResult = new DubbingScoreResult();
            int length = srtList.size(); // 暂时未考虑有增减srt的情况
            int totalScoreSum = 0, accuracySum = 0, fluencySum = 0, integritySum = 0;
            int errorCount = 0;

            for (DubbingSrt dubbingSrt : srtList) {
                GradeResult gradeResult = dubbingSrt.gradeResult;
                if (gradeResult == null)
                    continue;
                totalScoreSum += gradeResult.getTotalScore();
                accuracySum += gradeResult.getAccuracyScore();
                fluencySum += gradeResult.getFluencyScore();
                integritySum += gradeResult.getIntegrityScore();
                List<GradeResult.WordResult> gradeResults = gradeResult.getWordResultList();
                for (GradeResult.WordResult word : gradeResults) {
                    if (word.getScore() < 60) {
                        wrongWords.add(word.getWord());
                        errorCount++;
                    }
                }
            }

            if (length != 0) {
                scoreResult.errorWordCount = errorCount;
                scoreResult.totalScore = totalScoreSum / length;
                scoreResult.accuracy = accuracySum / length;
                scoreResult.fluency = fluencySum / length;
                scoreResult.integrity = integritySum / length;
                scoreResult.isOnlyTotalScore = isOnlyTotalScore();
            }
        }

        // For core type 2, accuracy is overwritten with -1 after the averages are taken.
        if (course.getCoreType() == 2 && scoreResult != null)
            scoreResult.accuracy = -1;

        return scoreResult;
    }

    private boolean isOnlyTotalScore() {
        return false;
    }

    /**
     * A daily allowance of zero or less means no free grading. With an allowance, grading is free
     * when there is no stored record, or when the record is from another day (the stale record is
     * then cleared). On the same day it is free while gradeCourseCount is below the allowance.
     */
    private boolean hasFreeGradeQuota() {
        int dayFreeCount = DubPreferenceHelper.getInstance().getDayFreeDubCount(user.getStringUid());
        if (dayFreeCount > 0) {
            DayFreeGradeCount dayFreeGradeCount = DubPreferenceHelper.getInstance().getDayFreeGrade(user.getStringUid());
            if (dayFreeGradeCount != null) {
                List<String> courseIds = dayFreeGradeCount.courseIdList;
                boolean isToday = FZUtils.isSameDay(dayFreeGradeCount.time, System.currentTimeMillis());
                boolean canFreeGrade;
                if (isToday) {
                    if (dayFreeGradeCount.gradeCourseCount < dayFreeCount) {
                        canFreeGrade = true;
                    } else {
                        canFreeGrade = FZUtils.isEmpty(courseIds) && courseIds.contains(this.audioCachePath);
                    }
                } else {
                    canFreeGrade = true;
                    DubPreferenceHelper.getInstance().saveDayFreeGrade(user.getStringUid(), null);
                }
                return canFreeGrade;
            }
            return true;
        }
        return false;
    }

    private String normalizeScoreBody(String scoreBody) {
        return scoreBody;
    }

    public void onCreate(Bundle savedInstanceState) {
        FZLogger.debug(tag, "onCreate");
    }

    public void onCleared() {

    }

    /**
     * Only stops the recorder and shows the loading view. The take pipeline in setProgress
     * finishes through lastOrError once the record stream ends.
     */
    @Override
    public void startDubbing() {
        dubService.stopRecord();
        if (view != null) {
            view.showLoading(false);
        }
    }

    @Override
    public void playAudio() {
        dubService.stopPlay();
    }

    /**
     * Toggles recording: a tap while recording stops the take, and any other tap starts a new take
     * for position. Taps before onAudioReady, or within 280 ms of the last tap, are ignored, and
     * playback is stopped first.
     */
    @Override
    public void setProgress(final int position) {
        FZLogger.info(FZLogger.formatTag(tag), "recordThenMix position : " + position);

        if (!this.isReady)
            return;

        //如果280ms内快速点击屏蔽
        if (Utils.isFastClick(280)) {
            FZLogger.info(tag, "快速点击..return");
            return;
        }

        playAudio();

        if (isRecording) {
            isRecording = false;
            startDubbing();
        } else {
            FZLogger.info(FZLogger.formatTag(tag), "开始录音， position == " + position);
            setCurrentIndex(position);
            view.showLoading(true);
            // Both counters grow on every started take; dubCount is written into gradeResultJson.
            srtList.get(position).dubCount++;
            srtList.get(position).dubCountContinue++;

            // A timer that cannot start is only logged, so the take goes ahead.
            try {
                DubTimeHelper.getInstance().startTimer();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            String englishStr = srtList.get(position).srtBody;
            // Grading needs the engine and canShowScore(false), which falls back to the daily free
            // quota. With the record panel hidden, no grading starts and the view gets an error
            // instead.
            if (this.gradeEngine != null && canShowScore(false)) {
                if (view.isRecordPanelShown()) {
                    englishStr = srtList.get(position).srtBody;
                    if (englishStr != null) {
                        startGrade(englishStr, position);
                        if (!isGradeStarted) {
                            //录音未开始--弹出对话框：提示录音失败
                            view.showError(8, "");
                        }
                    } else {
                        FZLogger.warn(FZLogger.formatTag(tag), "englishStr is null");
                    }
                } else {
                    isGradeStarted = false;
                    view.showError(9, "");
                }
            } else {
                isGradeStarted = false;
            }

            // Positions are recorded once even when a line is retaken.
            if (!dubbedIndexes.contains(position)) {
                dubbedIndexes.add(position);
            }
            FZLogger.log("dubbed count = " + dubbedIndexes.size());
            final DubbingSrt dubbingSrt = srtList.get(position);
            dubbingSrt.recordFilePath = baseDir + position + ".pcm";
            dubbingSrt.recodeNoBgWavPath = nobgDir + position + ".wav";
            dubbingSrt.recodeNoBgFilePath = nobgDir + position + ".pcm";
            dubbingSrt.recordOriginalPath = originalDir + position + ".wav";
            dubbingSrt.isShowTip = course.isCanScore();
            isRecording = true;
            if (!DubPreferenceHelper.getInstance().isDubbingTest())
                view.showNoNetwork();
            try {
                this.bgPcmFile = new RandomAccessFile(this.bgPcmPath, "rw");
                this.nobgStream = new FileOutputStream(dubbingSrt.recodeNoBgFilePath);
                this.composePcmFile = new RandomAccessFile(this.composePcmPath, "rw");
                this.originalWavFile = new RandomAccessFile(dubbingSrt.recordOriginalPath, "rw");
                // Skips the 44-byte WAV header that writeWavHeader fills in after the take ends.
                this.originalWavFile.seek(44);
                if (FZUtils.isFileExists(originPcmPath)) {
                    this.originPcmFile = new RandomAccessFile(originPcmPath, "rw");
                }
                this.recordPcmStream = new FileOutputStream(dubbingSrt.recordFilePath);
                this.slowWavFile = new RandomAccessFile(dubbingSrt.recodeNoBgWavPath, "rw");
                final long videoBeginMills = srtList.get(position).beginTime;
                long allFileSize = bgPcmFile.length();
                // Maps the line's begin time to a byte offset by proportion, then rounds down to a
                // multiple of 16. Example: a 1,764,000-byte file with begin 2500 and duration
                // 10000 gives 441,000, stored as 440,992.
                long videoBeginBytes = (allFileSize * videoBeginMills / audioDuration) / 16 * 16;
                bgPcmFile.seek(videoBeginBytes);
                composePcmFile.seek(videoBeginBytes);
                if (this.originPcmFile != null) {
                    this.originPcmFile.seek(videoBeginBytes);
                }

                // Reset so the first chunks of this take are discarded and the first main-thread
                // chunk can be detected.
                dubbingSrt.recordDataLen = 0;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("文件创建时发生错误");
                return;
            }

            // The delay is read once per take, so the calibration below only affects later takes.
            final int dubbingRecordDelay = DubPreferenceHelper.getInstance().getDubbingRecordDelay();
            final long startMillis = System.currentTimeMillis();
            Disposable disposable = Observable.timer(dubbingRecordDelay, TimeUnit.MILLISECONDS)
                    .flatMap(new Function<Long, ObservableSource<? extends AudioData>>() {
                        @Override
                        public ObservableSource<? extends AudioData> apply(Long aLong) throws Exception {
                            view.showUploadDialog();
                            return dubService.startRecord(44100, 16, 2);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<AudioData, ObservableSource<? extends Integer>>() {
                        @Override
                        public ObservableSource<? extends Integer> apply(AudioData audioData) throws Exception {
                            // Chunks arriving while recordDataLen is below 5120 are dropped. Each
                            // dropped chunk emits its sample rate, which the main-thread stage
                            // adds to recordDataLen.
                            if (dubbingSrt.recordDataLen < 5120) {// 开头的数据直接抛弃
                                return Observable.just(audioData.getSampleRate());
                            }
                            byte[] origin44100Data = audioData.getData();
                            // The 16 kHz copy feeds both the original WAV and the engine, matching
                            // the 16000 later passed to writeWavHeader.
                            byte[] origin16000Data = FZMergerHelper.resample(origin44100Data, 44100, 16000);
                            try {
                                originalWavFile.write(origin16000Data);
                                // Unresampled data goes to the slow WAV or to the no-background
                                // PCM, never both.
                                if (dubbingSrt.isOpenSlowDub) {
                                    slowWavFile.write(audioData.getData());  //直接写入慢速录音
                                } else {
                                    nobgStream.write(audioData.getData());//写入原速录音
                                }
                            } catch (IOException e) {
                                FZLogger.error(FZLogger.formatTag(tag), Log.getStackTraceString(e));
                                e.printStackTrace();
                            }
                            if (isGradeStarted && gradeEngine != null)
                                gradeEngine.writeAudio(origin16000Data, origin16000Data.length);
                            // Slow takes are not mixed into the composed track. For other takes,
                            // recordDataLen accumulates the count returned by writeMix.
                            if (dubbingSrt.isOpenSlowDub) {
                                return Observable.just(audioData.getSampleRate());
                            }
                            return dubService.writeMix(audioData, recordPcmStream, composePcmFile,
                                    bgPcmFile, keepOriginal);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(Integer integer) throws Exception {
                            // In test mode the first chunk calibrates the delay: if it arrived
                            // less than 280 ms after arming, the stored delay grows by the
                            // shortfall. Example: delay 100 and lag 150 become 230.
                            if (dubbingSrt.recordDataLen == 0 && DubPreferenceHelper.getInstance().isDubbingTest()) {
                                view.showNoNetwork();
                                long endTime = System.currentTimeMillis();
                                long timeLag = endTime - startMillis;
                                //主线程延迟时间须大于 280
                                if (timeLag < DELAY_TIME) {
                                    int newTime = (int) (DubPreferenceHelper.getInstance().getDubbingRecordDelay() + DELAY_TIME - timeLag);
                                    DubPreferenceHelper.getInstance().setDubbingRecordDelay(newTime);
                                }
                            }
                            dubbingSrt.recordDataLen += integer;
                            return Observable.just(integer);
                        }
                    })
                    .lastOrError()
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<Integer, SingleSource<Integer>>() {
                        @Override
                        public SingleSource<Integer> apply(Integer integer) throws Exception {
                            FZLogger.debug(tag, "进入最终处理阶段 。。。");
                            // The engine receives the whole original WAV path and is stopped; this
                            // happens before the header is written below. Without grading on a
                            // scoring course, any old grade is cleared and tips are set.
                            if (isGradeStarted && gradeEngine != null) {
                                gradeEngine.writeAudio(dubbingSrt.recordOriginalPath);
                                gradeEngine.stop();
                            } else if (isScoreEnabled()) {
                                dubbingSrt.gradeResult = null;
                                showGradeTip(dubbingSrt, position);
                            }

                            FZLogger.debug(FZLogger.formatTag(tag), "进入最终处理阶段 addWavHeader 。。。");

                            // Fills the header space reserved by seek(44), for 16 kHz audio.
                            writeWavHeader(originalWavFile, 16000);
                            FZLogger.debug(tag, "进入最终处理阶段 integer == " + integer);

                            return Single.just(integer);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            FZLogger.debug(FZLogger.formatTag(tag), "录音完成 record onCompleted");
                            closeRecordFiles(dubbingSrt);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            FZLogger.debug(FZLogger.formatTag(tag), "录音时发生错误 throwable == " + throwable.getMessage());
                            closeRecordFiles(dubbingSrt);
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Copies course, extra and presenter state into a DubbingPreview. buildScoreResult runs before
     * collectWrongWords, whose clear removes the words buildScoreResult appended, so the preview
     * list is not doubled. gradeType is 100 once any result has arrived, else 0 for a scoring
     * course, else -1.
     */
    private void onMergeCompleted() {
        FZLogger.log("merge onCompleted");
        DubbingPreview preview = new DubbingPreview();
        preview.videoPath = this.videoPath;
        preview.audioPath = this.aacPath;
        preview.courseId = this.audioCachePath;
        if (!TextUtils.isEmpty(taskKey)) {
            preview.insCourseId = taskKey;
        }
        preview.album_id = course.album_id;
        preview.courseTitle = course.title;
        preview.cover = course.pic;
        preview.scoreResult = buildScoreResult();
        preview.skip_url = extra.skip_url;
        preview.dubDuration = (int) DubTimeHelper.getInstance().getDuration();
        preview.gradeType = isScoring ? 100
                : -1;
        if (preview.gradeType == -1) {
            preview.gradeType = course.isCanScore() ?
                    0 : -1;
        }
        preview.gradeResult = gradeResultJson;
        preview.originalRecordDir = originalDir;
        preview.rootDir = baseDir;
        preview.classGroupId = extra.classGroupId;
        preview.classTaskId = extra.classTaskId;
        preview.grade = extra.grade;
        preview.isCanSocre = course.isCanScore();
        preview.match_self_id = extra.match_self_id;
        preview.match_self_group_id = extra.match_self_group_id;
        preview.subtitle_en = extra.subtitle_en;
        preview.videoUrl = extra.videoUrl;
        preview.if_subtitle = extra.if_subtitle;
        preview.contestId = extra.contestId;
        preview.words = collectWrongWords();
        preview.sentences = collectSentenceInfos();
        preview.courseDetail = course;
        preview.institution_id = extra.insId;
        preview.punch_id = extra.punch_id;
        preview.mIsFromWeb = extra.isFromWebView;
        preview.mToWebUrl = extra.web_url;

        // Source fields and album fields are copied only when those objects are present.
        if (daGuanExtra != null) {
            preview.request_id = daGuanExtra.requestId;
            preview.data_from = daGuanExtra.dataFrom;
            preview.scene_type = daGuanExtra.sceneType;
        }
        if (albumDetail != null) {
            preview.class_title = albumDetail.getClassTitle();
            preview.dif_level = albumDetail.dif_level;
            preview.tag = albumDetail.tag;
            if (!TextUtils.isEmpty(albumDetail.publish_name))
                preview.publish_name = albumDetail.publish_name;
            preview.dif_volume = albumDetail.dif_volume;
        }

        preview.isClassTaskFreeGrade = this.extra.isClassTaskFreeGrade;
        preview.hasCompleteBefore = this.extra.hasCompleteBefore;
        preview.isPrivilegeFree = isPrivilegeFree;
        preview.isScoreByCn = course.isCnScore();
        view.showPreview(preview);
    }

    /**
     * Checks in order: no course, or a non-scoring course, refuses. VIP, free class-task grading
     * and privilege-free each allow. Otherwise, showToast false consults the daily quota and
     * showToast true returns false.
     */
    @Override
    public boolean canShowScore(boolean showToast) {
        if (course == null) {
            return false;
        }
        if (!course.isCanScore()) {
            return false;
        }
        if (user.isVip()) {
            return true;
        }

        // 班级作业免费获得功能
        if (this.extra.isClassTaskFreeGrade) {
            return true;
        }

        if (isPrivilegeFree) {
            return true;
        }

        if (!showToast) {
            return hasFreeGradeQuota();
        }

        return false;
    }


    /**
     * size carries the line body. dubGradeType 2 or 3 takes the branch whose engine calls report
     * success as 1; type 1 treats any result other than 888 as started. Any other type leaves
     * isGradeStarted as the previous take set it. A numeric body returns false without touching
     * isGradeStarted or reporting an error.
     */
    public boolean startGrade(String size, final int position) {
        int dubGradeType = FZPreferenceHelper.getInstance().getDubGradeType();
        if (2 != dubGradeType && 3 != dubGradeType) {
            if (1 == dubGradeType) {
                if (FZUtils.isNumeric(size)) {
                    //不启动打分
                    return false;
                }
                // Blend bodies carry their own word and phonics and use the custom sentence call.
                if (DubbingSrt.isBlend(size)) {
                    GradeStartConfig startConfig = new GradeStartConfig.Builder().setIndex(position).create();
                    String scoreBody = DubbingSrt.getCustomWord(size);
                    String blend = DubbingSrt.getCustomPhonics(size);
                    // 自定义词典打分
                    isGradeStarted = gradeEngine.startCustomSentence(scoreBody, blend, startConfig) != 888;
                } else { //英文打分
                    String scoreBody = DubbingSrt.getScoreBody(size);
                    String scoreType = DubbingSrt.getScoreType(scoreBody);
                    if ("1".equals(scoreType)) {
                        scoreBody = normalizeScoreBody(scoreBody);
                        isGradeStarted = gradeEngine.start(scoreBody, position, this.audioCachePath) != 888;
                    } else if ("3".equals(scoreType)) {
                        String phonetPhrase = DubbingSrt.getPhonicsToString(scoreBody);
                        GradeStartConfig config = new GradeStartConfig.Builder().setIndex(position).setChiYinPhonics(true).create();
                        isGradeStarted = gradeEngine.startPhonetic(phonetPhrase, config) != 888;
                    }
                }
            }
        } else {
            String otherScoreBody = DubbingSrt.getScoreBody(size);
            if (FZUtils.isNumeric(otherScoreBody)) {
                return false;
            }
            // The score type of the score body picks the call: "1" sentence, "2" word, "3"
            // phonetic, "4" or "5" word with a "reftext:" prefix, and anything else sentence.
            // Symbol output is turned off for each.
            GradeStartConfig otherStartConfig = new GradeStartConfig.Builder().setIndex(position).setOpenSymbol(false).create();
            // Chinese grading needs both is_cn_score >= 1 and isCn(), and reads its own body from
            // the raw line text.
            if (course.is_cn_score >= 1 && course.isCn()) {//中文打分
                String cnScoreBody = DubbingSrt.getCnScoreBody(size);
                isGradeStarted = gradeEngine.startChineseSentence(cnScoreBody, otherStartConfig) == 1;
            } else if ("1".equals(DubbingSrt.getScoreType(otherScoreBody))) {
                //原文跟读
                isGradeStarted = gradeEngine.startSentence(otherScoreBody, otherStartConfig) == 1;
            } else if ("2".equals(DubbingSrt.getScoreType(otherScoreBody))) {
                //原文跟读，打分单词时候
                isGradeStarted = gradeEngine.startWord(otherScoreBody, otherStartConfig) == 1;
            } else if ("3".equals(DubbingSrt.getScoreType(otherScoreBody))) {
                //拼读跟读
                if (otherScoreBody.contains(",")) {
                    // Commas become spaces, e.g. "a,b,c" becomes "a b c".
                    String phonetic = otherScoreBody.replaceAll(",", " ");
                    FZLogger.debug(tag, "phonetic == " + phonetic);
                    isGradeStarted = gradeEngine.startPhonetic(phonetic, otherStartConfig) == 1;
                } else {
                    isGradeStarted = gradeEngine.startPhonetic(otherScoreBody, otherStartConfig) == 1;
                }
            } else if ("4".equals(DubbingSrt.getScoreType(otherScoreBody)) ||
                    "5".equals(DubbingSrt.getScoreType(otherScoreBody))) {
                //打分单音节
                isGradeStarted = gradeEngine.startWord("reftext:" + otherScoreBody, otherStartConfig) == 1;
            } else {
                //默认原文跟读
                isGradeStarted = gradeEngine.startSentence(otherScoreBody, otherStartConfig) == 1;
            }
            FZLogger.debug(tag, "打分词汇:" + otherScoreBody + ", 宽松度为：" + "默认宽松度" + "," +
                    "打分类型:" + DubbingSrt.getScoreType(otherScoreBody));
        }
        // Reports through the view whenever grading is not marked started, including a false value
        // left from an earlier take when no type matched.
        if (!isGradeStarted) {// 录音失败
            view.showError(8, "");
        }
        return isGradeStarted;
    }

    @Override
    public boolean isPlaying() {
        return this.isGradeAllowed;
    }

    public boolean isGradeAllowed;
    private boolean isPrivilegeFree;

    public void setGradeAllowed(boolean isGradeAllowed) {
        this.isGradeAllowed = isGradeAllowed;
    }

    @Override
    public void onLoadError(int errorCode, String message) {
        if (view != null) {
            view.showError(errorCode, message);
        }
    }

    @Override
    public void onSrtLoaded(ArrayList<DubbingSrt> srtList) {
        if (view != null) {
            view.showSrtList(srtList);
        }
    }

    @Override
    public CourseDetail getCourseDetail() {
        return course;
    }

    /**
     * Only refreshes the cached user; nothing is reloaded here.
     */
    @Override
    public void retryLoad() {
        this.user = FZLoginManager.getInstance().getUser();
    }

    @Override
    public String getFromTab() {
        return this.fromPage;
    }

    /**
     * Both are copied into the preview by onMergeCompleted when non-null.
     */
    protected DaGuanExtra daGuanExtra;
    public AlbumDetail albumDetail;
    /**
     * Built in subscribe's success callback from the course and extra ids. Used by initPaths for
     * institution work and as the preview's insCourseId.
     */
    private String taskKey;

    @Override
    public DubbingExtra getDubbingExtra() {
        return this.extra;
    }

    /**
     * Institution work keeps its files under a draft-box folder named by taskKey. Otherwise the
     * inherited layout is used, with the course id naming the origin PCM and AAC files. With
     * isClearData the whole baseDir is deleted after the paths are set. The original and nobg
     * subfolders are then passed to isFileAvailable, whose result is ignored.
     */
    @Override
    public void initPaths(boolean isClearData) {
        if (!TextUtils.isEmpty(this.extra.insId)) {
            this.baseDir = IFileConstants.insDraftBoxPath + File.separator + taskKey + File.separator;
            this.videoPath = baseDir + taskKey + ".mp4";
            this.bgMusicPath = baseDir + taskKey + "_bg.mp3";
            this.bgPcmPath = baseDir + taskKey + "bg.pcm";
            this.pcmPath = baseDir + taskKey + ".pcm";
            this.originPcmPath = baseDir + taskKey + "_origin.pcm";
            this.composePcmPath = baseDir + taskKey + ".pcm_compose_new";
            this.bgComposePcmPath = baseDir + taskKey + "bg.pcm_compose_new";
            this.srtPath = baseDir + taskKey + ".srt";
            this.aacPath = baseDir + taskKey + ".aac";

        } else {
            super.initPaths(isClearData);
            this.originPcmPath = this.baseDir + course.getId() + "_origin.pcm";
            this.aacPath = this.baseDir + course.getId() + ".aac";
        }
        if (isClearData) {
            FZUtils.deleteFile(this.baseDir);
        }
        originalDir = this.baseDir + "original" + File.separator;
        nobgDir = this.baseDir + "nobg" + File.separator;
        FZUtils.isFileAvailable(originalDir);
        FZUtils.isFileAvailable(nobgDir);
    }

    @Override
    public void onUserLogin(FZUser user) {
    }

    /**
     * With a course already loaded, this only records tracking and paths. Otherwise it fetches
     * course detail, and any error reported through showToast becomes view error 1.
     */
    @Override
    public void subscribe() {
        super.subscribe();
        refreshView();
        if (course != null) {
            audioCachePath = course.getId();
            recordVideoTrackParams();
        } else {
            Disposable disposable = FZNetBaseSubscription.subscribe2(
                    FZNetManager.getInstance().getNetApi()
                            .getCourseDetail(this.audioCachePath, extra.album_id + "", null),
                    new FZNetBaseSubscriber<FZResponse<CourseDetail>>() {
                        @Override
                        public void showToast(String s) {
                            view.showError(1, "");
                        }

                        @Override
                        public void onSuccess(FZResponse<CourseDetail> t) {
                            super.onSuccess(t);
                            if (t.data != null) {
                                course = t.data;
                                // A positive album id from extra replaces the loaded one.
                                if (extra != null && extra.album_id > 0) {
                                    course.album_id = (int) extra.album_id;
                                }
                                audioCachePath = course.getId();
                                // taskKey concatenates the course id, the institution id and each
                                // present task id behind a fixed digit: course "12", institution
                                // "7" and class task "30" give "127430".
                                if (extra != null && !TextUtils.isEmpty(extra.insId)) {
                                    taskKey = course.getId() + extra.insId;
                                    if (!TextUtils.isEmpty(extra.classTaskId)) {
                                        taskKey += "4" + extra.classTaskId;
                                    }
                                    if (!TextUtils.isEmpty(extra.punch_id)) {
                                        taskKey += "6" + extra.punch_id;
                                    }
                                    if (!TextUtils.isEmpty(extra.match_self_id)) {
                                        taskKey += "2" + extra.match_self_id;
                                    }
                                }
                                recordVideoTrackParams();
                                // For scoring courses, recording is enabled only while free
                                // grading quota remains.
                                if (course.isCanScore()) {
                                    view.setRecordEnabled(hasFreeGradeQuota());
                                }
                            }
                        }
                    });
            disposables.add(disposable);
        }
    }

    public Disposable timerDisposable;

    /**
     * Ticks once a second on the main thread, starting at 0. At tick 8 it shows content, disposes
     * itself and starts a new cycle, so it repeats until view is gone or initData disposes the
     * latest timer. Each cycle adds a new disposable.
     */
    @Override
    public void pauseRecording() {

        FZLogger.error("aaa", "开始计时");
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (view != null) {
                            //打印时间
                            FZLogger.error("aaa", "计时时间----->" + aLong);

                            if (aLong == 8) {
                                view.showContent();
                                if (timerDisposable != null) {
                                    timerDisposable.dispose();
                                }
                                pauseRecording();
                            }
                        } else {
                            if (timerDisposable != null) {
                                timerDisposable.dispose();
                            }
                        }
                    }
                })
                .subscribe();
        disposables.add(timerDisposable);
    }


    /**
     * view is nulled first, so callbacks that check it after teardown do nothing. Then the grading
     * engine is destroyed and the audio service released.
     */
    @Override
    public void unsubscribe() {
        super.unsubscribe();
        view = null;

        if (translateCallBack != null) {
            translateCallBack = null;
        }

        if (gradeEngine != null) {
            gradeEngine.destroy();
        }

        if (dubService != null) {
            dubService.release();
        }
    }

    public void checkCurrentSrt() {
        if (currentIndex < srtList.size()) {
            DubbingSrt srt = srtList.get(currentIndex);
        }
    }

    @Override
    public void refreshView() {
    }

    protected void showGradeTip(DubbingSrt srt, int position) {
        boolean hasFreeGradeQuota = hasFreeGradeQuota();
        if (!hasFreeGradeQuota) {
            srt.isShowImgTip = true;
            srt.isShowTextTip = true;
        } else {
            srt.isShowImgTip = true;
            srt.isShowTextTip = true;
        }
    }

    /**
     * Stops the repeating cycle started by pauseRecording.
     */
    @Override
    public void initData() {
        if (timerDisposable != null)
            timerDisposable.dispose();
    }

    /**
     * Stops playback, then the recorder.
     */
    public void stopAll() {
        playAudio();
        startDubbing();
    }

    /**
     * Restores state from takes already on disk at baseDir/<index>.pcm. The file length becomes
     * both data lengths (cast to int) and recordTime is set to timeLen. Only dubbable lines count
     * as dubbed. A missing file clears any stale grade and its record time.
     */
    private void refreshRecordFiles() {
        for (int i = 0; i < srtList.size(); i++) {
            DubbingSrt srt = srtList.get(i);
            String recordPath = baseDir + i + ".pcm";

            if (FZUtils.isFileExists(recordPath)) {
                srt.recordFilePath = recordPath;
                srt.recordDataLen = (int) new File(recordPath).length();
                srt.totalDataLen = (int) new File(recordPath).length();
                srt.recordTime = srt.timeLen;

                if (srt.isCanDub) {
                    if (!dubbedIndexes.contains(i))
                        dubbedIndexes.add(i);
                }
            } else {
                if (srt.gradeResult != null) {
                    srt.gradeResult = null;
                    srt.recordTime = 0;
                }
            }

        }
    }

    @Override
    public void onAudioReady() {
        if (view == null)
            return;
        FZLogger.debug(tag, "所有文件下载完成");
        isReady = true;
        refreshRecordFiles();
        checkCurrentSrt();
        for (DubbingSrt dubbingSrt : srtList) {
            dubbingSrt.isInitOk = true;
        }
        this.setCurrentIndex(0);
        view.showEmptyView();
    }

    @Override
    public boolean canPublish() {
        return isRecording;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Toggles playback of a line's take from baseDir/<position>.pcm: a call while one plays only
     * stops it. Completion or error clears both playing flags and hides the score.
     */
    @Override
    public void selectSrt(int position) {
        startDubbing();
        if (isPlayingRecord) {
            isPlayingRecord = false;
            playAudio();
            if (view == null)
                return;
            view.setCanShowScore(false);
            return;
        }

        final DubbingSrt srt = srtList.get(position);
        if (view == null)
            return;
        view.setCanShowScore(true);
        srt.isPlayingRecord = true;
        isPlayingRecord = true;
        String recordPath = baseDir + position + ".pcm";

        if (TextUtils.isEmpty(recordPath))
            return;
        File recordFile = new File(recordPath);
        if (!recordFile.exists())
            return;
        Disposable disposable = FZNetBaseSubscription.subscribeWithComplete(dubService.playPcm(baseDir + position + ".pcm",
                44100, 12,
                2), o -> {
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                isPlayingRecord = false;
                srt.isPlayingRecord = false;
                if (view == null)
                    return;
                view.setCanShowScore(false);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                FZLogger.log("play onCompleted");
                isPlayingRecord = false;
                srt.isPlayingRecord = false;
                if (view == null)
                    return;
                view.setCanShowScore(false);
            }
        });
        disposables.add(disposable);
    }
}
