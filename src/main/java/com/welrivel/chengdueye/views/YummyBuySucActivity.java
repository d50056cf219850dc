/*
 * Shows the code from a completed purchase and offers copy, use, hotline call and close actions.
 * come puts a bid into the intent, and initData reads it back and builds YummyBuySucPresenter with
 * it; this activity acts as the presenter's view. A result arrives either in setData, which fills
 * tv_code, or in onFailure, which shows a long toast and closes the screen. The copy and use
 * actions read tv_code's current text, so before setData they act on whatever text the layout
 * gives it.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.BuyYummyCodeRsult;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.YummyBuySucPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyBuySucView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.ClipboardUtil;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;

public class YummyBuySucActivity extends BaseAppCompatActivity implements YummyBuySucView {
    public static final String YummyBuySucActivityKey = "YummyBuySucActivityKey";

    /**
     * The bid is stored under YummyBuySucActivityKey, the same key initData reads.
     */
    public static void come(Context context, String bid) {
        Intent intent = new Intent(context, YummyBuySucActivity.class);
        intent.putExtra(YummyBuySucActivityKey, bid);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindString(R.string.hot_line)
    String hot_line;
    private YummyBuySucPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yummy_buy_suc;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // setFlags replaces every paint flag with underline alone, which clears anti-aliasing;
        // that is why the next line turns it back on.
        tv_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_copy.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // With no intent the presenter gets a null bid.
        String bid = null;
        if (getIntent() != null) {
            bid = getIntent().getStringExtra(YummyBuySucActivityKey);
        }
        presenter = new YummyBuySucPresenter(bid);
    }

    @Override
    public void onFailure(Throwable e) {
        // The toast points the user to their own code list, and the screen closes, since no code
        // could be shown.
        ToastUtil.showLong("加载失败，请在‘我的吖咪码’中使用");
        finish();
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.iv_close)
    void close() {
        if (ClickUtils.isFastClick())
            return;
        finish();
    }

    @OnClick(R.id.ll_copy)
    void copy() {
        ClipboardUtil.copyToClipboard(this, tv_code.getText().toString());
        ToastUtil.showShort("复制成功");
    }

    @OnClick(R.id.tv_enable)
    void enable() {
        if (ClickUtils.isFastClick())
            return;
        // The current code text is handed on and this screen is finished, so going back skips it.
        ProtocolUtils.goYummyEnable(this, tv_code.getText().toString());
        finish();
    }

    @OnClick(R.id.tv_callTel)
    void callTel() {
        if (ClickUtils.isFastClick())
            return;
        CommonUtils.callPhone(this, hot_line);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void setData(BuyYummyCodeRsult data) {
        // A null order info leaves tv_code unchanged; data itself is dereferenced and must not be
        // null.
        if (data.getOrderInfo() != null) {
            tv_code.setText(data.getOrderInfo().getCodeNumber());
        }
    }
}
