/*
 * Fetches one page of list data as an RxJava Observable of JiWaiAllData, picking one of two
 * singleton data models by the type string. The FRAGMENT_OtherAll type goes to the other-center
 * endpoint, and its result is unwrapped to the paipai list. Every other type is passed through,
 * with all arguments, to the older model.
 */
package com.welrivel.chengdueye.utils.helper;

import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.views.fragment.JiWaiListFragment;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;

import rx.Observable;

public class JiwaiListHelper {

    private IChengDuYanDataModel chengDuYanDataModel;
    private INewChengDuYanModel mNewChengDuYanModel;

    public JiwaiListHelper() {
        chengDuYanDataModel = ChengDuYanDataModel.getInstance();
        mNewChengDuYanModel = NewChengDuYanDataModel.getInstance();
    }

    public Observable<JiWaiAllData> getJiwai(int page, String type, String longitude, String latitude, String hid) {

        // type must be non-null, because equals is called on it.
        if (type.equals(JiWaiListFragment.FRAGMENT_OtherAll)) {
            // This endpoint takes the page as a string, so page 3 is sent as "3". hid comes before
            // the coordinates here.
            return mNewChengDuYanModel
                    .getOtherCenterJiwaiData(hid, longitude, latitude, page + "")
                    .map(otherCenterJiwaiListBean -> otherCenterJiwaiListBean.getInfo().getPaipaiList());
        } else {
            return chengDuYanDataModel.getJiWaiData(page, type, longitude, latitude, hid);
        }


    }
}
