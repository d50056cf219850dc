/*
 * View contract with two parallel data streams, search results as FriendBaseBean.ListBean and
 * recommendations as FriendsRecommend.ListBean, each with its own first-page and next-page setter.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.FriendBaseBean;
import com.welrivel.chengdueye.bean.FriendsRecommend;
import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.List;

public interface FriendSearchView extends MvpView {
    void setData(List<FriendBaseBean.ListBean> friendBeanList);

    void setRecommendData(List<FriendsRecommend.ListBean> listBeenR);

    void setNextPageData(List<FriendBaseBean.ListBean> friendBeanList);

    void setNextRecommendData(List<FriendsRecommend.ListBean> listBeenR);
}
