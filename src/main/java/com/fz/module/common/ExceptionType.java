package com.fz.module.common;

/**
 * Failure categories; NONE means nothing failed.
 */
public enum ExceptionType {
    NONE,
    GRADE,      //年级异常
    UPLOAD,     //上传异常
    MEDIA,      //音视频异常
    FFMPEG      //音视频合成异常
}
