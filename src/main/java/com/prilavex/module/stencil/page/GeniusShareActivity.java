/*
 * Reads a share type, image URL, title and target activity name from its launch intent, builds a
 * share message and sends it to the share SDK as soon as it is created, then waits for the result.
 * onCreate reads the extras, registers this activity as the response callback and either downloads
 * a thumbnail on a worker thread or uses the launcher icon. After that, shareToXTC runs on the UI
 * thread. onResp logs the result, shows a toast on success, records an analytics event keyed by
 * share type and closes the activity.
 */
package com.prilavex.module.stencil.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fz.lib.logger.FZLogger;
import com.hjq.toast.ToastUtils;
import com.prilavex.module.stencil.R$drawable;
import com.prilavex.module.stencil.common.FZStencilTrack;
import com.prilavex.module.stencil.databinding.ModuleStencilActivityShareBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.communication.SendMessageToXTC;
import com.brirevan.shareapi.share.communication.ShowMessageFromXTC;
import com.brirevan.shareapi.share.interfaces.IResponseCallback;
import com.brirevan.shareapi.share.interfaces.IXTCCallback;
import com.brirevan.shareapi.share.manager.ShareMessageManager;
import com.brirevan.shareapi.share.manager.XTCCallbackImpl;
import com.brirevan.shareapi.share.shareobject.XTCAppExtendObject;
import com.brirevan.shareapi.share.shareobject.XTCShareMessage;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeniusShareActivity extends Activity implements View.OnClickListener, IResponseCallback {
    private static final String TAG = GeniusShareActivity.class.getSimpleName();

    /**
     * Static, so it keeps the last launch's target name across instances; shareToXTC reads it to
     * tell the receiving side which activity to start.
     */
    public static String activityName;

    private ModuleStencilActivityShareBinding binding;
    private IXTCCallback shareCallback;

    private String imageUrl;
    /**
     * Values 0 to 3 choose both the description templates and the analytics source label; any
     * other value falls to the defaults.
     */
    private int shareType;
    private String title;
    private Bitmap thumbBitmap;

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, int type,
                                      String imageUrl,String title,String activityName){
        Intent i = new Intent(context,GeniusShareActivity.class);
        i.putExtra("key_type",type);
        i.putExtra("key_image_url",imageUrl);
        i.putExtra("key_title",title);
        i.putExtra("key_activity",activityName);
        return i;
    }

    private void shareToXTC() {
        // The thumbnail download can finish after the activity has closed, so a late posted call
        // is dropped here.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        XTCAppExtendObject extendObj = new XTCAppExtendObject();
        extendObj.setStartActivity(activityName);
        extendObj.setExtInfo("ExtendInfo");
        XTCShareMessage message = new XTCShareMessage();
        message.setShareObject(extendObj);
        // A thumbnail still null here, for example when decodeStream returned null without
        // throwing, falls back to the launcher icon.
        if (thumbBitmap == null) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R$drawable.ic_launcher);
        }
        message.setThumbImage(thumbBitmap);
        String desc;
        switch (shareType) {
            case 0:
                List<String> detailshares = new ArrayList();
                detailshares.add("敢不敢挑战这个配音，《" + title + "》");
                detailshares.add("推荐你一个不错的配音片段，《" + title + "》");
                detailshares.add("超有意思快来看看，《" + title + "》");
                // Math.random() lies in [0,1), so the index stays in range: with 3 entries, 0.7
                // gives 2.1, truncated to index 2.
                desc = detailshares.get((int) (Math.random() * detailshares.size()));
                break;
            case 1:
            // Types 1 and 3 share the same two templates.
            case 3:
                List<String> worksshares = new ArrayList();
                worksshares.add("来看看我的配音作品，《" + title + "》");
                worksshares.add("敢不敢和我比赛配音，《" + title + "》");
                desc = worksshares.get((int) (Math.random() * worksshares.size()));
                break;

            case 2:
                desc = "推荐你一个不错的音频，《" + title + "》";
                break;
            // Unknown types get a fixed description without the title.
            default:
                desc = "敢不敢挑战这个配音";
                break;
        }
        message.setDescription(desc);

        SendMessageToXTC.Request request = new SendMessageToXTC.Request();
        request.setMessage(message);
        request.setFlag(0);
        // The result does not come back from this call; it arrives later through an intent handled
        // by shareCallback, which calls onResp.
        ShareMessageManager shareMessageManager = new ShareMessageManager(this);
        shareMessageManager.setAppIcon(BitmapFactory.decodeResource(getResources(), R$drawable.ic_launcher));
        shareMessageManager.sendRequestToXTC(request, "XTC_APP_SECRET_PLACEHOLDER");
    }

    /**
     * Records one analytics "share" event holding the source page, the destination label and "1"
     * or "0" for success.
     */
    private void trackShare(String shareFrom, String shareTo, String shareSucc) {
        Map<String, Object> data = new HashMap<>();
        data.put("from", shareFrom);
        data.put("share_manner", shareTo);
        data.put("share_is_success", shareSucc);
        FZStencilTrack.track("share", data, this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to analytics; it has no other effect.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleStencilActivityShareBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // A missing type defaults to 0, the first template group.
        shareType = getIntent().getIntExtra("key_type", 0);
        imageUrl = getIntent().getStringExtra("key_image_url");
        title = getIntent().getStringExtra("key_title");
        activityName = getIntent().getStringExtra("key_activity");

        shareCallback = new XTCCallbackImpl();
        // Passes the launch intent to the SDK callback with this activity as the receiver of onReq
        // and onResp.
        shareCallback.handleIntent(getIntent(), this);

        // The URL is downloaded only when non-empty and no thumbnail is set yet; otherwise the
        // icon is used and the share is sent at once.
        if (imageUrl != null && imageUrl.length() > 0 && thumbBitmap == null) {
            // Load the thumbnail off the main thread, then share on the UI thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap;
                        try {
                            // Network I/O has to stay off the main thread; on IOException the
                            // launcher icon is used and the share still goes ahead.
                            bitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                        } catch (IOException e) {
                            thumbBitmap = BitmapFactory.decodeResource(getResources(), R$drawable.ic_launcher);
                            bitmap = null;
                        }
                        if (bitmap != null) {
                            // Scaled to 100x100 pixels for the message thumbnail, with filtering
                            // for smoother scaling.
                            thumbBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        }
                        // shareToXTC uses the activity and the SDK, so it is posted back to the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareToXTC();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }).start();
        } else {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R$drawable.ic_launcher);
            shareToXTC();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current, so later reads see this intent instead of the
        // launching one.
        setIntent(intent);
        shareCallback.handleIntent(intent, this);
    }

    @Override
    public void onReq(ShowMessageFromXTC.Request request) {

    }


    @Override
    public void onResp(boolean success, BaseResponse resp) {
        try {
            FZLogger.error(TAG, "分享 onResp:" + success);
            FZLogger.error(TAG, "分享 onResp:" + resp.getErrorDesc());
            // The default matches type 0, so types outside 0 to 3 are tracked under the same
            // source as type 0.
            String shareFrom = "视频详情";
            switch (shareType){
                case 0:{
                    shareFrom = "视频详情";
                } break;
                case 1:{
                    shareFrom = "我的作品";
                } break;
                case 2:{
                    shareFrom = "听力播放";
                } break;
                case 3:{
                    shareFrom = "发布成功";
                } break;
            }
            if (success) {

                ToastUtils.show("分享成功");
            }

            // A conversation id of "-1" is recorded as one destination label; any other id is
            // recorded as the other.
            String shareTo = "-1".equals(resp.getConversationId()) ? "好友圈" : "微聊";
            trackShare(shareFrom, shareTo, success ? "1" : "0");

        } catch (Exception e) {
        }
        // Placed after the try block so the activity closes even if logging, the toast or tracking
        // throws.
        finish();
    }
}
