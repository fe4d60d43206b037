/*
 * Declares the Retrofit endpoints for the user's own works and account; each method posts its
 * string map as the request body and returns an Observable of the parsed response.
 */
package com.prilavex.genius.pages.me.model;

import com.fz.lib.net.bean.FZResponse;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.me.entity.FZDubWork;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MineApi {

    @POST("member/my_show_list")
    Observable<FZResponse<List<FZDubWork>>> getMyShowList(@Body Map<String, String> params);

    /**
     * The response type has no type argument, so callers get no typed data field.
     */
    @POST("show/delete")
    Observable<FZResponse> deleteShow(@Body Map<String ,String> map);

    //@Body表示将所有的键值对封装到请求体中
    @POST("user/edit_member")
    Observable<FZResponse<FZUser>> editMember(@Body Map<String, String> params);

    //第三方登录退出
    @POST("user/thirdLogout")
    Observable<FZResponse> logoutThird(@Body Map<String, String> params);


}
