/*
 * Shows a content list with a comment box and an image panel below it, keeping that panel and the
 * soft keyboard from fighting over the screen. initViews builds a VirtualKeyboardController and
 * gives it a layout manager that knows the anchor view, the text field and the panel. Touching the
 * list, pressing back and tapping the comment box first try to close the panel through
 * hideVirtualKeyboardIfNeeded. The presenter is created in initData, so getPresenter returns null
 * before that. showImageList fills the panel with a horizontal image strip whose selection count
 * feeds the counter label.
 */
package com.welrivel.chengdueye.views;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.PanelImageListAdapter;
import com.welrivel.chengdueye.bean.PanelImagesBean;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.BbsContentPresenter;
import com.welrivel.chengdueye.presenter.iview.BbsContentView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.utils.helper.keyboardhelper.IMMUtils;
import com.welrivel.chengdueye.utils.helper.keyboardhelper.LinearLayoutManager;
import com.welrivel.chengdueye.utils.helper.keyboardhelper.SoftKeyboardCompat;
import com.welrivel.chengdueye.utils.helper.keyboardhelper.VirtualKeyboardController;

import java.util.Collections;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class BbsContentActivity extends BaseAppCompatActivity
        implements View.OnTouchListener, BbsContentView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.content_list)
    RecyclerView mContentList;
    @BindView(R.id.comment_edit)
    EditText mCommentEdit;
    @BindView(R.id.iv_select_image)
    ImageView mIvSelectImage;
    @BindView(R.id.panelList)
    RecyclerView mPanelList;
    @BindView(R.id.paneLayout)
    LinearLayout mPaneLayout;
    @BindView(R.id.count_text)
    TextView mCountText;

    /**
     * Shows, hides and toggles mPaneLayout through mLayoutManager, and reports whether the panel
     * is currently shown.
     */
    private VirtualKeyboardController mVirtualKeyboardController;
    private SoftKeyboardCompat mSoftKeyboardCompat;
    private VirtualKeyboardController.LayoutManager mLayoutManager;
    private BbsContentPresenter mBbsContentPresenter;


    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mBbsContentPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bbs_content;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        // Tapping the field while the panel is open closes it with fixSoftInputIssue set to true;
        // if the panel is closed, the tap changes nothing here.
        mCommentEdit.setOnClickListener(v -> hideVirtualKeyboardIfNeeded(true));

        // The image button opens the panel or closes it, depending on its current state.
        mIvSelectImage.setOnClickListener(v -> mVirtualKeyboardController.toggleVirtualKeyboard());

        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SwipeBackHelperUtils.EnableSwipeTabActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));
        setDarkStatusIcon(true);
        mVirtualKeyboardController = new VirtualKeyboardController(this);
        mSoftKeyboardCompat = new SoftKeyboardCompat(this);
        // This LinearLayoutManager is the keyboard helper's class, not the RecyclerView one; it
        // uses the SoftKeyboardCompat built on the previous line.
        mLayoutManager = new LinearLayoutManager(this, mSoftKeyboardCompat);
        // The layout manager needs three views: the content root as anchor, the comment field that
        // takes soft input, and the panel that stands in for the keyboard.
        mLayoutManager.setAnchorView(findViewById(R.id.content));
        mLayoutManager.setSoftInputFocusView(mCommentEdit);
        mLayoutManager.setVirtualKeyboardView(mPaneLayout);
        mVirtualKeyboardController.setLayoutManager(mLayoutManager);
        // Touches on the list close whichever input is open; see onTouch.
        mContentList.setOnTouchListener(this);
    }

    @Override
    protected void initData() {
        mBbsContentPresenter = new BbsContentPresenter();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // If the panel was open, closing it is enough; otherwise the soft keyboard is hidden.
        // Returning false leaves the event to the list, so scrolling still works.
        if (!hideVirtualKeyboardIfNeeded(false)) {
            IMMUtils.hideSoftInput(this, mCommentEdit);
        }
        return false;
    }

    /**
     * Returns true only when the panel was shown and has now been asked to hide; the flag is
     * passed on to the controller unchanged.
     */
    private boolean hideVirtualKeyboardIfNeeded(boolean fixSoftInputIssue) {
        if (mVirtualKeyboardController.isVirtualKeyboardShown()) {
            mVirtualKeyboardController.hideVirtualKeyboard(fixSoftInputIssue);
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // With the panel open, the first back press only closes it, and a second press leaves the
        // screen.
        if (!hideVirtualKeyboardIfNeeded(false)) {
            super.onBackPressed();
        }
    }

    @Override
    public void showImageList(List<PanelImagesBean> panelImagesBeen) {
        // This reverses the caller's list in place, so the caller also sees the new order.
        Collections.reverse(panelImagesBeen);

        PanelImageListAdapter adapter = new PanelImageListAdapter(getContext(), panelImagesBeen);
        adapter.setImagesSelectCountChangeListener(count -> {
            LogUtils.d("   " + count);
            // The label shows the count over a fixed 6, e.g. a count of 2 becomes "2/6".
            mCountText.setText(count + "/6");
        });
        // The fully qualified name is needed because the imported LinearLayoutManager is the
        // keyboard helper class.
        android.support.v7.widget.LinearLayoutManager linearLayoutManager
                = new android.support.v7.widget.LinearLayoutManager(getContext(), android.support.v7.widget.LinearLayoutManager.HORIZONTAL, false);
        mPanelList.setLayoutManager(linearLayoutManager);
        mPanelList.setAdapter(adapter);
    }
}
