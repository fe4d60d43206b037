/*
 * Wraps MineApi calls behind simple methods that build the request parameter maps; every instance
 * shares one API object, created by the first constructor call.
 */
package com.prilavex.genius.pages.me.model;

import com.fz.lib.net.bean.FZResponse;
import com.prilavex.base.net.NetApiCreator;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.me.entity.FZDubWork;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineModel {
    /**
     * Static, so the service is created once and reused by every later MineModel.
     */
    static MineApi api;

    public MineModel() {
        if (api == null) {
            api = NetApiCreator.createApi(MineApi.class);
        }
    }

    public Observable<FZResponse> deleteShow(String showId) {
        Map<String, String> params = new HashMap<>();
        params.put("show_id", showId);
        // Retrofit returns a cold Observable, so the request is sent only when a caller
        // subscribes.
        return api.deleteShow(params);
    }

    /**
     * 更改学习阶段
     */
    public Observable<FZResponse<FZUser>> updateStudyStage(String study_stage_grade) {
        Map<String, String> params = new HashMap<>();
        params.put("study_stage_grade", study_stage_grade);
        return api.editMember(params);
    }

    /**
     * 我的作品列表
     */
    public Observable<FZResponse<List<FZDubWork>>> getMyShowList(Map<String, String> params) {
        // The caller's map is sent unchanged, so it must already hold every parameter the endpoint
        // needs.
        return api.getMyShowList(params);
    }

    /**
     * 第三方登录退出
     */
    public Observable<FZResponse> logoutThird() {
        Map<String, String> map = new HashMap<>();
        map.put("thirdType", "7");
        return api.logoutThird(map);
    }
}
