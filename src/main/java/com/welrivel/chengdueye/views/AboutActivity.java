package com.welrivel.chengdueye.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.CommonUtils;

import java.util.Calendar;

public class AboutActivity extends BaseAppCompatActivity {

    @BindString(R.string.dsc_reserved)
    String reserved;
    @BindString(R.string.customer_service)
    String customerService;
    @BindString(R.string.customer_service_qq)
    String customerServiceQQ;
    @BindString(R.string.official_website)
    String officialWebsite;
    @BindString(R.string.official_weibo)
    String officialWeibo;
    @BindString(R.string.feedback_mailbox)
    String feedbackMailbox;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.button_num)
    Button mButtonNum;
    @BindView(R.id.button_web)
    Button mButtonWeb;
    @BindView(R.id.button_weibo)
    Button mButtonWeibo;
    @BindView(R.id.button_qq)
    Button mButtonQq;
    @BindView(R.id.button_feedback)
    Button mButtonFeedback;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.text_reserved)
    TextView mTextReserved;
    @BindView(R.id.textVersion)
    TextView textVersion;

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
        return R.layout.activity_about;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The current year from Calendar fills the placeholder in the dsc_reserved string, so the
        // notice follows the device clock.
        int mYear = Calendar.getInstance().get(Calendar.YEAR);
        String reservedText = String.format(reserved, mYear);
        mTextReserved.setText(reservedText);
        // Each label is the caption resource followed directly by the contact value, with no
        // separator added.
        mButtonNum.setText(customerService+getString(R.string.dsc_serverTel));
        mButtonWeb.setText(officialWebsite+getString(R.string.dsc_web));
        mButtonWeibo.setText(officialWeibo+getString(R.string.dsc_weibo));
        mButtonQq.setText(customerServiceQQ+getString(R.string.dsc_serverQQ));
        mButtonFeedback.setText(feedbackMailbox+getString(R.string.dsc_email));
        // The version text is fixed here, not read from the installed package.
        textVersion.setText("v2.5.2");
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        // Empties the toolbar's own title before the toolbar becomes the action bar.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Shows the up arrow; initListeners handles its click by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override

    protected void initListeners() {
        // The buttons act on the raw resource values, not on the combined labels.
        mButtonNum.setOnClickListener(view -> {
            CommonUtils.callPhone(getContext(), getString(R.string.dsc_serverTel));
        });
        mButtonWeb.setOnClickListener(view -> {
            CommonUtils.goSystemIntent(getContext(), getString(R.string.dsc_web));
        });
        mButtonWeibo.setOnClickListener(view -> {
            CommonUtils.goSystemIntent(getContext(), getString(R.string.dsc_weibo));
        });
        mButtonQq.setOnClickListener(view -> {
            // The QQ number is copied rather than opened, and then a Snackbar anchored on the
            // button confirms the copy.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            String text = getString(R.string.dsc_serverQQ);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("text", text);
            //将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            Snackbar.make(mButtonQq, "客服QQ复制成功", Snackbar.LENGTH_SHORT)
                    .show();
        });
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

    }

    /**
     * Nothing to load; the screen uses only resources.
     */
    @Override
    protected void initData() {

    }
}
