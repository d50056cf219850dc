/*
 * Shows one store's detail page for the store id passed in the launching intent. initData reads
 * that id and optional share data and builds the presenter, which reports back through setData or
 * onFailure. setData fills the image carousel, texts, first address, upcoming dates, one sample
 * comment and a related-stores list, and stores the first address for the map and phone actions.
 * The status card from the application object sets the action button label in initViews and again
 * in hasLogin. Scroll callbacks swap between two top bars and toggle the header stretch.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.TestLoopAdapter;
import com.welrivel.chengdueye.adapter.YummyRemarkImgsAdapter;
import com.welrivel.chengdueye.adapter.YummyStoreInfoGuessLikeAdapter;
import com.welrivel.chengdueye.bean.ServiceData;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.bean.ShopMarkerBean;
import com.welrivel.chengdueye.bean.YummyStoreInfoData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.YummyStoreInfoPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyStoreInfoView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.fragment.YummyStoreRemarkListFragment;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.welrivel.chengdueye.widget.ViewPagerImageScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

public class YummyStoreInfoActivity extends BaseAppCompatActivity implements YummyStoreInfoView, NestedScrollView.OnScrollChangeListener {

    /**
     * Intent extra key for the store id string read in initData and handed to the presenter.
     */
    public static final String YummyStoreInfoActivityKey = "YummyStoreInfoActivityKey";
    /**
     * Intent extra key for a Serializable ShareBean; when it is absent, shareBean stays null and
     * the share buttons do nothing.
     */
    public static final String YummyStoreInfoActivityShareDataKey = "YummyStoreInfoActivityShareDataKey";
    @BindString(R.string.activity_yummy_store_remark_list_title)
    String activity_yummy_store_remark_list_title;
    //----------------bindView
    @BindView(R.id.ll_show_dates)
    LinearLayout ll_show_dates;
    @BindView(R.id.ll_dates)
    LinearLayout ll_dates;
    @BindView(R.id.rpv_imgs)
    RollPagerView rpv_imgs;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_subtitle_bottom)
    TextView tv_subtitle_bottom;
    @BindView(R.id.tv_views)
    TextView tv_views;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_brief)
    TextView tv_brief;
    @BindView(R.id.tv_address_title)
    TextView tv_address_title;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdv_img;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_sweet_tip)
    TextView tv_sweet_tip;
    @BindView(R.id.sdv_header)
    SimpleDraweeView sdv_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rb_star)
    RatingBar rb_star;
    @BindView(R.id.tv_remark_txt)
    TextView tv_remark_txt;
    @BindView(R.id.gv_img)
    GridView gv_img;
    @BindView(R.id.tv_look_all_remark)
    TextView tv_look_all_remark;
    @BindView(R.id.rv_guess_like)
    RecyclerView rv_guess_like;
    @BindView(R.id.sv_root)
    ViewPagerImageScrollView sv_root;
    @BindView(R.id.tv_all_address)
    TextView tv_all_address;
    @BindView(R.id.ll_show_more_address)
    LinearLayout ll_show_more_address;
    @BindView(R.id.ll_topbar_white)
    LinearLayout ll_topbar_white;
    @BindView(R.id.ll_topbar_trans)
    LinearLayout ll_topbar_trans;
    @BindView(R.id.ll_remark_view)
    LinearLayout ll_remark_view;

    @BindString(R.string.str_follow)
    String str_follow;
    @BindString(R.string.str_look_all_remark)
    String str_look_all_remark;
    @BindDimen(R.dimen.app_bar)
    int app_bar;
    @BindString(R.string.str_before_discount_per_capita)
    String str_before_discount_per_capita;
    @BindColor(R.color.theme_color_primary)
    int theme_color_primary;
    @BindColor(R.color.icon_grey)
    int icon_grey;
    @BindString(R.string.str_look_all_store)
    String str_look_all_store;
    @BindString(R.string.activity_yummy_store_address_title)
    String activity_yummy_store_address_title;
    @BindView(R.id.ll_correlation)
    LinearLayout ll_correlation;
    @BindView(R.id.tv_play)
    TextView tv_play;



    //-----------------------------------------------------

    private YummyStoreInfoPresenter presenter;
    /**
     * Stays null if the intent carries no id, and the presenter is still constructed with it.
     */
    private String sid = null;
    /**
     * setData overwrites its title with the store name, so sharing after the data loads uses that
     * name.
     */
    private ShareBean shareBean = null;

    /**
     * Image URL list shared by reference with loopAdapter; setData appends to it and notifies the
     * adapter, and onResume checks its size before restarting the carousel.
     */
    private List<String> photosBeen = new ArrayList<>();
    TestLoopAdapter loopAdapter;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns the field assigned in initData, so it is null if asked for before initData runs.
        return presenter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_yummy_store_info;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        // Shows a short toast after the base class has handled the failure.
        ToastUtil.showShort("内容加载失败，请退出重试");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SwipeBackHelperUtils.EnableSwipeTabActivity(this);
        // A null card gets the buy/activate label, status 3 gets the use label, and any other
        // status shows the card's msg, or the buy/activate label when msg is empty; hasLogin
        // repeats the same rules.
        cardBean = MyApplication.getLikeInstance().cardBean;
        if (cardBean == null) {
            tv_play.setText("购买/激活");
        } else {
            if (cardBean.status == 3) tv_play.setText("使用");
            else
                tv_play.setText(TextUtils.isEmpty(cardBean.msg) ? "购买/激活" : cardBean.msg);
        }
        // The adapter holds the same list instance, so images appended later in setData appear
        // once notifyDataSetChanged is called.
        loopAdapter = new TestLoopAdapter(rpv_imgs, photosBeen);
        rpv_imgs.setAdapter(loopAdapter);
        // Page indicator dots drawn in the theme primary and icon grey colors.
        rpv_imgs.setHintView(new ColorPointHintView(this, theme_color_primary, icon_grey));

        // Marks the carousel as the header that the scroll view stretches on pull-down.
        sv_root.setHeadView(rpv_imgs);
        // Stop the image carousel while the header is being pulled down
        sv_root.setOnScrollGesture(new ViewPagerImageScrollView.OnScrollGesture() {
            @Override
            public void onScrollPulldown() {
                rpv_imgs.pause();
            }

            @Override
            public void OnScrollLetgo() {
                rpv_imgs.resume();
            }
        });

        // Routes scroll events to onScrollChange below, which drives the top bar swap.
        sv_root.setOnScrollChangeListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            sid = getIntent().getStringExtra(YummyStoreInfoActivityKey);
            shareBean = (ShareBean) getIntent().getSerializableExtra(YummyStoreInfoActivityShareDataKey);
        }
        // The presenter is created even when sid is null or no intent exists.
        presenter = new YummyStoreInfoPresenter(sid);
    }

    @OnClick({R.id.ll_topbar_back1, R.id.ll_topbar_back2})
    void back() {
        // Debounces repeated taps; a second tap that ClickUtils judges too fast is ignored.
        if (ClickUtils.isFastClick()) return;
        finish();
    }

    @OnClick({R.id.ll_topbar_share1, R.id.ll_topbar_share2})
    void share() {
        if (ClickUtils.isFastClick()) return;
        if (shareBean == null) return;
        openShare(shareBean, false, null);
    }

    /**
     * Status card read from the application object in initViews and hasLogin; it is null when none
     * is present.
     */
    private ServiceData.StatusCardBean cardBean;

    @OnClick(R.id.tv_play)
    void play() {
        if (ClickUtils.isFastClick()) return;
        // The login check runs first, and if it reports a login is needed, nothing else happens.
        if (AccountUtils.isNeedLogin(this, true)) return;
        if (cardBean == null) return;
        // Navigation receives the raw status; only statuses 1 and 3 also log a statistics event.
        ProtocolUtils.goYummyPlay(YummyStoreInfoActivity.this, cardBean.status);
        if (cardBean.status == 1) {
            UMengStatUtils.onEvent("serve_yami_shops_detail_buy");//s-s-店-购买
        } else if (cardBean.status == 3) {
            UMengStatUtils.onEvent("serve_yami_shops_detail_scan");//s-s-店-扫码
        }

    }

    @OnClick(R.id.ll_map)
    void openMap() {
        if (ClickUtils.isFastClick()) return;
        // addressBean is set only when setData received at least one address, so this is a no-op
        // before the data loads.
        if (addressBean == null) return;
        // Latitude and longitude arrive as strings; a parse failure is caught and shown as a
        // toast, and the statistics event below is still logged.
        try {
            Double lat = Double.parseDouble(addressBean.getLat());
            Double lng = Double.parseDouble(addressBean.getLng());
            ShopMarkerBean markerBean = new ShopMarkerBean(
                    addressBean.getTitle(),
                    addressBean.getAddress(),
                    lat,
                    lng);
            MapActivity.openMap(this, markerBean);
        } catch (Exception e) {
            ToastUtil.showShort("打开地图失败");
        }
        UMengStatUtils.onEvent("4_detail_address");//定位-详情页-地址
    }

    @OnClick(R.id.ll_call_tel)
    void callTel() {
        if (ClickUtils.isFastClick()) return;
        if (addressBean == null) return;
        // Dials the phone number of the first address, the same one shown in tv_tel.
        CommonUtils.callPhone(YummyStoreInfoActivity.this, addressBean.getTel());

        UMengStatUtils.onEvent("4_detail_phone");//定位-详情页-电话
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the carousel only when it has images, while onPause always pauses it.
        if (photosBeen.size() > 0) rpv_imgs.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rpv_imgs.pause();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Swap the transparent top bar for the white one once scrolled past the app bar
        if (scrollY <= app_bar) {
            ll_topbar_white.setVisibility(View.GONE);
            ll_topbar_trans.setVisibility(View.VISIBLE);
            sv_root.setEnable(true);
        } else {
            ll_topbar_trans.setVisibility(View.GONE);
            ll_topbar_white.setVisibility(View.VISIBLE);
            sv_root.setEnable(false);
        }
    }


    /**
     * First entry of the store's address list; openMap and callTel read it.
     */
    private YummyStoreInfoData.DataBean.AddressBean addressBean;

    @Override
    public void setData(YummyStoreInfoData data) {
        // A null data body returns early and leaves every view as it was.
        YummyStoreInfoData.DataBean bean = data.getData();
        if (bean == null) return;
        // Appends without clearing, so a second call adds the photos again after the existing
        // ones.
        for (int i = 0; i < bean.getPhotos().size(); i++) {
            photosBeen.add(bean.getPhotos().get(i).getImg());
        }
        loopAdapter.notifyDataSetChanged();
        if (shareBean != null)
            shareBean.setTitle(bean.getStorename());

        tv_title.setText(bean.getStorename());
        tv_subtitle.setText(bean.getDiscount_name());
        tv_subtitle_bottom.setText(bean.getDiscount_name());
        // Both texts come from formatted string resources filled with the view count and the
        // price.
        tv_views.setText(String.format(str_follow, bean.getViews()));
        tv_price.setText(String.format(str_before_discount_per_capita, bean.getPrice()));
        if (TextUtils.isEmpty(bean.getBrief())) tv_brief.setVisibility(View.GONE);
        else {
            tv_brief.setVisibility(View.VISIBLE);
            tv_brief.setText(bean.getBrief());
        }
        // Only the first address is shown; with a null or empty list the address views keep their
        // layout defaults and addressBean stays null.
        if (bean.getAddress() != null && bean.getAddress().size() > 0) {
            addressBean = bean.getAddress().get(0);
            tv_address_title.setText(addressBean.getTitle());
            tv_distance.setText(addressBean.getDistance());
            tv_address.setText(addressBean.getAddress() + ">");
            tv_tel.setText(addressBean.getTel());
            // With more than one address the link shows the total, for example three addresses
            // format the count 3, and a tap passes the whole list to the address screen.
            if (bean.getAddress().size() > 1) {
                ll_show_more_address.setVisibility(View.VISIBLE);
                tv_all_address.setText(String.format(str_look_all_store, bean.getAddress().size()));
                tv_all_address.setOnClickListener((v -> {
                    if (ClickUtils.isFastClick()) return;
                    YummyStoreAddressActivity.come(YummyStoreInfoActivity.this, bean.getAddress());
                }));
            } else ll_show_more_address.setVisibility(View.GONE);
        }
        // Each active date is inflated into its own row and added to ll_dates; rows from earlier
        // calls are not removed.
        if (bean.getNextActive() == null || bean.getNextActive().size() == 0) {
            ll_show_dates.setVisibility(View.GONE);
        } else {
            ll_show_dates.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.getNextActive().size(); i++) {
                // Inflating with a null parent ignores the layout params of the row's root, so
                // addView applies the container's default params.
                View view = LayoutInflater.from(this).inflate(R.layout.view_store_info_dates, null);
                TextView tv_near_date = (TextView) view.findViewById(R.id.tv_near_date);
                tv_near_date.setText(bean.getNextActive().get(i));
                ll_dates.addView(view);
            }
        }
        FrescoUtils.display(sdv_img, bean.getImg_url());
        if (TextUtils.isEmpty(bean.getContent())) tv_content.setVisibility(View.GONE);
        else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(bean.getContent());
        }
        if (TextUtils.isEmpty(bean.getTips()))
            tv_sweet_tip.setVisibility(View.GONE);
        else {
            tv_sweet_tip.setVisibility(View.VISIBLE);
            tv_sweet_tip.setText(bean.getTips());
        }
        // The whole comment block is hidden when the store has no comment.
        if (bean.getStoreComment() == null) ll_remark_view.setVisibility(View.GONE);
        else {
            ll_remark_view.setVisibility(View.VISIBLE);
            FrescoUtils.display(sdv_header, bean.getStoreComment().getAvatar());
            tv_user_name.setText(bean.getStoreComment().getNickname());
            tv_date.setText(bean.getStoreComment().getAdd_time());
            // The score must parse as a number. For example, "4.5" shows 4.5 stars, while a
            // non-numeric value, null or "0" hide the rating bar.
            Float score = null;
            try {
                score = Float.parseFloat(bean.getStoreComment().getScore_avg());
            } catch (Exception ignored) {
            }
            // Float auto-unboxes here, and a zero score hides the bar just like a failed parse.
            if (score == null || score == 0) rb_star.setVisibility(View.GONE);
            else {
                rb_star.setVisibility(View.VISIBLE);
                rb_star.setRating(score);
            }
            tv_remark_txt.setText(bean.getStoreComment().getMessage());
            // Tapping thumbnail N opens the big-image list at the same index N.
            if (bean.getStoreComment().getUserImageArray().size() > 0) {
                gv_img.setVisibility(View.VISIBLE);
                gv_img.setAdapter(new YummyRemarkImgsAdapter(this, bean.getStoreComment().getUserImageArray()));
                gv_img.setOnItemClickListener((parent, view, position, id) -> {
                    ImagesActivity.showImages(this, bean.getStoreComment().getBig_img(), position);
                });
            } else {
                gv_img.setVisibility(View.GONE);
            }
            // For example, a count of "5" shows the link with 5, while "1", "0", null or
            // non-numeric text hide it because the threshold is 2.
            Integer count = null;
            try {
                count = Integer.parseInt(bean.getStoreComment().getCommentCount());
            } catch (Exception ignored) {
            }
            if (count == null || count < 2) tv_look_all_remark.setVisibility(View.GONE);
            else {
                tv_look_all_remark.setVisibility(View.VISIBLE);
                tv_look_all_remark.setText(String.format(str_look_all_remark, count));
                tv_look_all_remark.setOnClickListener((v -> {
                    if (ClickUtils.isFastClick()) return;
                    // Opens the full remark list fragment for this store's sid under the
                    // remark-list title.
                    SimpleListFragmentCoordinator.getInstance().showFragment(this,
                            YummyStoreRemarkListFragment.newInstance(data.getData().getSid()),
                            activity_yummy_store_remark_list_title);
                    UMengStatUtils.onEvent("4_detail_evaluateandmore"); ///定位-详情页-评价and更多
                }));
            }
            // A tap opens the commenter's page only when the comment carries a non-empty uid.
            if (sdv_header != null)
                sdv_header.setOnClickListener((v) -> {
                    if (ClickUtils.isFastClick()) return;
                    if (!TextUtils.isEmpty(bean.getStoreComment().getUid()))
                        OtherCenterActivity.goOtherCenter(bean.getStoreComment().getUid(), this);
                });
        }

        // The related list is hidden when it is null or empty.
        if (bean.getCorrelation() == null || bean.getCorrelation().size() == 0) ll_correlation.setVisibility(View.GONE);
        else {
            ll_correlation.setVisibility(View.VISIBLE);
            // Auto-measure plus disabled nested scrolling lets the list size to all its items and
            // scroll with the outer scroll view.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            rv_guess_like.setLayoutManager(layoutManager);
            rv_guess_like.setHasFixedSize(true);
            rv_guess_like.setNestedScrollingEnabled(false);
            rv_guess_like.addItemDecoration(DividerItemDecoration.get1pxDividerV(this));
            rv_guess_like.setAdapter(new YummyStoreInfoGuessLikeAdapter(this, bean.getCorrelation()));
        }
    }

    @Override
    public void hasLogin() {
        // Re-reads the card after a login so the button label reflects the logged-in account,
        // using the same label rules as initViews.
        cardBean = MyApplication.getLikeInstance().cardBean;
        if (cardBean == null) {
            tv_play.setText("购买/激活");
        } else {
            if (cardBean.status == 3) tv_play.setText("使用");
            else
                tv_play.setText(TextUtils.isEmpty(cardBean.msg) ? "购买/激活" : cardBean.msg);
        }
    }
}
