/*
 * Publishes a dubbing recording as one chain: the recording folder is zipped, the zip and the aac
 * audio are uploaded to Qiniu, and the returned keys and the preview's metadata are sent to the
 * server as a publish request. setDubPreview must run first, because it supplies the preview, the
 * logged-in user with its upload tokens, and the zip path that publish reads. Upload keys are kept
 * in mPublishData between calls, so a repeated publish skips any upload that already produced a
 * value. Results reach observers through publishState and errorState, and the album learning
 * record is reported after a successful publish.
 */
package com.prilavex.genius.pages.dubbing.preview;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fz.lib.logger.FZLogger;
import com.fz.lib.net.base.FZNetBaseSubscriber;
import com.fz.lib.net.base.FZNetBaseSubscription;
import com.fz.lib.net.bean.FZResponse;
import com.fz.lib.trans.FZTransManager;
import com.fz.lib.trans.upload.IUploadListener;
import com.fz.lib.trans.upload.QiNiuUploadTask;
import com.fz.lib.trans.upload.UploaderLogger;
import com.fz.lib.utils.FZUtils;
import com.prilavex.base.net.FZNetManager;
import com.prilavex.genius.common.constants.IFileConstants;
import com.prilavex.genius.common.manager.FZLoginManager;
import com.prilavex.genius.common.state.PublishState;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingPublishParams;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingPublishResult;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingScoreResult;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingSrt;
import com.prilavex.genius.pages.dubbing.event.FZEventPublishSuccess;
import com.prilavex.genius.utils.ZipUtil;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DubPreviewViewModel extends ViewModel {

  protected CompositeDisposable mSubscriptions = new CompositeDisposable();
  protected String TAG = DubPreviewViewModel.class.getSimpleName();

  private DubbingPreview mDubPreview;
  private FZUser mUser;
  /**
   * Lives for the whole ViewModel, so keys from an earlier publish survive; a non-empty zipKey or
   * aacKey makes publish skip that upload.
   */
  private PublishData mPublishData = new PublishData();
  /**
   * Written by upload whenever an upload fails or its path is null, and read by publish when the
   * zip result is ERROR_UPLOAD; a later failure overwrites an earlier message.
   */
  private String mUploadErrorMsg;
  private String mZipPath; // zip包的路径

  public MutableLiveData<PublishState> publishState = new MutableLiveData<>();
  public MutableLiveData<String> errorState = new MutableLiveData<>();

  /**
   * Marker results passed down the chain in place of a key; publish tells them apart from real
   * keys with a switch on these exact strings.
   */
  private static final String ERROR_ZIP = "压缩失败";
  private static final String ERROR_UPLOAD = "上传失败";

  /**
   * Blocks overlapping publish runs. Only showToast and onSuccess clear it, and onSuccess does so
   * only when punch_id is empty, so with a punch_id set every later publish call returns at once.
   */
  private boolean mIsPublishing;

  public List<DubbingSrt> mSrtList = new ArrayList<>();
  private DubbingPublishResult mDubbingPublishResult;
  public String mShowId="";

  /**
   * Creates dest, then for each entry name in src (one level deep, joined with "/") calls
   * FZUtils.copyFile with the dest path first and the src path second.
   */
  public static void copyDir(String src, String dest) throws IOException {

    String[] currentFile = new File(src).list();// 目录下的文件名的数组
    String savePath = dest;// 目标路径

    new File(dest).mkdirs(); // 创建目标目录

    for (int i = 0; i < currentFile.length; i++) {// 循环复制目录下的文件

      FZUtils.copyFile(savePath + "/" + currentFile[i], src + "/" + currentFile[i]);
    }
  }

  /**
   * Gives an empty string when the preview has no score result, so params.score is never null.
   */
  private String getScore() {
    if (mDubPreview.scoreResult != null) {
      return mDubPreview.scoreResult.getScore();
    }
    return "";
  }

  /**
   * Wraps one Qiniu upload as an Observable that emits the JSON text {"key": <key>} on success and
   * errors with mUploadErrorMsg on failure. uploadType only picks the message for a null path: 0
   * for the zip, 1 for the dubbing audio, 2 for the video; any other value keeps the previous
   * message.
   */
  private Observable<String> upload(final int uploadType, final String filePath, String token, String fileName, boolean isPublic) {
    return Observable.unsafeCreate(new ObservableSource<String>() {

      @Override
      public void subscribe(Observer<? super String> observer) {
        if (filePath == null) {
          switch (uploadType) {
            case 0:
              mUploadErrorMsg = "zip文件不存在!";
              break;
            case 1:
              mUploadErrorMsg = "配音上传失败，请切换网络后重试(WIFI需关闭代理) ";
              break;
            case 2:
              mUploadErrorMsg = "视频文件不存在!";
              break;
          }
          observer.onError(new Throwable(mUploadErrorMsg));
          return;
        }
        QiNiuUploadTask<String> uploader = FZTransManager.getInstance().createUploadTask(filePath, fileName, token);
        uploader.setListener(new IUploadListener() {
          @Override
          public void onStart() {
            FZLogger.log(TAG, "文件" + filePath + "开始上传");
          }

          @Override
          public void onProgress(int progressPercent) {

          }

          @Override
          public void onFailure(ResponseInfo info) {
            // Default text, replaced by the error string from ResponseInfo whenever Qiniu supplies
            // one.
            mUploadErrorMsg = "七牛数据上传失败!";
            if (info != null) {
              mUploadErrorMsg = info.error;
            }
            observer.onError(new Throwable(mUploadErrorMsg));
          }

          @Override
          public void onSuccess(String key, ResponseInfo info, JSONObject jsonObject) {
            FZLogger.log(TAG, "文件" + filePath + "上传成功, key = " + key);
            JSONObject js = new JSONObject();
            try {
              js.put("key", key);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            observer.onNext(js.toString());
          }

          @Override
          public void onUploaderName(String uploaderName) {
            UploaderLogger.logUploaderName(this, uploaderName);
          }
        });
        uploader.start();
      }
    });
  }

  /**
   * A preview built from a saved work (isSaved) emits true at once without touching any files.
   * Otherwise the recording folder is first copied to the temp dub path and then zipped to
   * outputFilePath. Any exception emits false instead of an error, so publish goes on and records
   * ERROR_ZIP.
   */
  private Observable<Boolean> zip(String inputFilePath, String outputFilePath) {
    if (mDubPreview.isSaved) {
      // 保存过
      return Observable.just(true);
    }

    return Observable.unsafeCreate(new ObservableSource<Boolean>() {
      @Override
      public void subscribe(Observer<? super Boolean> observer) {
        try {
          copyDir(inputFilePath, IFileConstants.dubTempPath);
          ZipUtil.zipDir(inputFilePath, outputFilePath, true);
          observer.onNext(true);
        } catch (Exception e) {
          e.printStackTrace();
          observer.onNext(false);
        }
      }
    });
  }

  @Override
  protected void onCleared() {
    super.onCleared();
  }

  public void publish() {
    if (mIsPublishing) {
      return;
    }
    mIsPublishing = true;

    // Each step turns its own failure into a marker value instead of an error, so the publish
    // request is still sent after a failed zip or upload.
    mSubscriptions.add(FZNetBaseSubscription.subscribe2(
            zip(mDubPreview.originalRecordDir, mZipPath)
                    .flatMap(new Function<Boolean, ObservableSource<? extends String>>() {
                      @Override
                      public ObservableSource<? extends String> apply(Boolean isSuccess) throws Exception {
                        FZLogger.log(FZLogger.formatTag(TAG), "录音文件zip" + (isSuccess ? "成功" : "失败"));
                        try {
                          // 如果录音的zip文件已经上传成功，跳过上传流程
                          if (!TextUtils.isEmpty(mPublishData.zipKey)) {
                            FZLogger.log(FZLogger.formatTag(TAG), "录音zip-key已存在，跳过上传");
                            return Observable.just(mPublishData.zipKey);
                          }

                          if (isSuccess) {
                            // 录音文件压缩成功，上传zip文件
                            String name = System.currentTimeMillis() + ".zip";
                            // The zip goes up with the evaluation token and the aac with
                            // upload_token. retry(1) allows one more attempt, and any error left
                            // after that becomes ERROR_UPLOAD, so this step never ends the chain
                            // with an error.
                            return upload(0, mZipPath, mUser.upload_evaluetoken, name
                                    , false).retry(1).onErrorResumeNext(Observable.just(ERROR_UPLOAD));
                          }
                          // 压缩失败
                          return Observable.just(ERROR_ZIP);
                        } catch (Exception e) {
                          return Observable.just(ERROR_UPLOAD);
                        }
                      }
                    })
                    // zip上传结果
                    .flatMap(new Function<String, ObservableSource<? extends String>>() {
                      @Override
                      public ObservableSource<? extends String> apply(String key) throws Exception {
                        FZLogger.log(FZLogger.formatTag(TAG), "zip上传结果 == " + key);
                        try {
                          // Checked before zipKey is written, so on a repeat publish that already
                          // has an aac key, the zip result of this run is not stored.
                          if (!TextUtils.isEmpty(mPublishData.aacKey)) {
                            FZLogger.log(FZLogger.formatTag(TAG), "aac-key已存在，跳过上传");
                            return Observable.just(mPublishData.aacKey);
                          }
                          // zip即使失败也需要走后续的流程
                          switch (key) {
                            case ERROR_UPLOAD:
                              // The marker is replaced by the real failure text from upload, for
                              // example a Qiniu error string. Because that value is non-empty, a
                              // later publish takes the skip branch of the previous step and
                              // reuses it.
                              mPublishData.zipKey = mUploadErrorMsg;
                              break;
                            case ERROR_ZIP:
                              mPublishData.zipKey = ERROR_ZIP;
                              break;
                            default:
                              mPublishData.zipKey = key;
                              break;
                          }
                          // 上传音频的aac文件
                          String audioName = System.currentTimeMillis() + ".aac";
                          return upload(1, mDubPreview.audioPath,mUser.upload_token, audioName, true)
                                  .retry(1)
                                  .onErrorResumeNext(Observable.just(ERROR_UPLOAD));
                        } catch (Exception e) {
                          return Observable.just(ERROR_UPLOAD);
                        }
                      }
                    })
                    // aac上传结果
                    .flatMap(new Function<String, ObservableSource<? extends FZResponse>>() {
                      @Override
                      public ObservableSource<? extends FZResponse> apply(String key) throws Exception {
                        FZLogger.log(FZLogger.formatTag(TAG), "录音aac-key上传结果: " + key);
                        try {
                          // An empty key is stored as ERROR_UPLOAD; a failed upload already
                          // arrives here as ERROR_UPLOAD through onErrorResumeNext. Clearing
                          // fileInfo leaves params.file_info null.
                          mPublishData.aacKey = TextUtils.isEmpty(key) ? ERROR_UPLOAD : key;
                          mPublishData.fileInfo = null;
                          return Observable.just(new FZResponse());
                        } catch (Exception e) {
                          return Observable.just(new FZResponse());
                        }
                      }
                    })
                    .flatMap(new Function<FZResponse, ObservableSource<? extends FZResponse<DubbingPublishResult>>>() {
                      @Override
                      public ObservableSource<? extends FZResponse<DubbingPublishResult>> apply(FZResponse fzResponse) throws Exception {
                        try {
                          FZLogger.log(FZLogger.formatTag(TAG), "开始上报作品...");
                          // 构造上传数据类
                          DubbingPublishParams params = new DubbingPublishParams();
                          // 配音
                          params.course_id = mDubPreview.courseId;
                          // 专辑
                          params.album_id = mDubPreview.album_id+"";
                          // 班课
                          params.group_id = mDubPreview.classGroupId;
                          params.task_id = mDubPreview.classTaskId;
                          // 机构课程
                          params.institution_id = mDubPreview.institution_id;
                          // 赛事
                          params.contest_id = mDubPreview.contestId;
                          // 赛事自定义
                          params.match_self_id = mDubPreview.match_self_id;
                          params.match_self_group_id = mDubPreview.match_self_group_id;
                          // 打卡
                          params.punch_id = mDubPreview.punch_id;

                          //是否隐藏作品
                          params.is_hide = mDubPreview.is_hide;

                          // 文件信息
                          params.file_info = mPublishData.fileInfo;
                          // 评分
                          params.score = getScore();
                          // 配音时间
                          params.dub_duration = mDubPreview.dubDuration / 1000 +"";
                          params.use_time = mDubPreview.dubDuration / 1000+"";
                          // 评测类型
                          params.evalue_type = mDubPreview.gradeType+"";
                          params.evalue_original_json = mDubPreview.gradeResult;
                          // zip音频资源
                          params.user_audio_zip = mPublishData.zipKey;
                          // aac录音resource
                          params.audio = mPublishData.aacKey;

                          // 这里还是开启子线程
                          return FZNetManager.getInstance()
                                  .publishDubbing(params)
                                  .subscribeOn(Schedulers.io());
                        } catch (Exception e) {
                          // A failure while building the request becomes a response with null data
                          // and a message, not an error.
                          FZResponse<DubbingPublishResult> response = new FZResponse<>();
                          response.data = null;
                          response.msg = "视频发布失败!";
                          FZLogger.log(FZLogger.formatTag(TAG), "发布失败" + e.toString());
                          return Observable.just(response);
                        }
                      }
                    }), new FZNetBaseSubscriber<FZResponse<DubbingPublishResult>>() {
              @Override
              public void showToast(String message) {
                // Clears the guard so publish can run again, then hands the message to errorState.
                mIsPublishing = false;
                errorState.setValue(message);
              }

              @Override
              public void onSuccess(FZResponse<DubbingPublishResult> s) {
                // Copies the show id and share fields from the server result into the preview, so
                // they are already set when publishState changes. The guard reset, mShowId and the
                // success event happen only without a punch_id, while TYPE_PUBLISH_SUCCESS is set
                // in both cases.
                FZLogger.log(FZLogger.formatTag(TAG), "作品上报结束");
                uploadAlbumLearnRecord();

                mDubbingPublishResult=s.data;

                mDubPreview.showId= String.valueOf(s.data.show_id);
                // The cover is replaced only when the server returns a non-empty share_logo.
                if (!TextUtils.isEmpty(s.data.share_logo)) {
                  mDubPreview.cover = s.data.share_logo;
                }
                mDubPreview.shareUrl = s.data.share_url;

                // 分享参数
                mDubPreview.share_title = s.data.share_title;
                mDubPreview.share_desc = s.data.share_desc;
                mDubPreview.share_friend = s.data.share_friend;

                mDubPreview.shows = s.data.shows;
                mDubPreview.todayShowNums = s.data.todayShowNums;
                if (TextUtils.isEmpty(mDubPreview.punch_id)) {
                  mIsPublishing = false;

                  mShowId = s.data.show_id;
                  // 发布成功的事件
                  EventBus.getDefault().post(new FZEventPublishSuccess(mDubPreview.courseId,mDubPreview.showId, mDubPreview.album_id+"",mDubPreview.classGroupId,mDubPreview.classTaskId, false, null));
                }
                publishState.setValue(PublishState.TYPE_PUBLISH_SUCCESS);
                consumeDayFreeCount(mDubPreview.courseId);
              }
            }
    ));
  }

  private void consumeDayFreeCount(String courseId) {
  }

  /**
   * Must run before publish. mZipPath is "package.zip" appended directly to rootDir, so rootDir
   * has to end with a separator: "/x/dub/" gives "/x/dub/package.zip". The preview's mSrtList must
   * be non-null, because its size is logged here.
   */
  public void setDubPreview(DubbingPreview mDubPreview) {
    this.mDubPreview = mDubPreview;
    mUser = FZLoginManager.getInstance().getUser();
    mZipPath = this.mDubPreview.rootDir + "package.zip";
    this.mSrtList=mDubPreview.mSrtList;
    FZLogger.print("aaa","mSrtList----->"+this.mSrtList.size());
  }

  /**
   * Sends the album id to the server. Both subscriber callbacks only defer to the base class.
   */
  public void uploadAlbumLearnRecord(){
    mSubscriptions.add(FZNetBaseSubscription.subscribe2(FZNetManager.getInstance().uploadAlbumLearnRecord(mDubPreview.album_id + "")
            , new FZNetBaseSubscriber<FZResponse>() {
      @Override
      public void showToast(String msg) {
        super.showToast(msg);
      }

      @Override
      public void onSuccess(FZResponse entity) {
        super.onSuccess(entity);
      }
    }));
  }

  /**
   * zipKey and aacKey hold either the upload JSON text or a failure marker or message. fileInfo is
   * cleared on every publish before the request is built.
   */
  private class PublishData {
    public String zipKey;
    public String aacKey;
    public String fileInfo;
  }
}
