/*
 * Loads a paged friend list for a search screen and hands it to the view. With no search text it
 * fetches recommended friends; otherwise it searches by that text. onCreatePresenter, onRefersh
 * and onLoadMore all go through loadData, sharing one page counter that a refresh resets to 1 and
 * each successful response advances. Results and failures go to different view methods for a first
 * page than for an appended page, and setSearchStr only takes effect on the next loadData call.
 */
package com.welrivel.chengdueye.presenter;

import android.text.TextUtils;

import com.welrivel.chengdueye.bean.FriendBaseBean;
import com.welrivel.chengdueye.bean.FriendsRecommend;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.FriendSearchView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import rx.functions.Action0;
import rx.functions.Action1;

public class FriendSearchPresenter extends BasePresenter<FriendSearchView> implements IBaseListPresenter{

    /**
     * Null or empty selects the recommended-friends request instead of a search; it is read on
     * every loadData call.
     */
    private String searchStr;

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;

    @Override
    public void onCreatePresenter() {
        loadData(true);
    }

    public void loadData(boolean isRefresh){
        if(isRefresh){
            page = 1;
        }
        // TextUtils.isEmpty treats null and "" alike, so both fall through to the recommended
        // list.
        if(TextUtils.isEmpty(searchStr)){
            mCompositeSubscription.add(NewChengDuYanDataModel.getInstance().getRecommendFriendsList(page)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(new Action1<FriendsRecommend>() {
                        @Override
                        public void call(FriendsRecommend data) {
                            // Advanced only on success, so a failed load-more asks for the same
                            // page again. For example, a refresh requests page 1 and leaves page
                            // at 2, and the next load-more requests page 2.
                            page++;
                            // A refresh replaces the recommended list; a load-more appends to it.
                            if(isRefresh){
                                getMvpView().setRecommendData(data.getList());
                            }else{
                                getMvpView().setNextRecommendData(data.getList());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed first page passes the throwable to the view, while a failed
                            // next page only signals the failure.
                            if(isRefresh){
                                getMvpView().onFailure(throwable);
                            }else{
                                getMvpView().onFailureNextPage();
                            }
                        }
                    }, new Action0() {
                        @Override
                        public void call() {

                        }
                    }));
        }else{
            // Same paging as the recommended branch, but the results are search hits delivered
            // through setData and setNextPageData.
            mCompositeSubscription.add(NewChengDuYanDataModel.getInstance().searchFriends(searchStr, page)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(new Action1<FriendBaseBean>() {
                        @Override
                        public void call(FriendBaseBean data) {
                            page++;
                            if(isRefresh){
                                getMvpView().setData(data.getList());
                            }else{
                                getMvpView().setNextPageData(data.getList());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if(isRefresh){
                                getMvpView().onFailure(throwable);
                            }else{
                                getMvpView().onFailureNextPage();
                            }
                        }
                    }, new Action0() {
                        @Override
                        public void call() {

                        }
                    }));
        }
    }

    @Override
    public void onRefersh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }
}
