/*
 * Lets the user pick, compress and send up to six images with a complaint's type, message and
 * phone number. openChoice asks for camera permission and then opens the picker limited to the
 * remaining slots. cutDownImage compresses the chosen images off the main thread, writes the new
 * paths back into the same list and then hands it to the view. commit turns the list into
 * multipart parts, sends them with the text fields, and closes the screen on success. cutDownImage
 * shares the counter field across its callbacks, so only one compression run should be active at a
 * time.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.Intent;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.YummyComplaintView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

import top.zibin.luban.Luban;

public class YummyComplaintPresenter extends BasePresenter<YummyComplaintView> {

    /**
     * Cap on images per complaint; openChoice subtracts the images already held from it to get how
     * many more the picker allows.
     */
    public int maxImgCount = 6;

    @Override
    public void onCreatePresenter() {}

    public void openChoice(int size) {
        mCompositeSubscription.add(
                getMvpView()
                .checkPermission(R.string.camera_permission, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        try {
                            getMvpView().showSnackBar("获取相机权限失败");
                            // The exception is caught right away, so a denied permission only
                            // shows the snackbar and prints a stack trace.
                            throw new Exception("权限申请失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With 2 images already chosen, the picker allows 6 - 2 = 4 more.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - size);    //选中数量限制
                        Intent intent = new Intent(getMvpView().getContext(), ImageGridActivity.class);
                        getMvpView().startActivityForResult(intent, 100);
                    }
                }, throwable -> {

                }));
    }


    public void openPreview(ArrayList<ImageItem> images, int position) {
        Intent intentPreview = new Intent(getMvpView().getContext(), ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", images);
        intentPreview.putExtra("selected_image_position", position);
        getMvpView().startActivityForResult(intentPreview, 101);
    }

    /**
     * Index into the image list for the next compressed file; it is reset to 0 at the start, on
     * error and on completion of each run.
     */
    private int counter;
    public void cutDownImage(ArrayList<ImageItem> images, boolean isSelect){
        // The key listener returns false, so key events are not consumed while the dialog is
        // shown.
        getMvpView().showProgessDialog(true,"请稍后..", (dialog, keyCode, event) -> false);
        counter = 0;
        // Paths are saved first so that a failure can restore every item, including those already
        // given a compressed path.
        ArrayList<String> originalPaths = new ArrayList<>();
        for (ImageItem item : images) {
            originalPaths.add(item.path);
        }
        mCompositeSubscription.add(Observable.from(images)
                .flatMap(imageItem -> {
                    File file = new File(imageItem.path);
                    return Luban.get(getMvpView().getContext())
                            .load(file)
                            .putGear(Luban.THIRD_GEAR)
                            .asObservable();
                }).compose(RxUtils.<File>applyIOToMainThreadSchedulers())
                .subscribe(file -> {
                    // The n-th emitted file is written into the n-th list item, so items are
                    // matched by the order in which files arrive.
                    images.get(counter).path = file.getPath();
                    counter ++;
                    LogUtils.d(file.getPath());
                }, throwable -> {
                    // On failure the list still goes to the view with its original paths, so the
                    // user keeps the selection.
                    getMvpView().showProgessDialog(false,"请稍后..",null);
                    for (int i = 0; i < images.size(); i++) {
                        images.get(i).path = originalPaths.get(i);
                    }
                    getMvpView().showSnackBar("图片压缩失败");
                    if (isSelect) {
                        getMvpView().showWithSelect(images);
                    } else {
                        getMvpView().showWithPreview(images);
                    }
                    counter = 0;
                }, () -> {

                    if (isSelect) {
                        getMvpView().showWithSelect(images);
                    } else {
                        getMvpView().showWithPreview(images);
                    }

                    getMvpView().showProgessDialog(false,"请稍后..",null);
                    counter = 0;
                }));
    }


    /**
     * The progress dialog is hidden only on error or completion, while finish() is called in
     * onNext.
     */
    public void commit(String type, String message, String tel, ArrayList<ImageItem> images) {

        getMvpView().showProgessDialog(true, "请稍后..",
                (dialog, keyCode, event) -> false);

        Map<String, RequestBody> img_url = new HashMap<>();

        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).path);
            // The key puts the filename into the multipart part name, and ".png" is always
            // appended: "a.jpg" becomes "a.jpg.png". Two images with the same file name produce
            // the same key, so the HashMap keeps only the last one.
            img_url.put("images[]\"; filename=\"" + file.getName() + ".png", RequestBody.create(MediaType.parse("image/png"),file));
        }

        mCompositeSubscription.add(ChengDuYanDataModel
                .getInstance().yummyComplaint(
                        RequestBody.create(null, type),
                        RequestBody.create(null, message),
                        RequestBody.create(null, tel),
                        img_url)

                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(data -> {
                    ToastUtil.showLong(data.msg);
                    getMvpView().finish();
                }, throwable -> {
                    try {
                        // A failure inside the snackbar call is swallowed, so onFailure and hiding
                        // the dialog still run.
                        getMvpView().showSnackBar(throwable.getMessage());
                    } catch (Exception e) {

                    }
                    getMvpView().onFailure(throwable);

                    getMvpView().showProgessDialog(false,"请稍后..",null);
                }, () -> {
                    getMvpView().showProgessDialog(false,"请稍后..",null);
                }));

    }
}
