/*
 * Shows one order's details and lets the user pay for it, cancel it or copy its activation codes,
 * handing the actions to an OrderDetailPresenter. initData creates the presenter, and
 * initListeners routes button clicks to it. The OrderDetailView methods update the screen:
 * showView fills it from OrderDetailData, and isShowLoad and isShowReload toggle a shared loading
 * overlay. PaySuccuss, cancelSuccuss and showSnackbar report outcomes. Butter Knife injects the
 * views from the @BindView ids, so the fields stay package-visible.
 */
package com.welrivel.chengdueye.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.OrderDetailData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.OrderDetailPresenter;
import com.welrivel.chengdueye.presenter.iview.OrderDetailView;
import com.welrivel.chengdueye.utils.DateTimeUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.IpaynowUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;

public class OrderDetailActivity extends BaseAppCompatActivity implements OrderDetailView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_order_number)
    TextView mTextOrderNumber;
    @BindView(R.id.text_status)
    TextView mTextStatus;
    @BindView(R.id.text_mobile)
    TextView mTextMobile;
    @BindView(R.id.oder_image)
    SimpleDraweeView mOderImage;
    @BindView(R.id.order_name)
    TextView mOrderName;
    @BindView(R.id.order_price)
    TextView mOrderPrice;
    @BindView(R.id.order_brand)
    TextView mOrderBrand;
    @BindView(R.id.order_num)
    TextView mOrderNum;
    @BindView(R.id.text_pay_way)
    TextView mTextPayWay;
    @BindView(R.id.text_time)
    TextView mTextTime;
    @BindView(R.id.text_price)
    TextView mTextPrice;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;
    @BindView(R.id.reload_layout)
    RelativeLayout mReloadLayout;
    @BindView(R.id.loadLayout)
    RelativeLayout mLoadLayout;
    @BindView(R.id.cancle_order)
    RoundTextView mCancleOrder;
    @BindView(R.id.pay_order)
    RoundTextView mPayOrder;
    @BindView(R.id.order_layout)
    LinearLayout mOrderLayout;
    @BindView(R.id.secret_code)
    TextView mSecretCode;


    /**
     * The presenter is created in initData, and getPresenter returns null until then.
     */
    private OrderDetailPresenter mOrderDetailPresenter;


    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mOrderDetailPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        IpaynowUtils.init(this);

    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // An empty title keeps the toolbar from showing a default label. setSupportActionBar must
        // run before getSupportActionBar, which returns null while no action bar is set.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        // These listeners read mOrderDetailPresenter at click time, not at registration, so they
        // need initData to have run before the first click.
        mPayOrder.setOnClickListener(v -> {
            mOrderDetailPresenter.startPay();
        });
        mCancleOrder.setOnClickListener(v -> {
            mOrderDetailPresenter.cancleOrder();
        });
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        mReloadLayout.setOnClickListener(v -> {
            mOrderDetailPresenter.onReloadClick();
        });
    }

    @Override
    protected void initData() {
        mOrderDetailPresenter = new OrderDetailPresenter();
    }


    @Override
    public void showView(OrderDetailData detailData) {
        //激活码
        if (detailData.orderInfo.codeNumber != null && detailData.orderInfo.codeNumber.size() > 0) {
            // A tap copies the text currently shown, meaning all codes joined below, as one
            // plain-text clip, then confirms with a Snackbar.
            mSecretCode.setOnClickListener(view -> {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String codesText = mSecretCode.getText().toString();
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", codesText);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Snackbar.make(view, "激活码复制成功", Snackbar.LENGTH_SHORT).show();
            });
            // The codes are joined with a newline between each pair and none at the end, so [A, B,
            // C] becomes A\nB\nC.
            String codes = "";
            for (int i = 0; i < detailData.orderInfo.codeNumber.size(); i++) {
                String s = detailData.orderInfo.codeNumber.get(i);
                if (i == detailData.orderInfo.codeNumber.size() - 1) {
                    codes = codes + s;
                } else {
                    codes = codes + s + "\n";
                }
            }
            for (String s : detailData.orderInfo.codeNumber) {

            }
            mSecretCode.setVisibility(View.VISIBLE);
            mSecretCode.setText(codes);

        }


        LogUtils.d(detailData.orderInfo.pay_status + "");
        // Only pay_status 0 shows the order action layout, and any other value such as 1 hides it.
        if (detailData.orderInfo.pay_status == 0) {
            mOrderLayout.setVisibility(View.VISIBLE);
        } else {
            mOrderLayout.setVisibility(View.GONE);
        }
        mTextOrderNumber.setText(detailData.orderInfo.order_sn);
        mTextStatus.setText(detailData.orderInfo.statusStr);
        mTextMobile.setText(detailData.orderInfo.tel);
        // Only the first photo is displayed, and only when the list is non-null and non-empty.
        if (detailData.orderInfo.photos != null && !detailData.orderInfo.photos.isEmpty())
            FrescoUtils.display(mOderImage, detailData.orderInfo.photos.get(0));
        mOrderName.setText(detailData.orderInfo.title);
        mTextPrice.setText("￥" + detailData.orderInfo.price);
        mOrderPrice.setText("￥" + detailData.orderInfo.goods_price);
        mOrderBrand.setText(detailData.orderInfo.brandsName);
        mOrderNum.setText("x " + detailData.orderInfo.goods_number);
        // pay_type codes 1 to 4 map to the four labels below, and any other code leaves the label
        // empty. pay_type must be non-null because equals is called on it.
        String payName = "";
        if (detailData.orderInfo.pay_type.equals("1")) {
            payName = "支付宝";
        }
        if (detailData.orderInfo.pay_type.equals("2")) {
            payName = "微信";
        }
        if (detailData.orderInfo.pay_type.equals("3")) {
            payName = "银联";
        }
        if (detailData.orderInfo.pay_type.equals("4")) {
            payName = "其他";
        }
        mTextPayWay.setText(payName);
        // add_time is scaled by 1000 before formatting, so 1500 reaches ToTime as 1500000. It must
        // parse as a long, or parseLong throws NumberFormatException.
        mTextTime.setText(DateTimeUtils.ToTime(Long.parseLong(detailData.orderInfo.add_time) * 1000));
    }

    @Override
    public void isShowLoad(boolean flag) {
        // mLoadLayout is the shared overlay. true shows the spinner and hides the reload view,
        // while false hides the whole overlay.
        if (flag) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.GONE);
            mSpinKitView.setVisibility(View.VISIBLE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void isShowReload(boolean flag) {
        // This mirrors isShowLoad, but the overlay shows the reload view instead of the spinner.
        // false hides the overlay whatever state it was in.
        if (flag) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.VISIBLE);
            mSpinKitView.setVisibility(View.GONE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void PaySuccuss() {
        // After payment the whole action layout is hidden, the same state that showView gives a
        // nonzero pay_status.
        mOrderLayout.setVisibility(View.GONE);

    }

    @Override
    public void cancelSuccuss() {
        // The pay button is removed, and the cancel button stays visible but disabled, with text
        // saying the order is cancelled.
        mPayOrder.setVisibility(View.GONE);
        mCancleOrder.setText("订单已取消");
        mCancleOrder.setEnabled(false);

    }

    @Override
    public void showSnackbar(String msg) {
        // The Snackbar is anchored on the toolbar, so it needs no clicked view.
        Snackbar.make(mToolbar, msg, Snackbar.LENGTH_SHORT).show();
    }
}
