package com.welrivel.chengdueye.model;

import com.welrivel.chengdueye.bean.YummyValidateData;

import rx.Observable;

/**
 * 吃货圈模块数据模型的接口
 */

public interface IYummyDataModel {
    /**
     * Checks a code against a store, with storeId coming before code.
     */
    Observable<YummyValidateData> validateYummyCode(String storeId, String code);
}
