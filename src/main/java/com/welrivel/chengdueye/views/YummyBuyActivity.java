/*
 * Screen where the user picks a time plan, a payment channel and a phone number, then starts a
 * payment through YummyBuyPresenter. setData fills the phone field and the plan list and shows the
 * first plan. The BuyTimeDialog lets the user choose another plan, and setTimePrice keeps curBean
 * and the time and price labels in step. payType decides which of the three channel rows is
 * selected. toPay checks the agreement switch and the phone format before passing payType, curBean
 * and the phone to the presenter, and onFailure shows a toast.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.YummyBuyPageData;
import com.welrivel.chengdueye.bean.YummyBuyPageData.ListBean;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.YummyBuyPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyBuyView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.IpaynowUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.BuyTimeDialog;
import com.welrivel.chengdueye.widget.Topbar;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class YummyBuyActivity extends BaseAppCompatActivity implements YummyBuyView {

  /**
   * Channel codes stored in payType and passed unchanged to presenter.toPay; setPayType compares
   * against them to pick the highlighted row.
   */
  public static int PAY_ALI = 1;
  public static int PAY_WX = 2;
  public static int PAY_ZHAOHANG = 3;

  @BindView(R.id.topbar)
  Topbar topbar;
  @BindView(R.id.ll_alipay)
  LinearLayout ll_alipay;
  @BindView(R.id.ll_wx)
  LinearLayout ll_wx;
  @BindView(R.id.ll_zhaohang)
  LinearLayout ll_zhaohang;
  @BindView(R.id.tv_curTime)
  TextView tv_curTime;
  @BindView(R.id.tv_payMoney)
  TextView tv_payMoney;
  @BindView(R.id.et_tel)
  EditText et_tel;
  @BindView(R.id.sb_agree)
  SwitchButton sb_agree;
  @BindString(R.string.str_rmb)
  String str_rmb;
  @BindString(R.string.str_left_days)
  String str_left_days;

  private YummyBuyPresenter presenter;
  private int payType = PAY_ALI;
  /**
   * Index into radioArr of the chosen plan. It starts at 0 to match the first entry shown by
   * setData, and it is passed to the dialog as the pre-checked item.
   */
  private int timeType = 0;
  private List<ListBean> radioArr;
  private ListBean curBean;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_yummy_buy;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    IpaynowUtils.init(this);
    topbar.getLeftMenu().setOnClickListener(view -> {
      if (!ClickUtils.isFastClick()) {
        finish();
      }
    });
    // Called once so that the row for the default PAY_ALI appears selected before any click.
    setPayType();
  }

  private void setPayType() {
    ll_alipay.setSelected(payType == PAY_ALI);
    ll_wx.setSelected(payType == PAY_WX);
    ll_zhaohang.setSelected(payType == PAY_ZHAOHANG);
  }

  @Override
  protected void initToolbar(Bundle savedInstanceState) {

  }

  @Override
  protected void initListeners() {
  }

  @Override
  protected void initData() {
    presenter = new YummyBuyPresenter();
  }

  @Override
  public void onFailure(Throwable e) {
    ToastUtil.showShort("支付失败，请稍后重试");
  }

  @Override
  protected MvpView getMvpView() {
    return this;
  }

  @Override
  protected BasePresenter getPresenter() {
    return presenter;
  }

  @OnClick(R.id.tv_storelist)
  void goYummyStore() {
    if (!ClickUtils.isFastClick()) {
      Intent intent = new Intent(this, YummyTodayListActivity.class);
      intent.putExtra("YummyTodayListActivity.today", false);
      startActivity(intent);
    }
  }

  @OnClick(R.id.change_layout)
  void changeTime() {
    if (!ClickUtils.isFastClick()) {

      // The callback stores the picked index, then refreshes curBean and both labels from that
      // entry.
      new BuyTimeDialog(this).builder(null, radioArr, timeType, checkIndex -> {
        timeType = checkIndex;
        setTimePrice(radioArr.get(timeType));
      }).show();
    }
  }

  @OnClick(R.id.rv_pay_ali)
  void changePayTypeAli() {
    payType = PAY_ALI;
    setPayType();
  }

  @OnClick(R.id.rv_pay_wx)
  void changePayTypeWx() {
    payType = PAY_WX;
    setPayType();
  }

  @OnClick(R.id.rv_pay_bank)
  void changePayTypeZhaoHang() {
    payType = PAY_ZHAOHANG;
    setPayType();
  }

  @OnClick(R.id.tv_protocol)
  void buyProtocol() {
    if (!ClickUtils.isFastClick()) {
      ProtocolUtils.goYummyBuyProtocol(this);
    }
  }

  @OnClick(R.id.btn_toPay)
  void toPay() {
    if (!ClickUtils.isFastClick()) {

      // Checks run in order: the agreement switch first, then the trimmed phone must pass
      // MatcherUtils.isTelephone. Only then is the presenter called, so an unchecked switch hides
      // a bad number.
      if (!sb_agree.isChecked()) {
        ToastUtil.showShort("请先阅读并同意购买协议！");
      } else {
        String tel = et_tel.getText().toString().trim();
        if (!MatcherUtils.isTelephone(tel)) {
          ToastUtil.showShort("请填写正确的手机号码！");
        } else {
          presenter.toPay(payType, curBean, tel);
        }
      }
    }
  }

  private void setTimePrice(ListBean bean) {
    curBean = bean;
    tv_curTime.setText(bean.getTitle());
    // For a price of 30, the label reads str_rmb followed by " 30".
    tv_payMoney.setText(str_rmb + " " + bean.getPrice());
  }

  @Override
  public void setData(YummyBuyPageData data) {
    et_tel.setText(data.getTel());
    radioArr = data.getList();
    // A null or empty list leaves curBean and the labels untouched.
    if (radioArr != null && radioArr.size() > 0) {
      setTimePrice(radioArr.get(0));
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
