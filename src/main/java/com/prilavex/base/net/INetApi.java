/*
 * Declares the server endpoints as a Retrofit interface that NetApiCreator turns into a working
 * proxy. Each method returns an RxJava Observable that makes its HTTP call when subscribed and
 * emits the decoded FZResponse wrapper. Methods typed FZResponse with a parameter get their
 * payload decoded into that class. Methods returning a raw FZResponse carry no typed payload.
 */
package com.prilavex.base.net;

import com.fz.lib.net.bean.FZResponse;
import com.prilavex.base.data.FZAdvertOnOff;
import com.prilavex.genius.data.source.local.db.user.FZUser;
import com.prilavex.genius.pages.dubbing.course.model.CourseDetail;
import com.prilavex.genius.pages.dubbing.data.AlbumDetail;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingArt;
import com.prilavex.genius.pages.dubbing.dub.model.DubbingPublishResult;
import com.prilavex.genius.pages.dubbing.dub.model.ShowJudgeStatus;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourse;
import com.prilavex.genius.pages.fmaudio.data.FZFmCourseContent;
import com.prilavex.genius.pages.fmaudio.fzdetail.bean.FZFmCourseDetail;
import com.prilavex.genius.pages.login.service.entity.RefreshToken;
import com.prilavex.genius.pages.main.data.HomeDataWrapper;
import com.prilavex.genius.pages.nwords.model.bean.FZNewWordsBean;
import com.prilavex.genius.pages.nwords.model.bean.FZNewWordsStatisticalBean;
import com.prilavex.genius.pages.nwords.model.bean.VideoSubtitle;
import com.prilavex.genius.pages.nwords.model.bean.WordDetailEntity;
import com.prilavex.genius.pages.vip.VipPacket;
import com.prilavex.genius.pages.vip.VipPayOrder;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface INetApi {

    /**
     *广告开关
     */
    @GET("thirdSdk/onOff")
    Observable<FZResponse<FZAdvertOnOff>> getThirdSdkOnOff();

    /**
     *首页数据
     */
    @GET("xtc/index")
    Observable<FZResponse<HomeDataWrapper>> getHomeData(@Query("homeType")String type);

    /**
     *cos临时密钥
     */
    @GET("cos/config")
    Observable<FZResponse> getUploadConfig(@Query("uploadType")String uploadType,@Query("contentType")String contentType);

    /**
     * 获取生词本信息
     */
    @GET("words/index")
    Observable<FZResponse<List<FZNewWordsBean>>> getNewWords(@Query("is_grasp") int isGrasp, @Query("start") int start, @Query("rows") int rows);

    /**
     * 生词本学习进度数据
     */
    @GET("words/statistical")
    Observable<FZResponse<FZNewWordsStatisticalBean>> getWordsStatistical();

    /**
     * 上报生词学习记录
     */
    @FormUrlEncoded
    @POST("words/setStudyReport")
    Observable<FZResponse> setStudyReport(@Field("word_id") String id, @Field("reads") String reads, @Field("course_views") String course_views, @Field("score") String score);

    /**
     * 掌握（不掌握）
     */
    @FormUrlEncoded
    @POST("xtc/wordsGrasp")
    Observable<FZResponse> graspWord(@Field("is_grasp") int isGrasp, @Field("word_id") String id);

    /**
     * 某个专辑下的全部课程（精听刷题
     * id        专辑id
     */
    @GET("album/course_list")
    Observable<FZResponse<List<CourseDetail>>> getCourseList(@Query("album_id")String id,@Query("start")String start,@Query("rows")String rows,@Query("study_stage")String stage);

    /**
     * 专辑详情（精听刷题
     */
    @GET("album/detail")
    Observable<FZResponse<AlbumDetail>> getAlbumDetail(@Query("album_id")String id);

    /**
     * 课程详情（精听刷题
     */
    @GET("course/detail_new")
    Observable<FZResponse<CourseDetail>> getCourseDetail(@Query("course_id")String id, @Query("album_id") String albumId, @Query("institution_id") String institutionId);


    /**
     * This method and getCourseList both call album/course_list, and only getCourseList adds
     * study_stage. The no-argument getAlbumCourseList below is a different overload that calls
     * xtc/indexAlbumCourseList, the same path getAlbumCourseListByType uses with a type. Likewise,
     * audioLesson/audio is decoded as AlbumDetail by getAudio and as FZFmCourseDetail by
     * getAudioDetail.
     */
    @GET("album/course_list")
    Observable<FZResponse<List<CourseDetail>>> getAlbumCourseList(@Query("album_id")String id,@Query("start")String start,@Query("rows")String rows);

    /**
     * 首页电台
     */
    @GET("xtc/indexAudioList")
    Observable<FZResponse<List<FZFmCourse>>> getIndexAudioList(@Query("start")String start,@Query("rows")String rows);

    /**
     * 首页专辑
     */
    @GET("xtc/indexAlbumCourseList")
    Observable<FZResponse<List<CourseDetail>>> getAlbumCourseList();

    /**
     * 专辑列表
     */
    @GET("xtc/indexAlbumCourseList")
    Observable<FZResponse<List<CourseDetail>>> getAlbumCourseListByType(@Query("type")int type);

    /**
     * 首页电台列表
     */
    @GET("xtc/indexAudioLessonList")
    Observable<FZResponse<List<FZFmCourseContent>>> getDefaultFmCourseContents();

    /**
     * 专辑课程列表
     */
    @GET("audioLesson/lessons")
    Observable<FZResponse<List<FZFmCourseContent>>> getAudioLessons(@Query("audio_id")String id,@Query("start")String start,@Query("rows")String rows,@Query("sort") int sort);

    /**
     * afm专辑
     */
    @GET("audioLesson/audio")
    Observable<FZResponse<AlbumDetail>> getAudio(@Query("audio_id")String id);

    /**
     * 作品详情
     */
    @GET("show/detail")
    Observable<FZResponse<DubbingArt>> getShowDetail(@Query("show_id")String id, @Query("type") String type);

    /**
     * 用户会员VIP数据
     */
    @GET("/user/member_data")
    Observable<FZResponse<FZUser>> getUserInfo();

    /**
     * 三方登录
     */
    @POST("user/third_login")
    Observable<FZResponse<FZUser>> thirdLogin(@Body Map<String, String> param);

    /**
     * 获取查单词详情
     */
    @GET("words/detail")
    Observable<FZResponse<WordDetailEntity>> getWordDetail(@Query("word") String word);

    /**
     * 加入生词本
     */
    @POST("words/add")
    Observable<FZResponse> addWords(@Body Map<String, String> words);

    /**
     * 购买VIP信息
     */
    @POST("funds/vipMember")
    Observable<FZResponse<VipPayOrder>> buyVipMember(@Body Map<String, String> params);

    /**
     * 退出三方登录
     */
    @POST("user/thirdLogout")
    Observable<FZResponse> thirdLogout(@Body Map<String, String> param);

    /**
     * 作品提交
     */
    @POST("xtc/addShow")
    Observable<FZResponse<DubbingPublishResult>> addShow(@Body Map<String, String> param);

    /**
     * 作品评测分数
     */
    @GET("xtc/getShowJudgeStatus")
    Observable<FZResponse<ShowJudgeStatus>> getShowJudgeStatus(@Query("show_id") String showId);

    /**
     * VIP套餐详情
     */
    @GET("funds/vipPacketDetail")
    Observable<FZResponse<VipPacket>> getVipPacket(@Query("pid") String pid);

    /**
     * 上报专辑听写
     * @param param 专辑视频 id
     */
    @POST("xtc/uploadAlbumLearnRecord")
    Observable<FZResponse> uploadAlbumLearnRecord(@Body Map<String, String> param);

    /**
     * 搜索字幕
     */
    @GET("xtc/searchSrt")
    Observable<FZResponse<List<VideoSubtitle>>> searchSrt(@Query("keyword") String keyword, @Query("start") int start, @Query("rows") int rows, @Query("study_stage") String stage);

    /**
     * 重新授权登录
     */
    @GET("user/auth_login")
    Observable<FZResponse<RefreshToken>> authLogin( @Query("refresh_token") String uid);

    /**
     * 电台模块列表（电台）
     */
    @GET("xtc/index/audioList")
    Observable<FZResponse<List<AlbumDetail>>> getFmAlbums(@Query("moduleId")String moduleId,@Query("start")int start,@Query("rows")int rows);

    /**
     * 专辑模块列表
     */
    @GET("xtc/index/albumList")
    Observable<FZResponse<List<AlbumDetail>>> getModuleAlbums(@Query("moduleId")String moduleId,@Query("start")int start,@Query("rows")int rows);

    /**
     * 电台模块详情（电台）
     */
    @GET("audioLesson/audio")
    Observable<FZResponse<FZFmCourseDetail>> getAudioDetail(@Query("audio_id")String id);

    /**
     * 注销账号
     */
    @POST("user/cancelXtcAccount")
    Observable<FZResponse> cancelAccount();


}
