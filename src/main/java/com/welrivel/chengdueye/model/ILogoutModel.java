/*
 * Declares a single logout call that yields PassportCustomData through an RxJava Observable.
 */
package com.welrivel.chengdueye.model;

import com.welrivel.chengdueye.bean.PassportCustomData;

import rx.Observable;

/**
 * 注销登录的模型类的接口
 */

public interface ILogoutModel {
    Observable<PassportCustomData> logout();
}
