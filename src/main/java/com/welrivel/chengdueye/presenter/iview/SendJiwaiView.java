/*
 * Extends MvpView with getters for images and text, location callbacks, display-state switches, a
 * JiwaiTagData display, ImageItem selection and preview, and a snackbar message.
 */
package com.welrivel.chengdueye.presenter.iview;

import android.content.Intent;

import com.welrivel.chengdueye.bean.JiwaiTagData;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface SendJiwaiView extends MvpView {
    ArrayList<ImageItem> getImages();

    String getText();

    void locationEnable(boolean isEnable);

    void showLoacation(String location);

    void LocationFaild();

    void showFirst();

    void showEdit(String title);

    void showUnderLoc();

    void showTag(JiwaiTagData body);

    void showWithSelect(ArrayList<ImageItem> images);

    void showWithPreview(ArrayList<ImageItem> images);

    void showSnackBar(String str);

    @Override
    void startActivityForResult(Intent intent, int i);

}
