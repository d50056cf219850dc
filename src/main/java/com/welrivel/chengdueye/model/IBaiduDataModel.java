/*
 * Declares one lookup that turns a city location String into an RxJava Observable of NearLocation.
 */
package com.welrivel.chengdueye.model;

import com.welrivel.chengdueye.bean.NearLocation;

import rx.Observable;

/**
 * 百度定位数据模型类的接口
 */

public interface IBaiduDataModel {
    Observable<NearLocation> getNear(String citylocation);
}
