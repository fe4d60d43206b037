/*
 * Gson-backed SerializationService registered with ARouter under /serviceJson/json. ARouter looks
 * it up by type to convert objects to and from JSON.
 */
package com.fz.module.service.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/serviceJson/json")
public class JsonServiceImpl implements SerializationService {
    @Override
    public <T> T json2Object(String s, Class<T> aClass) {
        // A new Gson is built on every call, so conversions share no Gson state.
        return new Gson().fromJson(s, aClass);
    }

    @Override
    public String object2Json(Object o) {
        return new Gson().toJson(o);
    }

    @Override
    public <T> T parseObject(String s, Type type) {
        // Takes a reflective Type so that generic targets keep their type arguments.
        return new Gson().fromJson(s, type);
    }

    @Override
    public void init(Context context) {

    }
}
