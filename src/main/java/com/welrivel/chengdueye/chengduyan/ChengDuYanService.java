/*
 * Declares the Retrofit endpoints of the main backend at Base_Url: code purchases, payments,
 * flash-sale orders, forum, user profile, posts with photos and sign-in. Each method names one
 * relative path, which Retrofit resolves against the client's base URL, keeping any fixed query
 * written in the path. Each method returns an RxJava Observable of the parsed response bean. Many
 * calls carry the user's token in a token header, while several older endpoints take passkey,
 * appkey and vs as query parameters instead.
 */
package com.welrivel.chengdueye.chengduyan;

import com.welrivel.chengdueye.bean.ActivityListBean;
import com.welrivel.chengdueye.bean.BbsLikeBean;
import com.welrivel.chengdueye.bean.BrokeTheNewsData;
import com.welrivel.chengdueye.bean.BuyYummyCodeRsult;
import com.welrivel.chengdueye.bean.CalendarData;
import com.welrivel.chengdueye.bean.CardListBean;
import com.welrivel.chengdueye.bean.CollectListBean;
import com.welrivel.chengdueye.bean.CommunityData;
import com.welrivel.chengdueye.bean.CommunityTabsData;
import com.welrivel.chengdueye.bean.FindNovelData;
import com.welrivel.chengdueye.bean.FloorNum;
import com.welrivel.chengdueye.bean.HomeData;
import com.welrivel.chengdueye.bean.HotWordsData;
import com.welrivel.chengdueye.bean.INowPayParams;
import com.welrivel.chengdueye.bean.InvitationData;
import com.welrivel.chengdueye.bean.JiWaiContentInfo;
import com.welrivel.chengdueye.bean.JiwaiTagData;
import com.welrivel.chengdueye.bean.MiaoShaDetailBean;
import com.welrivel.chengdueye.bean.MiaoShaImageDetailBean;
import com.welrivel.chengdueye.bean.MiaoShaListBean;
import com.welrivel.chengdueye.bean.OrderDetailData;
import com.welrivel.chengdueye.bean.OrderListData;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.bean.RemarkYummyStoreResult;
import com.welrivel.chengdueye.bean.SearchStoreListResult;
import com.welrivel.chengdueye.bean.ServiceData;
import com.welrivel.chengdueye.bean.SignInfo;
import com.welrivel.chengdueye.bean.SplashInfo;
import com.welrivel.chengdueye.bean.YummyBuyPageData;
import com.welrivel.chengdueye.bean.YummyCodeListData;
import com.welrivel.chengdueye.bean.YummyDevicesData;
import com.welrivel.chengdueye.bean.YummyNeedRemarkList;
import com.welrivel.chengdueye.bean.YummyPaySucData;
import com.welrivel.chengdueye.bean.YummyStoreHotListData;
import com.welrivel.chengdueye.bean.YummyStoreInfoData;
import com.welrivel.chengdueye.bean.YummyStoreRemarkList;
import com.welrivel.chengdueye.bean.YummyStoreTodayListData;
import com.welrivel.chengdueye.bean.YummyThreadListData;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface ChengDuYanService {

    /**
     * Interface fields are implicitly public static final, and Retrofit never reads this constant
     * itself; it must be handed to the Retrofit builder, ending in a slash, so the relative paths
     * below append to it.
     */
    String BASE_URL = ChengDuYanApi.Base_Url;

    @GET("app_5_buy.php?action=index")
    Observable<YummyBuyPageData> getPayPageData(
            @Header("token") String token
    );

    @FormUrlEncoded
    @POST("app_5_buy_new.php?action=orderInsert")
    Observable<INowPayParams> getAliPayParams(
            @Header("token") String token,
            @Field("type") String type,
            @Field("cid") String cid,
            @Field("tel") String tel,
            @Field("pay_type") String pay_type
    );

    @FormUrlEncoded
    @POST("app_5_buy_new.php?action=orderInsert")
    Observable<INowPayParams> getWXPayParams(
            @Header("token") String token,
            @Field("type") String type,
            @Field("cid") String cid,
            @Field("tel") String tel,
            @Field("pay_type") String pay_type
    );

    /**
     * page is a primitive int, so it is always sent, unlike the String page parameters elsewhere
     * here, which are dropped when null.
     */
    @GET("app_5_buy.php?action=myCodeNumber")
    Observable<YummyCodeListData> getYummyCodeList(
            @Header("token") String token,
            @Query("page") int page
    );

    @GET("app_5_buy.php?action=myOrderDetail")
    Observable<BuyYummyCodeRsult> getYummyCode(
            @Header("token") String token,
            @Query("bid") String bid
    );

    @GET("app_5_search.php?action=hotWord")
    Observable<HotWordsData> getSearchYummyStoreHotWords();

    /**
     * Paging is by String here; a null page or uid is left out of the query instead of being sent
     * as an empty value.
     */
    @GET("app_baoliao_list.php")
    Observable<BrokeTheNewsData> getBrokeTheNewsData(
            @Query("page") String page, @Query("uid") String uid
    );

    /**
     * Takes only an order id instead of the goods, delivery and contact fields, yet returns the
     * same INowPayParams type as getMiaoShaPayParams.
     */
    @GET("app_o2o_index.php?action=myOrderSignNew")
    Observable<INowPayParams> getAliPayMiaoShaWithOid(
            @Header("token") String token,
            @Query("oid") String oid
    );

    /**
     * Any field passed as null, for example address, is omitted from the form body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("app_o2o_index.php?action=orderInsertNew")
    Observable<INowPayParams> getMiaoShaPayParams(
            @Header("token") String token,
            @Field("gid") String gid,
            @Field("tel") String tel,
            @Field("goods_number") String goods_number,
            @Field("pay_type") String pay,
            @Field("get_type") String get_type,
            @Field("fullname") String fullname,
            @Field("address") String address
    );

    @GET("app_index.php?action=yummy")
    Observable<YummyThreadListData> getYummyThreadList(
            @Header("token") String token,
            @Query("page") int page
    );

    @GET("app_5_recharge.php?action=index")
    Observable<YummyDevicesData> getYummyDevices(
            @Header("token") String token
    );

    /**
     * Binding and activation both identify the device by phoneName and phoneCode; enableYummyCode
     * sends that same pair plus codeNumber.
     */
    @FormUrlEncoded
    @POST("app_5_recharge.php?action=binding")
    Observable<PassportCustomData> yummyBindDevice(
            @Header("token") String token,
            @Field("phoneName") String phoneName,
            @Field("phoneCode") String phoneCode
    );

    @FormUrlEncoded
    @POST("app_5_recharge.php?action=activation")
    Observable<PassportCustomData> enableYummyCode(
            @Header("token") String token,
            @Field("codeNumber") String codeNumber,
            @Field("phoneName") String phoneName,
            @Field("phoneCode") String phoneCode
    );


    /**
     * action is a caller-supplied query value here rather than fixed in the path, so the caller
     * decides which list action is requested.
     */
    @GET("app_my_activities_list.php")
    Observable<ActivityListBean> getActivity(
            @Header("token") String token,
            @Query("action") String my_join,
            @Query("passkey") String passkey,
            @Query("appkey") String appkey,
            @Query("page") String page
    );

    /**
     * Sends no token header and no parameters; the token-carrying logout is LogoutService.logout
     * on the accounts host.
     */
    @GET("app_user.php?act=logout")
    Observable<PassportCustomData> logout();

    @GET("app_switch.php?action=ad")
    Observable<SplashInfo> getSplashInfo(
            @Query("width") int width,
            @Query("height") int height
    );

    @GET("app_5_date.php")
    Observable<CalendarData> getYummyCalendar();

    @GET("app_5_business_info.php?action=get")
    Observable<YummyStoreInfoData> getYummyStoreInfo(
            @Query("sid") String sid,
            @Query("lng") String lng,
            @Query("lat") String lat
    );

    @GET("app_5_business_info.php?action=storeHot")
    Observable<YummyStoreHotListData> getYummyStoreHotList(
            @Header("token") String token,
            @Query("page") int page,
            @Query("lng") String lng,
            @Query("lat") String lat
    );

    /**
     * oid, message and score_avg are named parts, and the map adds further parts keyed by part
     * name. Retrofit throws if the map or any value in it is null, so pass an empty map when there
     * are no extra parts.
     */
    @Multipart
    @POST("app_5_store_comment.php?action=iosCommentAdd")
    Observable<RemarkYummyStoreResult> remarkYummyStore(
            @Header("token") String token,
            @Part("oid") RequestBody oid,
            @Part("message") RequestBody message,
            @Part("score_avg") RequestBody score_avg,
            @PartMap Map<String, RequestBody> params
    );

    @GET("app_5_buy.php?action=myOrderStoreInfo")
    Observable<YummyPaySucData> getPaySucStoreInfo(
            @Query("oid") String oid
    );

    /**
     * Takes the same page and coordinate parameters as the other store lists, plus a dateStamp
     * string that is passed through unchanged.
     */
    @GET("app_5_business_info.php?action=getPaiqi")
    Observable<YummyStoreTodayListData> getYummyStoreTodayList(
            @Query("page") int page,
            @Query("lng") String lng,
            @Query("lat") String lat,
            @Query("dateStamp") String dateStamp
    );

    /**
     * title carries the search text; Retrofit URL-encodes query values, so the text may contain
     * spaces or non-ASCII characters.
     */
    @GET("app_5_search.php?action=search")
    Observable<SearchStoreListResult> getSearchYummyStoreList(
            @Query("page") int page,
            @Query("lng") String lng,
            @Query("lat") String lat,
            @Query("title") String title
    );

    @GET("app_5_buy.php?action=myOrderStore")
    Observable<YummyNeedRemarkList> getNeedRemarkList(
            @Header("token") String token,
            @Query("page") int page
    );

    @GET("app_5_store_comment.php?action=commentList")
    Observable<YummyStoreRemarkList> getYummyStoreRemarkList(
            @Query("sid") String sid,
            @Query("page") int page
    );

    /**
     * Cache-Control is a caller-supplied request header; with an OkHttp cache, values such as
     * no-cache or max-stale decide whether a stored response may be used, and null sends no
     * header.
     */
    @GET("app_o2o_index.php?action=index")
    Observable<ServiceData> getServiceData(
            @Header("Cache-Control") String cache_control,
            @Header("token") String token,
            @Query("lng") String lng,
            @Query("lat") String lat
    );

    /**
     * getOrderDetail and getOrderList call the bare script and take the action from the caller.
     * Names such as myorderdetail, myorder and unpaid exist only in Java; the query keys actually
     * sent are action and payStatus.
     */
    @GET("app_o2o_index.php")
    Observable<OrderDetailData> getOrderDetail(
            @Header("token") String token,
            @Query("action") String myorderdetail,
            @Query("oid") String oid
    );

    @GET("app_o2o_index.php?action=myOrderOff")
    Observable<PassportCustomData> cancleOrder(
            @Header("token") String token,
            @Query("oid") String oid
    );

    @GET("app_o2o_index.php")
    Observable<OrderListData> getOrderList(
            @Header("token") String token,
            @Query("action") String myorder,
            @Query("payStatus") String unpaid,
            @Query("page") String page
    );

    /**
     * Follows remarkYummyStore's layout: fixed named parts plus a PartMap that must not be null.
     */
    @Multipart
    @POST("app_5_customer_appeal.php")
    Observable<PassportCustomData> yummyComplaint(
            @Header("token") String token,
            @Part("uid") RequestBody uid,
            @Part("type") RequestBody type,
            @Part("message") RequestBody message,
            @Part("tel") RequestBody tel,
            @PartMap Map<String, RequestBody> params);

    /**
     * The six image slots are unnamed MultipartBody.Part values, each carrying its own form-data
     * name. Retrofit skips a null Part, so passing null for unused slots sends fewer than six
     * images.
     */
    @Multipart
    @POST("app_baoliao_ad.php")
    Observable<PassportCustomData> sendBaoliao(
            @Part("lat") RequestBody lat,
            @Part("lng") RequestBody lng,
            @Part("message") RequestBody message,
            @Part("uid") RequestBody uid,
            @Part("title") RequestBody title,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3,
            @Part MultipartBody.Part image4,
            @Part MultipartBody.Part image5,
            @Part MultipartBody.Part image6
    );

    @GET("discover")
    Observable<FindNovelData> findNovel();


    @GET("app_o2o_index.php?action=detail")
    Observable<MiaoShaDetailBean> getMiaoShaDetail(
            @Query("gid") String gid,
            @Query("lng") String lng,
            @Query("lat") String lat
    );

    @GET("app_o2o_index.php")
    Observable<MiaoShaListBean> getMiaoShaList(
            @Query("action") String action,
            @Query("page") String page
    );

    @GET("app_o2o_index.php?action=detailImgs")
    Observable<MiaoShaImageDetailBean> getMiaoShaImage(
            @Query("gid") String gid
    );

    @GET("app_forum.php?act=like")
    Observable<BbsLikeBean> bbsLike(
            @Header("token") String token,
            @Query("tid") String tid
    );

    /**
     * A null quotepid part is left out of the request, while attachment must be a non-null map.
     */
    @Multipart
    @POST("app_forum_reply.php")
    Observable<PassportCustomData> sendForumReply(
            @Header("token") String token,
            @Part("tid") RequestBody tid,
            @Part("message") RequestBody message,
            @Part("quotepid") RequestBody quotepid,
            @PartMap Map<String, RequestBody> attachment);

    /**
     * getUserCard and getUserCollect hit the same script with the same parameters and differ only
     * in the response bean, so the act value must select the list that the chosen bean can parse.
     */
    @GET("app_user.php")
    Observable<CardListBean> getUserCard(
            @Header("token") String token,
            @Query("act") String act,
            @Query("page") String page,
            @Query("vs") String vs
    );

    /**
     * Both sign calls pin vs in the path, with different values, so neither takes a version from
     * the caller.
     */
    @GET("app_user.php?act=sign&vs=4")
    Observable<SignInfo> toSign(
            @Header("token") String token
    );

    @GET("app_user.php?act=checkSign&vs=3")
    Observable<SignInfo> getSignInfo(
            @Header("token") String token
    );

    @GET("app_forum.php?act=plate&vs=3")
    Observable<CommunityTabsData> getCommunityTabsData(
            @Header("Cache-Control") String cache_control
    );

    @GET("app_forum.php?act=list&vs=4")
    Observable<CommunityData> getCommunityData(
            @Header("Cache-Control") String cache_control,
            @Query("forumid") String forumid,
            @Query("page") int page
    );

    @GET("app_forum.php?act=pagenum")
    Observable<FloorNum> getFloorNum(@Query("tid") String tid);

    @GET("app_user.php")
    Observable<CollectListBean> getUserCollect(
            @Header("token") String token,
            @Query("act") String act,
            @Query("page") String page,
            @Query("vs") String vs
    );

    /**
     * passkey, appkey and vs travel as query parameters here instead of a token header.
     */
    @GET("app_huati.php")
    Observable<JiwaiTagData> jiwaiTag(
            @Query("passkey") String passkey,
            @Query("appkey") String appkey,
            @Query("vs") String vs
    );


    /**
     * Uses the same six-slot image layout as sendBaoliao, with hid in place of title.
     */
    @Multipart
    @POST("app_paipai_ad.php")
    Observable<PassportCustomData> sendJiwai(
            @Part("lat") RequestBody lat,
            @Part("lng") RequestBody lng,
            @Part("message") RequestBody message,
            @Part("uid") RequestBody uid,
            @Part("hid") RequestBody hid,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3,
            @Part MultipartBody.Part image4,
            @Part MultipartBody.Part image5,
            @Part MultipartBody.Part image6
    );

    /**
     * Retrofit drops any String query value passed as null, so uid, type, hid or the coordinates
     * can be left out; page is an int and always sent.
     */
    @GET("app_paipai_list.php")
    Observable<JiWaiAllData> getJiWaiData(
            @Header("Cache-Control") String cache_control,
            @Query("uid") String uid,
            @Query("page") int page,
            @Query("type") String type,
            @Query("lng") String lng,
            @Query("lat") String lat,
            @Query("hid") String hid
    );

    @GET("app_paipai_likes.php")
    Observable<PassportCustomData> jiwaiLike(
            @Query("passkey") String passkey,
            @Query("appkey") String appkey,
            @Query("vs") String vs,
            @Query("pid") String pid,
            @Query("uid") String uid
    );


    @GET("app_paipai_detail_list.php")
    Observable<JiWaiContentInfo> jiwaiContent(
            @Query("passkey") String passkey,
            @Query("appkey") String appkey,
            @Query("vs") String vs,
            @Query("pid") String pid,
            @Query("page") String page
    );

    @GET("app_user_code.php")
    Observable<InvitationData> invitationCode(
            @Header("token") String token,
            @Query("passkey") String passkey,
            @Query("appkey") String appkey
    );

    @GET("app_user_invite.php")
    Observable<PassportCustomData> inputinvitationCode(
            @Header("token") String token,
            @Query("passkey") String passkey,
            @Query("equipmentCode") String equipmentCode,
            @Query("codeNumber") String codeNumber,
            @Query("appkey") String appkey
    );


    @FormUrlEncoded
    @POST("app_jubao.php")
    Observable<PassportCustomData> report(
            @Header("token") String token,
            @Field("uid") String uid,
            @Field("tid") String tid,
            @Field("typeid") int typeid
    );

    /**
     * act goes in the URL query, not the multipart body; avatar is an unnamed Part that supplies
     * its own form-data name.
     */
    @Multipart
    @POST("app_user.php")
    Observable<PassportCustomData> updateUserImage(
            @Header("token") String token,
            @Query("act") String act,
            @Part MultipartBody.Part avatar
    );

    /**
     * act again goes in the query string while the profile fields go in the form body; any field
     * passed as null is omitted.
     */
    @FormUrlEncoded
    @POST("app_user.php")
    Observable<PassportCustomData> updateUserInfo(
            @Header("token") String token,
            @Query("act") String act,
            @Field("nickname") String nickname,
            @Field("email") String email,
            @Field("sightml") String sightml,
            @Field("gender") String gender
    );

    @GET("app_index.php")
    Observable<HomeData> getHomeData(
            @Header("Cache-Control") String cache_control,
            @Query("page") int page
    );

    /**
     * Mixes query and form parameters: passkey, appkey and vs go in the URL, and the reply fields
     * go in the body, where the key is cid_cmment exactly as written.
     */
    @FormUrlEncoded
    @POST("app_paipai_comment_ad.php")
    Observable<PassportCustomData> replyJiWai(
            @Query("passkey") String passkey,
            @Query("appkey") String appkey,
            @Query("vs") String vs,
            @Field("pid") String pid,
            @Field("p_uid") String puid,
            @Field("t_uid") String tuid,
            @Field("r_uid") String ruid,
            @Field("cid_cmment") String cidcmment,
            @Field("message") String message,
            @Field("type") String type);

    /**
     * Sends the same reply fields as replyJiWai minus type, with no passkey, appkey, vs or token.
     */
    @FormUrlEncoded
    @POST("app_baoliao_comment_ad.php")
    Observable<PassportCustomData> replyBaoLiao(
            @Field("pid") String pid,
            @Field("p_uid") String puid,
            @Field("t_uid") String tuid,
            @Field("r_uid") String ruid,
            @Field("cid_cmment") String cidcmment,
            @Field("message") String message
    );

    /**
     * passkey and appkey are fixed in the path here, while uid, system_type and push_code go in
     * the form body alongside the token header.
     */
    @FormUrlEncoded
    @POST("app_mobile_ad.php?passkey=YOUR_PASSKEY&appkey=YOUR_APPKEY")
    Observable<PassportCustomData> postPushId(
            @Header("token") String token,
            @Field("uid") String uid,
            @Field("system_type") String system_type,
            @Field("push_code") String push_code
    );

    @GET("app_5_comment_game.php?action=gameAdd")
    Observable<PassportCustomData> prizeAdd(
            @Header("token") String token,
            @Query("scid") String scid
    );
}
