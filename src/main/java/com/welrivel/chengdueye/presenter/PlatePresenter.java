/*
 * Opens a board screen. It reads fid and name from the starting intent, shows the title, and
 * fetches the board's first page with type "1". Only the first successful response is kept in
 * mPlateData; later reloads just redraw the view, so onEditClick always uses that first response's
 * post config. A failure shows the reload control, and onReloadClick turns loading back on and
 * repeats the same request.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Intent;

import com.welrivel.chengdueye.bean.PlateData;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.INewChengDuYanModel;
import com.welrivel.chengdueye.model.impl.NewChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.PlateView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.BbsEditActivity;
import com.welrivel.chengdueye.views.fragment.BbsFormusFragment;

/**
 * @desc: 版块加载
 */
public class PlatePresenter extends BasePresenter<PlateView> {
    /**
     * Intent extra keys that onCreatePresenter reads for the board id and display name.
     */
    public static String KEY_FID = "PlatePresenter.key_fid";
    public static String KEY_NAME = "PlatePresenter.key_name";
    private String fid;
    private String name;
    private PlateData mPlateData;
    private INewChengDuYanModel mModel = NewChengDuYanDataModel.getInstance();

    @Override
    public void onCreatePresenter() {
        fid = getMvpView().getIntent().getStringExtra(KEY_FID);
        name = getMvpView().getIntent().getStringExtra(KEY_NAME);
        getMvpView().showTitle(name);
        // For these three board names, the title is shown first and then hidden.
        if (name.equals("成都相亲") || name.equals("跳蚤市场") || name.equals("龙门杂谈")) {
            getMvpView().hideTitle();
        }
        load("1");
    }

    private void load(String type) {
        // Always requests page "1". The type passed in goes straight to the model.
        mCompositeSubscription.add(mModel.getPlate(fid, "1", type)
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(plateData -> {
                            // Later successful loads don't replace the stored data.
                            if (mPlateData == null) {
                                mPlateData = plateData;
                            }
                            getMvpView().showView(plateData);
                            // The loading indicator is cleared only on success. On failure, the
                            // reload control is shown instead.
                            getMvpView().isShowLoad(false);
                        },
                        throwable -> {
                            LogUtils.d(throwable.getMessage());
                            getMvpView().isShowReload(true);
                        }));
    }

    public void onReloadClick() {
        getMvpView().isShowLoad(true);
        load("1");
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * 点击事件
     */
    public void onEditClick() {
        UMengStatUtils.onEvent("community_plate_issue");
        // The forum picker fragment for this board opens before the guard below, so it appears
        // even when no editor can be started.
        SimpleListFragmentCoordinator.getInstance().showFragment(getMvpView().getContext(), BbsFormusFragment.newInstance(fid), "版块");
        // The editor needs at least one forum in the stored post config, so without data or forums
        // the method stops here.
        if (mPlateData == null || mPlateData.getInfo().getPostConfig() == null || mPlateData.getInfo().getPostConfig().getForums() == null || mPlateData.getInfo().getPostConfig().getForums().size() <= 0) {
            return;
        }
        // This local fid shadows the field: the editor gets the first listed forum's id, not the
        // board's.
        String fid = mPlateData.getInfo().getPostConfig().getForums().get(0).getFid();
        String name = mPlateData.getInfo().getPostConfig().getForums().get(0).getName();
        Intent intent = new Intent(getMvpView().getContext(), BbsEditActivity.class);
        // The label joins the config name and the first forum name, e.g. "A" and "B" give
        // "版块：A>B".
        intent.putExtra("BbsEditActivity.text", "版块：" + mPlateData.getInfo().getPostConfig().getName() + ">" + name);
        intent.putExtra("BbsEditActivity.key", fid);
        getMvpView().getContext().startActivity(intent);
    }
}
