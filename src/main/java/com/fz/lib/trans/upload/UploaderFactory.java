/*
 * Chooses the uploader implementation for an upload: type 1 gives QCloudUploader, while 0 or any
 * other value gives QiNiuUploader.
 */
package com.fz.lib.trans.upload;

import com.fz.lib.trans.FZTransSDK;

/**
 * Description: 上传类工厂类
 */

public class UploaderFactory {
    public static <T> AbsUploader<T> create(QiNiuUploadInfo<T> info) {
        // The SDK's getThreadCount() value serves as the uploader type here.
        int type = FZTransSDK.getInstance().getThreadCount();

        return createForType(type, info);
    }

    /**
     * @param type 上传类型，1为腾讯云cos，其他为七牛
     * @param info 上传参数
     * @return 上传类实例
     */
    public static <T> AbsUploader<T> createForType(int type, QiNiuUploadInfo<T> info) {
        AbsUploader<T> uploader;
        switch (type) {
            case 1:
                uploader = new QCloudUploader<>(info);
                break;
            case 0:
            default:
                uploader = new QiNiuUploader<>(info);
        }

        return uploader;
    }
}
