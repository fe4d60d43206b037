/*
 * Response envelope that FZNetBaseSubscriber inspects: status is compared with the constants here,
 * data carries the typed payload, and the first mini_toast entry is shown after a successful
 * response.
 */
package com.fz.lib.net.bean;

import java.io.Serializable;
import java.util.List;

public class FZResponse<T> implements Serializable {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 0;
    public static final int STATUS_FAIL_AND_NEED_UPDATE = 10;
    public static final int STATUS_403 = 403;  //请登陆
    public static final int STATUS_OFFLINE = 404;//用户下线
    public static final int STATUS_NO_CLASS = 2;//用户没有班级
    public int status;
    public String msg;
    public String encryptData;
    public int code;
    public T data;
    public String sign;
    public long timestamp;  //时间戳
    public List<MiniData> mini_toast; //小弹窗
}
