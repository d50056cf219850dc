/*
 * Declares a second set of data calls for news columns and searches, content details with likes
 * and comments, forum plates and posting, messages, friends and the blacklist, other users'
 * centres, the new home feed and image upload. Each call returns an RxJava 1 Observable of a bean.
 * A few methods carry Retrofit annotations such as GET paths, a Header and a Part, while the rest
 * are plain signatures.
 */
package com.welrivel.chengdueye.model;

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

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Part;

import rx.Observable;

public interface INewChengDuYanModel {
    Observable<ColumnData> getColumn();

    Observable<ColumnContent> getColumnContent(String id, String page);

    Observable<HotWordsData> getHotWords();

    Observable<SearchNewsResult> getSearchNewsResult(String keyword);

    Observable<SearchNewsListResult> getSearchNewsList(String keyword, int page);

    Observable<ActivityEnterNameBean> getActivityEnterNameList(String activityId);

    Observable<BbsFormusBean> getFormus(String fid);

    /**
     * forumPayConfig is passed both here and to getPlate.
     */
    Observable<BBSIndexData> getBBSIndex(String forumPayConfig);

    /**
     * id, page and forumPayConfig are all Strings, so their order is not checked at compile time.
     */
    Observable<PlateData> getPlate(String id, String page, String forumPayConfig);

    /**
     * Sends fid, subject and message as RequestBody values and has no attachment argument, unlike
     * sendMsg.
     */
    Observable<SendBbsData> postBbs(RequestBody fid, RequestBody subject, RequestBody message);

    /**
     * The Retrofit annotations give the relative path "user" and send the token argument as a
     * request header named token.
     */
    @GET("user")
    Observable<UserInfo> getUserInfo(@Header("token") String token);

    /**
     * page is an int that comes before the String id. getHomeVideoDetails has the same argument
     * order and returns the same ContentDetailsData type.
     */
    Observable<ContentDetailsData> getHomeContentDetails(int page, String id);

    Observable<ContentDetailsData> getHomeVideoDetails(int page, String id);

    Observable<PassportCustomData> contentLikeOrDislike(String id, String lev);

    /**
     * parentid is the third String, after id and the comment text.
     */
    Observable<CommentInfo> sendCommentWithContent(String id, String comment, String parentid);

    Observable<LikeListInfo> likeList(String id, String page);

    /**
     * The GET annotation gives the relative path newsCommentLike. id and status are both Strings.
     */
    @GET("newsCommentLike")
    Observable<PassportCustomData> commentLike(String id, String status);

    /**
     * Three String arguments in the order id, page, originalId.
     */
    Observable<CommentContentInfo> commentDetails(String id, String page, String originalId);

    Observable<PassportCustomData> deleteComment(String id);

    Observable<SearchThreadsListResult> getSearchThreadsList(String keyword, int page);

    Observable<SearchThreadsListResult> getSearchActivityList(String keyword, int page);

    Observable<FindNovelData> findNovel();

    Observable<MessageListBean> getMessageList();

    Observable<LookListBean> getLook();

    /**
     * Both type and page are ints, so swapping them still compiles.
     */
    Observable<AtMeBean> getAtMeList(int type, int page);

    Observable<OtherUserBean> getOtherUserInfo(String touid);

    /**
     * A single optional-looking file Part follows four RequestBody fields, and the message type is
     * sent as one of those RequestBody values.
     */
    Observable<PassportCustomData> sendMsg(RequestBody fid, RequestBody tid, RequestBody type, RequestBody content, MultipartBody.Part file);

    Observable<FriendListBean> getFriendsList();

    Observable<FriendBaseBean> searchFriends(String keyword, int page);

    Observable<PassportCustomData> logout();

    Observable<BlackListBean> blackList();

    Observable<PassportCustomData> blackAdd(String userId);

    Observable<PassportCustomData> blackRemove(String userId);

    Observable<PassportCustomData> addFriends(String userId);

    Observable<FriendsRecommend> getRecommendFriendsList(int page);

    Observable<PassportCustomData> delFriends(String userId);

    /**
     * Location comes after friendid as lng then lat, the same order getOtherCenterJiwaiData uses.
     */
    Observable<OtherCenterBean> getOtherCenterData(String friendid, String lng, String lat);

    /**
     * touid comes before page, and both are Strings.
     */
    Observable<OtherCenterBbsListBean> getOtherCenterBbsListData(String touid, String page);

    /**
     * page follows lat. All four arguments are Strings, so their order is not checked at
     * compile time.
     */
    Observable<OtherCenterJiwaiListBean> getOtherCenterJiwaiData(String friendid, String lng, String lat, String page);

    /**
     * isFirst is a boxed Integer, so callers can pass it as null.
     */
    Observable<NewHomeData> getHomeData(int isnew, Integer isFirst);

    /**
     * Marked with Retrofit's Part annotation for one image. The result is an UpdateImageBean.
     */
    Observable<UpdateImageBean> updateImage(@Part MultipartBody.Part image);
}
