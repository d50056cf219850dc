/*
 * Shows the detail screen for one flash-sale item. initViews sets up the toolbar, status bar and
 * photo carousel, and initListeners forwards buy, map, call and reload taps to a
 * MiaoShaDetailPresenter created in initData. The screen is updated through the MiaoShaDetailView
 * callbacks: isShowLoad and isShowReload switch a shared overlay, and showUI fills the carousel,
 * texts, tag row and list of other items from the loaded bean. showUI also keeps that bean for the
 * share menu and the collapsed toolbar title. countDown sets the buy button's text, colour and
 * enabled state.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.MiaoShaDetailListAdaper;
import com.welrivel.chengdueye.adapter.TestLoopAdapter;
import com.welrivel.chengdueye.bean.MiaoShaDetailBean;
import com.welrivel.chengdueye.bean.ShareBean;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.MiaoShaDetailPresenter;
import com.welrivel.chengdueye.presenter.iview.MiaoShaDetailView;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.MDStatusBarCompat;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiaoShaDetailActivity extends BaseAppCompatActivity implements MiaoShaDetailView {

    /**
     * Intent extra key for an item's gid; showUI puts it when it opens another item from the list
     * at the bottom.
     */
    public static final String KEY_id = "MiaoShaDetailActivity.key";
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.rpv_imgs)
    RollPagerView mRpvImgs;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_subtitle2)
    TextView mTextSubtitle2;
    @BindView(R.id.text_subtitle)
    TextView mTextSubtitle;
    @BindView(R.id.text_price)
    TextView mTextPrice;
    @BindView(R.id.text_old_price)
    TextView mTextOldPrice;
    @BindView(R.id.text_draw)
    TextView mTextDraw;
    @BindView(R.id.text_show_detail)
    TextView mTextShowDetail;
    @BindView(R.id.text_location)
    TextView mTextLocation;
    @BindView(R.id.image_location)
    ImageView mImageLocation;
    @BindView(R.id.text_call)
    ImageView mTextCall;
    @BindView(R.id.text_distance)
    TextView mTextDistance;
    @BindView(R.id.text_need_to_know)
    TextView mTextNeedToKnow;
    @BindView(R.id.miaosha_list)
    RecyclerView mMiaoshaList;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinator;
    @BindView(R.id.tound_draw_now)
    RoundTextView mToundDrawNow;
    @BindView(R.id.loadLayout)
    RelativeLayout mLoadLayout;
    @BindView(R.id.other_shop_view)
    View mOtherShopView;
    @BindView(R.id.tag_layout)
    LinearLayout mTagLayout;
    @BindView(R.id.other_shop)
    LinearLayout mOtherShop;
    @BindView(R.id.reload_layout)
    RelativeLayout mReloadLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;
    @BindView(R.id.title)
    TextView text_title;

    /**
     * Wraps the photos list below, so the carousel shows whatever showUI appends to that same list
     * instance.
     */
    private TestLoopAdapter mTestLoopAdapter;
    private List<String> photos = new ArrayList<>();
    /**
     * Saved in onCreateOptionsMenu and null until then, so the offset listener checks it before
     * swapping the share icon.
     */
    private Menu mMenu;
    /**
     * Assigned only in initData; getPresenter and every click handler that calls it read this
     * field.
     */
    private MiaoShaDetailPresenter mMiaoShaDetailPresenter;
    /**
     * Null until showUI runs; the share click and the collapsed toolbar title both check it, so
     * they do nothing before data arrives.
     */
    private MiaoShaDetailBean mMiaoShaDetailBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SwipeBackHelperUtils.DisableSwipeActivity(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setDarkStatusIcon(true);
        setImmerseLayout();
        MDStatusBarCompat.setCollapsingToolbar(this, mCoordinator, mAppbar, mRpvImgs,
            mToolbar);
        UMengStatUtils.onEvent("4_fare_seckill");

        // The list is still empty here, so the carousel starts with no pages until showUI fills
        // it.
        mTestLoopAdapter = new TestLoopAdapter(mRpvImgs, photos);
        // The indicator dot for the current page uses the theme primary colour; the other dots are
        // light grey.
        mRpvImgs.setHintView(new ColorPointHintView(this,
            getResources().getColor(R.color.theme_color_primary), Color.LTGRAY));
        mRpvImgs.setAdapter(mTestLoopAdapter);

        // Swap toolbar icons and title once the header is more than half collapsed
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The pixel offset is negative while collapsing, so it is converted to dip and
                // made positive, then scaled against 120 dip. For example, 60 dip gives 0.5, which
                // keeps the expanded icons, while 72 dip gives 0.6 and switches to the grey icons.
                int offset = Math.abs(CommonUtils.px2dip(getContext(), verticalOffset));
                float percent = offset / 120f;

                if (percent > 0.5) {
                    mToolbar.setNavigationIcon(R.mipmap.ic_arrow_back_gay);
                    if (mMiaoShaDetailBean != null) {
                        // The title is shown only once the item has loaded; before that only the
                        // icons change.
                        text_title.setText(mMiaoShaDetailBean.getGoodsInfo().getTitle());
                        mToolbar.setTitleTextColor(Color.parseColor("#767676"));
                    }
                    if (mMenu != null) {
                        // Item 0 is taken to be the share action inflated from
                        // miaosha_toolbar_menu.
                        mMenu.getItem(0).setIcon(R.mipmap.ic_share_grey);
                    }
                } else {
                    mToolbar.setNavigationIcon(R.mipmap.ic_back_circle);
                    text_title.setText("");
                    if (mMenu != null) {
                        mMenu.getItem(0).setIcon(R.mipmap.ic_share_circle);
                    }
                }
            }
        });
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null if called before initData has created the presenter.
        return mMiaoShaDetailPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_miaosha_detail;
    }

    /**
     * Left empty because the toolbar is set up in initViews.
     */
    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        mToolbar.setOnMenuItemClickListener(item -> {
            // Returning false here ignores menu taps until showUI has stored the bean.
            if (mMiaoShaDetailBean == null) {
                return false;
            }
            // The share content comes from the loaded item. The first photo is the share image
            // (with no photos, none is passed and the share uses the app icon), and the same share
            // link fills both URL arguments.
            openShare(
                new ShareBean(mMiaoShaDetailBean.getGoodsInfo().getTitle(), null,
                    ChengDuYanApi.getMiaoShaShare(mMiaoShaDetailBean.getGoodsInfo().getGid()),
                    mMiaoShaDetailBean.getGoodsInfo().getPhotos().isEmpty() ? null
                        : mMiaoShaDetailBean.getGoodsInfo().getPhotos().get(0),
                    ChengDuYanApi.getMiaoShaShare(mMiaoShaDetailBean.getGoodsInfo().getGid())),
                false, null);
            return false;
        });
        // Clicks reach the presenter only while the button is enabled; showUI disables it when the
        // item is sold out, and countDown enables or disables it.
        mToundDrawNow.setOnClickListener(v -> mMiaoShaDetailPresenter.onPaymentClick());
        mTextShowDetail.setOnClickListener(v -> mMiaoShaDetailPresenter.showMoreClick());
        mImageLocation.setOnClickListener(v -> {
            mMiaoShaDetailPresenter.openLocation();
            UMengStatUtils.onEvent("serve_goods_detail_map");
        });
        mTextCall.setOnClickListener(v -> {
            mMiaoShaDetailPresenter.call();
            UMengStatUtils.onEvent("serve_goods_detail_tel");
        });
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // Tapping the reload area asks the presenter to fetch the data again.
        mReloadLayout.setOnClickListener(v -> {
            mMiaoShaDetailPresenter.onReloadClick();
        });
    }

    @Override
    protected void initData() {
        mMiaoShaDetailPresenter = new MiaoShaDetailPresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The reference is kept before inflating; because it is the same Menu object, the offset
        // listener later finds the inflated share item at index 0.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.miaosha_toolbar_menu, menu);
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public void isShowLoad(boolean isShow) {
        // Loading and reload share the mLoadLayout overlay. Showing the loader hides the reload
        // area and shows the spinner, and hiding it removes the whole overlay.
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.GONE);
            mSpinKitView.setVisibility(View.VISIBLE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void isShowReload(boolean isShow) {
        // The reverse of isShowLoad: the reload area is shown and the spinner hidden. Passing
        // false also hides the whole overlay, including any loading state.
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.VISIBLE);
            mSpinKitView.setVisibility(View.GONE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUI(MiaoShaDetailBean miaoShaDetailBean) {
        // Kept for the share action and the collapsed toolbar title.
        mMiaoShaDetailBean = miaoShaDetailBean;

        // A null or empty value, or the literal empty-array text "[]", means there are no detail
        // images, so the link to them is hidden.
        if (TextUtils.isEmpty(miaoShaDetailBean.getGoodsInfo().getImgs()) || miaoShaDetailBean.getGoodsInfo()
            .getImgs().equals("[]")) {
            mTextShowDetail.setVisibility(View.GONE);
        }
        // Photos are appended to the carousel's list and the adapter is then notified.
        for (int i = 0; i < miaoShaDetailBean.getGoodsInfo().getPhotos().size(); i++) {
            photos.add(miaoShaDetailBean.getGoodsInfo().getPhotos().get(i));
        }
        mTestLoopAdapter.notifyDataSetChanged();

        mTextSubtitle.setText(miaoShaDetailBean.getGoodsInfo().getBrandsName());
        mTextSubtitle.setText(miaoShaDetailBean.getGoodsInfo().getBrandsName());
        mTextSubtitle2.setText(miaoShaDetailBean.getGoodsInfo().getBrandsName());
        // Only the first entry of shangList fills distance and address; when it is null or empty,
        // both views keep their layout text.
        if (miaoShaDetailBean.getShangList() != null && miaoShaDetailBean.getShangList().size() > 0) {
            mTextDistance.setText(miaoShaDetailBean.getShangList().get(0).getKm());
            mTextLocation.setText(miaoShaDetailBean.getShangList().get(0).getAddress());
        }
        mTextTitle.setText(miaoShaDetailBean.getGoodsInfo().getTitle());
        // The current price gets a currency prefix, and the sold count is shown after a fixed
        // label.
        mTextPrice.setText("￥" + miaoShaDetailBean.getGoodsInfo().getGoods_price());
        mTextOldPrice.setText(miaoShaDetailBean.getGoodsInfo().getMarket_price());
        mTextDraw.setText("已售" + miaoShaDetailBean.getGoodsInfo().getSold_number());
        // For each tag, a horizontal row is built with a store icon followed by the tag text, and
        // added to mTagLayout. Margins and padding are raw pixels: 12 to the right of each row, 16
        // to the right of each text, and 8 on each side of the container.
        for (int i = 0; i < miaoShaDetailBean.getGoodsInfo().getTag().size(); i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(0, 0, 12, 0);
            linearLayout.setLayoutParams(params);
            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsImage.gravity = Gravity.CENTER_VERTICAL;
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.mipmap.app_images_icon_store_selected);
            imageView.setLayoutParams(paramsImage);

            TextView textView = new TextView(getContext());
            textView.setText(miaoShaDetailBean.getGoodsInfo().getTag().get(i));
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.setMargins(0, 0, 16, 0);
            params1.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(params1);

            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            mTagLayout.setPadding(8, 8, 8, 8);
            mTagLayout.addView(linearLayout);
        }
        mTextNeedToKnow.setText(miaoShaDetailBean.getGoodsInfo().getBrief());
        // The layout manager is set even when the list is hidden below.
        mMiaoshaList.setLayoutManager(new LinearLayoutManager(getContext()));
        // If there are other items, they are listed here; otherwise the section and its separator
        // view are hidden.
        if (miaoShaDetailBean.getElseList() != null && miaoShaDetailBean.getElseList().size() != 0) {
            MiaoShaDetailListAdaper miaoShaDetailListAdaper = new MiaoShaDetailListAdaper(getContext(),
                miaoShaDetailBean
                    .getElseList());
            miaoShaDetailListAdaper.setOnItemClickListener
                (new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int
                        position) {
                        // Opens a new instance of this screen for the tapped item. The position
                        // indexes getElseList, the same list given to the adapter.
                        Intent intent = new Intent(getActivity(), MiaoShaDetailActivity.class);
                        intent.putExtra(KEY_id, miaoShaDetailBean.getElseList()
                            .get(position).getGid());
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                        position) {
                        return false;
                    }
                });
            mMiaoshaList.setAdapter(miaoShaDetailListAdaper);
            // Turning off nested scrolling means the list does not consume scroll events itself,
            // so it moves with the surrounding scrolling content.
            mMiaoshaList.setNestedScrollingEnabled(false);
        } else {
            mOtherShop.setVisibility(View.GONE);
            mOtherShopView.setVisibility(View.GONE);
        }
        // The item counts as sold out when goods_number is "0" or empty. In that case the button
        // turns grey with white text, shows a fixed label and is disabled.
        if ("0".equals(miaoShaDetailBean.getGoodsInfo().getGoods_number()) || TextUtils.isEmpty
            (miaoShaDetailBean.getGoodsInfo().getGoods_number())) {
            RoundViewDelegate roundViewDelegate = mToundDrawNow.getDelegate();
            roundViewDelegate.setBackgroundColor(getResources().getColor(R.color.background_4));
            mToundDrawNow.setTextColor(Color.WHITE);
            mToundDrawNow.setText("已售罄");
            mToundDrawNow.setEnabled(false);
        }
    }

    @Override
    public void countDown(String s, boolean canClick) {
        RoundViewDelegate roundViewDelegate = mToundDrawNow.getDelegate();
        // Colour and enabled state follow canClick alone. For example, false gives the grey
        // background_4 and a disabled button, and true gives the theme colour and an enabled
        // button.
        if (canClick) {
            roundViewDelegate.setBackgroundColor(getResources().getColor(R.color.theme_color_primary));
        } else {
            roundViewDelegate.setBackgroundColor(getResources().getColor(R.color.background_4));
        }
        mToundDrawNow.setText(s);
        mToundDrawNow.setEnabled(canClick);
    }
}
