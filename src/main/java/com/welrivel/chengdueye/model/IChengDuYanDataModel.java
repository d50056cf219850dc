/*
 * Declares the data calls for home, community, jiwai, yummy store, MiaoSha, order, invitation,
 * sign and user profile data, and each call returns an RxJava 1 Observable typed to a bean class.
 * Callers get the result by subscribing to the returned Observable. Read calls take ids and pages
 * as int or String, and take location as two separate Strings. Upload calls take OkHttp
 * RequestBody fields, with photos passed either as a Map of RequestBody values or as fixed
 * MultipartBody.Part slots. The interface holds no state and needs no call order.
 */
package com.welrivel.chengdueye.model;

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

import rx.Observable;

public interface IChengDuYanDataModel {
    /**
     * page is an int here, but getActivity, getUserCard, getUserCollect, getOrderList and
     * getMiaoShaList take their page as a String, so callers must convert to match each signature.
     */
    Observable<HomeData> getHomeData(int page);

    Observable<CommunityTabsData> getCommunityTabsData();

    /**
     * communityId is a String that comes before an int page, so swapping the two does not compile.
     */
    Observable<CommunityData> getCommunityData(String communityId, int page);

    /**
     * Takes no arguments, unlike getJiWaiData, which needs a type, a location and hid.
     */
    Observable<JiwaiTagData> jiwaiTag();

    /**
     * Location is passed as separate longitude and latitude Strings, like the store list calls.
     */
    Observable<JiWaiAllData> getJiWaiData(int page, String type, String longitude, String latitude, String hid);

    /**
     * Takes only the thread id, while jiwaiLike takes both an id and a userId.
     */
    Observable<BbsLikeBean> bbsLike(String threadId);

    Observable<FloorNum> getFloorNum(String id);

    Observable<BrokeTheNewsData> getBrokeTheNewsData(String id);

    /**
     * width and height are both ints, so passing them in the wrong order still compiles.
     */
    Observable<SplashInfo> getSplashInfo(int width, int height);

    /**
     * Location is given as lng then lat, the same order getMiaoShaDetail uses, though the store
     * list calls name these arguments longitude and latitude.
     */
    Observable<ServiceData> getServiceData(String lng, String lat);

    Observable<ActivityListBean> getActivity(String page);

    Observable<CalendarData> getYummyCalendar();

    Observable<YummyPaySucData> getPaySucStoreInfo(String activityId);

    Observable<YummyStoreHotListData> getYummyStoreHotList(int page, String longitude, String latitude);

    /**
     * weekDay is a String that sits between the int page and the location pair, so it cannot be
     * swapped with page, but it can be swapped with longitude or latitude.
     */
    Observable<YummyStoreTodayListData> getYummyStoreTodayList(int page, String weekDay, String longitude, String latitude);

    /**
     * storeId comes first, then the same longitude and latitude pair the list calls use.
     */
    Observable<YummyStoreInfoData> getYummyStoreInfo(String storeId, String longitude, String latitude);

    Observable<CardListBean> getUserCard(String page);

    Observable<CollectListBean> getUserCollect(String page);

    /**
     * Every field is a RequestBody. photos is a Map, so the number of images can vary, and each
     * image is sent under its map key instead of in a fixed slot as in sendJiwai.
     */
    Observable<PassportCustomData> yummyComplaint(RequestBody storeId,
                                                  RequestBody content,
                                                  RequestBody select,
                                                  Map<String, RequestBody> photos);

    /**
     * Takes storeId as a plain String, while yummyComplaint and remarkYummyStore wrap it in a
     * RequestBody.
     */
    Observable<PassportCustomData> prizeAdd(String storeId);

    /**
     * All four arguments are Strings, tel included, so the compiler does not catch a misordered
     * call.
     */
    Observable<INowPayParams> getINowPayParams(String type, String cid, String tel, String productType);

    Observable<HotWordsData> getSearchYummyStoreHotWords();

    /**
     * keyword comes between the int page and the location Strings, so it can be swapped with
     * longitude or latitude without an error.
     */
    Observable<SearchStoreListResult> getSearchYummyStoreList(int page, String keyword, String longitude, String latitude);

    Observable<YummyBuyPageData> getPayPageData();

    /**
     * Returns a BuyYummyCodeRsult for the given store. getYummyCodeList pages through codes by an
     * int page.
     */
    Observable<BuyYummyCodeRsult> getYummyCode(String storeId);

    Observable<YummyCodeListData> getYummyCodeList(int page);

    /**
     * Takes the code as a single String and returns only a PassportCustomData result.
     */
    Observable<PassportCustomData> enableYummyCode(String code);

    /**
     * Takes no arguments, so any device or user details must come from the implementation, not
     * from the caller.
     */
    Observable<PassportCustomData> yummyBindDevice();

    Observable<YummyDevicesData> getYummyDevices();

