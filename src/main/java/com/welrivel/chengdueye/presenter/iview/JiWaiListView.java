/*
 * Extends JiwaiItemView with list paging callbacks and two getters that the caller reads for the
 * type and hid strings.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.wxapi.JiWaiAllData;

public interface JiWaiListView extends JiwaiItemView {
    void setNoData();
    void refresh();
    void setData(JiWaiAllData data);
    void setNextPageData(JiWaiAllData data);
    String getType();
    String getHid();
}
