/*
 * Reports a click on a home news list item, passing the item bean and its position.
 */
package com.welrivel.chengdueye.callbacks;

import com.welrivel.chengdueye.bean.NewHomeData;

public interface HomeListClick {
    void OnItemClick(NewHomeData.InfoBean.NewsBean.ListBean bean, int pos);
}
