/*
 * Loads the image URLs for an id passed in the hosting activity's intent and hands them to the
 * view's web view in one call. The request runs on an IO thread, returns on the main thread and is
 * tracked in the shared composite subscription.
 */
package com.welrivel.chengdueye.presenter;

import com.welrivel.chengdueye.bean.MiaoShaImageDetailBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.IChengDuYanDataModel;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.ShowImageDetailView;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;

import java.util.ArrayList;

import rx.functions.Action1;

public class ShowImageDetailPresenter extends BasePresenter<ShowImageDetailView> {

    private IChengDuYanDataModel mModel;

    private String gid;

    /**
     * This class only appends to the list and never clears it, so it holds the URLs from every
     * response received.
     */
    private ArrayList<String> mStringArrayList = new ArrayList<>();

    public ShowImageDetailPresenter (){
        super();
        mModel = ChengDuYanDataModel.getInstance();
    }

    @Override
    public void onCreatePresenter() {
        gid = getMvpView().getActivity()
                .getIntent().getStringExtra("ActivityShowImageDetail.key");
        // Without the extra, no request is made and the view gets nothing.
        if (gid != null){
            mCompositeSubscription.add(mModel.getMiaoShaImage(gid)
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(new Action1<MiaoShaImageDetailBean>() {
                        @Override
                        public void call(MiaoShaImageDetailBean miaoShaImageDetail) {

                            // An absent or empty image list leaves the view untouched, and so does
                            // an error, which the empty handler below drops.
                            if (miaoShaImageDetail.getImgs() != null && miaoShaImageDetail.getImgs().size() >0){
                                for (int i=0;i<miaoShaImageDetail.getImgs().size();i++){
                                    mStringArrayList.add(miaoShaImageDetail.getImgs().get(i).getImg());
                                }
                                getMvpView().showWebview(mStringArrayList);
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    }));
        }
    }
}
