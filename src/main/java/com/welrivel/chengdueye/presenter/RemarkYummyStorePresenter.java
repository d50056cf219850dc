/*
 * Posts a review of a campus food store with photos. openChoice asks for camera permission before
 * it opens an image grid limited to the slots left out of maxImgCount. openPreview opens a
 * preview-and-delete screen. cutDownImage compresses the chosen images on an IO thread and writes
 * the new paths back into the same ImageItem objects, and commit then uploads oid, title, score
 * and those files as multipart parts. Each subscription goes into mCompositeSubscription, and each
 * progress dialog that is shown is closed by the callbacks that follow.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.Intent;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.RemarkYummyStoreView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.WebViewActivity;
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

/**
 * Description: 校园美食评论发布  PersenterImpl
 */
public class RemarkYummyStorePresenter extends BasePresenter<RemarkYummyStoreView>{

    //最大选择图片张数
    public int maxImgCount = 6;

    /**
     * Position in the image list that receives the next compressed file, so the n-th emitted file
     * overwrites the n-th item's path. It is shared by cutDownImage's callbacks and reset to 0 at
     * the start, on error and on completion.
     */
    private int counter;

    @Override
    public void onCreatePresenter() {
    }

    /**
     * 检测权限
     */
    public void openChoice(int selectImgSize){
        mCompositeSubscription.add(
                getMvpView().checkPermission(R.string.camera_permission,Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    // On denial only a snackbar appears, and the exception is thrown and caught at
                    // once just to print a stack trace, so no picker opens.
                    if (!aBoolean){
                        try {
                            getMvpView().showSnackBar("获取相机权限失败");
                            throw new Exception("权限申请失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        // Caps the picker at the remaining slots: with 2 images already chosen and
                        // maxImgCount 6, only 4 more can be picked.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selectImgSize);
                        Intent intent = new Intent(getMvpView().getContext(), ImageGridActivity.class);
                        // Request code 100 marks the grid result, and 101 below marks the preview
                        // result, so the view can tell them apart.
                        getMvpView().startActivityForResult(intent, 100);
                    }
                }, throwable -> {

                })
        );
    }

    /**
     * 进入 图片预览 & 删除界面
     */
    public void openPreview(ArrayList<ImageItem> selectedImages, int position){
        Intent intentPreview = new Intent(getMvpView().getContext(), ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", selectedImages);
        intentPreview.putExtra("selected_image_position", position);
        getMvpView().startActivityForResult(intentPreview, 101);
    }

    /**
     * 压缩图片
     */
    public void cutDownImage(ArrayList<ImageItem> images, boolean isSelect){

        // The key listener returns false, so key events are not consumed by the dialog.
        getMvpView().showProgessDialog(true, "请稍后..", (dialog, keyCode, event) -> false);

        // 清楚上一次的压缩计数器
        counter = 0;
        // A copy of the paths taken before compression, so a failure can restore every item,
        // including items already overwritten.
        ArrayList<String> originalPaths = new ArrayList<>();
        for (ImageItem item : images) {
            originalPaths.add(item.path);
        }

        //开启异步线程 flatmap 输出流 进行图片压缩
        mCompositeSubscription.add(
                Observable.from(images)
                        .flatMap(imageItem -> {
                            File file = new File(imageItem.path);
                            // Each image becomes its own Luban observable at THIRD_GEAR, and
                            // flatMap merges their outputs into one stream of files.
                            return Luban.get(getMvpView().getContext())
                                    .load(file)
                                    .putGear(Luban.THIRD_GEAR)
                                    .asObservable();
                        })
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(file -> {
                            //lambda 内无法获取非final局部变量的解决方案
                            images.get(counter).path = file.getPath();
                            // Example: the third file emitted is written to images.get(2), after
                            // which counter becomes 3.
                            counter++;
                            LogUtils.d(file.getPath());
                        }, throwable -> {
                            getMvpView().showProgessDialog(false,"请稍后..",null);
                            // Puts back the original path of every item, so the view never gets a
                            // mix of compressed and uncompressed paths.
                            for (int i = 0; i < images.size(); i++) {
                                images.get(i).path = originalPaths.get(i);
                            }
                            getMvpView().showSnackBar("图片压缩失败");
                            // isSelect picks the view callback that receives the list:
                            // showWithSelect after picking, showWithPreview after previewing.
                            if(isSelect){
                                getMvpView().showWithSelect(images);
                            }else{
                                getMvpView().showWithPreview(images);
                            }
                            counter = 0;
                        }, () -> {
                            // On completion every item holds its compressed path, and the list
                            // goes back through the same isSelect branch.
                            if(isSelect){
                                getMvpView().showWithSelect(images);
                            }else{
                                getMvpView().showWithPreview(images);
                            }
                            getMvpView().showProgessDialog(false,"请稍后..",null);
                            counter = 0;

                        })
        );


    }

    /**
     * 请求接口
     */
    public void commit(String oid, String title, String score, ArrayList<ImageItem> images){

        getMvpView().showProgessDialog(true, "请稍后..", (dialog, keyCode, event) -> false);

        // Part keys add a filename clause after img_url[]: a.jpg gives the key img_url[]";
        // filename="a.jpg.png. Two files with the same name give the same key, so only the last
        // one stays in the map.
        Map<String,RequestBody> img_url = new HashMap<String,RequestBody>();
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i).path);
            img_url.put("img_url[]"
                            + "\"; filename=\"" + file.getName()
                            + ".png",
                    RequestBody.create(MediaType.parse("image/png"), file));

        }

        // The text fields are sent as parts with a null media type next to the image map.
        mCompositeSubscription.add(
                ChengDuYanDataModel.getInstance()
                        .remarkYummyStore(
                                RequestBody.create(null,
                                        oid),
                                RequestBody.create(null,
                                        title),
                                RequestBody.create(null,
                                        score),
                                img_url
                        )
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(data -> {
                            ToastUtil.showShort(data.getMsg());
                            Intent intent = new Intent(getMvpView().getContext(), WebViewActivity.class);
                            // On success the returned scid builds the prize URL shown in
                            // WebViewActivity, and then the review screen finishes.
                            intent.putExtra(WebViewActivity.URL_KEY, ChengDuYanApi.getPrizeUrl(data.getScid()));
                            intent.putExtra(WebViewActivity.NO_REFRESH_KEY, false);
                            intent.putExtra(WebViewActivity.IS_SHOW_MORE_KEY, false);
                            getMvpView().getContext().startActivity(intent);
                            getMvpView().finish();
                        }, throwable -> {
                            // The snackbar call is guarded so an exception there cannot stop
                            // onFailure and the dialog dismissal that follow.
                            try {
                                getMvpView().showSnackBar(throwable.getMessage());
                            } catch (Exception e) {
                            }
                            getMvpView().onFailure(throwable);
                            getMvpView().showProgessDialog(false, "请稍后..", null);
                        },
                                () -> {
                                    // Completion also closes the dialog, in addition to the error
                                    // path.
                                    getMvpView().showProgessDialog(false, "请稍后..", null);
                                })
        );
    }

}
