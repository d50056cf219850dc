/*
 * A lazily loaded community screen that hosts the post list as a child fragment under a collapsing
 * app bar with a search box, an avatar and an edit button. initData creates the presenter and a
 * single reusable swipe event, initViews shows the avatar and attaches the list, and initListeners
 * wires the clicks and the app bar fade. The listeners use presenter and eventIsSwipe, so they
 * work only once initData has run. Swipe state and drawer requests leave this screen through RxBus
 * rather than direct calls.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.event.EventIsSwipe;
import com.welrivel.chengdueye.event.EventOpenDrawer;
import com.welrivel.chengdueye.presenter.CommunityPresenter;
import com.welrivel.chengdueye.presenter.iview.CommunityView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.SearchBbsActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;

public class CommunityFragment extends BaseLazyFragment implements CommunityView {
    @BindView(R.id.bkView)
    View mBkView;
    @BindView(R.id.search_bk)
    RoundTextView mSearchBk;
    @BindView(R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;

    /**
     * Created in initData, and also returned by getPresenter to the base class.
     */
    private CommunityPresenter presenter;
    /**
     * One instance is reused: each app bar move mutates it and posts it again, so receivers should
     * read it at once and not keep it.
     */
    protected EventIsSwipe eventIsSwipe;
    private CommunityListFragment mCommunityListFragment;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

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
        return R.layout.fragment_community;
    }

    @Override
    protected void initViews(View self, Bundle savedInstanceState) {
        // The avatar is loaded here only for a logged-in user; showUserImage lets the presenter
        // set it later.
        if (AccountUtils.isLogin()) {
            FrescoUtils.display(mSdvHeader, AccountUtils.getUserInfo().data.avatar);
        }

        //帖子列表页面
        setFragment();
    }

    @Override
    protected void initListeners() {
        mSearchBk.setOnClickListener(v -> {
            getActivity().startActivity(new Intent(getActivity(), SearchBbsActivity.class));
            UMengStatUtils.onEvent("community_search");
        });

        mIvEdit.setOnClickListener(v -> presenter.onEditClick());

        mAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The offset is negative while collapsing, so it is converted to dip and made
            // positive: an offset of 0 gives alpha 0 and 43dp gives alpha 1, so the search box and
            // background fade in as the bar collapses.
            int offset=Math.abs(CommonUtils.px2dip(getContext(),verticalOffset));
            float bkAlpha = offset / (float) 43;
            mSearchBk.setAlpha(bkAlpha);
            mBkView.setAlpha(bkAlpha);

            // AppBarLayout reports 0 when fully expanded and negative values otherwise, so swiping
            // is allowed only with the bar fully open.
            if (verticalOffset >= 0) {
                eventIsSwipe.setSwipe(true);
            } else {
                eventIsSwipe.setSwipe(false);
            }
            RxBus.getDefault().post(eventIsSwipe);
        });

        // Tapping the avatar asks, via the bus, for the drawer to open.
        mSdvHeader.setOnClickListener(v ->
                RxBus.getDefault().post(new EventOpenDrawer(true)));

    }

    @Override
    protected void initData() {
        eventIsSwipe = new EventIsSwipe(true, EventIsSwipe.bbs);
        presenter = new CommunityPresenter();

    }


    /**
     * The list fragment is created once and reused, so replacing it again reattaches the same
     * instance. This uses the child manager, so the list lives and dies with this fragment.
     */
    private void setFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mCommunityListFragment == null) {
            mCommunityListFragment = CommunityListFragment.newInstance();
        }
        transaction.replace(R.id.community_container, mCommunityListFragment);
        transaction.commit();
    }

    @OnClick(R.id.tv_title)
    void clickTitle() {
        // Repeated fast taps are dropped, and so is any tap before setFragment has created the
        // list.
        if (!ClickUtils.isFastClick() && mCommunityListFragment != null) {
            mCommunityListFragment.onTitleClick();
        }
    }

    @Override
    public void showUserImage(String url) {
        FrescoUtils.display(mSdvHeader, url);
    }
}
