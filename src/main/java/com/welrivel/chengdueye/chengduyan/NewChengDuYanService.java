package com.welrivel.chengdueye.chengduyan;

import com.welrivel.chengdueye.bean.ActivityEnterNameBean;
import com.welrivel.chengdueye.bean.AtMeBean;
import com.welrivel.chengdueye.bean.BBSIndexData;
import com.welrivel.chengdueye.bean.BbsFormusBean;
import com.welrivel.chengdueye.bean.BlackListBean;
import com.welrivel.chengdueye.bean.ColumnContent;
import com.welrivel.chengdueye.bean.ColumnData;
import com.welrivel.chengdueye.bean.CommentContentInfo;
import com.welrivel.chengdueye.bean.CommentInfo;
import com.welrivel.chengdueye.bean.ContentDetailsData;
import com.welrivel.chengdueye.bean.FindNovelData;
import com.welrivel.chengdueye.bean.FriendBaseBean;
import com.welrivel.chengdueye.bean.FriendListBean;
import com.welrivel.chengdueye.bean.FriendsRecommend;
import com.welrivel.chengdueye.bean.HotWordsData;
import com.welrivel.chengdueye.bean.LikeListInfo;
import com.welrivel.chengdueye.bean.LookListBean;
import com.welrivel.chengdueye.bean.MessageListBean;
import com.welrivel.chengdueye.bean.NewHomeData;
import com.welrivel.chengdueye.bean.OtherCenterBbsListBean;
import com.welrivel.chengdueye.bean.OtherCenterBean;
import com.welrivel.chengdueye.bean.OtherCenterJiwaiListBean;
import com.welrivel.chengdueye.bean.OtherUserBean;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.bean.PlateData;
import com.welrivel.chengdueye.bean.SearchNewsListResult;
import com.welrivel.chengdueye.bean.SearchNewsResult;
import com.welrivel.chengdueye.bean.SearchThreadsListResult;
import com.welrivel.chengdueye.bean.SendBbsData;
import com.welrivel.chengdueye.bean.UpdateImageBean;
import com.welrivel.chengdueye.bean.UserInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface NewChengDuYanService {

    String BASE_URL = "https://api.service.example/api/v2/";

    /**
     * 获取首页信息
     *
     * @param cacheControl 缓存控制
     * @param signature 签名信息
     * @param phoneName (Android)
     * @param isnew     0或1
     * @param isFirst   0或1 上拉加载为0,其他 1
     */
    @GET("indexnew")
    Observable<NewHomeData> getHomeData(@Header("Cache-Control") String cacheControl,
                                        @Header("token") String signature,
                                        @Query("systemType") String systemType,
                                        @Query("phoneName") String phoneName,
                                        @Query("phoneCode") String phoneCode,
                                        @Query("isnew") int isnew,
                                        @Query("isFirst") Integer isFirst);

    /**
     * 获取首页新闻详情
     *
     * @param signature 签名信息
     * @param page      页数
     * @param nid       新闻id
     */
    @GET("newsInfo")
    Observable<ContentDetailsData> getHomeContentDetails(
            @Header("token") String signature,
            @Query("page") int page,
            @Query("nid") String nid,
            @Query("systemType") String systemType,
            @Query("phoneName") String phoneName,
            @Query("phoneCode") String phoneCode
    );

    /**
     * 获取首页视频详情
     *
     * @param signature 签名信息
     * @param page      页数
     * @param nid       新闻id
     */
    @GET("newsVideo")
    Observable<ContentDetailsData> getHomeVideoDetails(
            @Header("token") String signature,
            @Query("page") int page,
            @Query("nid") String nid,
            @Query("systemType") String systemType,
            @Query("phoneName") String phoneName,
            @Query("phoneCode") String phoneCode
    );

    /**
     * 获取活动推荐列表
     *
     * @param page 页数
     * @return 活动列表
     */
    @GET("activity")
    Observable<ActivityEnterNameBean> getActivityEnterNameList(
            @Query("page") String page
    );

    /**
     * 获取我的论坛列表
     */
    @GET("bbsIndex")
    Observable<BBSIndexData> getBBSIndex(@Query("page") String pageNumber);

    /**
     * 获取论坛小版块
     *
     * @param forumId 版块id
     * @param pageNumber 页数
     * @param filters 过滤条件
     */
    @GET("bbsList")
    Observable<PlateData> getPlate(@Query("fid") String forumId, @Query("page") String pageNumber, @Query("type") String filters);

    /**
     * 获取论坛版块信息
     *
     * @param forumId 版块id,返回所有版块时可为空
     */
    @GET("forums")
    Observable<BbsFormusBean> getFormus(@Query("fid") String forumId);

    /**
     * 获取登录用户个人信息
     */
    @GET("user")
    Observable<UserInfo> getUserInfo(@Header("token") String token);

    /**
     * 给新闻评论点赞或取消点赞
     */
    @GET("newsCommentLike")
    Observable<PassportCustomData> commentLike(
            @Header("token") String token,
            @Query("nid") String nid,
            @Query("ncid") String ncid
    );

    /**
     * 给新闻点赞或取消点赞
     *
     * @param like 0  取消点赞， 1 点赞
     */
    @GET("newsLike")
    Observable<PassportCustomData> contentLikeOrDislike(
            @Header("token") String token,
            @Query("nid") String nid,
            @Query("like") String like
    );

    /**
     * 给新闻评论或回复
     *
     * @param token 签名信息
     * @param nid 新闻ID
     * @param ncid 新闻评论ID
     */
    @FormUrlEncoded
    @POST("newsCommentAdd")
    Observable<CommentInfo> sendCommentWithContent(
            @Header("token") String token,
            @Field("nid") String nid,
            @Field("ncid") String ncid,
            @Field("content") String content
    );

    /**
     * 删除评论
     *
     * @param token 签名信息
     * @param ncid 新闻评论ID
     */
    @GET("newsCommentDel")
    Observable<PassportCustomData> deleteComment(
            @Header("token") String token,
            @Query("ncid") String ncid
    );


    /**
     * 获取评论详情
     *
     * @param ncid 新闻评论ID
     * @param nid 新闻id
     */
    @GET("newsComment")
    Observable<CommentContentInfo> commentDetails(
            @Query("ncid") String ncid,
            @Query("nid") String nid,
            @Query("page") String page
    );

    /**
     * 获取评论点赞用户列表
     *
     * @param ncid 新闻评论ID
     * @param page 页数
     */
    @GET("newsCommentLikeList")
    Observable<LikeListInfo> likeList(
            @Query("ncid") String ncid,
            @Query("page") String page
    );

    /**
     * 获取频道列表
     */
    @GET("zhuanlan")
    Observable<ColumnData> getColumn();

    /**
     * 获取频道内容
     *
     * @param zid 频道id
     * @param page 页数
     */
    @GET("zhuanlanThreads")
    Observable<ColumnContent> getColumnContent(
            @Query("zid") String zid,
            @Query("page") String page
    );

    /**
     * 表情列表
     */
    @GET("smilies")
    Observable<LookListBean> getLook();

    /**
     * 发消息
     *
     * @param token 签名信息
     * @param msgfromid 告诉发起人
     * @param touid 告诉接收人
     * @param files 发送内容
     */
    @Multipart
    @POST("sendMsg")
    Observable<PassportCustomData> sendMsg(
            @Header("token") String token,
            @Part("msgfromid") RequestBody msgfromid,
            @Part("touid") RequestBody touid,
            @Part("type") RequestBody type,
            @Part("content") RequestBody content,
            @Part MultipartBody.Part files
    );

    /**
     * 获取消息列表
     *
     * @param token 签名信息
     */
    @GET("msgList")
    Observable<MessageListBean> getMessageList(
            @Header("token") String token
    );

    /**
     * 搜索热词
     */
    @GET("searchHotWords")
    Observable<HotWordsData> getHotWords();

    /**
     * 搜索新闻
     *
     * @param s 搜索词
     * @param pageNumber 页数
     */
    @GET("searchNews")
    Observable<SearchNewsListResult> getSearchNewsList(
            @Query("s") String s,
            @Query("page") int pageNumber
    );

    /**
     * 搜索论坛
     *
     * @param s 搜索词
     * @param pageNumber 页数
     */
    @GET("searchThreads")
    Observable<SearchThreadsListResult> getSearchThreadsList(
            @Query("s") String s,
            @Query("page") int pageNumber
    );

    /**
     * 搜索说说
     *
     * @param s 搜索词
     * @param pageNumber 页数
     */
    @GET("searchActivity")
    Observable<SearchThreadsListResult> getSearchActivityList (
            @Query("s") String s,
            @Query("page") int pageNumber
    );

    /**
     * 搜索用户
     *
     * @param s 搜索词
     * @param page 页数
     */
    @GET("searchFriends")
    Observable<FriendBaseBean> searchFriends(
            @Query("s") String s,
            @Query("page") int page
    );

    /**
     * 搜索内容
     *
     * @param s 搜索词
     */
    @GET("search")
    Observable<SearchNewsResult> getSearchNewsResult(
            @Query("s") String s
    );

    /**
     * 获取好友列表
     */
    @GET("myFriends")
    Observable<FriendListBean> getFriendsList();

    /**
     * 推荐好友
     *
     * @param pageNumber 页数
     */
    @GET("recommendFriends")
    Observable<FriendsRecommend> getRecommendFriendsList(
            @Query("page") int pageNumber
    );

    /**
     * 添加好友
     *
     * @param signature 签名信息
     * @param friendid 好友用户ID
     */
    @FormUrlEncoded
    @POST("addFriends")
    Observable<PassportCustomData> addFriends(
            @Header("token") String signature,
            @Field("friendid") String friendid
    );

    /**
     * 删除好友
     *
     * @param signature 签名信息
     * @param friendid 好友用户ID
     */
    @FormUrlEncoded
    @POST("delFriends")
    Observable<PassportCustomData> delFriends(
            @Header("token") String signature,
            @Field("friendid") String friendid
    );

    /**
     * 设置不看他
     *
     * @param signature 签名信息
     * @param friendid 好友用户ID
     */
    @FormUrlEncoded
    @POST("blackAdd")
    Observable<PassportCustomData> blackAdd(
            @Header("token") String signature,
            @Field("friendid") String friendid
    );

    /**
     * 取消不看他
     *
     * @param signature 签名信息
     * @param friendid 好友用户ID
     */
    @FormUrlEncoded
    @POST("blackRemove")
    Observable<PassportCustomData> blackRemove(
            @Header("token") String signature,
            @Field("friendid") String friendid
    );

    /**
     * 退出登录
     *
     * @param signature 签名信息
     */
    @GET("logout")
    Observable<PassportCustomData> logout(
            @Header("token") String signature
    );

    /**
     * 他人中心(说我)
     *
     * @param friendid 好友用户ID
     * @param page 页数
     */
    @GET("homeFriendsThreads")
    Observable<OtherCenterBbsListBean> getOtherCenterBbsListData(
            @Query("friendid") String friendid,
            @Query("page") String page
    );

    /**
     * 他人中心(集外)
     *
     * @param friendid 好友用户ID
     * @param lng 经度
     * @param lat 纬度
     * @param page 页数
     */
    @GET("homeFriendsPaipai")
    Observable<OtherCenterJiwaiListBean> getOtherCenterJiwaiData(
            @Query("friendid") String friendid,
            @Query("lng") String lng,
            @Query("lat") String lat,
            @Query("page") String page
    );

    /**
     * 他人中心(我的主页)
     *
     * @param token 签名信息
     * @param friendid 好友用户ID
     * @param lng 经度
     * @param lat 纬度
     */
    @GET("homeFriends")
    Observable<OtherCenterBean> getOtherCenterData(
            @Header("token") String token,
            @Query("friendid") String friendid,
            @Query("lng") String lng,
            @Query("lat") String lat
    );

    /**
     * 获取黑名单
     *
     * @param token 签名信息
     * @return 黑名单
     */
    @POST("blackList")
    Observable<BlackListBean> blackList(@Header("token") String token);

    /**
     * 获取 @ 消息列表
     *
     * @return @ 消息列表
     */
    @GET("infoList")
    Observable<AtMeBean> getAtMeList(@Query("type") int type, @Query("page") int page);

    /**
     * 获取其它用户基本信息
     *
     * @return 用户信息
     */
    @POST("userInfo")
    Observable<OtherUserBean> getOtherUserInfo(@Query("uid") String uid);

    /**
     *  论坛中发帖
     *
     * @return 发帖结果
     */
    @Multipart
    @POST("post")
    Observable<SendBbsData> postBbs(
            @Header("token") String token,
            @Part("fid") RequestBody fid,
            @Part("subject") RequestBody subject,
            @Part("message") RequestBody message
    );

    /**
     *  上传头像
     *
     * @return 地址
     */
    @Multipart
    @POST("upload")
    Observable<UpdateImageBean> updateImage(@Header("token") String token,
                                            @Part MultipartBody.Part files);

    @GET("discover")
    Observable<FindNovelData> findNovel();
}
