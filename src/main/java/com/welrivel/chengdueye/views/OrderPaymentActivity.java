/*
 * Shows a checkout screen for one item and relays its input to OrderPaymentPresenter, which
 * initData creates and every click lambda calls. The presenter pushes product details through
 * showUI, and it gets the plus and minus buttons as click streams. countChange redraws the
 * quantity, the total and the pay-button label. Tapping a payment row sends a code from 1 to 3,
 * and setPayWay highlights the row for a code. The delivery radio group shows or hides the
 * receiver fields, and the getters let the presenter read the phone, receiver, address and
 * delivery choice.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.MiaoShaDetailBean;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.OrderPaymentPresenter;
import com.welrivel.chengdueye.presenter.iview.OrderPaymentView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.IpaynowUtils;
import com.welrivel.chengdueye.utils.rxjava.RxView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;

import java.math.BigDecimal;

import rx.Observable;

public class OrderPaymentActivity extends BaseAppCompatActivity implements OrderPaymentView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.payment_image)
    SimpleDraweeView mPaymentImage;
    @BindView(R.id.payment_name)
    TextView mPaymentName;
    @BindView(R.id.payment_price)
    TextView mPaymentPrice;
    @BindView(R.id.payment_stock)
    TextView mPaymentStock;
    @BindView(R.id.payment_less)
    RoundTextView mPaymentLess;
    @BindView(R.id.payment_num)
    RoundTextView mPaymentNum;
    @BindView(R.id.payment_add)
    RoundTextView mPaymentAdd;
    @BindView(R.id.payment_total_price)
    TextView mPaymentTotalPrice;
    @BindView(R.id.payment_phone)
    EditText mPaymentPhone;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.payment_zfb)
    LinearLayout mPaymentZfb;
    @BindView(R.id.payment_wx)
    LinearLayout mPaymentWx;
    @BindView(R.id.payment_ok)
    RoundTextView mPaymentOk;
    @BindView(R.id.payment_ykt)
    LinearLayout mPaymentYkt;
    @BindView(R.id.choose_way)
    RadioGroup choose_way;
    @BindView(R.id.receiving_information)
    LinearLayout receiving_information;
    @BindView(R.id.receiving_people)
    EditText receiving_people;
    @BindView(R.id.receiving_address)
    EditText receiving_address;

    //可供调用的key
    public static final String KEY = "OrderPaymentActivity.key";

    public static int payWX = 0;
    public static int payZFB = 1;
    public static int payYKT = 2;

    /**
     * Assigned in initData; the click lambdas read this field only when a button is pressed, so it
     * must be set by then.
     */
    private OrderPaymentPresenter mOrderPaymentPresenter;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mOrderPaymentPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        // Making the toolbar the action bar is what lets getSupportActionBar return it for the
        // up-arrow call below.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        IpaynowUtils.init(this);
    }

    @Override
    protected void initListeners() {
        mPaymentOk.setOnClickListener(v -> mOrderPaymentPresenter.startPay());
        // pay way codes: 1 = Alipay, 2 = WeChat, 3 = YKT
        mPaymentZfb.setOnClickListener(v -> mOrderPaymentPresenter.onPayWayClick(1));
        mPaymentWx.setOnClickListener(v -> mOrderPaymentPresenter.onPayWayClick(2));
        mPaymentYkt.setOnClickListener(v -> mOrderPaymentPresenter.onPayWayClick(3));
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The listener is registered before the first radio button is checked just below, so that
        // initial check fires onCheckedChanged and sets the receiver fields' visibility from the
        // start.
        choose_way.setOnCheckedChangeListener(this);

        ((RadioButton) choose_way.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void initData() {
        mOrderPaymentPresenter = new OrderPaymentPresenter();
        mOrderPaymentPresenter.setContext(this);
    }

    @Override
    public void showUI(MiaoShaDetailBean miaoShaDetailBean) {
        // Loads only the first photo, and only when the list is non-null and non-empty; otherwise
        // the image view is left as it was.
        if (miaoShaDetailBean.getGoodsInfo().getPhotos() != null && miaoShaDetailBean.getGoodsInfo().getPhotos().size() > 0) {
            FrescoUtils.display(mPaymentImage, miaoShaDetailBean.getGoodsInfo().getPhotos().get(0));
        }
        // Shows the unit price, which matches a total for quantity one, until countChange rewrites
        // the label.
        mPaymentOk.setText("确认支付" + miaoShaDetailBean.getGoodsInfo().getGoods_price() + "元");
        mPaymentName.setText(miaoShaDetailBean.getGoodsInfo().getTitle());
        mPaymentPrice.setText("单价:￥" + miaoShaDetailBean.getGoodsInfo().getGoods_price());
        mPaymentStock.setText("库存:" + miaoShaDetailBean.getGoodsInfo().getGoods_number());
        // Prefills the phone from the stored account; getTelPhone returns whatever the user leaves
        // here.
        mPaymentPhone.setText(AccountUtils.getUserInfo().data.tel);
    }

    @Override
    public void setPayWay(int WXZFBOrYKT) {
        mPaymentZfb.setSelected(false);
        mPaymentWx.setSelected(false);
        mPaymentYkt.setSelected(false);
        if (WXZFBOrYKT == 2) {
            mPaymentWx.setSelected(true);
        } else if (WXZFBOrYKT == 1) {
            mPaymentZfb.setSelected(true);
        } else if (WXZFBOrYKT == 3) {
            mPaymentYkt.setSelected(true);
        }

    }

    @Override
    public void countChange(int count, double price) {
        mPaymentNum.setText(count + "");
        // BigDecimal.valueOf works from each double's shortest decimal string, so the product is
        // exact before it turns back into a double. Price 0.1 with count 3 gives 0.3, where plain
        // double multiplication gives 0.30000000000000004.
        double a = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).doubleValue();
        mPaymentTotalPrice.setText(a + "");
        mPaymentOk.setText("确认支付" + a + "元");
    }

    @Override
    public Observable<View> addClick() {
        // Returns the plus button's clicks as a stream for the caller to subscribe to.
        return RxView.clicks(mPaymentAdd);
    }

    @Override
    public Observable<View> lessClick() {
        return RxView.clicks(mPaymentLess);
    }

    @Override
    public void showSnackbar(String s) {
        // The minus button only serves as the anchor from which Snackbar finds a parent to attach
        // to.
        Snackbar.make(mPaymentLess, s, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public String getTelPhone() {
        return mPaymentPhone.getText().toString();
    }

    @Override
    public String getReceivingPeople() {
        return receiving_people.getText().toString();
    }

    @Override
    public RadioGroup getChooseWay() {
        return choose_way != null ? choose_way : null;
    }

    @Override
    public String getReceivingAddress() {
        return receiving_address.getText().toString();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Looks up the checked button by id and branches on its label. One label hides the
        // receiver block, the other shows it, and any other or empty label leaves the visibility
        // unchanged.
        RadioButton radioButton = (RadioButton) choose_way.findViewById(checkedId);
        String str = radioButton.getText().toString();
        if (!TextUtils.isEmpty(str))
            switch (str) {
                case "自提":
                    receiving_information.setVisibility(View.GONE);
                    break;
                case "邮寄":
                    receiving_information.setVisibility(View.VISIBLE);
                    break;
            }
    }
}
