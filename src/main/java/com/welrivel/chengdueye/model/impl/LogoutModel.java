/*
 * Keeps one shared object that sends a logout request through a LogoutService fetched once from
 * the service factory. Each call attaches the account token read at that moment.
 */
package com.welrivel.chengdueye.model.impl;

import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.chengduyan.LogoutService;
import com.welrivel.chengdueye.core.http.ServiceFactory;
import com.welrivel.chengdueye.model.ILogoutModel;
import com.welrivel.chengdueye.utils.AccountUtils;

import rx.Observable;

public class LogoutModel implements ILogoutModel {

    private static volatile LogoutModel ourInstance;

    private LogoutService mLogoutService;

    /**
     * Lazy creation with a double null check; the volatile field makes the constructed instance
     * visible to other threads.
     */
    public static LogoutModel getInstance() {
        if (ourInstance == null) {
            synchronized (UpdateModel.class) {
                if (ourInstance == null) {
                    ourInstance = new LogoutModel();
                }
            }
        }
        return ourInstance;
    }

    private LogoutModel() {
        mLogoutService = (LogoutService) ServiceFactory.getInstance().getService(LogoutService.class);
    }

    @Override
    public Observable<PassportCustomData> logout() {
        // The token is read per call, so logging out sends whatever AccountUtils holds at that
        // moment.
        return mLogoutService.logout(AccountUtils.getToken());
    }
}
