/*
 * Loads a course's dubbing materials into a per-course working directory, one step after another.
 * initPaths must run once course is set, because every path comes from the course id. stopDubbing
 * looks for a cached video, copies it into videoPath if needed, then downloads subtitles. Subtitle
 * completion runs parseSrt, which binds grades and dub counts, calls onSrtLoaded, then downloads
 * the background audio. Audio completion runs parseAudio, which reads the duration, reuses or
 * decodes PCM files and ends in onAudioReady. Every failure along the chain reports through
 * onLoadError with code 10.
 */
package com.prilavex.genius.pages.dubbing.dub;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.fz.lib.dub.DubServiceImpl;
import com.fz.lib.lib_grade.GradeResult;
import com.fz.lib.logger.FZLogger;
import com.fz.lib.media.utils.FZMediaUtils;
import com.fz.lib.media.video.FZVideoData;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.trans.download3.DownloadListener;
import com.fz.lib.trans.download3.FZFileDownloader;
import com.fz.lib.trans.download3.FileDownloadTask;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.FZBasePresenter;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.commonaudio.FZMergerHelper;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.common.utils.FZLog;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsDubPresenter extends FZBasePresenter {

    /**
     * Must be set before initPaths; its id, audio URL, subtitle URL and video data drive every
     * step below.
     */
    public CourseDetail course;
    /**
     * Filled by parseSrt and handed to onSrtLoaded; the list object itself is kept and only its
     * contents are replaced.
     */
    public ArrayList<DubbingSrt> srtList = new ArrayList<>();
    public int srtCount;
    /**
     * Index-aligned with srtList: entry i is attached to subtitle i by bindSrtList when the list
     * is long enough.
     */
    public List<GradeResult> gradeResults = new ArrayList<>();
    /**
     * Not assigned in this class; parseAudio dereferences it only when the composite PCM file is
     * missing and must be decoded.
     */
    protected DubServiceImpl dubService;

    //合成生成的缓存文件路径
    public String audioCachePath;
    /**
     * Set by stopDubbing when a cache file for the course video is found on disk.
     */
    public String cachedVideoPath;

    public String baseDir;//工作目录，制作的过程中所有的文件会放在这个目录
    public String videoPath;//视频文件路径
    public String srtPath;
    public String bgMusicPath;//背景音乐mp3路径
    public String bgPcmPath;   //转换后背景音乐pcm路径
    public String bgComposePcmPath;
    public String pcmPath;
    public String composePcmPath;
    /**
     * Milliseconds, taken from METADATA_KEY_DURATION in parseAudioDuration; stays at its previous
     * value when the metadata is empty.
     */
    public int audioDuration;      //音频总时长

    /**
     * Index-aligned with srtList like gradeResults; entry i becomes subtitle i's dubCount.
     */
    public List<Integer> dubCounts;

    /**
     * 初始化相关目录
     */
    public void initPaths(boolean needClear) {
        // With course id 123 this gives draftBoxPath + "/123/", so videoPath becomes
        // ".../123/123.mp4" and bgPcmPath ".../123/123bg.pcm", with no underscore before "bg".
        baseDir = IFileConstants.draftBoxPath + File.separator + course.getId() + File.separator;

        videoPath = baseDir + course.getId() + ".mp4";
        bgMusicPath = baseDir + course.getId() + "_bg.mp3";
        bgPcmPath = baseDir + course.getId() + "bg.pcm";
        pcmPath = baseDir + course.getId() + ".pcm";
        composePcmPath = baseDir + course.getId() + ".pcm_compose_new";
        bgComposePcmPath = baseDir + course.getId() + "bg.pcm_compose_new";
        srtPath = baseDir + course.getId() + ".srt";

    }

    /**
     * 解析音频文件
     */

    private boolean parseAudioDuration() {
        // Returns true only when audioDuration ends up positive, so a file with no duration
        // metadata fails unless an earlier call already stored a value.
        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(this.bgMusicPath);
            String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            FZLogger.info("audio duration = "+ duration);

            retr.release();

            if(!FZUtils.isStringEmpty(duration)) {
                // A non-numeric string throws NumberFormatException, a subclass of
                // IllegalArgumentException, so it is caught below and the method returns false.
                this.audioDuration = Integer.parseInt(duration);
            }

            //时长获取正常，则音频文件获取成功
            return this.audioDuration > 0;

        }catch(IllegalArgumentException | IOException e){
            e.printStackTrace();
        }

        return false;
    }

    private void parseAudio() {
        FZLogger.debug(this.tag, "开始解析音频文件");
        if( this.parseAudioDuration() ) {
            //音频解析完成
            if(FZUtils.isFileExists(bgComposePcmPath)) {
                FZUtils.copyFile(bgComposePcmPath, composePcmPath);
                FZUtils.deleteFile(bgComposePcmPath);
            }
            if(FZUtils.isFileExists(pcmPath)) {
                FZUtils.copyFile(pcmPath, bgPcmPath);
                FZUtils.deleteFile(pcmPath);
            }
            // An existing composite PCM means earlier work is reused and the audio is reported
            // ready at once.
            if(FZUtils.isFileExists(composePcmPath))
                onAudioReady();
            else {
                // 背景音乐解码为pcm后拷贝为合成文件
                Observable<Integer> observable = dubService
                        .decodeToPcm(bgMusicPath, bgPcmPath)
                        .map(new Function<String, Integer>() {
                            @Override
                            public Integer apply(String s) throws Exception {
                                FZUtils.copyFile(bgPcmPath, composePcmPath);
                                return 2;
                            }
                        });

                disposables.add(FZNetBaseSubscription.subscribeWithErrorHandler(
                        observable,
                        new Consumer<Integer>() {
                            @Override
                            public void accept(Integer o) throws Exception {
                                // Only the marker 2 counts as ready; the map above always emits 2,
                                // so any successful decode reaches onAudioReady.
                                if( o == 2 ) {
                                    FZLogger.debug(tag, "音频下载完成");
                                    onAudioReady();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                FZLogger.error(tag, "音频解析错误");
                                // Same code 10 as the subtitle errors; the message "audio" is what
                                // tells the two apart.
                                final int AUDIO_ERROR = 10;
                                onLoadError(AUDIO_ERROR, "audio");
                            }
                        }
                ));

            }
        } else {
            //音频解析失败
            FZLogger.error(this.tag, "音频解析错误");
            final int AUDIO_ERROR = 10;
            onLoadError(AUDIO_ERROR, "audio");
        }
    }

    /**
     * 下载音频文件
     */
    protected void downloadAudio() {

        // Any earlier file is removed first, so each call downloads the audio again from scratch.
        if(new File(bgMusicPath).exists()){
            new File(bgMusicPath).delete();
        }

        // Of the listener callbacks, only onCompleted and onError act; completion moves the chain
        // on to parseAudio.
        FileDownloadTask.Builder builder = FZFileDownloader.getInstance().createTaskBuilder();
        builder.setUrl(course.getAudio());//设置URL
        builder.setSavePath(bgMusicPath);//设置路径
        builder.setListener(new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onContentLength(long contentLength) {

            }

            @Override
            public void onProgress(float progress, int percent) {

            }


            @Override
            public void onCompleted(String file) {
                FZLogger.debug(tag, "音频下载完成");
                parseAudio();
            }

            @Override
            public void onError(String reason) {
                FZLogger.error(tag, "音频下载时发生错误");
                final int AUDIO_ERROR = 10;
                onLoadError(AUDIO_ERROR, "audio");
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onCancel() {

            }
        });//设置下载执行监听
        builder.build().start();//创建任务并直接执行下载
    }

    /**
     * 下载字幕文件
     */
    protected void downloadSrt() {
        // Same pattern as downloadAudio: stale subtitle file removed, fresh download, and
        // completion continues into parseSrt.
        if(new File(srtPath).exists()){
            new File(srtPath).delete();
        }

        FileDownloadTask.Builder builder = FZFileDownloader.getInstance().createTaskBuilder();
        builder.setUrl(course.getSrt());//设置URL
        builder.setSavePath(srtPath);//设置路径
        builder.setListener(new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onContentLength(long contentLength) {

            }

            @Override
            public void onProgress(float progress, int percent) {

            }


            @Override
            public void onCompleted(String file) {
                FZLogger.debug(tag, "##dubbing## 字幕下载完成...");
                parseSrt();
            }

            @Override
            public void onError(String reason) {
                FZLogger.error(tag, "字幕下载时发生错误:" + reason.toString());
                final int SRT_ERROR = 10;
                onLoadError(SRT_ERROR, "srt");
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onCancel() {

            }
        });//设置下载执行监听
        builder.build().start();//创建任务并直接执行下载
    }

    /**
     * 解析字幕文件
     */
    protected void parseSrt() {
        FZLogger.debug(this.tag, "开始字幕解析...");
        // Results are observed on the main thread, so onSrtLoaded and the later callbacks run
        // where views can be touched.
        Observable<List<DubbingSrt>> o = FZNetManager.getInstance().loadSrt(srtPath)
                .observeOn(AndroidSchedulers.mainThread());

        disposables.add(o.subscribe(new Consumer<List<DubbingSrt>>() {
            @Override
            public void accept(List<DubbingSrt> fzSrts) throws Exception {
                // srtList is emptied before bindSrtList, so it is filled with these same objects
                // and the flags land on the items kept below.
                FZNetManager.getInstance().bindAnalysis(fzSrts, course.explain);
                srtList.clear();
                bindSrtList(fzSrts);
                FZLogger.debug(tag, "##dubbing## size:"+fzSrts.size()+" 字幕解析完成:" + fzSrts);
                // srtList is rebuilt from fzSrts, which now carry the fields set during binding.
                srtList.clear();
                srtList.addAll(fzSrts);
                onSrtLoaded(srtList);
                // The audio download starts only after the subtitles load, so the audio step never
                // runs when subtitle parsing fails.
                downloadAudio();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                FZLogger.error(tag, "字幕解析时发生错误:" + throwable.toString());
                final int SRT_ERROR = 10;
                onLoadError(SRT_ERROR, "字幕解析时发生错误");
            }
        }));
    }

    /**
     * Copies fzSrts into srtList only when srtList is empty; otherwise it binds whatever srtList
     * already holds, and srtCount follows that size.
     */
    private void bindSrtList(List<DubbingSrt> fzSrts) {
        if (FZUtils.isEmpty(srtList)) {
            FZLog.e("##dubbing## size:"+fzSrts.size()+" srtList:"+fzSrts);
            srtList.addAll(fzSrts);
        }
        srtCount = srtList.size();
        for (DubbingSrt srt : srtList) {

            // Passing false asks the subclass whether to show scores without showing a toast.
            srt.isCanShowScore = canShowScore(false);

            // indexOf returns the first equal element's position, which matches the loop position
            // when the items are distinct.
            int i = srtList.indexOf(srt);
            // With 3 grade results and 5 subtitles, subtitles 0–2 get results and subtitles 3–4
            // keep their existing gradeResult.
            if (gradeResults != null && gradeResults.size() > i) {
                GradeResult gradeResult = gradeResults.get(i);
                srt.gradeResult = gradeResult;
            }
            // Only the first subtitle is enabled; with 5 subtitles, index 0 gets true and 1–4 get
            // false.
            srt.isEnable = srtList.indexOf(srt) == 0;
            if (dubCounts != null && dubCounts.size() > i) {
                srt.dubCount = dubCounts.get(i);
            }
        }
    }


    public void stopDubbing() {
        // 查找已缓存的视频，必要时拷贝到工作目录，然后下载字幕
        String video_srt = course.video_srt;
        if (course.getFZVideoData() != null) {
            // Walks the video data from last to first and stops at the first cached file, so with
            // 3 entries it checks indexes 2, 1, 0.
            for (int i = course.getFZVideoData().length; i > 0; i--) {

                FZVideoData data = course.getFZVideoData()[i - 1];
                File file = new File(buildCachePath(data.url));
                if (file.exists()) {
                    cachedVideoPath = file.getAbsolutePath();
                    video_srt = data.url;
                    break;
                }
            }
        } else if (!(new File(videoPath).exists())) {
            File file = new File(buildCachePath(this.course.video_srt));
            if (file.exists()) {
                cachedVideoPath = file.getAbsolutePath();
            }
        }
        // Every branch downloads the subtitles; the only difference is the cached video being
        // copied into videoPath when the working copy is absent.
        if (new File(videoPath).exists()) {
            downloadSrt();
        } else if (!TextUtils.isEmpty(cachedVideoPath) && new File(cachedVideoPath).exists()) {
            FZLogger.debug(tag, "从缓存拷贝视频缓存地址到mVideoPath...");
            FZUtils.copyFile(cachedVideoPath, videoPath);
            downloadSrt();
        } else {
            downloadSrt();
        }

    }

    /**
     * 获取视频缓存路径
     */
    public static String buildCachePath(String videoUrl) {
        String videoUuid;
        String cachePath;
        videoUuid = FZMediaUtils.getVideoUuid(videoUrl);
        cachePath = IFileConstants.mixVideoCachesPath;
        if (TextUtils.isEmpty(videoUuid)) {
            videoUuid = videoUrl;
            videoUuid = videoUuid.substring(videoUuid.lastIndexOf("/") + 1);
            if (videoUuid.indexOf(".") != -1) {
                videoUuid = videoUuid.substring(0, videoUuid.indexOf("."));
            }
        }
        cachePath += "/" + videoUuid;
        return cachePath;
    }

    /**
     * 写入wav文件头
     */

    protected void writeWavHeader(RandomAccessFile totalAudio, int sampleRateInHz) {
        try {
            if( totalAudio != null ) {
                totalAudio.seek(0);
                long totalAudioLen = totalAudio.getChannel().size() - 44;
                long totalDataLen = totalAudioLen + 36;
                byte[] header = FZMergerHelper.createWavHeader(totalAudioLen, totalDataLen, sampleRateInHz, 1, 32000L);
                totalAudio.write(header);
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 准备播放音频文件
     */
    public abstract void onAudioReady();

    /**
     * 字幕或音频加载错误
     */
    public abstract void onLoadError(int loadError, String msg);

    /**
     * 字幕加载完成
     */
    public abstract void onSrtLoaded(ArrayList<DubbingSrt> list);

    /**
     * bindSrtList calls this with false for every subtitle, so it should not toast there.
     */
    public abstract boolean canShowScore(boolean shouldToast); // 检测是否需要显示评分
}
