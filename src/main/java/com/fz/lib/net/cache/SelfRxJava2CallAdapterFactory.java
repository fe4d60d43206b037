/*
 * Retrofit call-adapter factory that hands every lookup to a wrapped RxJava2CallAdapterFactory.
 * Instances come only from create(), because the constructor is private. For return types that
 * aren't RxJava2 types, the wrapped factory decides, and it returns null so Retrofit tries its
 * next factory.
 */
package com.fz.lib.net.cache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 让接口方法返回 RxJava2 的 Observable/Flowable/Single/Maybe/Completable，交给 retrofit 的 RxJava2CallAdapterFactory 处理。
 */
public final class SelfRxJava2CallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory factory;

    private SelfRxJava2CallAdapterFactory(RxJava2CallAdapterFactory factory) {
        this.factory = factory;
    }

    public static SelfRxJava2CallAdapterFactory create() {
        // RxJava2CallAdapterFactory.create() gives synchronous adapters: the call runs on
        // whichever thread subscribes unless subscribeOn says otherwise.
        return new SelfRxJava2CallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return factory.get(returnType, annotations, retrofit);
    }
}
