/*
 * Lazily created singleton that fetches app update information by forwarding to an UpdateService
 * obtained once from ServiceFactory. getUpdateInfo() returns that service's Observable unchanged.
 */
package com.welrivel.chengdueye.model.impl;

import com.welrivel.chengdueye.bean.UpdateInfo;
import com.welrivel.chengdueye.chengduyan.UpdateService;
import com.welrivel.chengdueye.core.http.ServiceFactory;
import com.welrivel.chengdueye.model.IUpdateModel;

import rx.Observable;

public class UpdateModel implements IUpdateModel {

    /**
     * Declared volatile so that the double-checked locking in getInstance() hands other threads a
     * fully built instance.
     */
    private static volatile UpdateModel ourInstance;
    private UpdateService updateService;

    public static UpdateModel getInstance() {
        if (ourInstance == null) {
            synchronized (UpdateModel.class) {
                if (ourInstance == null) {
                    ourInstance = new UpdateModel();
                }
            }
        }
        return ourInstance;
    }

    private UpdateModel() {
        updateService = (UpdateService) ServiceFactory.getInstance().getService(UpdateService.class);
    }

    @Override
    public Observable<UpdateInfo> getUpdateInfo() {
        return updateService.getUpdateInfo();
    }
}
