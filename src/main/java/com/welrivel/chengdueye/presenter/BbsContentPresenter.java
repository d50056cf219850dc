/*
 * Queries the device's external image store for JPEG and PNG files and gives the view one list of
 * their file paths. The query runs inside an Observable when it is subscribed. The scheduler
 * transform chooses the thread the query runs on and the thread that delivers results. The list is
 * built as soon as the presenter is created.
 */
package com.welrivel.chengdueye.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.welrivel.chengdueye.bean.PanelImagesBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.presenter.iview.BbsContentView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BbsContentPresenter extends BasePresenter<BbsContentView> {
    @Override
    public void onCreatePresenter() {
        getImage();
    }

    private Observable<List<PanelImagesBean>> getImageObservable() {
        // The whole query runs on each subscription, and the result is emitted once as a single
        // list.
        return Observable.create(subscriber -> {
            List<PanelImagesBean> list = new ArrayList<>();

            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The view must supply the ContentResolver, so it has to be attached before
            // subscription.
            ContentResolver mContentResolver = getMvpView().getContentResolver();
            // 只查询jpeg和png的图片
            Cursor mCursor = mContentResolver.query(mImageUri, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

            // A null cursor ends the stream with an error, and the error handler below takes no
            // action, so no list reaches the view.
            if (mCursor == null) {
                subscriber.onError(new Exception("cursor is null"));
                return;
            }

            // Rows come back sorted by DATE_MODIFIED with the default ascending order, so the
            // oldest images come first.
            while (mCursor.moveToNext()) {
                // 获取图片的路径
                String path = mCursor.getString(mCursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                // Each path is wrapped with false as its second argument.
                list.add(new PanelImagesBean(path, false));
            }
            subscriber.onNext(list);
            subscriber.onCompleted();
            // The cursor is closed only after onCompleted has been delivered.
            mCursor.close();
        });
    }

    public void getImage() {
        // A buffer of 1000 is applied, but only one list is ever emitted.
        mCompositeSubscription.add(getImageObservable().onBackpressureBuffer(1000)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(
                        panelImagesBeen -> {
                            getMvpView().showImageList(panelImagesBeen);
                        }, throwable -> {

                        })
        );
    }
}
