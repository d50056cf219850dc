package com.welrivel.chengdueye.model;

import com.welrivel.chengdueye.bean.YummyValidateData;

import rx.Observable;

/**
 * 吃货圈模块数据模型的接口
 */

public interface IYummyDataModel {
    /**
     * Checks a pay code against a card number, with card_no coming before payCode.
     */
    Observable<YummyValidateData> validateYummyCode(String card_no, String payCode);
}
