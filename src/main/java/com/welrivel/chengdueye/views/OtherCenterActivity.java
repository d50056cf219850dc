/*
 * Shows another user's profile page: their name, level, flower and coin counts, avatar with a
 * blurred copy as background, and a list of their threads. The main presenter loads the profile
 * and calls back into showUI, isShowLoad and isShowReload. Separate follow and black-list
 * presenters handle the two toggle buttons and report back through setFollowStatus, setBlackStatus
 * and the enable setters. The button labels themselves hold the current follow and black-list
 * state, so the click handlers read them to decide which request to send. Scrolling the app bar
 * fades in a toolbar background and title once it has collapsed far enough.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.BbsNoImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsOneImageItemDelagate;
import com.welrivel.chengdueye.adapter.BbsThreeImagesItemDelagate;
import com.welrivel.chengdueye.bean.OtherCenterBean;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.BlackPresenter;
import com.welrivel.chengdueye.presenter.FollowPresenter;
import com.welrivel.chengdueye.presenter.OtherCenterPresenter;
import com.welrivel.chengdueye.presenter.iview.BlackView;
import com.welrivel.chengdueye.presenter.iview.FollowView;
import com.welrivel.chengdueye.presenter.iview.OtherCenterView;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.MDStatusBarCompat;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.fragment.OtherCenterBbsListFragment;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 他人主页
 */
public class OtherCenterActivity extends BaseAppCompatActivity implements OtherCenterView, FollowView, BlackView {
    /**
     * Intent extra key under which goOtherCenter stores the uid string.
     */
    public static final String KEY_UID = "OtherCenterActivity.key";
    @BindView(R.id.text_flower)
    TextView mTextFlower;
    @BindView(R.id.text_mi)
    TextView mTextMi;
    @BindView(R.id.iamge_send)
    ImageView mIamgeSend;

