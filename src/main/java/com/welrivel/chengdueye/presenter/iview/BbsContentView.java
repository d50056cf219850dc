/*
 * View contract that receives a list of PanelImagesBean and hands out a ContentResolver, whose
 * signature matches Context.getContentResolver, so a Context implementer already satisfies it.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.ContentResolver;

import com.welrivel.chengdueye.bean.PanelImagesBean;
import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.List;

public interface BbsContentView extends MvpView {
    void showImageList(List<PanelImagesBean> panelImagesList);
    ContentResolver getContentResolver();
}
