/*
 * Shared entry point for the app's HTTP calls and for loading local subtitles. The constructor
 * builds an INetApi through NetApiCreator once. The wrapper methods fill request maps or fixed
 * paging values and return the API observables unchanged. loadSrt reads an SRT file from disk,
 * trying three charsets in turn, and parseSrt turns blank-line-separated blocks into DubbingSrt
 * entries with millisecond times. bindAnalysis then attaches analysis items to subtitles by their
 * one-based sort number.
 */
package com.prilavex.base.net;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.utils.FZUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.sensors.FZSensorsTrack;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.data.entity.SingleWord;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingAnalysis;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingArt;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingPublishParams;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingPublishResult;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourse;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourseContent;
import com.prilavex.genius.pages.nwords.model.bean.VideoSubtitle;
import com.prilavex.genius.pages.vip.VipPayOrder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FZNetManager {

    private static FZNetManager instance;

    /**
     * Creates the instance lazily on the first call; the constructor is what builds the API proxy.
     */
    public static FZNetManager getInstance() {
        if (instance == null) {
            synchronized (FZNetManager.class) {
                instance = new FZNetManager();
            }
        }
        return instance;
    }

    private INetApi netApi;

    private FZNetManager() {
        netApi = NetApiCreator.createApi(INetApi.class);
    }

    public INetApi getNetApi() {
        return netApi;
    }

    /**
     * Start "0" with 500 rows asks for everything in one page, so a list longer than 500 would be
     * cut at 500.
     */
    public Observable<FZResponse<List<FZFmCourse>>> getFmCourses() {
        // 一页全部获取
        return netApi.getIndexAudioList("0", "500");
    }

    /**
     * studyStage is passed as the sort query parameter of getAudioLessons.
     */
    public Observable<FZResponse<List<FZFmCourseContent>>> getFmCourseContents(String audio_id, int studyStage) {
        // 一页全部获取
        return netApi.getAudioLessons(audio_id, "0", "500", studyStage);
    }

    public Observable<FZResponse<DubbingArt>> getDubbingArt(String showId) {
        // The type is passed as null, and Retrofit leaves null query parameters out of the URL.
        return netApi.getShowDetail(showId, null);
    }

    public Observable<List<DubbingSrt>> loadSrt(final String srtPath) {
        // Nothing is read until subscription; the file work then runs on the subscribing thread
        // unless a scheduler is applied.
        return Observable.create(emitter -> readSrtFile(srtPath, emitter));
    }

    /**
     * The map is posted as the request body. Type is fixed at "7", the same value logoutThird
     * sends as thirdType.
     */
    public Observable<FZResponse<FZUser>> thirdLogin(String nickName, String avatar, String sex, String auth, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("devicetoken", FZSensorsTrack.getDeviceId());
        map.put("type", "7");
        map.put("nickname", nickName);
        map.put("avatar", avatar);
        map.put("auth_url", auth);
        map.put("token", token);
        map.put("sex", sex);
        return netApi.thirdLogin(map);
    }

    /**
     * 读取字幕文件
     *
     * @param srtPath:字幕文件路径
     * @throws Exception
     */
    private void readSrtFile(String srtPath, ObservableEmitter emitter) throws Exception {
        BufferedReader br = null;
        List<DubbingSrt> srts = new ArrayList<DubbingSrt>();
        // A blank path reports an error and returns before any file is opened.
        if (FZUtils.isStringBlank(srtPath)) {
            emitter.onError(new Throwable("srtPath is empty"));
            return;
        }

        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(new File(srtPath)), "UTF-8"));
            parseSrt(br, srts);
            // An empty list after UTF-8 means no block parsed, so the file is reopened with the
            // next charset. Each retry appends to the same list, which is still empty at that
            // point.
            if (srts.size() == 0) {
                br.close();
                // 读取unicode编码
                br = new BufferedReader(new InputStreamReader(new FileInputStream(new File(srtPath)), "Unicode"));
                parseSrt(br, srts);
                if (srts.size() == 0) {
                    br.close();
                    // 读取ASCII编码
                    br = new BufferedReader(new InputStreamReader(new FileInputStream(new File(srtPath)), "ASCII"));
                    parseSrt(br, srts);
                }
            }

            // Closes whichever reader was opened last; each earlier one was closed before the file
            // was reopened.
            br.close();
        } catch (IOException e1) {
            e1.printStackTrace();
            emitter.onError(e1);
        }

        emitter.onNext(srts);
        emitter.onComplete();
    }

    /**
     * 对字幕文件内容进行处理
     *
     * @param br:File读取器
     * @param srts:返回字幕集合
     */
    public void parseSrt(BufferedReader br, List<DubbingSrt> srts) {

        // A null reader leaves the list untouched.
        if (br == null) {
            return;
        }
        // Holds the lines of the current block joined by '@' until a blank line or the end of
        // input closes it.
        StringBuilder strSrtLst = new StringBuilder();
        try {
            while (true) {
                String strLine = br.readLine();
                // At end of input, a pending block is flushed by treating end of input as a blank
                // line. The next read returns null with an empty buffer, and the loop exits.
                if (strLine == null) {
                    if (strSrtLst.length() == 0)
                        break;
                    else
                        strLine = "";
                }
                // Non-blank lines, the index line included, are buffered. The block "1",
                // "00:00:01,500 --> 00:00:03,000", "Hello" becomes "1@00:00:01,500 -->
                // 00:00:03,000@Hello@".
                if (!strLine.equals("")) {
                    strSrtLst.append(strLine);
                    strSrtLst.append("@");
                    continue;
                } else {
                    // split drops the trailing empty piece, so srtParam holds the index, then the
                    // time line, then one entry per text line.
                    String[] srtParam = strSrtLst.toString().split("@");

                    // Runs of blank lines (an empty buffer splits to one piece) and blocks without
                    // a text line are discarded.
                    if (srtParam.length < 3) {
                        strSrtLst.delete(0, strSrtLst.length());
                        continue;
                    }
                    DubbingSrt srt = new DubbingSrt();
                    // 生成开始时间和结束时间
                    String strTime = srtParam[1];
                    strTime = strTime.trim();
                    // With spaces removed, "00:00:01,500 --> 00:00:03,000" becomes the 27-char
                    // "00:00:01,500-->00:00:03,000". The start time occupies indexes 0–11 and the
                    // end time indexes 15–26.
                    strTime = strTime.replace(" ", "");
                    // A dash at index 11 means the start milliseconds had two digits, as in
                    // "00:00:01,50-->". A "0" is inserted there, turning ",50" into ",500".
                    if ("-".equals(strTime.substring(11, 12))) {
                        strTime = strTime.substring(0, 11) + "0" + strTime.substring(11, strTime.length());
                    }
                    // Any other length is taken as an end time one digit short, so a "0" is
                    // appended: ",30" becomes ",300".
                    if (strTime.length() != 27) {
                        strTime += "0";
                    }
                    // The fields sit at fixed offsets: hours 0–1, minutes 3–4, seconds 6–7,
                    // milliseconds 9–11. For example, 00:00:01,500 gives (0+0+1)*1000+500 = 1500
                    // ms.
                    int nHours = Integer.parseInt(strTime.substring(0, 2)) * 3600;
                    int nMinutes = Integer.parseInt(strTime.substring(3, 5)) * 60;
                    int nSeconds = Integer.parseInt(strTime.substring(6, 8));
                    int nMilliSeconds = Integer.parseInt(strTime.substring(9, 12));
                    int nBeginTime = (nHours + nMinutes + nSeconds) * 1000 + nMilliSeconds;
                    // The end time uses the same layout shifted by 15 characters; 00:00:03,000
                    // gives 3000 ms.
                    nHours = Integer.parseInt(strTime.substring(15, 17)) * 3600;
                    nMinutes = Integer.parseInt(strTime.substring(18, 20)) * 60;
                    nSeconds = Integer.parseInt(strTime.substring(21, 23));
                    nMilliSeconds = Integer.parseInt(strTime.substring(24, 27));
                    int nEndTime = (nHours + nMinutes + nSeconds) * 1000 + nMilliSeconds;
                    strTime = "";
                    // strTime is reused to collect the text lines, each trimmed and followed by
                    // CRLF.
                    for (int nIndex = 2; nIndex < srtParam.length; nIndex++) {
                        strTime += srtParam[nIndex].trim();
                        strTime += "\r\n";
                    }
                    // Removes only the last character of the joined text.
                    if (strTime.length() > 0) {
                        strTime = strTime.substring(0, strTime.length() - 1);
                    }
                    srt.beginTime = nBeginTime;
                    srt.endTime = nEndTime;
                    // timeLen is end minus start, clamped to 0 when the end comes before the
                    // start; 1500 to 3000 gives 1500.
                    srt.timeLen = srt.endTime - srt.beginTime;
                    if (srt.timeLen < 0) {
                        srt.timeLen = 0;
                    }
                    srt.srtBody = new String(strTime.getBytes(), "UTF-8");
                    srts.add(srt);

                    // Clears the buffer so the next block starts empty.
                    strSrtLst.delete(0, strSrtLst.length());
                }
            }

        } catch (Exception e) {
            // Any parse or index error stops parsing the whole reader; blocks already added stay
            // in the list.
            e.printStackTrace();
        }
    }

    /*
     * 将解析的字幕和解析分析结果进行绑定
     */
    public List<DubbingSrt> bindAnalysis(List<DubbingSrt> subtitles, List<DubbingAnalysis> analysis) {
        // Null inputs return subtitles as given. For the subtitle at zero-based index i, the first
        // analysis whose sort parses to i+1 is attached, so sort "3" goes to the third subtitle.
        // Items with a null sort are skipped, and subtitles with no match keep their current
        // analysis.
        if (subtitles == null || analysis == null) {
            return subtitles;
        }
        for (int i = 0; i < subtitles.size(); i++) {
            for (DubbingAnalysis analysi : analysis) {
                FZLogger.info("DubModel", analysi.sort);
                String nSort = analysi.sort;
                if (nSort != null) {
                    // A non-numeric sort throws NumberFormatException out of this method.
                    int nIndex = Integer.parseInt(nSort);
                    if (nIndex == i + 1) {
                        subtitles.get(i).analysis = analysi;
                        break;
                    }
                }
            }
        }
        return subtitles;
    }

    /**
     * Sent as the request body. The type field is fixed at "27", while the type argument goes in
     * as pid.
     */
    public Observable<FZResponse<VipPayOrder>> buyVip(String price, String type, String day) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", price + "");
        map.put("type", "27");
        map.put("pid", type + "");
        map.put("days", day + "");

        return netApi.buyVipMember(map);
    }

    public Observable<FZResponse<DubbingPublishResult>> publishDubbing(DubbingPublishParams dubbingPublishParams) {
        return netApi.addShow(dubbingPublishParams.getParams());
    }

    public Observable<FZResponse<List<VideoSubtitle>>> searchSubtitles(String keyWord, int start, int rows) {
        // Reads the current user's study_stage and sends it with every search.
        String studyStage = FZLoginManager.getInstance().getUser().study_stage;
        return netApi.searchSrt(keyWord, start, rows, studyStage);
    }

    public Observable<FZResponse> logoutThird() {
        Map<String, String> map = new HashMap<>();
        map.put("thirdType", "7");
        return netApi.thirdLogout(map);
    }

    public Observable<FZResponse> addWords(List<SingleWord> words) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        Map<String, String> map = new HashMap<>();
        map.put("word", gson.toJson(words));
        return netApi.addWords(map);
    }

    /**
     * 上报专辑听写
     *
     * @param album_id 专辑
     */
    public Observable<FZResponse> uploadAlbumLearnRecord(String album_id) {
        // The album id is posted as the only body field.
        HashMap<String, String> params = new HashMap<>();
        params.put("album_id", album_id);
        return netApi.uploadAlbumLearnRecord(params);
    }
}