    @BindView(R.id.thread_list)
    RecyclerView mThreadList;

    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_level)
    TextView mUserLevel;
    @BindView(R.id.reload_layout)
    RelativeLayout mReloadLayout;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKit;
    @BindView(R.id.loadLayout)
    RelativeLayout mLoadLayout;
    @BindView(R.id.user_image)
    SimpleDraweeView mUserImage;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.rv_follow)
    RoundLinearLayout mRvFollow;
    @BindView(R.id.shield)
    RoundTextView mShield;
    @BindView(R.id.follow_text)
    TextView mFollowText;
    @BindView(R.id.follow_image)
    ImageView mFollowImage;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.background_image)
    SimpleDraweeView mBackgroundImage;
    @BindView(R.id.toolbar_bk)
    FrameLayout mToolbarBk;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    private OtherCenterPresenter mPresenter;
    private MultiItemTypeAdapter mMultiItemTypeAdapter;
    /**
     * Nickname from the last showUI call. It stays empty until data arrives, so before then the
     * collapsed toolbar title and getName both give an empty string.
     */
    private String name = "";
    //编辑框
    private EditText mEditText;

    /**
     * Created and attached in initData and detached in onDestroy; its results come back through
     * the FollowView methods below.
     */
    private FollowPresenter mFollowPresenter;

    /**
     * Created and attached in initData and detached in onDestroy; its results come back through
     * setBlackStatus and setBlackButtonEnable.
     */
    private BlackPresenter mBlackPresenter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The translucent status bar helper is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MDStatusBarCompat.setImageTranslucent(this);
        }
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * 获取布局ID
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_center;
    }

    /**
     * 初始化toolbar
     *
     * @param savedInstanceState
     */
    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    /**
     * 设置监听
     */
    @Override
    protected void initListeners() {
        mShield.setOnClickListener(v -> {
            // The shield label doubles as state: it reads remove_black while the user is
            // black-listed, so the text decides whether to add or remove. Any other text makes the
            // click do nothing.
            if (mShield.getText().equals(getString(R.string.add_black))) {
                mBlackPresenter.addBlack(mPresenter.getUid());
            } else if (mShield.getText().equals(getString(R.string.remove_black))) {
                mBlackPresenter.removeBlack(mPresenter.getUid());
            }
        });
        mIamgeSend.setOnClickListener(v -> mPresenter.starChat());
        mRvFollow.setOnClickListener(v -> {
            // The follow label is the state: del_friends means already following, so the click
            // unfollows; add_friends follows. Any other text is ignored.
            if (mFollowText.getText().equals(getString(R.string.del_friends))) {
                mFollowPresenter.unFollow(mPresenter.getUid());
            } else if (mFollowText.getText().equals(getString(R.string.add_friends))) {
                mFollowPresenter.follow(mPresenter.getUid());
            }

        });
        mReloadLayout.setOnClickListener(v -> mPresenter.onReloadClick());
        mImageBack.setOnClickListener(v -> finish());
        //监听滚动
        mAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is zero when the bar is expanded and negative as it collapses. It is
            // converted to dp and made positive, then divided by 120 so that 120 dp of scroll
            // gives 1. For example, 90 dp gives 0.75: that is past 0.5, so the dark icons and the
            // name show, and the status view, title and toolbar background are drawn at 0.75
            // alpha.
            int offset = Math.abs(CommonUtils.px2dip(getContext(), verticalOffset));
            float percent = offset / 120f;
            if (percent > 0.5D) {
                mIamgeSend.setImageResource(R.mipmap.sms_black);
                mImageBack.setImageResource(R.drawable.ic_arrow_back_2);
                mToolbarText.setText(name);
            } else {
                mToolbarText.setText("");
                mIamgeSend.setImageResource(R.mipmap.sms_white);
                mImageBack.setImageResource(R.drawable.ic_arrow_back);
            }
            mStatusView.setAlpha(percent);
            mToolbarText.setAlpha(percent);
            mToolbarBk.setAlpha(percent);
        });
    }

    /**
     * 初始化presenter
     */
    @Override
    protected void initData() {
        // mPresenter is only constructed here. The other two presenters are attached at once so
        // that their callbacks reach this activity.
        mPresenter = new OtherCenterPresenter();
        mFollowPresenter = new FollowPresenter();
        mFollowPresenter.attachView(this);
        mBlackPresenter = new BlackPresenter();
        mBlackPresenter.attachView(this);
    }

    /**
     * 渲染UI
     *
     * @param otherCenterBean
     */
    @Override
    public void showUI(OtherCenterBean otherCenterBean) {
        // Sets the starting black-list label that the shield click handler later compares against.
        if (otherCenterBean.getInfo().getMembers().isBlack()) {
            mShield.setText(getString(R.string.remove_black));
        } else {
            mShield.setText(getString(R.string.add_black));
        }

        name = otherCenterBean.getInfo().getMembers().getNikcname();
        mUserName.setText(name);
        mUserLevel.setText(otherCenterBean.getInfo().getMembers().getGrouptitle());
        //加好友
        setFollowStatus(otherCenterBean.getInfo().getMembers().isIsFriend());
        //收获花朵
        mTextFlower.setText(otherCenterBean.getInfo().getMembers().getExtcredits7());
        //密币
        mTextMi.setText(otherCenterBean.getInfo().getMembers().getExtcredits1());
        //设置头像
        FrescoUtils.displayWithResize(150, 150, Uri.parse(otherCenterBean.getInfo().getMembers().getAvatar()),
                mUserImage);
        // The same avatar URI is loaded twice: resized to 150 by 150 for the profile image, and
        // blurred with a value of 20 for the header background.
        FrescoUtils.displayWithBlur(20, Uri.parse(otherCenterBean.getInfo().getMembers().getAvatar()), mBackgroundImage);

        // Each delegate supplies one row layout for a thread. A new adapter is built on every
        // showUI call.
        mMultiItemTypeAdapter = new MultiItemTypeAdapter(getContext(), otherCenterBean.getInfo().getThreadsList());
        //添加item代理
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsNoImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsOneImageItemDelagate());
        mMultiItemTypeAdapter.addItemViewDelegate(new BbsThreeImagesItemDelagate());
        //设置数据
        mThreadList.setNestedScrollingEnabled(false);
        mThreadList.setLayoutManager(new LinearLayoutManager(getContext()));
        mThreadList.addItemDecoration(DividerItemDecoration.get1pxDividerV(getActivity()));
        // The header, item clicks and footer are set up only when there is at least one thread. An
        // empty list gets the bare adapter with no header.
        if (otherCenterBean.getInfo().getThreadsList().size() > 0) {
            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mMultiItemTypeAdapter);
            //添加头部
            View header = LayoutInflater.from(getContext()).inflate(R.layout.other_center_header_view, null);
            TextView textView = (TextView) header.findViewById(R.id.title_name);
            textView.setText(getString(R.string.hei_content));
            headerAndFooterWrapper.addHeaderView(header);
            //添加onclick
            mMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The wrapper puts the header at position 0, so thread positions are shifted
                    // by one: position 1 maps to thread index 0.
                    ProtocolUtils.goNext(getContext(), otherCenterBean.getInfo().getThreadsList().get(position - 1).getLink());

                    // Each click also sends an analytics event carrying the thread's link and
                    // title.
                    String id = "community_threads";
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("link", otherCenterBean.getInfo().getThreadsList().get(position - 1).getLink());
                    eventMap.put("title", otherCenterBean.getInfo().getThreadsList().get(position - 1).getName());
                    UMengStatUtils.onEventWithData(id, eventMap);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });


            //添加尾部
            if (otherCenterBean.getInfo().getThreadsList().size() >= 5) {
                View footer = LayoutInflater.from(getContext()).inflate(R.layout.view_other_center_footer, null);
                PercentRelativeLayout percentRelativeLayout = (PercentRelativeLayout) footer
                        .findViewById(R.id.other_center_footer_layout);
                percentRelativeLayout.setOnClickListener((v) -> {
                    // Opens the user's complete thread list in a fragment, keyed by the same uid
                    // the presenter holds.
                    SimpleListFragmentCoordinator.getInstance().showFragment(getContext(),
                            OtherCenterBbsListFragment.newInstance(mPresenter.getUid()), "他的帖子");
                });
                headerAndFooterWrapper.addFootView(footer);
            }
            mThreadList.setAdapter(headerAndFooterWrapper);
        } else {

            mThreadList.setAdapter(mMultiItemTypeAdapter);
        }
    }

    @Override
    public void isShowLoad(boolean isShow) {
        // Showing the loader displays the overlay with the spinner and hides the reload button.
        // Hiding it removes the whole overlay.
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.GONE);
            mSpinKit.setVisibility(View.VISIBLE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void isShowReload(boolean isShow) {
        // The reload state reuses the same overlay but swaps the spinner for the reload button.
        // Its click handler calls onReloadClick.
        if (isShow) {
            mLoadLayout.setVisibility(View.VISIBLE);
            mReloadLayout.setVisibility(View.VISIBLE);
            mSpinKit.setVisibility(View.GONE);
        } else {
            mLoadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFollowVisibility(boolean visibility) {
        if (visibility) {
            mRvFollow.setVisibility(View.VISIBLE);
        } else {
            mRvFollow.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the uid as a string extra under KEY_UID and starts the activity named in the intent
     * from the caller's context.
     */
    public static void goOtherCenter(String uid, Context context) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setFollowStatus(boolean isFollow) {
        // Following hides the add icon and sets the label to del_friends, which the click handler
        // reads to choose between unFollow and follow.
        if (isFollow) {
            mFollowImage.setVisibility(View.GONE);
            mFollowText.setText(getString(R.string.del_friends));
        } else {
            mFollowText.setText(getString(R.string.add_friends));
            mFollowImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFollowStatusByPos(boolean isFollow, int pos) {

    }

    @Override
    public void setFollowButtonEnable(boolean isEnable) {
        // A disabled follow button ignores clicks until the presenter enables it again.
        mRvFollow.setEnabled(isEnable);
    }

    @Override
    public void showSnackbar(String s) {
        // The message is anchored to the app bar view.
        Snackbar.make(mAppbar, s, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setBlackStatus(boolean black) {
        if (black) {
            mShield.setText(getString(R.string.remove_black));
        } else {
            mShield.setText(getString(R.string.add_black));
        }
    }

    @Override
    public void setBlackButtonEnable(boolean isEnable) {
        // A disabled shield button ignores clicks until it is enabled again.
        mShield.setEnabled(isEnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The follow and black-list presenters are detached after the base teardown, matching
        // their attach in initData.
        mFollowPresenter.detachView();
        mBlackPresenter.detachView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.other_center_menu, menu);
        return true;
    }

}
