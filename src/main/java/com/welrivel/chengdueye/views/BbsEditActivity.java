/*
 * Screen for composing a forum post: a reorderable list of content items, a forum label, and
 * preview and post buttons. The presenter is created in initData and given this activity as
 * context. It then drives the screen through initList, setText and showSnackBar. Results from the
 * image picker and the HTML editor come back through onActivityResult and are forwarded to the
 * presenter, as is onPause.
 */
package com.welrivel.chengdueye.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.BbsEditAdapter.BbsMultiItemTypeAdapter;
import com.welrivel.chengdueye.adapter.BbsEditAdapter.SimpleItemTouchHelperCallback;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.BbsEditPresenter;
import com.welrivel.chengdueye.presenter.iview.BbsEditView;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class BbsEditActivity extends BaseAppCompatActivity implements BbsEditView {
    /**
     * Image picker results are accepted only when they arrive with this request code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @BindView(R.id.preview_text)
    TextView mPreviewText;
    @BindView(R.id.bbs_formus)
    TextView mBbsFormus;
    @BindView(R.id.select_formus)
    FrameLayout mSelectFormus;
    @BindView(R.id.update_bbs)
    RoundTextView mUpdateBbs;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bbs_edit_list)
    RecyclerView mBbsEditList;
    private BbsEditPresenter mBbsEditPresenter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SwipeBackHelperUtils.EnableSwipeTabActivity(this);
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mBbsEditPresenter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_bbs;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        mUpdateBbs.setOnClickListener(v -> {
            mBbsEditPresenter.postBbs();
        });
        // Choosing a forum logs an analytics event and finishes this screen, returning to the
        // previous one.
        mSelectFormus.setOnClickListener(v -> {
            UMengStatUtils.onEvent("community_issue_choose_plate");
            finish();
        });
        mPreviewText.setOnClickListener(v -> {
            mBbsEditPresenter.onPreviewClick();
            UMengStatUtils.onEvent("community_issue_preview");
        });
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The presenter gets its context right after it is built, before any listener can call it.
        mBbsEditPresenter = new BbsEditPresenter();
        mBbsEditPresenter.setContext(this);
    }

    @Override
    public void showSnackBar(Throwable throwable) {
        // The snackbar is anchored on the list and shows the throwable's message text.
        Snackbar.make(mBbsEditList, throwable.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void initList(BbsMultiItemTypeAdapter multiItemTypeAdapter) {

        mBbsEditList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBbsEditList.setAdapter(multiItemTypeAdapter);
        // SimpleItemTouchHelperCallback wraps the same adapter the list shows, so drag and swipe
        // gestures act on that adapter's items.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(multiItemTypeAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mBbsEditList);
    }

    @Override
    public void setText(String text) {
        mBbsFormus.setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with its own result code instead of RESULT_OK; a null or
        // empty selection is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null || !(images.size() > 0)) return;
                mBbsEditPresenter.onChoiceResult(images);
            }
        }
        // Editor results are checked separately from picker results, under the presenter's request
        // code and RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == BbsEditPresenter.REQUEST_CODE) {

                // getStringExtra gives null when the extra is absent, and that null is passed on
                // to onHtmlResult.
                String html = data.getStringExtra("BBsEditContentActivity.keyhtml");

                mBbsEditPresenter.onHtmlResult(html);

            }
        }
    }

    @Override
    protected void onPause() {
        // The presenter is told about the pause before the base class handles it.
        mBbsEditPresenter.onPause();
        super.onPause();
    }
}
