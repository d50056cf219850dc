/*
 * Shows one of two agreement texts, a user one or a yummy one, picked by a boolean extra that the
 * static come method puts on the starting intent. The views and strings are annotated fields that
 * ActivityAgreement_ViewBinding fills. The base activity's init hooks show the texts, set up the
 * toolbar as the action bar and make its back arrow close the screen.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;

public class ActivityAgreement extends BaseAppCompatActivity {
    /**
     * The key under which come stores the flag and initViews reads it back, so both must use this
     * same key.
     */
    private static String ActivityAgreementKey = "ActivityAgreementKey";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.user_protocol_tip)
    String user_protocol_tip;
    @BindString(R.string.user_protocol)
    String user_protocol;

    @BindString(R.string.yummy_protocol_tip)
    String yummy_protocol_tip;
    @BindString(R.string.yummy_protocol)
    String yummy_protocol;

    /**
     * Passing true makes the screen show the yummy texts; false shows the user texts.
     */
    public static void come(Context context, boolean isYummy) {
        Intent intent = new Intent(context, ActivityAgreement.class);
        intent.putExtra(ActivityAgreementKey, isYummy);
        context.startActivity(intent);
    }

    @Override
    protected MvpView getMvpView() {
        // This screen gives the base class no MVP view and, below, no presenter.
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The user texts are set first as the default and are replaced only when the extra is
        // true; a missing extra reads as false, so an intent without it shows the user agreement.
        tv_title.setText(user_protocol_tip);
        tv_protocol.setText(user_protocol);
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra(ActivityAgreementKey, false)) {
                tv_title.setText(yummy_protocol_tip);
                tv_protocol.setText(yummy_protocol);
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // The title is cleared before the toolbar becomes the action bar, so the activity label
        // does not appear in it.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // This shows the up arrow, whose click is wired in initListeners to finish the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
