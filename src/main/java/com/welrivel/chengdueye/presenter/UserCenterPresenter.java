/*
 * Runs the user profile screen: it gets camera permission and opens a picker for one cropped
 * image, uploads that image, and sends changes to the nickname, email, signature and sex. Every
 * server call is switched by RxUtils.applyIOToMainThreadSchedulers and added to
 * mCompositeSubscription from BasePresenter. Results reach the view through snackbars. On success,
 * the cached account object from AccountUtils.getUserInfo() is patched in place, and then
 * AccountUtils.changeAccountData() is called.
 */
package com.welrivel.chengdueye.presenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.UserCenterView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserCenterPresenter extends BasePresenter<UserCenterView> {
    /**
     * Data model singleton, taken once in the constructor and used by both upload methods.
     */
    private IChengDuYanDataModel mModel;

    public UserCenterPresenter() {
        super();
        mModel = ChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        // No data is loaded on creation; the view only renders what it already has.
        getMvpView().showView();
    }

    public void openChoice() {
        // checkPermission yields a boolean telling whether the camera permission was granted; the
        // picker opens only on true.
        mCompositeSubscription.add(getMvpView().checkPermission(R.string.camera_permission,
                Manifest.permission.CAMERA).subscribe(
                bool -> {
                    if (bool) {
                        // The settings go onto the picker's shared instance right before launch:
                        // single selection, cropping on, an 800x800 rectangular crop frame and an
                        // 800x800 saved output.
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        imagePicker.setShowCamera(true);  //显示拍照按钮
                        imagePicker.setMultiMode(false);  //是否多选
                        imagePicker.setCrop(true);        //允许裁剪
                        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
                        imagePicker.setSelectLimit(1);    //选中数量限制
                        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
                        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
                        imagePicker.setOutPutX(800);//保存文件的宽度。单位像素
                        imagePicker.setOutPutY(800);//保存文件的高度。单位像素

                        Intent intent = new Intent(getMvpView().getContext(), ImageGridActivity.class);
                        // The picked result comes back through the view's activity-result handling
                        // under request code 100, so any handler there must match this number.
                        getMvpView().startActivityForResult(intent, 100);
                    } else {
                        // On denial the user sees a snackbar, a stack trace is logged, and the
                        // picker is not opened.
                        try {
                            getMvpView().showSnackBar("获取相机权限失败");
                            throw new Exception("权限申请失败");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, s -> {

                }
        ));
    }

    public void updateUserImage(String filePath) {
        File file = new File(filePath);
        // The file is wrapped as the request body, so filePath must name a readable file when the
        // request is sent.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The form field is always "Filedata" and the file name is always "icon.png", whatever the
        // real file is called.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("Filedata", "icon.png", photoRequestBody);

        mCompositeSubscription.add(mModel.updateUserImage(photo)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(
                        bean -> {
                            getMvpView().showSnackBar("更新头像成功");
                            AccountUtils.getUserInfo().data.avatar = Uri.fromFile(new File(filePath)).toString();
                            AccountUtils.changeAccountData();
                        },
                        throwable -> {
                            // On failure the cached account is left untouched and the view's
                            // setImage is called.
                            getMvpView().showSnackBar("更新头像失败");
                            getMvpView().setImage();
                        }
                )
        );

    }


    public void openDialog(String title) {
        // Only the exact title "修改性别" opens the choice dialog; any other title opens the text
        // dialog with that title. A null title throws NullPointerException.
        if (title.equals("修改性别")){
            getMvpView().showChoiceDialog();
        }else {
            getMvpView().showUpdateTextDialog(title);
        }
    }

    /**
     * 更新个人信息 昵称，邮箱，简介，性别
     */
    public void updateUserInfo(String name,String email,String signname,String sex){
        // Callers pass null for fields they leave unchanged; all four values go to the model as
        // given.
        mCompositeSubscription.add(mModel.updateUserInfo( name, email,  signname,  sex)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(
                        bean -> {
                            getMvpView().showSnackBar("修改成功");
                            if (name!=null){
                                AccountUtils.getUserInfo().data.nickname=name;
                            }

                            if (email!=null){
                                AccountUtils.getUserInfo().data.email=email;
                            }
                            if (sex!=null){
                                AccountUtils.getUserInfo().data.sex=sex;
                            }
                            if (signname!=null){
                                AccountUtils.getUserInfo().data.signature=signname;
                            }
                            AccountUtils.changeAccountData();

                        },
                        throwable -> {
                            // On failure the view re-renders, and the throwable's message is
                            // appended to the failure snackbar.
                            getMvpView().showView();
                            getMvpView().showSnackBar("修改失败"+throwable.getMessage());
                        }
                )
        );

    }

}
