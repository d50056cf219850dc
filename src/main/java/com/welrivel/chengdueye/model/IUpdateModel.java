/*
 * Declares a single call that takes no arguments and yields UpdateInfo through an RxJava
 * Observable.
 */
package com.welrivel.chengdueye.model;

import com.welrivel.chengdueye.bean.UpdateInfo;

import rx.Observable;

/**
 * 检测升级模型类的接口
 */

public interface IUpdateModel {
    Observable<UpdateInfo> getUpdateInfo();
}
