/*
 * Shows a user's personal center by hosting a PersonalCenterListFragment in broke_container and
 * fading a title bar in as the app bar collapses. initData gives the fragment the uid from the
 * launching intent, the app bar, and this activity as its data callback, then commits it. When the
 * fragment reports the user info through onPersonalCenterData, the nickname is stored, and only
 * then is the offset listener attached, because that listener reads the name. The follow and block
 * callbacks are empty here, and of the view callbacks only showSnackbar does anything.
 */
package com.welrivel.chengdueye.views;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.OtherCenterBbsListBean;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.iview.BlackView;
import com.welrivel.chengdueye.presenter.iview.FollowView;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.views.fragment.PersonalCenterListFragment;

public class PersonalCenterActivity extends BaseAppCompatActivity implements PersonalCenterListFragment.OnReturnPersonalCenterData, FollowView, BlackView {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_broke)
    ImageView mTextBroke;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.broke_container)
    FrameLayout mBrokeContainer;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.action_bar)
    RelativeLayout action_bar;
    private boolean isLoad = false;
    String name;
    public static final String KEY_UID = "OtherCenterActivity.key";
    private PersonalCenterListFragment mListFragment;
    private String uid;
    private OtherCenterBbsListBean.InfoBean infoBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The container gets full width and height with a zero top margin, replacing whatever
        // params the layout file gave it.
        CoordinatorLayout.LayoutParams mLayoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayoutParams.topMargin = 0;
        mBrokeContainer.setLayoutParams(mLayoutParams);
        Resources res = getResources();
        // The action bar's height is the status bar height plus the app bar height, summed as
        // floats and truncated to whole pixels. For example, 24.5 + 48.0 gives 72.
        int height = (int) (res.getDimension(R.dimen.status_bar_height) + res.getDimension(R.dimen.app_bar));
        mLayoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mLayoutParams.topMargin = 0;
        action_bar.setLayoutParams(mLayoutParams);
    }
    @Override
    protected MvpView getMvpView() {
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        // The chat click is handed to the fragment that initData creates, and the back arrow
        // simply closes the screen.
        mTextBroke.setOnClickListener(view -> mListFragment.starChat());
        image_back.setOnClickListener(view -> finish());
    }

    private void listenToAppBarOffset() {
        mAppbar.addOnOffsetChangedListener((appBarLayout, i) -> {
            // The offset arrives in pixels and is negative while the bar collapses, so it is
            // converted to dp and made positive. 120 dp counts as fully faded in, so 90 dp gives
            // 0.75.
            int offset = Math.abs(CommonUtils.px2dip(getContext(),i));
            float percent = offset / (float) 120;
            // Past halfway, the dark icons and the trimmed nickname are shown. At or below 0.5,
            // the title is emptied and the white icons return; 60 dp gives exactly 0.5 and stays
            // white.
            if (percent > 0.5) {
                mTextBroke.setImageResource(R.mipmap.sms_black);
                image_back.setImageResource(R.drawable.ic_arrow_back_2);
                mTextTitle.setText(name.trim());
            } else {
                mTextTitle.setText("");
                mTextBroke.setImageResource(R.mipmap.sms_white);
                image_back.setImageResource(R.drawable.ic_arrow_back);
            }
            // The same ratio drives the alpha of the title and both status strips, and it goes
            // above 1 once the offset passes 120 dp.
            mStatusView.setAlpha(percent);
            mTextTitle.setAlpha(percent);
            status.setAlpha(percent);
        });// 修改透明度比例
    }


    @Override
    protected void initData() {
        // KEY_UID is the extra name callers must use. A missing extra leaves uid null, and that
        // null is what the fragment receives.
        uid = getIntent().getStringExtra(KEY_UID);
        mListFragment = new PersonalCenterListFragment();
        mListFragment.setUid(uid);
        mListFragment.setmAppbar(mAppbar);
        mListFragment.setOnReturnPersonalCenterData(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        tran.replace(R.id.broke_container , mListFragment);
        tran.commit();
    }

    @Override
    public void onPersonalCenterData(OtherCenterBbsListBean.InfoBean infoBean) {
        this.infoBean=infoBean;
        loadView();
    }
    @Override
    public String getName() {
        return name;
    }

    public void loadView() {
        // The nickname must be set before the listener is attached, because the listener trims it
        // on every change past halfway.
        name = infoBean.getMembers().getNikcname();
        listenToAppBarOffset();
    }

    @Override
    public void setFollowStatus(boolean isFollow) {

    }

    @Override
    public void setBlackStatus(boolean isBlack) {

    }

    @Override
    public void showSnackbar(String text) {
        // Anchored on the app bar, from which Snackbar.make looks upward for a parent to show the
        // message in.
        Snackbar.make(mAppbar, text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setBlackButtonEnable(boolean isEnable) {

    }

    @Override
    public void setFollowStatusByPos(boolean isFollow, int position) {

    }

    @Override
    public void setFollowButtonEnable(boolean isenable) {

    }

}
