/*
 * Backs a screen for composing and sending a post with text, an optional hashtag topic, an
 * optional location and up to six images. onCreatePresenter configures the image picker,
 * subscribes to location choices arriving on the RxBus and loads the topic list. onLocationClick
 * fills mNearLocation, which the RxBus handler later indexes. onTagSelect and send share the tag
 * and tagId fields. mLatLng is shared between the location handler and send. cutDownImage
 * compresses picked images before the view shows them, and send uploads everything as one
 * multipart request.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.JiwaiTagData;
import com.welrivel.chengdueye.bean.NearLocation;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.event.EventUpdateJiwaiList;
import com.welrivel.chengdueye.event.JiwaiLocationEvent;
import com.welrivel.chengdueye.model.IBaiduDataModel;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.BaiduDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.SendJiwaiView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LocationUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.UMengStatUtils;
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
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class SendJiwaiPresenter extends BasePresenter<SendJiwaiView> {
    /**
     * Upper bound on images; openChoice subtracts the number already chosen from it, and send
     * packs images into exactly six multipart slots.
     */
    public int maxImgCount = 6;
    private IChengDuYanDataModel mModel;
    private IBaiduDataModel mIBaiduDataModel;
    /**
     * The "#title#" text of the last chosen topic. It stays "" until a topic is picked and is not
     * cleared on deselect, which send relies on.
     */
    private String tag = "";
    private JiwaiTagData mJiwaiTagData;
    /**
     * Topic id, with "-1" meaning no topic; send turns "-1" into hid "0".
     */
    private String tagId = "-1";
    /**
     * A (-1, -1) pair means no location; send then sends "0" for both coordinates.
     */
    private LatLng mLatLng;
    private BDLocation mBDLocation;
    /**
     * POI list from the last onLocationClick, with two synthetic entries prepended; the RxBus
     * handler indexes into it by the position the location screen reports.
     */
    private NearLocation mNearLocation;
    /**
     * Index into the list being compressed in cutDownImage; it is reset to 0 at start, on error
     * and on completion.
     */
    private int counter;

    public SendJiwaiPresenter() {
        mModel = ChengDuYanDataModel.getInstance();
        mIBaiduDataModel = BaiduDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        initImagePicker();
        mLatLng = new LatLng(-1.0, -1.0);
        // Position 0 is the "no location" entry that onLocationClick inserts, so it restores the
        // (-1, -1) sentinel. Any other position, including 1 for the device's own spot, takes that
        // entry's point with y as latitude and x as longitude.
        mCompositeSubscription.add(RxBus.getDefault().toObserverable(JiwaiLocationEvent.class).subscribe(jiwaiLocationEvent -> {
            int pos = jiwaiLocationEvent.getPos();
            if (pos != 0) {
                mLatLng = new LatLng(mNearLocation.result.pois.get(pos).point.y, mNearLocation.result.pois.get(pos).point.x);
            } else {
                mLatLng = new LatLng(-1.0, -1.0);
            }
            getMvpView().showLoacation(mNearLocation.result.pois.get(pos).name);
        }));
        // The topic list is kept in mJiwaiTagData because onTagSelect maps selected indexes back
        // to hid and title. Load errors are swallowed, leaving the field unset.
        mCompositeSubscription.add(mModel.jiwaiTag()
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(jiwaiTagData -> {
                    mJiwaiTagData = jiwaiTagData;
                    getMvpView().showTag(jiwaiTagData);
                }, throwable -> {

                }));
    }

    /**
     * Only the first index in the set is used. Whatever #...# span the text already holds is
     * removed before the new tag is prepended. Example: text "#Food#hello" with index 2 titled
     * "Travel" becomes "#Travel#hello" and tagId becomes entry 2's hid. An empty set keeps the
     * stripped text and resets tagId to "-1".
     */
    public void onTagSelect(Set<Integer> integers) {
        UMengStatUtils.onEvent("2_pubpage_topic");
        String s = getMvpView().getText();
        if (getTag(s) != null) {
            s = s.replace(getTag(s), "");

        }
        if (integers.iterator().hasNext()) {
            tagId = mJiwaiTagData.info.get(integers.iterator().next()).hid;
            tag = "#" + mJiwaiTagData.info.get(integers.iterator().next()).title + "#";
            getMvpView().showEdit(tag + s);
        } else {
            tagId = "-1";
            getMvpView().showEdit(s);
        }
    }


    /**
     * The greedy pattern spans from the first '#' to the last, so "#a# hi #b#" yields the whole
     * "#a# hi #b#" and not "#a#". It returns null when no pair of '#' with at least one character
     * between them exists.
     */
    private String getTag(String s) {
        String regEx = "#(.+)#";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        if (m.find())
            return "#" + m.group(1) + "#";
        return null;
    }

    public void send() {
        String s = getMvpView().getText().trim();
        if (TextUtils.isEmpty(s)) {
            getMvpView().showSnackBar("请输入内容");

        } else if (s.equals(tag)) {
            getMvpView().showSnackBar("请输入内容");

        } else {
            // The chosen tag is sent separately as hid, so it is stripped from the body. Until a
            // tag is first chosen, tag is "" (contained in every string), so the text goes as
            // typed; the greedy #...# strip only runs when the text no longer holds tag (edited
            // out, or removed by deselecting, which keeps tag), and text that was only that span
            // is rejected.
            if (s.contains(tag)) {
                s = s.replace(tag, "");
            } else {
                if (getTag(s) != null) {
                    s = s.replace(getTag(s), "");
                    if (TextUtils.isEmpty(s)) {
                        getMvpView().showSnackBar("请输入内容");
                        return;
                    }
                }
            }
            // The upload only starts when isNeedLogin reports no login is required. The true
            // argument is passed through to AccountUtils.
            if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
                List<MultipartBody.Part> images = new ArrayList<>();
                for (int j = 0; j < 6; j++) {
                    images.add(null);
                } //创建长度为6的图片数组，未使用的位置为null
                String la, lo, hid;
                la = lo = "0";
                hid = "0";
                if (mLatLng.latitude != -1 && mLatLng.longitude != -1) {
                    la = mLatLng.latitude + "";
                    lo = mLatLng.longitude + "";
                }
                // Example: with no topic chosen, tagId is "-1" and hid goes out as "0". After
                // picking a topic, its hid is sent instead.
                if (!tagId.equals("-1")) {
                    hid = tagId;
                }
                String uid = AccountUtils.getUid();
                ArrayList<ImageItem> images1 = getMvpView().getImages();
                LogUtils.d("图片个数" + images1.size());
                // Images fill slots from index 0 in view order. Every part uses the form name
                // "img_url[]", file name "icon.png" and type image/png whatever the real file is.
                for (int i = 0; i < images1.size(); i++) {

                    File file = new File(images1.get(i).path);
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
                    images.set(i, MultipartBody.Part.createFormData("img_url[]", "icon.png", photoRequestBody));
                }
                // On success the screen finishes and EventUpdateJiwaiList is posted on the RxBus.
                // On failure a snackbar is shown. Both paths hide the progress dialog.
                Subscription subscribe = mModel.sendJiwai(RequestBody.create(null, la), RequestBody.create(null, lo), RequestBody.create(null, s), RequestBody.create(null, uid), RequestBody.create(null, hid), images.get(0), images.get(1), images.get(2), images.get(3), images.get(4), images.get(5))
                        .compose(RxUtils.applyIOToMainThreadSchedulers())
                        .subscribe(passportCustomData -> {
                            getMvpView().finish();
                            RxBus.getDefault().post(new EventUpdateJiwaiList());
                            ToastUtil.showShort("发送成功");
                            getMvpView().showProgessDialog(false, "发送中", null);
                        }, throwable -> {
                            getMvpView().showSnackBar("发送失败");
                            getMvpView().showProgessDialog(false, "发送中", null);
                            LogUtils.d(throwable.getMessage());
                        });
                // The dialog is shown after subscribing so that its cancel callback can
                // unsubscribe the upload and close itself.
                getMvpView().showProgessDialog(true, "发送中", (arg0, arg1, arg2) -> {
                    subscribe.unsubscribe();
                    getMvpView().showProgessDialog(false, "发送中", null);
                    return false;

                });
                // Added to mCompositeSubscription so the request is also unsubscribed with the
                // presenter's other subscriptions.
                mCompositeSubscription.add(subscribe);
            } //发送基本信息
        }
    }

    public void onLocationClick() {
        getMvpView().showUnderLoc();
        // The location button stays disabled until the chain ends; both the success and error
        // handlers re-enable it.
        getMvpView().locationEnable(false);
        mCompositeSubscription.add(getMvpView().checkPermission(R.string.location_permission, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(aBoolean -> {
                    // A denied permission shows a toast and ends the chain with the error, so the
                    // location request does not run and the error handler re-enables the button.
                    if (!aBoolean) {
                        try {
                            ToastUtil.showShort("权限申请失败");
                            throw new Exception("权限申请失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Observable.<BDLocation>error(e);
                        }
                    }
                    return LocationUtils.getLocation()
                            ;

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(bdLocation -> {
                    // mBDLocation is kept because the subscriber needs the raw fix to build the
                    // "my location" entry. getNear receives "latitude,longitude" as one string.
                    mBDLocation = bdLocation;
                    return mIBaiduDataModel.getNear(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nearLocation -> {
                    NearLocation.ResultBean.PoisBean poisBean = new NearLocation.ResultBean.PoisBean();
                    poisBean.name = "我的位置";
                    poisBean.distance = "0";
                    NearLocation.ResultBean.PoisBean.PointBean point = new NearLocation.ResultBean.PoisBean.PointBean();
                    point.y = mBDLocation.getLatitude();
                    point.x = mBDLocation.getLongitude();
                    poisBean.point = point;
                    poisBean.addr = mBDLocation.getStreet();
                    // Both entries are inserted at index 0, so the final order is "no location" at
                    // 0, "my location" at 1, then the returned POIs from 2 on. The RxBus handler
                    // depends on that order.
                    nearLocation.result.pois.add(0, poisBean);
                    NearLocation.ResultBean.PoisBean poisBean1 = new NearLocation.ResultBean.PoisBean();
                    poisBean1.name = "不使用位置";
                    nearLocation.result.pois.add(0, poisBean1);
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
     * Configures the shared ImagePicker singleton: camera button on, no rectangular save, and the
     * limit at maxImgCount. openChoice later narrows the limit.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
    }

    /**
     * Example: with 2 images already chosen, the picker allows 4 more. A denied camera permission
     * only shows a snackbar. The results come back to the view under request code 100.
     */
    public void openChoice(int size) {
        mCompositeSubscription.add(getMvpView().checkPermission(R.string.camera_permission, Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        try {
                            getMvpView().showSnackBar("获取相机权限失败");
                            throw new Exception("权限申请失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - size);
                        Intent intent = new Intent(getMvpView().getContext(), ImageGridActivity.class);
                        getMvpView().startActivityForResult(intent, 100);
                    }
                }, throwable -> {

                }));
    }

    /**
     * Opens the deletable preview at pos using that screen's extra keys, with results under
     * request code 101.
     */
    public void openPreview(ArrayList<ImageItem> list, int pos) {
        Intent intentPreview = new Intent(getMvpView().getContext(), ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", list);
        intentPreview.putExtra("selected_image_position", pos);
        getMvpView().startActivityForResult(intentPreview, 101);

    }

    /**
     * The original paths are copied first so a failed compression can restore every item. Example:
     * if the second of three images fails after the first was replaced, the first gets its
     * original path back. isSelect chooses whether the view is refreshed through showWithSelect or
     * showWithPreview.
     */
    public void cutDownImage(ArrayList<ImageItem> images, boolean isSelect) {
        getMvpView().showProgessDialog(true, "请稍后..", (arg0, arg1, arg2) -> false);
        counter = 0;
        ArrayList<String> originalPaths = new ArrayList<>();
        for (ImageItem item : images) {
            originalPaths.add(item.path);
        }
        //压缩图片size
        mCompositeSubscription.add(Observable.from(images).flatMap(imageItem -> {
            File file = new File(imageItem.path);

            return Luban.get(getMvpView().getContext())
                    .load(file)                                //传入要压缩的图片
                    .putGear(Luban.THIRD_GEAR)                                //设定压缩档次
                    .asObservable();
        }).compose(RxUtils.applyIOToMainThreadSchedulers()).subscribe(file -> {
            // Each compressed file replaces the path of the item at counter, so the n-th emitted
            // file is written to the n-th item.
            images.get(counter).path = file.getPath();
            counter++;
            LogUtils.d(file.getPath());
        }, throwable -> {
            getMvpView().showProgessDialog(false, "请稍后..", null);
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
            getMvpView().showProgessDialog(false, "请稍后..", null);
            counter = 0;
        }));
    }
}
