/*
 * Drives a screen for composing and sending a news tip with up to six images and an optional
 * location. Image choice and preview go through the ImagePicker activities, and cutDownImage
 * compresses the chosen files with Luban before handing the list back to the view. onLocationClick
 * gets the device position, fetches nearby places, puts two extra entries at the front and opens a
 * picker screen; the pick comes back as a JiwaiLocationEvent on RxBus, which sets mLatLng. send
 * reads the view's text and images plus mLatLng and uploads them as one multipart request. Every
 * subscription is added to the inherited mCompositeSubscription.
 */
package com.welrivel.chengdueye.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.NearLocation;
import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.JiwaiLocationEvent;
import com.welrivel.chengdueye.model.IBaiduDataModel;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.BaiduDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.BrokeTheNewsSendView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LocationUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ActivityJiwaiLocation;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class BrokeTheNewsSendPresenter extends BasePresenter<BrokeTheNewsSendView>{
    /**
     * Last fix from onLocationClick; its coordinates and street fill the "my location" entry.
     */
    private BDLocation mBDLocation;
    /**
     * Nearby places with the two extra entries at the front; the RxBus handler indexes into it by
     * the picked position, so it relies on a completed onLocationClick having set it.
     */
    private NearLocation mNearLocation;
    private IBaiduDataModel mIBaiduDataModel = BaiduDataModel.getInstance();
    private IChengDuYanDataModel mModel = ChengDuYanDataModel.getInstance();
    /**
     * Chosen coordinates, with (-1,-1) meaning no location; send then posts "0" for both.
     */
    private LatLng mLatLng;
    /**
     * Index of the next image whose path a compressed file replaces in cutDownImage; set back to 0
     * whenever a batch ends.
     */
    private int counter;
    @Override
    public void onCreatePresenter() {
        initImagePicker();
        mLatLng = new LatLng(-1,-1);
        // The picked position indexes mNearLocation's pois: 0 is the no-location entry, 1 the
        // device position, and higher values the nearby places. point.y is latitude and point.x
        // longitude, as set in onLocationClick, so pos 1 gives LatLng(fix latitude, fix
        // longitude).
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(JiwaiLocationEvent.class)
                .subscribe(jiwaiLocationEvent -> {
                    int pos = jiwaiLocationEvent.getPos();
                    // Index 0 is the "don't use location" entry
                    if (pos != 0) {
                        mLatLng = new LatLng(mNearLocation.result.pois.get(pos).point.y,mNearLocation.result.pois.get(pos).point.x);
                    } else {
                        mLatLng = new LatLng(-1,-1);
                    }
                    // Runs for pos 0 as well, so the view shows the no-location entry's name.
                    getMvpView().showLoacation(mNearLocation.result.pois.get(pos).name);
                }));
    }

    /**
     * Compressed files are written back into images in the order they are emitted, using counter
     * as the index. On failure every path is restored from originalPaths, so the view still gets a
     * usable list. isSelect picks which view callback receives it.
     */
    public void cutDownImage(ArrayList<ImageItem> images,boolean isSelect) {
        // The key listener returns false, so key events reaching the dialog are not consumed.
        getMvpView().showProgessDialog(true, "请稍后..", (dialog, which, event) -> false);
        counter = 0;
        // Saved first because onNext overwrites item.path, and the error callback needs the paths
        // as they were before any compression.
        ArrayList<String> originalPaths = new ArrayList<>();
        for (ImageItem item : images) {
            originalPaths.add(item.path);
        }
        mCompositeSubscription.add(Observable.from(images)
                .flatMap(imageItem -> {
                    File file = new File(imageItem.path);
                    // THIRD_GEAR is the compression level passed to Luban; asObservable emits the
                    // compressed file.
                    return Luban.get(getMvpView().getContext())
                            .load(file)
                            .putGear(Luban.THIRD_GEAR)
                            .asObservable();
                })
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(file -> {
                    images.get(counter).path = file.getPath();
                    counter++;
                    LogUtils.d(file.getPath());
                }, throwable -> {
                    getMvpView().showProgessDialog(false, "请稍后..",null);
                    for (int i = 0; i < images.size(); i++) {
                        images.get(i).path = originalPaths.get(i);
                    }
                    getMvpView().showSnackBar("图片压缩失败");
                    if (isSelect) getMvpView().showWithSelect(images);
                    else getMvpView().showWithPreview(images);
                    counter = 0;
                }, () -> {
                    if (isSelect) getMvpView().showWithSelect(images);
                    else getMvpView().showWithPreview(images);
                    getMvpView().showProgessDialog(false, "请稍后..", null);
                    counter = 0;
                }));
    }

    private void initImagePicker() {
        // Configures the shared ImagePicker singleton; the limit of 6 matches the six image slots
        // in send.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(6);
    }

    /**
     * size is the number of images already chosen, so the picker limit becomes 6 - size; with 2
     * chosen, 4 more can be picked. The grid result returns under request code 100. A denied
     * permission only shows a snackbar, and errors from the permission stream are ignored.
     */
    public void openChoice(int size) {
        mCompositeSubscription.add(getMvpView()
                .checkPermission(R.string.camera_permission,"android.permission.CAMERA")
                .subscribe(aBoolean -> {
                    if (!aBoolean){
                        try {
                            this.getMvpView().showSnackBar("获取相机权限失败");
                            throw new Exception("权限申请失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        ImagePicker.getInstance().setSelectLimit(6-size);
                        Intent intent = new Intent(getMvpView().getContext(), ImageGridActivity.class);
                        getMvpView().startActivityForResult(intent, 100);
                    }
                }, throwable -> {}));
    }

    public void openPreview(ArrayList<ImageItem> images,int position) {
        // Request code 101 tells the preview result apart from the grid's code 100.
        Intent intentPreview = new Intent(getMvpView().getContext(), ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", images);
        intentPreview.putExtra("selected_image_position", position);
        getMvpView().startActivityForResult(intentPreview, 101);
    }

    public void onLocationClick() {
        getMvpView().showUnderLoc();
        // The location button stays disabled until either the success or the error callback turns
        // it back on.
        getMvpView().locationEnable(false);
        mCompositeSubscription.add(getMvpView()
                .checkPermission(R.string.location_permission
                        , "android.permission.ACCESS_COARSE_LOCATION"
                        , "android.permission.ACCESS_FINE_LOCATION"
                        , "android.permission.READ_EXTERNAL_STORAGE"
                        , "android.permission.WRITE_EXTERNAL_STORAGE")
                .flatMap(aBoolean -> {
                    // Denial becomes an error so the chain goes straight to the error callback,
                    // which resets the button.
                    if (!aBoolean) {
                        try {
                            ToastUtil.showShort("权限申请失败");
                            throw new Exception("权限申请失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Observable.<BDLocation>error(e);
                        }
                    }
                    return LocationUtils.getLocation();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(bdLocation -> {
                    // Kept so the next step can build the "my location" entry from it.
                    mBDLocation = bdLocation;
                    // The query is passed as "latitude,longitude".
                    return mIBaiduDataModel.getNear(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nearLocation -> {
                    // Both new entries are inserted at index 0 in turn, so the final order is the
                    // no-location entry, then "my location", then the fetched places; the RxBus
                    // handler depends on this order.
                    NearLocation.ResultBean.PoisBean poisBean= new NearLocation.ResultBean.PoisBean();
                    poisBean.name = "我的位置";
                    poisBean.distance = "0";
                    NearLocation.ResultBean.PoisBean.PointBean point = new NearLocation.ResultBean.PoisBean.PointBean();
                    point.y = mBDLocation.getLatitude(); point.x = mBDLocation.getLongitude();
                    poisBean.point = point; poisBean.addr = mBDLocation.getStreet();
                    nearLocation.result.pois.add(0,poisBean);
                    NearLocation.ResultBean.PoisBean poisBean1= new NearLocation.ResultBean.PoisBean();
                    poisBean1.name = "不使用位置";
                    nearLocation.result.pois.add(0,poisBean1);
                    // Stored before the picker opens so the handler can look up the chosen index.
                    mNearLocation = nearLocation;
                    Intent intent = new Intent(getMvpView().getContext(), ActivityJiwaiLocation.class);
                    intent.putExtra(ActivityJiwaiLocation.KEY, nearLocation);
                    getMvpView().showFirst();
                    getMvpView().locationEnable(true);
                    getMvpView().startActivity(intent);
                }, throwable -> {
                    getMvpView().LocationFaild();
                    getMvpView().locationEnable(true);
                    LogUtils.d(throwable.getMessage());
                }));
    }

    /**
     * Empty content only shows a warning, and nothing is sent when AccountUtils.isNeedLogin
     * returns true.
     */
    public void send() {
        String title = getMvpView().getName();
        String content = getMvpView().getContent();
        if (TextUtils.isEmpty(content)) getMvpView().showSnackBar("请输入内容");
        else if (AccountUtils.isNeedLogin(getMvpView().getContext(),true));
        else {
            List<MultipartBody.Part> parts = new ArrayList<>();
            // Six slots filled with null so each image index maps to a fixed argument of
            // sendBaoliao; slots without an image stay null.
            for (int j = 0;j < 6; j++) parts.add(null);
            // "0" is sent for both when mLatLng still holds the (-1,-1) no-location marker.
            String lat = "0",lon = "0";
            if (mLatLng.latitude != -1 && mLatLng.longitude != -1 ) {
                lat = mLatLng.latitude + ""; lon = mLatLng.longitude + "";
            }
            String uid = AccountUtils.getUid();
            ArrayList<ImageItem> imageItems = getMvpView().getImages();
            for (int i = 0 ; i < imageItems.size(); i ++) {
                File file = new File(imageItems.get(i).path);
                // Each file is sent as image/png named icon.png under the img_url[] field,
                // whatever its real format.
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
                parts.set(i,MultipartBody.Part.createFormData("img_url[]", "icon.png", photoRequestBody));
            }
            // Kept in s so the progress dialog's key listener can cancel the upload.
            Subscription s = mModel.sendBaoliao(
                    RequestBody.create(null,lat)
                    ,RequestBody.create(null,lon)
                    ,RequestBody.create(null,content)
                    ,RequestBody.create(null,uid)
                    ,RequestBody.create(null,title)
                    ,parts.get(0),parts.get(1),parts.get(2),parts.get(3),parts.get(4),parts.get(5))
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(passportCustomData -> {
                        // On success the screen closes, a toast confirms, and the dialog is
                        // hidden.
                        getMvpView().finish();
                        ToastUtil.showShort("发送成功");
                        getMvpView().showProgessDialog(false, "发送中", null);
                    }, throwable -> {
                        getMvpView().showSnackBar("发送失败");
                        getMvpView().showProgessDialog(false, "发送中", null);
                        LogUtils.d(throwable.getMessage());
                    });
            // Shown after subscribing; a key event in this dialog unsubscribes the upload and
            // hides the dialog.
            getMvpView().showProgessDialog(true, "发送中", (dialog, which, event) -> {
                s.unsubscribe();
                getMvpView().showProgessDialog(false, "发送中", null);
                return false;
            });
            mCompositeSubscription.add(s);
        }
    }
}
