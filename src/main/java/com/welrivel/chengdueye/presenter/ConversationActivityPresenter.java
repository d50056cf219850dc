/*
 * Sends one chat message as a multipart request: each text field becomes its own form part, and a
 * local file path, when given, becomes a "file" part. The model's sendMsg call runs through the
 * IO-to-main-thread schedulers, its result is ignored and errors are only logged.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.PassportCustomData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.ConversationActivityView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConversationActivityPresenter extends BasePresenter<ConversationActivityView> {
    private INewChengDuYanModel mModel = NewChengDuYanDataModel.getInstance();

    @Override
    public void onCreatePresenter() {

    }
    /**
     * url is a local file path; null means no attachment and a null file part is passed on. fid,
     * tid and type have no null check, unlike content and url.
     */
    public void sendMsg(String fid,String tid,String type,String content,String url){
        MultipartBody.Part body = null;
        if(url!=null) {
             File file= new File(url);
           RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
             // The part's filename is the file's own name, e.g. "/sdcard/a.jpg" is sent as
             // "a.jpg".
             body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }

        RequestBody Fid =
                RequestBody.create(MediaType.parse("multipart/form-data"),fid);
        RequestBody Tid =
                RequestBody.create(MediaType.parse("multipart/form-data"),tid);
        RequestBody Type =
                RequestBody.create(MediaType.parse("multipart/form-data"),type);
        RequestBody Content =null;
        // A null content becomes a null part rather than an empty body.
        if(content!=null)
         Content =
                RequestBody.create(MediaType.parse("multipart/form-data"),content);

        // Kept in mCompositeSubscription; success does nothing and a failure only logs its
        // message.
        mCompositeSubscription.add(mModel.sendMsg(Fid,Tid,Type,Content,body)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe((PassportCustomData passportCustomData) -> {
                },throwable -> {
                    LogUtils.d(throwable.getMessage());
                }));
    }
}
