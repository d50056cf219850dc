/*
 * Extends MvpView with a snackbar message callback and two callbacks taking an ImageItem list, one
 * for selection and one for preview.
 */
package com.welrivel.chengdueye.presenter.iview;

import com.welrivel.chengdueye.core.mvp.MvpView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface YummyComplaintView extends MvpView {
    void showSnackBar(String str);

    void showWithSelect(ArrayList<ImageItem> images);

    void showWithPreview(ArrayList<ImageItem> images);
}
