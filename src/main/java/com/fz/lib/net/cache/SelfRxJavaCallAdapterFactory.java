/*
 * Retrofit call-adapter factory that hands every lookup to a wrapped RxJavaCallAdapterFactory for
 * RxJava1 types. It can only be made through create(). Unsupported return types get null from the
 * wrapped factory, so Retrofit moves on to the next factory.
 */
package com.fz.lib.net.cache;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 让接口方法返回 RxJava1 的 rx.Observable/Single/Completable，交给 retrofit 的 RxJavaCallAdapterFactory 处理。
 */
public final class SelfRxJavaCallAdapterFactory extends CallAdapter.Factory {
    private final RxJavaCallAdapterFactory factory;

    private SelfRxJavaCallAdapterFactory(RxJavaCallAdapterFactory factory) {
        this.factory = factory;
    }

    public static SelfRxJavaCallAdapterFactory create() {
        // The plain create() adapters run the call on the subscribing thread.
        return new SelfRxJavaCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return factory.get(returnType, annotations, retrofit);
    }
}
