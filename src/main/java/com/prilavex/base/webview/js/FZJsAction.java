/*
 * Gson target for messages sent by web pages: the integer action chooses one of the ACTION_ codes,
 * and the other fields carry that action's optional arguments, left null or zero when the JSON
 * omits them. The nested classes are separate payload shapes that are not filled when an
 * FZJsAction is parsed.
 */
package com.prilavex.base.webview.js;

import com.prilavex.genius.data.IKeep;

import java.util.List;

public class FZJsAction implements IKeep{
    /**
     * Codes are sparse and out of order: 8, 11, 28, 32 to 37, 39 and 41 have no constant, and 46
     * to 48 are declared after 101. Two constants must not share a value, since a message could
     * not tell them apart.
     */
    public static final int ACTION_GET_USER = 1;
    public static final int ACTION_TO_BIND_PHONE = 2;               // 绑定手机
    public static final int ACTION_TO_APP_ALBUM = 3;                // 跳转到相应的专辑列表
    public static final int ACTION_TO_APP_DEATIL_DUBBING = 4;       // 跳转到短视频的配音详情
    public static final int ACTION_TO_APP_ISHARE = 5;               // 跳转到短视频的iShare详情
    public static final int ACTION_REGISTER = 6;                    // 引导登陆
    public static final int ACTION_BACK = 7;                        // 页面返回
    public static final int ACTION_COURSE_DETAIL = 9;               // 查看课程详情
    public static final int ACTION_TO_VIP_PAY = 10;                 // 进入vip开通页
    public static final int ACTION_SUBSCRIBE_SUCCESS = 12;          // 订阅指定课程通知
    public static final int ACTION_UN_SUBSCRIBE_SUCCESS = 13;       // 取消订阅指定课程通知
    public static final int ACTION_HTML_HEIGHT = 14;                // html页面高度通知
    public static final int ACTION_JUMP_MINI = 15;                  // 跳转到原生微信小程序
    public static final int ACTION_START_RECORD = 16;               // 开始录音
    public static final int ACTION_STOP_RECORD = 17;                // 停止录音
    public static final int ACTION_PLAY_RECORD = 18;                // 播放录音
    public static final int ACTION_STOP_PLAY_RECORD = 19;           // 停止播放录音
    public static final int ACTION_PAUSE_PLAY_RECORD = 20;          // 暂停播放录音
    public static final int ACTION_UPLOAD_RECORD = 21;              // 上传录音
    public static final int ACTION_QUESTIONNAIRE_COMPLETE = 22;     // 问卷完成
    public static final int ACTION_LOGOUT = 23;                     // 退出登陆
    public static final int ACTION_PRIVATE_MSG_SIGN_IN = 24;        // h5 页面发送私信
    public static final int ACTION_UPDATE_USER_INFO = 25;           // 更新用户信息
    public static final int ACTION_DOWNLOAD_IMAGE = 26;             // 保存图片
    public static final int ACTION_SINGLE_SHARE = 27;               // 通用单链分享
    public static final int ACTION_RECORD = 29;
    public static final int ACTION_WECHAT_BIND = 30;                // 微信绑定
    public static final int ACTION_CLOSE_DIALOG_GO_NEW = 31;        // 去新功能领取页面
    public static final int ACTION_GET_SENSOR_PROPERTIES = 38;      // H5 从 Native 获取 sensor 诸公共属性
    public static final int ACTION_FULL_SCREEN = 40;                // H5页面全屏
    public static final int ACTION_UGC_ACTIVITY_JOIN = 42;          // UGC活动参与
    public static final int ACTION_H5_BEFORE_BACK = 43;
    public static final int ACTION_GET_STATUS_BAR_HEIGHT = 44;      // h5 获取statusbar height
    public static final int ACTION_SENSITIVE_FILTER = 45;           // h5 敏感词过滤
    public static final int ACTION_DOWNLOAD = 99;                   // 下载文件
    public static final int ACTION_BACK_REFRESH = 101;              // 返回上级页面时刷新
    public static final int ACTION_GET_CUSTOM_UNREAD_COUNT = 46;   //获取未读消息数
    public static final int ACTION_GET_SHOOT_PIC = 47;   //获取客户端截屏
    public static final int ACTION_PUSH_LOG = 48;        // 向服务器端上报日志

    /**
     * A text label; the handler selects behaviour by the integer action, not by this name.
     */
    public String actionName;
    /**
     * When absent from the JSON it stays 0, which matches no code.
     */
    public int action;
    public int refresh;
    public int close;
    public String path;
    /**
     * mini_id and match_type keep underscores because the default Gson used by the handler maps
     * JSON keys to field names as written, so renaming a field changes the JSON key it reads.
     */
    public String mini_id;


    public String dubbingId;        // 去显示配音详情时的 dubbingId
    public String matchId;          // 去到配音专辑列表的 matchId

    public int match_type;
    public int type;

    /**
     * Read as a flag by FZJSExportObjectJS: only 1 requests a refresh, and an absent or any other
     * number clears it.
     */
    public int backRefresh;         // 上页面是否需要刷新 num=1，表示需要刷新
    public String courseId;         // 课程 id
    public String groupId;          // 分组id
    public String url;
    public String content;
    public String params;           // 私信 link 携带参数

    public String albumId;          // 配音专辑id
    /**
     * Declared float, so fractional heights in the JSON keep their fraction.
     */
    public float htmlHeight;        // html页面高度
    public String pic;          // 图片url
    public String title;        // 标题
    public String desc;         // 描述

    public int app_share;       // 是否直接调起app分享
    public int gradeType;       //成绩类型
    public String gradeContent; //成绩文本
    public String localId;      //录音本地id

    /**
     * Neither nested class is a field type of FZJsAction, so each must be parsed on its own.
     */
    public static class PrivateMsgSignIn implements IKeep {
        /**
         * With element type Object, Gson builds each user as a generic map, list, string, number
         * or boolean rather than a typed object.
         */
        public List<Object> userList;   // 分享的目标用户

        public String title;        // 标题
        public String desc;         // 描述

        public String pic;          // 图片url
    }

    public static class DownloadImage implements IKeep {
        public String picUrl;           //图片url
        public String callback;         //回调函数名字
    }
}
