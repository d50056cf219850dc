/*
 * Singleton model that validates a card number and pay code by forwarding them, together with the
 * session token and device identifiers, to a YummyService obtained once from ServiceFactory.
 */
package com.welrivel.chengdueye.model.impl;

import com.welrivel.chengdueye.bean.YummyValidateData;
import com.welrivel.chengdueye.chengduyan.YummyService;
import com.welrivel.chengdueye.core.http.ServiceFactory;
import com.welrivel.chengdueye.model.IYummyDataModel;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.PhoneInformationUtils;

import rx.Observable;

public class YummyDataModel implements IYummyDataModel {

    private static volatile YummyDataModel ourInstance;
    private YummyService yummyService;

    public static YummyDataModel getInstance() {
        if (ourInstance == null) {
            synchronized (YummyDataModel.class) {
                if (ourInstance == null) {
                    ourInstance = new YummyDataModel();
                }
            }
        }
        return ourInstance;
    }

    private YummyDataModel() {
        //实例化Service接口对象
        yummyService = (YummyService) ServiceFactory.getInstance().getService(YummyService.class);
    }

    @Override
    public Observable<YummyValidateData> validateYummyCode(String card_no, String payCode) {
        // The token is placed first, then the two caller arguments, then the MD5 device code and
        // the client ID read from PhoneInformationUtils at call time.
        return yummyService.validateYummyCode(AccountUtils.getToken(), card_no, payCode, PhoneInformationUtils.getphoneCodeWithMD5(), PhoneInformationUtils.getClientID());
    }

}
