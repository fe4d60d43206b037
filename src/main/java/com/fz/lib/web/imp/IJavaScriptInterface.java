package com.fz.lib.web.imp;

import com.fz.lib.web.simple.JavaScriptJump;

/**
 * 注入网页的JS接口：getJavaScriptJump()的对象以getName()为名字注入
 */
public interface IJavaScriptInterface {

    JavaScriptJump getJavaScriptJump();

    String getName();
}
