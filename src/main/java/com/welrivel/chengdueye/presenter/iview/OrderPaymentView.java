/*
 * View contract for a payment form that exposes a RadioGroup, RxJava click streams and text
 * fields, and receives count, price and pay-way updates.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.view.View;
import android.widget.RadioGroup;

import com.welrivel.chengdueye.bean.MiaoShaDetailBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

import rx.Observable;

public interface OrderPaymentView extends MvpView {

    RadioGroup getChooseWay();

    /**
     * Each of these returns an RxJava 1 Observable that emits View objects for subscribers.
     */
    Observable<View> addClick();

    Observable<View> lessClick();

    String getReceivingPeople();
    String getReceivingAddress();
    String getTelPhone();

    void countChange(int count, double price);

    void showUI(MiaoShaDetailBean data);
    void setPayWay(int data);

    void showSnackbar(String msg);
}
