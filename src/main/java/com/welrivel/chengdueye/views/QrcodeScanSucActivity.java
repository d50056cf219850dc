/*
 * Shows the result of a paid order. It starts in a loading state and builds a presenter from the
 * order id passed in the intent. setData fills the store card when the result has inner data. A
 * result without inner data, or a reported failure, shows the error view, whose retry asks the
 * presenter to load again. The remark button copies the loaded store details into a
 * WaitRemarkStore, opens RemarkYummyStoreActivity with it and closes this screen.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.WaitRemarkStore;
import com.welrivel.chengdueye.bean.YummyPaySucData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.QrcodeScanSucPresenter;
import com.welrivel.chengdueye.presenter.iview.QrcodeScanSucView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView;
import com.welrivel.chengdueye.widget.Topbar;
import com.facebook.drawee.view.SimpleDraweeView;

public class QrcodeScanSucActivity extends BaseAppCompatActivity implements QrcodeScanSucView {
    /**
     * Intent extra key under which initData reads the order id as a string.
     */
    public static final String QrcodeScanSucActivityKey = "QrcodeScanSucActivityKey";

    @BindView(R.id.topbar)
    Topbar topbar;

    @BindView(R.id.errorView)
    EmptyWrapperView errorView;
    @BindView(R.id.sv_root)
    ScrollView sv_root;

    @BindView(R.id.sdv_store)
    SimpleDraweeView sdv_store;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_real_pay)
    TextView tv_real_pay;
    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindString(R.string.str_total_money)
    String str_total_money;
    @BindString(R.string.str_rmb)
    String str_rmb;

    private QrcodeScanSucPresenter presenter;
    /**
     * Set only by a setData call with non-null inner data, and null until then; goRemark refuses
     * to proceed while it is null.
     */
    private YummyPaySucData storeData = null;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_scan_suc;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Content stays hidden behind the loading state until setData or onFailure switches the
        // views.
        sv_root.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(EmptyWrapperView.EmptyViewState.loading);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        topbar.getLeftMenu().setOnClickListener(view -> {
            // The back arrow finishes the screen unless ClickUtils judges the tap a fast repeat.
            if (!ClickUtils.isFastClick()) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // orderid stays null when there is no intent or reading the extra throws, and the
        // presenter is still built with that null.
        String orderid = null;
        if (getIntent() != null) {
            try {
                orderid = getIntent().getStringExtra(QrcodeScanSucActivityKey);
            } catch (Exception e) {

            }
        }
        // The presenter is created here, so getPresenter returns null until initData has run.
        presenter = new QrcodeScanSucPresenter(orderid);
    }

    @OnClick(R.id.tv_goRemark)
    void goRemark(){
        if (!ClickUtils.isFastClick()) {
            // Without a loaded result, a toast explains that the remark cannot be made, and no
            // screen opens.
            if (storeData!=null && storeData.getData()!=null) {
                // Arguments follow the WaitRemarkStore constructor order: oid, store name, both
                // image urls, total, real amount and time.
                WaitRemarkStore store = new WaitRemarkStore(storeData.getData().getOid(),
                        storeData.getData().getStorename(),
                        storeData.getData().getIndex_img(),
                        storeData.getData().getImg_url(),
                        storeData.getData().getTotalmoney(),
                        storeData.getData().getRealmoney(),
                        storeData.getData().getAdd_time());
                RemarkYummyStoreActivity.come(this, store);
                // This screen finishes after the hand-off, so it is not left behind the remark
                // screen.
                finish();
            } else {
                ToastUtil.showShort("未获取到商家信息，无法评论");
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // The throwable is never read; setData passes null here when the inner data is missing.
        sv_root.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(EmptyWrapperView.EmptyViewState.error);
        // Retry switches the error view back to loading and calls presenter.loadData again.
        errorView.onRetry(view -> {
            errorView.setState(EmptyWrapperView.EmptyViewState.loading);
            presenter.loadData();
        });
    }

    /**
     * If the inner data is null the error state with retry is shown.
     */
    @Override
    public void setData(YummyPaySucData data) {
        // Only the inner data is checked; a null data argument itself would throw here.
        if (data.getData() != null) {
            storeData = data;
            sv_root.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            errorView.setState(EmptyWrapperView.EmptyViewState.hide);

            FrescoUtils.display(sdv_store, data.getData().getImg_url());
            tv_title.setText(data.getData().getStorename());
            // The price line is the total label, then the currency string, then the total amount.
            // The real-pay line has only the currency string and the amount.
            tv_price.setText(str_total_money+str_rmb+data.getData().getTotalmoney());
            tv_real_pay.setText(str_rmb+data.getData().getRealmoney());
            tv_date.setText(data.getData().getAdd_time());
        } else {
            onFailure(null);
        }
    }
}
