/*
 * Container screen with a title text and a back button, acting as the view for
 * ContainerActivityPresenter. The presenter sets the title through setText and receives back taps
 * through onBackClick. The status bar is made translucent when the views are set up.
 */
package com.welrivel.chengdueye.views;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.ContainerActivityPresenter;
import com.welrivel.chengdueye.presenter.iview.ContainerView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.flyco.roundview.RoundTextView;

import qiu.niorgai.StatusBarCompat;

public class ContainerActivity extends BaseAppCompatActivity implements ContainerView {
    @BindView(R.id.text_title) RoundTextView mRoundTextView;
    @BindView(R.id.back_image) ImageView     mImageView;
    /**
     * Type codes and key strings exposed for other classes; none of them is read inside this
     * class.
     */
    public static final int    TYPE_SET_PASSWORD = 0;
    public static final int    TYPE_FORGET       = 1;
    public static final int    TYPE_LOG_UP       = 2;
    public static final int    TYPE_FORGET_PASSWORD       = 3;
    public static final String KEY_TYPE          = "containeractivity.key.type";
    public static final String KEY_CODE          = "containeractivity.key.code";
    public static final String KEY_TYPE_LOG      = "containeractivity.key.log";
    public static final String KEY_TYPE_NUM      = "containeractivity.key.num";
    private             ContainerActivityPresenter mPresenter;

    @Override protected MvpView getMvpView() {
        return this;
    }

    @Override protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_login_container;
    }

    @Override protected void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
        // The second call, with the true flag, runs only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.translucentStatusBar(this, true);
        }
    }

    @Override protected void initToolbar(final Bundle savedInstanceState) {

    }

    @Override protected void initListeners() {
        mImageView.setOnClickListener(v -> {
            // Taps that ClickUtils reports as too fast are dropped, so a double tap does not call
            // onBackClick twice.
            if (!ClickUtils.isFastClick()) {
                mPresenter.onBackClick();
            }
        });
    }

    @Override protected void initData() {
        mPresenter = new ContainerActivityPresenter();
    }

    @Override public void setText(final String text) {
        mRoundTextView.setText(text);
    }

    /**
     * Returns false to tell the base class this screen's status bar is not the normal one,
     * matching the translucent bar set up in initViews.
     */
    @Override protected boolean isNormalStatusBar() {
        return false;
    }
}
