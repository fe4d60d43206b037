package com.fz.lib.loginshare.share;

import androidx.core.content.FileProvider;

/**
 * 用途：QQ 共享图片
 */

public class QQFileProvider extends FileProvider {

}
