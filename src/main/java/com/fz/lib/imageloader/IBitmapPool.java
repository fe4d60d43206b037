package com.fz.lib.imageloader;

/**
 * BitmapPool的代理类
 * */
public interface IBitmapPool {

}
