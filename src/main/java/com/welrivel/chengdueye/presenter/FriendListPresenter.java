/*
 * Builds a sectioned friend list for the view: a header entry marked "☆", then one entry per
 * friend tagged with its section letter. loadData clears the shared list, adds the header and
 * requests the friends list. It walks the response's ListBean by reflection, treating each
 * declared field as a section whose getter returns that section's friends. The list is loaded at
 * creation and again on every AddFriendEvent.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.FriendBean;
import com.welrivel.chengdueye.bean.FriendListBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.AddFriendEvent;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.FriendListView;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import rx.Subscription;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FriendListPresenter extends BasePresenter<FriendListView> {

    /**
     * Reused across loads and handed to the view each time, so the view holds the same instance
     * that the next loadData clears and refills.
     */
    private List<FriendBean> friendBeanList;

    /**
     * The current friends request, kept so that a reload can drop it before starting a new one.
     */
    private Subscription friendsSubscription;

    @Override
    public void onCreatePresenter() {
        loadData();

        mCompositeSubscription.add(
                RxBus.getDefault()
                        .toObserverable(AddFriendEvent.class)
                        .subscribe(addSuc->{
                            loadData();
                        },throwable -> {
                        })
        );
    }

    public void loadData() {
        // In RxJava's CompositeSubscription, remove also unsubscribes, so a reply to an earlier
        // load cannot append to the list after it has been cleared.
        if (friendsSubscription != null)
            mCompositeSubscription.remove(friendsSubscription);

        if (friendBeanList == null)
            friendBeanList = new ArrayList<>();
        else
            friendBeanList.clear();

        FriendBean beanHeader = new FriendBean();
        beanHeader.setFirstLetter("☆");
        beanHeader.setFriend(null);
        friendBeanList.add(beanHeader);

        getMvpView().showProgessDialog(true, "加载中");
        friendsSubscription =
                NewChengDuYanDataModel.getInstance()
                        .getFriendsList()
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(data -> {
                                    getMvpView().showProgessDialog(false, null);
                                    FriendListBean.ListBean listBean = data.getList();

                                    // With no ListBean, the view still gets the list, holding only
                                    // the header.
                                    if (listBean == null) {
                                        getMvpView().setData(friendBeanList);
                                        return;
                                    }

                                    Field[] field = listBean.getClass().getDeclaredFields(); //获取实体类的所以属性，返回Field数组
                                    // getDeclaredFields returns fields in no guaranteed order, so
                                    // sections appear in whatever order the runtime gives.
                                    for (int i = 0; i < field.length; i++) { //遍历所有属性
                                        String name = field[i].getName(); //获取属性的名字
                                        // Capitalizing forms both the getter and the section
                                        // letter. A field "a" becomes "A", is looked up as getA,
                                        // and files its friends under "A".
                                        name = name.substring(0, 1).toUpperCase() + name.substring(1); //将属性的首字符大写，方便构造get方法

                                        Method m = null;
                                        try {
                                            m = listBean.getClass().getMethod("get" + name);
                                        } catch (NoSuchMethodException e) {
                                            e.printStackTrace();
                                        }

                                        // Fields without a public no-argument getter are skipped
                                        // after the stack trace is printed. If a getter's value is
                                        // not a List, the cast fails inside the try and leaves
                                        // beanList null, so that field adds nothing.
                                        if (m != null) {
                                            List<FriendListBean.ListBean.Bean> beanList = null;
                                            try {
                                                beanList = (List<FriendListBean.ListBean.Bean>) m.invoke(listBean);
                                            } catch (Exception e) {

                                            }

                                            if (beanList != null && beanList.size() > 0) {
                                                for (int j = 0; j < beanList.size(); ++j) {
                                                    FriendBean bean = new FriendBean();
                                                    bean.setFriend(beanList.get(j));
                                                    // A field whose capitalized name is "Other" files
                                                    // its friends under "#" instead of its own name.
                                                    if (name.equals("Other"))
                                                        bean.setFirstLetter("#");
                                                    else
                                                        bean.setFirstLetter(name);

                                                    friendBeanList.add(bean);
                                                }
                                            }
                                        }

                                    }

                                    getMvpView().setData(friendBeanList);
                                }, throwable -> {
                                    // On error the list holds only the header, because it was
                                    // cleared before the request. The view receives that list
                                    // before the failure is reported.
                                    getMvpView().setData(friendBeanList);
                                    getMvpView().onFailure(throwable);
                                    getMvpView().showProgessDialog(false, null);
                                },
                                () -> {

                                });
        mCompositeSubscription.add(friendsSubscription);

    }
}
