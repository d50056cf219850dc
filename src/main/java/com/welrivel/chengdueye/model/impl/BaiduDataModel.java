/*
 * Keeps one shared object that builds nearby-location requests. It gets its service interface once
 * from the service factory and forwards each call with fixed leading parameters. Callers get back
 * an RxJava Observable of the result.
 */
package com.welrivel.chengdueye.model.impl;

import com.welrivel.chengdueye.bean.NearLocation;
import com.welrivel.chengdueye.chengduyan.BaiduService;
import com.welrivel.chengdueye.core.http.ServiceFactory;
import com.welrivel.chengdueye.model.IBaiduDataModel;

import rx.Observable;

/**
 * 百度地图Model层
 */
public class BaiduDataModel implements IBaiduDataModel {

    /**
     * Volatile, so a thread that sees the non-null reference also sees the fully built instance
     * that the locked block below creates.
     */
    private static volatile BaiduDataModel ourInstance;
    private BaiduService mBaiduService;

    public static BaiduDataModel getInstance() {
        if (ourInstance == null) {
            synchronized (BaiduDataModel.class) {
                if (ourInstance == null) {
                    ourInstance = new BaiduDataModel();
                }
            }
        }
        return ourInstance;
    }

    private BaiduDataModel() {
        // The factory result is cast, so it must implement BaiduService, or the first getInstance
        // call fails with a ClassCastException.
        mBaiduService = (BaiduService) ServiceFactory.getInstance().getService(BaiduService.class);
    }


    @Override
    public Observable<NearLocation> getNear(String location) {
        // The four leading values are fixed on every call, and only the location comes from the
        // caller; it is forwarded unchanged, including null or empty.
        return mBaiduService.getNear("YOUR_BAIDU_AK", "json", "1", "4", location);
    }
}
