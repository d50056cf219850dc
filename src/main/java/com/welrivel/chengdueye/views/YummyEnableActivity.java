/*
 * Screen where the user enters a code and accepts the purchase agreement before
 * YummyEnablePresenter is asked to enable that code. Callers open it through come, which can pass
 * a preset code in the intent; initData copies that code into the input and creates the presenter
 * that getPresenter hands to the base class. Each button handler first checks
 * ClickUtils.isFastClick and ignores a rapid repeat.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.YummyEnablePresenter;
import com.welrivel.chengdueye.presenter.iview.YummyEnableView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.Topbar;
import com.kyleduo.switchbutton.SwitchButton;

public class YummyEnableActivity extends BaseAppCompatActivity implements YummyEnableView {

  @BindView(R.id.topbar) Topbar topbar;
  @BindView(R.id.et_code) EditText et_code;
  @BindView(R.id.sb_agree) SwitchButton sb_agree;

  /**
   * Intent extra key shared by come, which writes it, and initData, which reads it back.
   */
  private static final String YummyEnableActivityKey = "YummyEnableActivityKey";

  public static void come(Context context, String code) {
    Intent intent = new Intent(context, YummyEnableActivity.class);
    intent.putExtra(YummyEnableActivityKey, code);
    context.startActivity(intent);
  }

  private YummyEnablePresenter presenter;

  @Override protected int getLayoutId() {
    return R.layout.activity_yummy_enable;
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    topbar.getLeftMenu().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
          finish();
        }
      }
    });
  }

  @Override protected void initToolbar(Bundle savedInstanceState) {

  }

  @Override protected void initListeners() {

  }

  /**
   * A missing extra makes getStringExtra return null, and setText treats null as empty text, so
   * the input starts blank.
   */
  @Override protected void initData() {
    if (getIntent() != null) {
      et_code.setText(getIntent().getStringExtra(YummyEnableActivityKey));
    }

    // Created here rather than in a field initializer, so getPresenter returns null until initData
    // has run.
    presenter = new YummyEnablePresenter();
  }

  @Override public void onFailure(Throwable throwable) {
    ToastUtil.showShort("支付失败，请稍后重试");
  }

  @Override protected MvpView getMvpView() {
    return this;
  }

  @Override protected BasePresenter getPresenter() {
    return presenter;
  }

  @OnClick(R.id.tv_buy_protocol)
  void buyProtocol() {
    if (!ClickUtils.isFastClick()) {
      ProtocolUtils.goYummyBuyProtocol(this);
    }

  }

  @OnClick(R.id.tv_enable)
  void enable() {
    if (!ClickUtils.isFastClick()) {
      if (!sb_agree.isChecked()) {
        ToastUtil.showShort("请先阅读并同意购买协议！");
        return;
      }

      // Trimming makes input of only spaces count as empty; for example, "  " becomes "" and is
      // rejected.
      String code = et_code.getText().toString().trim();
      if (TextUtils.isEmpty(code)) {
        ToastUtil.showShort("吆咪码输入不能为空");
        return;
      }

      presenter.enable(code);
    }
  }

  @OnClick(R.id.tv_buy)
  void toBuy() {
    if (!ClickUtils.isFastClick()) {
      ProtocolUtils.goYummyPlay(YummyEnableActivity.this, 1);
    }

  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
