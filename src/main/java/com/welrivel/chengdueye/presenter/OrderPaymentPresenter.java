/*
 * Drives a flash-sale order screen. onCreatePresenter reads the goods bean from the launching
 * Intent, shows it, and wires the plus and minus buttons to the quantity in current. startPay
 * checks the form and then takes one of two paths. Pay type 3 opens ChinaMerchantsPayActivity. Any
 * other type fetches parameters from ChengDuYanDataModel, stores the returned oid and hands the
 * data to IpaynowPlugin with this presenter as receiver. onIpaynowTransResult then shows a message
 * when payment did not succeed and calls paySuc, which opens the order detail if oid is set and
 * closes the screen.
 */
package com.welrivel.chengdueye.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RadioButton;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.MiaoShaDetailBean;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.model.impl.ChengDuYanDataModel;
import com.welrivel.chengdueye.presenter.iview.OrderPaymentView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.rxjava.RxUtils;
import com.welrivel.chengdueye.views.ChinaMerchantsPayActivity;
import com.welrivel.chengdueye.views.OrderDetailActivity;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

import java.util.Timer;
import java.util.TimerTask;

public class OrderPaymentPresenter extends BasePresenter<OrderPaymentView> implements ReceivePayResult  {

  private Context mContext;

  /**
   * Pay type sent to the server as a string; 3 switches startPay to the ChinaMerchantsPayActivity
   * path instead.
   */
  private int payType = 1;

  private MiaoShaDetailBean mMiaoShaDetailBean;

  /**
   * Quantity being ordered; it stays at 1 or more because the minus handler only decrements above
   * 1.
   */
  private int current = 1;

  public void setContext(Context context) {
    mContext = context;
  }

  @Override public void onCreatePresenter() {
    mMiaoShaDetailBean = (MiaoShaDetailBean) getMvpView().getActivity().getIntent().getSerializableExtra("OrderPaymentActivity.key");
    if (mMiaoShaDetailBean != null) {
      // Price is parsed from the bean's string on each change so the view can show quantity and
      // price together.
      getMvpView().countChange(current,Double.parseDouble(mMiaoShaDetailBean.getGoodsInfo().getGoods_price()));
      getMvpView().showUI(mMiaoShaDetailBean);
    }
    // Applies the default pay type to the view before any user choice.
    onPayWayClick(payType);

    mCompositeSubscription.add(getMvpView().addClick().subscribe(o -> {
      LogUtils.d(mMiaoShaDetailBean.getGoodsInfo().getLimit_number());
      // Compares as strings: if limit_number is "3" and current is 3, the limit message is shown
      // and current does not change.
      if (mMiaoShaDetailBean.getGoodsInfo().getLimit_number().equals(current + "")) {
        getMvpView().showSnackbar("每人只能领" + current + "个");
        return;
      }
      // Stock cap: with goods_number "5", current rises from 4 to 5 and then stays at 5.
      if (current != Integer.parseInt(mMiaoShaDetailBean.getGoodsInfo().getGoods_number())) {
        current = current + 1;
        getMvpView().countChange(current,Double.parseDouble(mMiaoShaDetailBean.getGoodsInfo().getGoods_price()));
      }
    }));

    mCompositeSubscription.add(getMvpView().lessClick().subscribe(o -> {
      if (current > 1) {
        current = current - 1;
        getMvpView().countChange(current,Double.parseDouble(mMiaoShaDetailBean.getGoodsInfo().getGoods_price()));
      }
    }));
  }

  public void onPayWayClick(int type) {
    getMvpView().setPayWay(type);
    payType = type;
  }

