/*
 * View contract that both supplies state (text, a selected PanelImagesBean list, a
 * ContentResolver) and receives display commands such as reload, floor jumps, dialogs and image
 * lists.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.ContentResolver;

import com.welrivel.chengdueye.bean.LookListBean;
import com.welrivel.chengdueye.bean.PanelImagesBean;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public interface IWebView extends MvpView {
    void sendSuccess();
    void showWithSelect(ArrayList<ImageItem> images);
    String getText();

    void setText(String s);
    List<PanelImagesBean> getSelectList();
    /**
     * Its signature matches Context.getContentResolver, so a Context or Activity implementer
     * already provides it.
     */
    ContentResolver getContentResolver();
    void showDialog(boolean isShow);
    void showLookImage(LookListBean data);
    /**
     * floorNum is a plain int, and this contract enforces no range on it.
     */
    void jumpFloor(int floorNum);

    void reload();

    void loadjsForLike();

    void checkIsShowSendLayout();

    void loadjsForComment();
    void showImageList(List<PanelImagesBean> panelImagesList);
}
