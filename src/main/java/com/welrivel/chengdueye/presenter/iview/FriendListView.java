/*
 * View contract with one callback that takes a plain List of FriendBean.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.bean.FriendBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.List;

public interface FriendListView extends MvpView{
    void setData(List<FriendBean> data);

}
