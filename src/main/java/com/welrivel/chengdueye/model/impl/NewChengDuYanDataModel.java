/*
 * Lazily created singleton that forwards the app's data requests to one NewChengDuYanService
 * obtained from ServiceFactory and returns that service's rx Observable unchanged. The requests
 * cover the home feed, content and video details, comments and likes, search, forum boards and
 * posting, columns, friends, messages and the blacklist. Calls made on behalf of the current user
 * add the session token as the first argument, read either from AccountUtils.getToken() or from
 * AccountUtils.getUserInfo().token. The home and detail calls also attach device data from
 * PhoneInformationUtils. The remaining calls pass their arguments straight through with no token.
 */
package com.welrivel.chengdueye.model.impl;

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
import com.welrivel.chengdueye.chengduyan.NewChengDuYanService;
import com.welrivel.chengdueye.core.http.CacheControl;
import com.welrivel.chengdueye.core.http.ServiceFactory;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ParamUtils;
import com.welrivel.chengdueye.utils.PhoneInformationUtils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Model实现类
 */

public class NewChengDuYanDataModel implements INewChengDuYanModel {

    /**
     * Declared volatile so that the double-checked locking in getInstance() publishes a fully
     * constructed instance to other threads.
     */
    private static volatile NewChengDuYanDataModel ourInstance;
    /**
     * Set once in the constructor and never reassigned, so every method below can call it without
     * a null check.
     */
    private NewChengDuYanService mNewChengDuYanService;

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static NewChengDuYanDataModel getInstance() {
        if (ourInstance == null) {
            synchronized (NewChengDuYanDataModel.class){
                if (ourInstance == null) {
                    ourInstance = new NewChengDuYanDataModel();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Private so that getInstance() is the only way to obtain the model and the service is fetched
     * from ServiceFactory once per process.
     */
    private NewChengDuYanDataModel() {
        //实例化Service接口对象
        mNewChengDuYanService = (NewChengDuYanService) ServiceFactory.getInstance().getService(NewChengDuYanService.class);
    }

    @Override
    public Observable<NewHomeData> getHomeData(int isnew, Integer isFirst) {

        // Logs the same device values that are sent on the next line, but not the token.
        LogUtils.d("首页数据："+CacheControl.getCacheControl()+"------"+PhoneInformationUtils.getSystemName()+"-------"+ParamUtils.encode(PhoneInformationUtils.getPhoneName())+"----"+PhoneInformationUtils.getphoneCodeWithMD5()+"----"+isnew+"-----"+isFirst);

        // Argument order is cache-control value, token, system name, URL-encoded phone name, MD5
        // device code, then the two flags. The detail calls below pass the phone name without
        // encoding.
        return mNewChengDuYanService.getHomeData(CacheControl.getCacheControl()
                , AccountUtils.getToken()
                , PhoneInformationUtils.getSystemName()
                , ParamUtils.encode(PhoneInformationUtils.getPhoneName())
                , PhoneInformationUtils.getphoneCodeWithMD5(), isnew, isFirst);

    }

    @Override
    public Observable<ContentDetailsData> getHomeContentDetails(int page, String nid) {
        // AccountUtils.getUserInfo() is dereferenced directly, so it must return a non-null object
        // before this is called or a NullPointerException is thrown here; the same holds for every
        // method that reads .token this way.
        return mNewChengDuYanService.getHomeContentDetails(AccountUtils.getUserInfo().token
                ,page
                ,nid
                , PhoneInformationUtils.getSystemName()
                , PhoneInformationUtils.getPhoneName()
                , PhoneInformationUtils.getphoneCodeWithMD5());
    }

    @Override
    public Observable<ContentDetailsData> getHomeVideoDetails(int page, String nid) {
        // The values are read into locals so that the logged values and the sent values are the
        // same reads.
        String token = AccountUtils.getUserInfo().token;
        String sysName = PhoneInformationUtils.getSystemName();
        String phoneName = PhoneInformationUtils.getPhoneName();
        String MD5 = PhoneInformationUtils.getphoneCodeWithMD5();

        LogUtils.d("page:"+page+"----nid:"+nid+"----sysName:"+sysName+"----phoneName:"+phoneName+"----MD5:"+MD5);

        return mNewChengDuYanService.getHomeVideoDetails(token,page,nid,sysName,phoneName,MD5);
    }

    @Override
    public Observable<CommentInfo> sendCommentWithContent(String nid, String ncid, String content) {
        // Sends the current user's token ahead of the three caller-supplied strings, which are
        // passed through unchanged.
        return mNewChengDuYanService.sendCommentWithContent(AccountUtils.getUserInfo().token, nid, ncid, content);
    }

    @Override
    public Observable<PassportCustomData> contentLikeOrDislike(String nid, String like) {
        return mNewChengDuYanService.contentLikeOrDislike(AccountUtils.getUserInfo().token, nid, like);
    }

    @Override
    public Observable<PassportCustomData> commentLike(String nid, String ncid) {
        return mNewChengDuYanService.commentLike(AccountUtils.getUserInfo().token, nid, ncid);
    }

    @Override
    public Observable<PassportCustomData> deleteComment(String ncid) {
        return mNewChengDuYanService.deleteComment(AccountUtils.getUserInfo().token, ncid);
    }

    @Override
    public Observable<CommentContentInfo> commentDetails(String ncid, String nid, String page) {
        // Unlike the like and delete calls above, this one sends no token, and the page number is
        // passed as a String.
        return mNewChengDuYanService.commentDetails(ncid, nid, page);
    }

    @Override
    public Observable<LikeListInfo> likeList(String ncid, String page) {
        return mNewChengDuYanService.likeList(ncid, page);
    }

    @Override
    public Observable<HotWordsData> getHotWords() {
        // Takes no arguments and attaches neither a token nor device data.
        return mNewChengDuYanService.getHotWords();
    }

    @Override
    public Observable<SearchNewsResult> getSearchNewsResult(String keyword) {
        return mNewChengDuYanService.getSearchNewsResult(keyword);
    }

    @Override
    public Observable<SearchThreadsListResult> getSearchActivityList(String keyword, int page) {
        return mNewChengDuYanService.getSearchActivityList(keyword,page);
    }

    @Override
    public Observable<SearchNewsListResult> getSearchNewsList(String keyword, int page) {
        return mNewChengDuYanService.getSearchNewsList(keyword,page);
    }

    @Override
    public Observable<SearchThreadsListResult> getSearchThreadsList(String keyword, int page) {
        return mNewChengDuYanService.getSearchThreadsList(keyword,page);
    }

    @Override
    public Observable<BBSIndexData> getBBSIndex(String page) {
        return mNewChengDuYanService.getBBSIndex(page);
    }

    @Override
    public Observable<PlateData> getPlate(String fid, String page, String type) {
        return mNewChengDuYanService.getPlate(fid, page, type);
    }

    @Override
    public Observable<UpdateImageBean> updateImage(MultipartBody.Part photo) {
        // Uses AccountUtils.getToken() rather than getUserInfo().token, so this path does not
        // dereference the user info object here.
        return mNewChengDuYanService.updateImage(AccountUtils.getToken(),photo);
    }

    @Override
    public Observable<BbsFormusBean> getFormus(String fid) {
        return mNewChengDuYanService.getFormus(fid);
    }

    @Override
    public Observable<ColumnData> getColumn() {
        return mNewChengDuYanService.getColumn();
    }

    @Override
    public Observable<ColumnContent> getColumnContent(String zid, String page) {
        return mNewChengDuYanService.getColumnContent(zid,page);
    }

    @Override
    public Observable<ActivityEnterNameBean> getActivityEnterNameList(String page) {
        return mNewChengDuYanService.getActivityEnterNameList(page);
    }

    /**
     * The fields arrive as RequestBody parts, so the caller builds the multipart form values. Only
     * the token is added here.
     */
    @Override
    public Observable<SendBbsData> postBbs(RequestBody fid, RequestBody subject, RequestBody message) {
        return mNewChengDuYanService.postBbs(AccountUtils.getToken(),fid,subject,message);
    }

    @Override
    public Observable<PassportCustomData> logout() {
        return mNewChengDuYanService.logout(AccountUtils.getToken());
    }

    @Override
    public Observable<LookListBean> getLook() {
        return mNewChengDuYanService.getLook();
    }

    @Override
    public Observable<OtherCenterBean> getOtherCenterData(String friendid,String lng,String lat) {
        // The coordinates are passed as strings exactly as given, with no parsing or range check
        // in this layer.
        return mNewChengDuYanService.getOtherCenterData(AccountUtils.getToken(),friendid,lng,lat);
    }

    @Override
    public Observable<OtherCenterBbsListBean> getOtherCenterBbsListData(String friendid, String page) {
        return mNewChengDuYanService.getOtherCenterBbsListData(friendid, page);
    }

    @Override
    public Observable<OtherCenterJiwaiListBean> getOtherCenterJiwaiData(String friendid, String lng, String lat, String page) {
        return mNewChengDuYanService.getOtherCenterJiwaiData(friendid, lng, lat, page);
    }

    @Override
    public Observable<FriendListBean> getFriendsList() {
        return mNewChengDuYanService.getFriendsList();
    }

    @Override
    public Observable<FriendsRecommend> getRecommendFriendsList(int page) {
        return mNewChengDuYanService.getRecommendFriendsList(page);
    }

    @Override
    public Observable<FriendBaseBean> searchFriends(String nickname, int page) {
        return mNewChengDuYanService.searchFriends(nickname,page);
    }

    @Override
    public Observable<PassportCustomData> addFriends(String friendsId) {
        return mNewChengDuYanService.addFriends(AccountUtils.getToken(),friendsId);
    }

    @Override
    public Observable<PassportCustomData> delFriends(String friendsId) {
        return mNewChengDuYanService.delFriends(AccountUtils.getToken(),friendsId);
    }

    /**
     * Sends the token supplied by the caller instead of reading it from AccountUtils.
     */
    @Override
    public Observable<UserInfo> getUserInfo(String token) {
        return mNewChengDuYanService.getUserInfo(token);
    }
    @Override
    public Observable<MessageListBean> getMessageList() {
        return mNewChengDuYanService.getMessageList(AccountUtils.getToken());
    }

    @Override
    public Observable<OtherUserBean> getOtherUserInfo(String uid) {
        return mNewChengDuYanService.getOtherUserInfo(uid);
    }

    /**
     * The token comes first, followed by the four text parts and the file part, in the order
     * received.
     */
    @Override
    public Observable<PassportCustomData> sendMsg(RequestBody fid, RequestBody tid, RequestBody type
            , RequestBody content, MultipartBody.Part file) {

        return mNewChengDuYanService.sendMsg(AccountUtils.getToken(), fid, tid, type, content, file);

    }

    @Override
    public Observable<AtMeBean> getAtMeList(int type, int page) {
        return mNewChengDuYanService.getAtMeList(type, page);
    }

    @Override
    public Observable<PassportCustomData> blackAdd(String friendid) {
        // Adding to and removing from the blacklist use the same pattern: the current token plus
        // the target friendid.
        return mNewChengDuYanService.blackAdd(AccountUtils.getToken(), friendid);
    }

    @Override
    public Observable<PassportCustomData> blackRemove(String friendid) {
        return mNewChengDuYanService.blackRemove(AccountUtils.getToken(), friendid);
    }

    @Override
    public Observable<BlackListBean> blackList() {
        return mNewChengDuYanService.blackList(AccountUtils.getToken());
    }

    @Override
    public Observable<FindNovelData> findNovel() {
        return mNewChengDuYanService.findNovel();
    }


}
