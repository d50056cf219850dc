/*
 * Renewal purchase screen. It shows the remaining days of the card held by MyApplication, lets the
 * user pick a duration and a payment channel, and sends that choice with a phone number to
 * YummyRenewalPresenter. setData receives the duration options and a phone number, fills radioArr
 * and shows the first option; changeTime lets the user switch options through BuyTimeDialog.
 * payType and curBean hold the current choice, which toPay submits after it checks the agreement
 * switch and the phone format.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.ServiceData;
import com.welrivel.chengdueye.bean.YummyBuyPageData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.YummyRenewalPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyRenewalView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.IpaynowUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.BuyTimeDialog;
import com.welrivel.chengdueye.widget.Topbar;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class YummyRenewalActivity extends BaseAppCompatActivity implements YummyRenewalView {

  @BindView(R.id.topbar) Topbar topbar;
  @BindView(R.id.tv_leftdays) TextView tv_leftdays;
  @BindView(R.id.tv_curTime) TextView tv_curTime;
  @BindView(R.id.tv_payMoney) TextView tv_payMoney;
  @BindView(R.id.ll_alipay) LinearLayout ll_alipay;
  @BindView(R.id.ll_wx) LinearLayout ll_wx;
  @BindView(R.id.ll_zhaohang) LinearLayout ll_zhaohang;
  @BindView(R.id.et_tel) EditText et_tel;
  @BindView(R.id.sb_agree) SwitchButton sb_agree;

  @BindString(R.string.str_left_days) String str_left_days;
  @BindString(R.string.str_rmb) String str_rmb;

  /**
   * Payment channel codes; payType holds one of them, and setPayType marks the matching row as
   * selected.
   */
  public static int PAY_ALI = 1;
  public static int PAY_WX = 2;
  public static int PAY_ZHAOHANG = 3;

  private YummyRenewalPresenter presenter;
  /**
   * Captures the application's cardBean reference when the activity object is constructed, before
   * any view setup runs.
   */
  private ServiceData.StatusCardBean cardBean = MyApplication.getLikeInstance().cardBean;

  private int payType = PAY_ALI;
  /**
   * Index into radioArr of the chosen duration; it starts at 0, matching the first entry that
   * setData shows.
   */
  private int timeType = 0;
  private List<YummyBuyPageData.ListBean> radioArr;
  /**
   * The duration that toPay submits; it stays null until setData or the dialog picks an entry.
   */
  private YummyBuyPageData.ListBean curBean;

  @Override protected int getLayoutId() {
    return R.layout.activity_yummy_renewal;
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
    // If days is not an integer, or the card data is absent, the exception is swallowed and
    // tv_leftdays keeps its layout text. For example, days "30" is parsed to 30 and formatted into
    // str_left_days.
    try {
      tv_leftdays.setText(String.format(str_left_days, Integer.parseInt(cardBean.days)));
    } catch (Exception e) {
    }

    setPayType();
    // IpaynowUtils is set up with this activity during view initialization, before any pay button
    // can be tapped.
    IpaynowUtils.init(this);
  }

  /**
   * Because payType equals at most one code, at most one row is selected at a time; setting each
   * row explicitly also clears the previous one.
   */
  private void setPayType() {
    ll_alipay.setSelected(payType == PAY_ALI);
    ll_wx.setSelected(payType == PAY_WX);
    ll_zhaohang.setSelected(payType == PAY_ZHAOHANG);
  }

  @Override protected void initToolbar(Bundle savedInstanceState) {

  }

  @Override protected void initListeners() {

  }

  @Override protected void initData() {
    presenter = new YummyRenewalPresenter();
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

  @OnClick(R.id.tv_buyTime)
  void changeTime() {
    if (!ClickUtils.isFastClick()) {
      new BuyTimeDialog(this).builder(null, radioArr, timeType,
          new BuyTimeDialog.ConfirmClickListener() {
            // checkIndex is the entry confirmed in the dialog, which opened with timeType
            // pre-checked. For example, confirming index 2 stores 2 and shows the title and price
            // of radioArr.get(2).
            @Override public void onClick(int checkIndex) {
              timeType = checkIndex;
              setTimePrice(radioArr.get(timeType));
            }
          }).show();
    }
  }

  @OnClick(R.id.ll_alipay)
  void changePayTypeAli() {
    // Channel taps have no fast-click guard; a repeated tap only applies the same selection again.
    payType = PAY_ALI;
    setPayType();
  }

  @OnClick(R.id.ll_wx)
  void changePayTypeWx() {
    payType = PAY_WX;
    setPayType();
  }

  @OnClick(R.id.ll_zhaohang)
  void changePayTypeZhaoHang() {
    payType = PAY_ZHAOHANG;
    setPayType();
  }

  @OnClick(R.id.tv_buy_protocol)
  void buyProtocol() {
    if (!ClickUtils.isFastClick()) {
      ProtocolUtils.goYummyBuyProtocol(this);
    }

  }

  @OnClick(R.id.tv_pay)
  void toPay() {
    // Agreement is checked before the phone number, and the trimmed number must pass
    // MatcherUtils.isTelephone. Only then are the channel, the selected duration and the number
    // handed to the presenter.
    if (!ClickUtils.isFastClick()) {
      if (!sb_agree.isChecked()) {
        ToastUtil.showShort("请先阅读并同意购买协议！");
        return;
      }

      String tel = et_tel.getText().toString().trim();
      if (!MatcherUtils.isTelephone(tel)) {
        ToastUtil.showShort("请填写正确的手机号码！");
        return;
      }

      presenter.toPay(payType, curBean, tel);
    }
  }

  private void setTimePrice(YummyBuyPageData.ListBean bean) {
    curBean = bean;
    tv_curTime.setText(bean.getTitle());
    // Example: with a price of 68, the label shows str_rmb, a space, then 68.
    tv_payMoney.setText(str_rmb + " " + bean.getPrice());
  }

  @Override public void setData(YummyBuyPageData data) {
    et_tel.setText(data.getTel());
    radioArr = data.getList();
    // A null or empty list leaves curBean and both labels unchanged. Otherwise the first option is
    // shown, which agrees with timeType starting at 0.
    if (radioArr != null && radioArr.size() > 0) {
      setTimePrice(radioArr.get(0));
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
