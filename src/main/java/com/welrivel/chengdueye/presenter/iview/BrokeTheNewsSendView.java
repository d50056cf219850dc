/*
 * View contract that both supplies form input (a name, content text, an ImageItem list) and
 * receives location, snackbar and image display updates.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface BrokeTheNewsSendView extends MvpView {


    /**
     * These getters let callers pull the current form state from the view instead of having it
     * passed in.
     */
    String getName();

    String getContent();

    void LocationFaild();

    void showSnackBar(String msg);

    void showLoacation(String address);

    void locationEnable(boolean enable);

    void showUnderLoc();

    ArrayList<ImageItem> getImages();

    void showFirst();

    void showWithPreview(ArrayList<ImageItem> images);

    void showWithSelect(ArrayList<ImageItem> images);
}