  public void startPay() {
    RadioButton radioButton = (RadioButton) getMvpView().getChooseWay()
        .findViewById(getMvpView().getChooseWay().getCheckedRadioButtonId());
    // Delivery mode is taken from the checked radio button's label compared with the send_by_post
    // string, not from its id.
    boolean isSendByPost =
        radioButton.getText().toString().equals(mContext.getString(R.string.send_by_post));

    if (TextUtils.isEmpty(getMvpView().getTelPhone())) {
      getMvpView().showSnackbar(mContext.getString(R.string.please_enter_post_phone));
      return;
    }

    if (!MatcherUtils.isTelephone(getMvpView().getTelPhone())) {
      getMvpView().showSnackbar(mContext.getString(R.string.please_enter_post_true_phone));
      return;
    }

    //快递
    if (isSendByPost) {
      // Name and address are checked only for post delivery; the phone is checked for both modes.
      if (TextUtils.isEmpty(getMvpView().getReceivingPeople())) {
        getMvpView().showSnackbar(mContext.getString(R.string.please_enter_post_name));
        return;
      }
      if (TextUtils.isEmpty(getMvpView().getReceivingAddress())) {
        getMvpView().showSnackbar(mContext.getString(R.string.please_enter_post_address));
        return;
      }
    }

    String gid = mMiaoShaDetailBean.getGoodsInfo().getGid();
    String tel = getMvpView().getTelPhone();
    String count = current+"";
    if (payType == 3) {
      Intent intent = new Intent(getMvpView().getContext(),ChinaMerchantsPayActivity.class);
      intent.putExtra(ChinaMerchantsPayActivity.GidKey,gid);
      intent.putExtra(ChinaMerchantsPayActivity.Good_Key,count);
      intent.putExtra(ChinaMerchantsPayActivity.TelKey,tel);
      getMvpView().startActivity(intent);
    } else {
      getMvpView().showProgessDialog(true, "支付中");
      mCompositeSubscription.add(ChengDuYanDataModel.getInstance()
          .getMiaoShaAliPayParams(gid,tel,count, payType + "", isSendByPost ? "2" : "1",
              getMvpView().getReceivingPeople(), getMvpView().getReceivingAddress())
          .compose(RxUtils.applyIOToMainThreadSchedulers())
          .subscribe(iNowPayParams -> {
            // Keeps the order id so paySuc can open its detail after the plugin reports back.
            oid = iNowPayParams.getOid();
            getMvpView().showProgessDialog(false,null);
            IpaynowPlugin.getInstance()
                .setCallResultReceiver(this)
                .pay(iNowPayParams.getDataPay());
          }, throwable -> {
            LogUtils.d(throwable.getMessage());
            getMvpView().showProgessDialog(false, "支付中");
            // Clearing oid makes a later paySuc close the screen without opening an order detail.
            oid = null;
            ToastUtil.showShort(throwable.getMessage());
          }));
    }
  }

  /**
   * After 1000 ms, the Timer's thread posts the work to the main thread, where it is skipped if the
   * view has been detached. It opens the order detail only when an oid is known, then always
   * closes this screen.
   */
  private void paySuc() {
    Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override public void run() {
        timer.cancel();
        new Handler(Looper.getMainLooper()).post(() -> {
          if (getMvpView() == null) {
            return;
          }
          getMvpView().showProgessDialog(false,null);
          if (oid != null) {
            Intent intent = new Intent(getMvpView().getContext(), OrderDetailActivity.class);
            intent.putExtra(OrderDetailPresenter.KEY, oid);
            getMvpView().getActivity().startActivity(intent);
          }
          getMvpView().finish();
        });
      }
    },1000);
  }
  /**
   * Shared between the parameter callback, which sets or clears it, and paySuc on the main thread,
   * which reads it.
   */
  String oid =null;

  @Override
  public void onIpaynowTransResult(ResponseParams responseParams) {
    String respCode = responseParams.respCode;
    String errorCode = responseParams.errorCode;
    String errorMsg = responseParams.respMsg;
    StringBuilder temp = new StringBuilder();
    // Only "00" skips the message; each other code picks its text, shows it in a toast, and then
    // also goes through paySuc.
    if (respCode.equals("00")) {
      paySuc();
    } else {
      getMvpView().showProgessDialog(false,null);
      if (respCode.equals("02")) {
        temp.append("交易已取消");
      } else if (respCode.equals("01")) {
        temp.append("交易失败,错误码:" + errorCode + ",原因:" + errorMsg);
      } else if (respCode.equals("03")) {
        temp.append("交易状态未知,原因:" + errorMsg);
      } else {
        temp.append("交易出错,原因:" + errorMsg);
      }
      ToastUtil.showShort("支付未完成" +temp.toString());
      paySuc();
    }
  }
}