    /**
     * Holds at most six images, one per fixed MultipartBody.Part slot. lat and the other fields
     * are RequestBody values.
     */
    Observable<PassportCustomData> sendJiwai(RequestBody lat,
                                             RequestBody lng,
                                             RequestBody message,
                                             RequestBody uid,
                                             RequestBody hid,
                                             MultipartBody.Part photo,
                                             MultipartBody.Part photo2,
                                             MultipartBody.Part photo3,
                                             MultipartBody.Part photo4,
                                             MultipartBody.Part photo5,
                                             MultipartBody.Part photo6);

    /**
     * Has the same shape as sendJiwai, including the six fixed photo slots, but takes title in the
     * place where sendJiwai takes hid.
     */
    Observable<PassportCustomData> sendBaoliao(RequestBody lat,
                                               RequestBody lng,
                                               RequestBody message,
                                               RequestBody uid,
                                               RequestBody title,
                                               MultipartBody.Part photo,
                                               MultipartBody.Part photo2,
                                               MultipartBody.Part photo3,
                                               MultipartBody.Part photo4,
                                               MultipartBody.Part photo5,
                                               MultipartBody.Part photo6);

    /**
     * Seven String arguments in a fixed order, with tel and goods_number among them. The compiler
     * cannot catch a swapped pair.
     */
    Observable<INowPayParams> getMiaoShaAliPayParams(String gid,
                                                     String tel,
                                                     String goods_number,
                                                     String type,
                                                     String get_type,
                                                     String fullname,
                                                     String address);

    /**
     * type comes before page, and both are Strings.
     */
    Observable<OrderListData> getOrderList(String type, String page);

    /**
     * Cancels by ordnum, the same order key that getOrderDetail and getMiaoShaWithOid take.
     */
    Observable<PassportCustomData> cancleOrder(String ordnum);

    /**
     * Sends a code the user typed. invitationCode() with no arguments reads InvitationData
     * instead.
     */
    Observable<PassportCustomData> inputinvitationCode(String invitationCode);

    Observable<InvitationData> invitationCode();

    /**
     * Has the same multipart layout as yummyComplaint, with score in place of select, but returns
     * a RemarkYummyStoreResult instead of a PassportCustomData.
     */
    Observable<RemarkYummyStoreResult> remarkYummyStore(RequestBody storeId, RequestBody content, RequestBody score, Map<String, RequestBody> photos);

    /**
     * storeId is a String and page is an int, so their order is checked at compile time.
     */
    Observable<YummyStoreRemarkList> getYummyStoreRemarkList(String storeId, int page);

    Observable<OrderDetailData> getOrderDetail(String ordnum);

    Observable<YummyNeedRemarkList> getNeedRemarkList(int page);

    Observable<YummyThreadListData> getYummyThreadList(int page);

    /**
     * uid comes before push_code, and both are Strings.
     */
    Observable<PassportCustomData> postPushId(String uid, String push_code);

    /**
     * Every field, replyId included, is a RequestBody. Images go in the imageData Map, so the
     * reply can carry any number of them.
     */
    Observable<PassportCustomData> sendForumReply(RequestBody tid, RequestBody content, RequestBody replyId, Map<String, RequestBody> imageData);

    /**
     * id comes before userId, and both are Strings, the same pattern jiwaiLike uses.
     */
    Observable<JiWaiContentInfo> jiwaiContent(String id, String userId);

    Observable<FindNovelData> findNovel();

    Observable<PassportCustomData> jiwaiLike(String id, String userId);

    /**
     * Seven String arguments with userId appearing twice, as userId and userId2. replyBaoLiao has
     * the same order but no replyId, so a call copied from one to the other shifts every later
     * argument.
     */
    Observable<PassportCustomData> replyJiWai(String id, String tid, String tsid, String userId, String content, String replyId, String userId2);

    Observable<PassportCustomData> replyBaoLiao(String id, String tid, String tsid, String userId, String content, String userId2);

    Observable<MiaoShaListBean> getMiaoShaList(String page);

    /**
     * gid comes first, followed by lng and lat in that order.
     */
    Observable<MiaoShaDetailBean> getMiaoShaDetail(String gid, String lng, String lat);

    Observable<MiaoShaImageDetailBean> getMiaoShaImage(String id);

    /**
     * Returns the same INowPayParams type as getMiaoShaAliPayParams, but needs only an existing
     * ordnum instead of the seven order fields.
     */
    Observable<INowPayParams> getMiaoShaWithOid(String ordnum);

    /**
     * id is a String and type is an int.
     */
    Observable<PassportCustomData> report(String id, int type);

    /**
     * Sends one MultipartBody.Part and returns a PassportCustomData, while
     * INewChengDuYanModel.updateImage returns an UpdateImageBean.
     */
    Observable<PassportCustomData> updateUserImage(MultipartBody.Part image);

    /**
     * The same logout signature is also declared on ILogoutModel and INewChengDuYanModel.
     */
    Observable<PassportCustomData> logout();

    /**
     * Four String arguments in a fixed order, gender included, so their order is not checked at
     * compile time.
     */
    Observable<PassportCustomData> updateUserInfo(String nickname, String email, String signature, String gender);

    /**
     * Returns the same SignInfo type as getSignInfo, so a caller can handle both results the same
     * way.
     */
    Observable<SignInfo> toSign();

    Observable<SignInfo> getSignInfo();

}
