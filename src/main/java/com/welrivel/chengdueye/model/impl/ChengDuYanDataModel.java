/*
 * Keeps one shared object that adapts app-level calls to the ChengDuYanService request interface.
 * Splash, home, forum, short post, news tip, user profile, order, food store, flash-sale and
 * payment calls each go through it. Before forwarding, most methods add values the caller doesn't
 * supply: the current account token or uid, a cache-control value, fixed action or version
 * strings, app id and secret, device name and hashed device code, or default coordinates. Some
 * methods also record a statistics event first. Each method returns the service's Observable as
 * is, so subscribing and error handling stay with the caller.
 */
package com.welrivel.chengdueye.model.impl;

import android.text.TextUtils;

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
import com.welrivel.chengdueye.chengduyan.ChengDuYanService;
import com.welrivel.chengdueye.core.http.CacheControl;
import com.welrivel.chengdueye.core.http.ServiceFactory;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.PhoneInformationUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class ChengDuYanDataModel implements IChengDuYanDataModel {

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ChengDuYanDataModel ourInstance;

    /**
     * Set once in the private constructor and shared by every method; never reassigned.
     */
    private ChengDuYanService mChengDuYanService;

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from each building one.
     */
    public static ChengDuYanDataModel getInstance() {
        if (ourInstance == null) {
            synchronized (ChengDuYanDataModel.class) {
                if (ourInstance == null) {
                    ourInstance = new ChengDuYanDataModel();
                }
            }
        }
        return ourInstance;
    }

    private ChengDuYanDataModel() {
        // The factory result is cast to ChengDuYanService, so a mismatched registration fails here
        // on first use of getInstance.
        mChengDuYanService = (ChengDuYanService) ServiceFactory.getInstance()
                .getService(ChengDuYanService.class);
    }

    @Override
    public Observable<SplashInfo> getSplashInfo(int width, int height) {
        return mChengDuYanService.getSplashInfo(width, height);
    }

    @Override
    public Observable<SignInfo> getSignInfo() {
        // The token is read from AccountUtils at call time, not cached, so each request uses
        // whatever account is current when the method is invoked.
        return mChengDuYanService.getSignInfo(AccountUtils.getToken());
    }

    @Override
    public Observable<SignInfo> toSign() {
        return mChengDuYanService.toSign(AccountUtils.getToken());
    }

    @Override
    public Observable<HomeData> getHomeData(int page) {
        // Read endpoints such as home, short posts, community and services pass
        // CacheControl.getCacheControl() as their first argument, and each call asks for a fresh
        // value.
        return mChengDuYanService.getHomeData(CacheControl.getCacheControl(), page);
    }

    @Override
    public Observable<JiWaiAllData> getJiWaiData(int page, String type, String longitude, String latitude, String hid) {
        // uid stays null unless type is exactly "2"; for example type "2" sends the current uid,
        // while "1" sends null. A null type throws NullPointerException here.
        String uid = null;
        if (type.equals("2")) {
            uid = AccountUtils.getUid();
        }
        return mChengDuYanService.getJiWaiData(CacheControl.getCacheControl(), uid, page, type, longitude,
                latitude, hid);
    }

    @Override
    public Observable<CommunityData> getCommunityData(String fid, int page) {
        return mChengDuYanService.getCommunityData(CacheControl.getCacheControl(), fid, page);
    }

    @Override
    public Observable<ServiceData> getServiceData(String lng, String lat) {
        // Null or empty coordinates are replaced by the fixed defaults from getLng/getLat before
        // the request is built.
        return mChengDuYanService.getServiceData(CacheControl.getCacheControl(), AccountUtils.getToken(), getLng(lng), getLat(lat));
    }

    @Override
    public Observable<CommunityTabsData> getCommunityTabsData() {
        return mChengDuYanService.getCommunityTabsData(CacheControl.getCacheControl());
    }

    @Override
    public Observable<PassportCustomData> sendForumReply(RequestBody tid, RequestBody message, RequestBody quotepid, Map<String, RequestBody> images) {
        // The images map is forwarded as given; an empty map adds no image parts.
        return mChengDuYanService.sendForumReply(AccountUtils.getToken(), tid, message, quotepid,images);
    }

    @Override
    public Observable<FloorNum> getFloorNum(String tid) {
        return mChengDuYanService.getFloorNum(tid);
    }

    @Override
    public Observable<PassportCustomData> report(String tid, int typeid) {
        // The event is recorded before the request is even built, so it is counted whether or not
        // the request later succeeds.
        UMengStatUtils.onEvent("shot_list_report");
        return mChengDuYanService.report(AccountUtils.getToken(), AccountUtils.getUid(), tid, typeid);
    }

    @Override
    public Observable<PassportCustomData> replyJiWai(String pid, String p_uid, String t_uid, String r_uid, String cid_comment, String message, String type) {
        //友盟统计事件
        if (type.equals("1")) {
            UMengStatUtils.onEvent("shot_detail_praise");
        } else if (type.equals("0")) {
            UMengStatUtils.onEvent("shot_detail_reply");
        } else if (!TextUtils.isEmpty(cid_comment)) {
            UMengStatUtils.onEvent("shot_detail_subreply");
        }
        // App id, app secret and the fixed "3" are prepended; the caller's seven values follow in
        // the same order.
        return mChengDuYanService.replyJiWai("YOUR_APP_ID", "YOUR_APP_SECRET", "3", pid, p_uid, t_uid, r_uid, cid_comment, message, type);
    }

    @Override
    public Observable<PassportCustomData> jiwaiLike(String pid, String uid) {
        return mChengDuYanService.jiwaiLike("YOUR_APP_ID", "YOUR_APP_SECRET", "3", pid, uid);
    }

    @Override
    public Observable<JiWaiContentInfo> jiwaiContent(String pid, String page) {
        return mChengDuYanService.jiwaiContent("YOUR_APP_ID", "YOUR_APP_SECRET", "3", pid, page);
    }

    @Override
    public Observable<JiwaiTagData> jiwaiTag() {
        return mChengDuYanService.jiwaiTag("YOUR_APP_ID", "YOUR_APP_SECRET", "3");
    }

    @Override
    public Observable<PassportCustomData> sendJiwai(RequestBody lat, RequestBody lng, RequestBody message, RequestBody uid, RequestBody hid, MultipartBody.Part photo, MultipartBody.Part photo2, MultipartBody.Part photo3, MultipartBody.Part photo4, MultipartBody.Part photo5, MultipartBody.Part photo6) {
        // Up to six photo parts are forwarded by position; the caller decides which slots hold
        // images.
        return mChengDuYanService.sendJiwai(lat, lng, message, uid, hid, photo, photo2, photo3, photo4,
                photo5, photo6);
    }

    @Override
    public Observable<PassportCustomData> sendBaoliao(RequestBody lat, RequestBody lng, RequestBody message, RequestBody uid, RequestBody title, MultipartBody.Part photo, MultipartBody.Part photo2, MultipartBody.Part photo3, MultipartBody.Part photo4, MultipartBody.Part photo5, MultipartBody.Part photo6) {
        return mChengDuYanService.sendBaoliao(lat, lng, message, uid, title, photo, photo2, photo3,
                photo4, photo5, photo6);
    }

    @Override
    public Observable<CollectListBean> getUserCollect(String page) {
        // Same endpoint shape as getUserCard, told apart only by the fixed "fav" versus "forum"
        // action string; both send "3" after the page.
        return mChengDuYanService.getUserCollect(AccountUtils.getToken(), "fav", page, "3");
    }

    @Override
    public Observable<CardListBean> getUserCard(String page) {
        return mChengDuYanService.getUserCard(AccountUtils.getToken(), "forum", page, "3");
    }

    @Override
    public Observable<ActivityListBean> getActivity(String page) {
        return mChengDuYanService.getActivity(AccountUtils.getToken(),"list", "YOUR_APP_ID", "YOUR_APP_SECRET", page);
    }

    @Override
    public Observable<InvitationData> invitationCode() {
        return mChengDuYanService.invitationCode(AccountUtils.getToken(),"YOUR_APP_ID", "YOUR_APP_SECRET");
    }

    @Override
    public Observable<PassportCustomData> inputinvitationCode(String codeNumber) {
        // The argument order differs from the other invitation call: the hashed device code sits
        // between app id and code number, and the secret comes last.
        return mChengDuYanService.inputinvitationCode(AccountUtils.getToken(),"YOUR_APP_ID",PhoneInformationUtils.getphoneCodeWithMD5() ,codeNumber, "YOUR_APP_SECRET");
    }

    @Override
    public Observable<OrderListData> getOrderList(String payStatus, String page) {
        return mChengDuYanService.getOrderList(AccountUtils.getToken(),"myOrder", payStatus, page);
    }

    @Override
    public Observable<OrderDetailData> getOrderDetail(String oid) {
        return mChengDuYanService.getOrderDetail(AccountUtils.getToken(),"myOrderDetail", oid);
    }

    @Override
    public Observable<PassportCustomData> updateUserInfo(String nickname, String email, String signature, String gender) {
        return mChengDuYanService.updateUserInfo(AccountUtils.getToken(), "edit", nickname, email, signature, gender);
    }

    @Override
    public Observable<PassportCustomData> updateUserImage(MultipartBody.Part photo) {
        return mChengDuYanService.updateUserImage(AccountUtils.getToken(),"edit", photo);
    }

    @Override
    public Observable<PassportCustomData> yummyBindDevice() {
        // Binds the device by sending its display name and hashed device code together with the
        // token.
        return mChengDuYanService.yummyBindDevice(AccountUtils.getToken(), PhoneInformationUtils.getPhoneName(), PhoneInformationUtils.getphoneCodeWithMD5());
    }

    @Override
    public Observable<YummyPaySucData> getPaySucStoreInfo(String oid) {
        return mChengDuYanService.getPaySucStoreInfo(oid);
    }

    @Override
    public Observable<RemarkYummyStoreResult> remarkYummyStore(RequestBody oid, RequestBody message, RequestBody score_avg, Map<String, RequestBody> img_url) {
        return mChengDuYanService.remarkYummyStore(AccountUtils.getToken(), oid, message, score_avg,img_url);
    }

    @Override
    public Observable<PassportCustomData> prizeAdd(String scid) {
        return mChengDuYanService.prizeAdd(AccountUtils.getToken(),scid);
    }

    @Override
    public Observable<YummyThreadListData> getYummyThreadList(int page) {
        return mChengDuYanService.getYummyThreadList(AccountUtils.getToken(),page);
    }

    @Override
    public Observable<YummyStoreHotListData> getYummyStoreHotList(int page, String lng, String lat) {
        // Token plus defaulted coordinates; an empty lng or lat becomes the fixed default.
        return mChengDuYanService.getYummyStoreHotList(AccountUtils.getToken(), page, getLng(lng), getLat(lat));
    }

    @Override
    public Observable<CalendarData> getYummyCalendar() {
        return mChengDuYanService.getYummyCalendar();
    }

    @Override
    public Observable<YummyStoreTodayListData> getYummyStoreTodayList(int page, String lng, String lat, String dateStamp) {
        // No token is sent for today's list; dateStamp is forwarded unchanged.
        return mChengDuYanService.getYummyStoreTodayList(page, getLng(lng), getLat(lat), dateStamp);
    }

    @Override
    public Observable<HotWordsData> getSearchYummyStoreHotWords() {
        return mChengDuYanService.getSearchYummyStoreHotWords();
    }

    @Override
    public Observable<SearchStoreListResult> getSearchYummyStoreList(int page, String lng, String lat, String searchStr) {
        // The search string is forwarded as typed; only the coordinates get defaults.
        return mChengDuYanService.getSearchYummyStoreList(page, getLng(lng), getLat(lat), searchStr);
    }

    @Override
    public Observable<YummyStoreInfoData> getYummyStoreInfo(String sid, String lng, String lat) {
        return mChengDuYanService.getYummyStoreInfo(sid, getLng(lng), getLat(lat));
    }

    @Override
    public Observable<YummyStoreRemarkList> getYummyStoreRemarkList(String sid, int page) {
        return mChengDuYanService.getYummyStoreRemarkList(sid,page);
    }

    @Override
    public Observable<BrokeTheNewsData> getBrokeTheNewsData(String page) {
        // This list sends the uid rather than the token.
        return mChengDuYanService.getBrokeTheNewsData(page, AccountUtils.getUid());
    }

    @Override
    public Observable<PassportCustomData> replyBaoLiao(String pid, String p_uid, String t_uid, String r_uid, String cid_comment, String message) {
        // Unlike replyJiWai, this reply adds no app credentials, token or statistics event.
        return mChengDuYanService.replyBaoLiao(pid,p_uid,t_uid,r_uid,cid_comment,message);
    }

    @Override
    public Observable<YummyBuyPageData> getPayPageData() {
        return mChengDuYanService.getPayPageData(AccountUtils.getToken());
    }

    @Override
    public Observable<INowPayParams> getINowPayParams(String type, String cid, String tel, String productType) {
        // The method and service call names differ: getINowPayParams is served by getAliPayParams,
        // and both return INowPayParams.
        return mChengDuYanService.getAliPayParams(AccountUtils.getToken(), type, cid, tel, productType);
    }

    @Override
    public Observable<INowPayParams> getMiaoShaAliPayParams(String gid, String tel, String goods_number, String type, String get_type, String fullname, String address) {
        // All seven order fields go through unchanged after the token; getMiaoShaWithOid fetches
        // payment parameters for an existing order by id instead.
        return mChengDuYanService.getMiaoShaPayParams(AccountUtils.getToken(), gid, tel, goods_number, type, get_type, fullname, address);
    }

    @Override
    public Observable<BuyYummyCodeRsult> getYummyCode(String bid) {
        return mChengDuYanService.getYummyCode(AccountUtils.getToken(),bid);
    }

    @Override
    public Observable<MiaoShaListBean> getMiaoShaList(String page) {
        // The action string is fixed to "fuli"; only the page varies.
        return mChengDuYanService.getMiaoShaList("fuli", page);
    }

    @Override
    public Observable<MiaoShaDetailBean> getMiaoShaDetail(String gid, String lng, String lat) {
        // Coordinates here go through unchanged, so null or empty values are not replaced by the
        // defaults used elsewhere.
        return mChengDuYanService.getMiaoShaDetail(gid, lng, lat);
    }

    @Override
    public Observable<MiaoShaImageDetailBean> getMiaoShaImage(String gid) {
        return mChengDuYanService.getMiaoShaImage(gid);
    }

    @Override
    public Observable<PassportCustomData> cancleOrder(String oid) {
        return mChengDuYanService.cancleOrder(AccountUtils.getToken(),oid);
    }

    @Override
    public Observable<INowPayParams> getMiaoShaWithOid(String oid) {
        return mChengDuYanService.getAliPayMiaoShaWithOid(AccountUtils.getToken(),oid);
    }

    @Override
    public Observable<BbsLikeBean> bbsLike(String tid) {
        return mChengDuYanService.bbsLike(AccountUtils.getToken(),tid);
    }

    @Override
    public Observable<PassportCustomData> postPushId(String uid, String push_code) {
        // The platform value is fixed to "android" alongside the caller's uid and push code.
        return mChengDuYanService.postPushId(AccountUtils.getToken(), uid, "android", push_code);
    }

    @Override
    public Observable<PassportCustomData> logout() {
        // Calls the service's logout with no token; LogoutModel offers a separate logout that does
        // send one.
        return mChengDuYanService.logout();
    }

    @Override
    public Observable<PassportCustomData> enableYummyCode(String codeNumber) {
        return mChengDuYanService.enableYummyCode(AccountUtils.getToken(),codeNumber,PhoneInformationUtils.getPhoneName(),PhoneInformationUtils.getphoneCodeWithMD5());
    }

    @Override
    public Observable<YummyNeedRemarkList> getNeedRemarkList(int page) {
        return mChengDuYanService.getNeedRemarkList(AccountUtils.getToken(),page);
    }

    @Override
    public Observable<YummyCodeListData> getYummyCodeList(int page) {
        return mChengDuYanService.getYummyCodeList(AccountUtils.getToken(),page);
    }

    @Override
    public Observable<YummyDevicesData> getYummyDevices() {
        return mChengDuYanService.getYummyDevices(AccountUtils.getToken());
    }

    @Override
    public Observable<PassportCustomData> yummyComplaint(RequestBody type, RequestBody message, RequestBody tel, Map<String, RequestBody> images) {
        // The uid is wrapped in a RequestBody with no media type so it travels as one more
        // multipart field beside the caller's parts.
        return mChengDuYanService.yummyComplaint(AccountUtils.getToken(), RequestBody.create(null, AccountUtils.getUid()), type, message, tel, images);
    }

    @Override
    public Observable<FindNovelData> findNovel() {
        return mChengDuYanService.findNovel();
    }

    //如果经纬度为空就使用默认该经纬度
    private String getLng(String lng) {
        return TextUtils.isEmpty(lng) ? "104.072227" : lng;
    }

    /**
     * Same rule as getLng: null or "" gives "30.663456", any other value, including whitespace, is
     * returned unchanged.
     */
    private String getLat(String lat) {
        return TextUtils.isEmpty(lat) ? "30.663456" : lat;
    }

}
