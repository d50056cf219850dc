/*
 * Screen for composing a post made of text, images shown in a four-column grid, a location and
 * selectable tags. User actions (send, location tap, tag selection, image tiles) go to
 * SendJiwaiPresenter, which calls back through the SendJiwaiView methods to fill in the text,
 * tags, location label and image list. Image picking and preview run as separate activities. Their
 * results come back through onActivityResult and are passed to the presenter's cutDownImage. The
 * presenter must exist before the adapter is built, because the adapter needs the presenter's
 * image limit.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ImagePickerAdapter;
import com.welrivel.chengdueye.adapter.JiwaiTagAdapter;
import com.welrivel.chengdueye.bean.JiwaiTagData;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.SendJiwaiPresenter;
import com.welrivel.chengdueye.presenter.iview.SendJiwaiView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

/**
 * 发布记外页面
 */

public class ActivitySendJiwai extends BaseAppCompatActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener,  SendJiwaiView {
    /**
     * onItemClick treats this position value as the add-image tile rather than as an index into
     * the images.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * onActivityResult uses these request codes to tell a picker result (100) from a preview
     * result (101).
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_send)
    TextView mTextSend;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_location)
    LinearLayout mLlLocation;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowlayout;
    @BindView(R.id.tag_layout)
    LinearLayout mTagLayout;
    @BindView(R.id.text_location)
    TextView mTextLocation;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private SendJiwaiPresenter mPresenter;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_jiwai;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter is created before the adapter because the adapter reads maxImgCount from
        // it. Until this runs, mPresenter is null, so getPresenter returns null.
        mPresenter = new SendJiwaiPresenter();
        selImageList = new ArrayList<>();
        // The adapter starts from the empty selImageList and is capped at the presenter's image
        // count.
        adapter = new ImagePickerAdapter(this, selImageList, mPresenter.maxImgCount);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        mLlLocation.setOnClickListener(v -> {
            // A click is dropped whenever ClickUtils.isFastClick() returns true.
            if (ClickUtils.isFastClick()) return;
            mPresenter.onLocationClick();
        });
        mTextSend.setOnClickListener(v -> mPresenter.send());
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // The tag layout hands the set of selected positions straight to the presenter.
        mFlowlayout.setOnSelectListener(selectPosSet -> mPresenter.onTagSelect(selectPosSet));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // A position equal to IMAGE_ITEM_ADD (-1) opens the picker and passes the number of images
        // already chosen. Any other position opens the preview at that index over the adapter's
        // current list.
        switch (position) {
            case IMAGE_ITEM_ADD:
                mPresenter.openChoice(adapter.getImages().size());
                break;
            default:
                mPresenter.openPreview((ArrayList<ImageItem>) adapter.getImages(), position);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result arrives with RESULT_CODE_ITEMS and a preview result with
        // RESULT_CODE_BACK. Each branch also checks its own request code and a non-null Intent
        // before reading its extra.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // This branch passes true and the preview branch passes false, which lets the
                // presenter tell the two sources apart.
                mPresenter.cutDownImage(images, true);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                mPresenter.cutDownImage(images, false);
            }
        }
    }

    @Override
    public void showWithSelect(ArrayList<ImageItem> images) {
        // The new images are appended to the list the adapter currently reports, so they join the
        // earlier picks. selImageList is then pointed at that same list, so showWithPreview later
        // clears the list the adapter was given.
        selImageList = (ArrayList<ImageItem>) adapter.getImages();
        selImageList.addAll(images);
        adapter.setImages(selImageList);
    }

    @Override
    public void showWithPreview(ArrayList<ImageItem> images) {
        // The whole selection is replaced. For example, if preview returns two items, the grid
        // shows exactly those two, whatever it held before.
        selImageList.clear();
        selImageList.addAll(images);
        adapter.setImages(selImageList);
    }

    @Override
    public void showTag(JiwaiTagData jiwaiTagData) {
        // The tag area is made visible here, when tag data arrives, and its items come from
        // jiwaiTagData.info.
        mTagLayout.setVisibility(View.VISIBLE);
        mFlowlayout.setAdapter(new JiwaiTagAdapter(jiwaiTagData.info));
    }

    @Override
    public void showEdit(String s) {
        mEditContent.setText(s);
    }

    @Override
    public String getText() {
        return mEditContent.getText().toString();
    }

    @Override
    public void showSnackBar(String s) {
        // The snackbar is anchored to the image grid and shown for Snackbar.LENGTH_SHORT.
        Snackbar.make(mRecyclerView, s, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showUnderLoc() {
        mTextLocation.setText("正在定位......");
    }

    @Override
    public void LocationFaild() {
        mTextLocation.setText("定位失败");
    }

    @Override
    public void showLoacation(String s) {
        mTextLocation.setText(s);
    }

    @Override
    public void locationEnable(boolean isEnable) {
        // Enables or disables taps on the whole location row, not just its label.
        mLlLocation.setEnabled(isEnable);
    }

    @Override
    public void showFirst() {
        mTextLocation.setText("选择位置");
    }

    @Override
    public ArrayList<ImageItem> getImages() {
        // Gives the current selection as the adapter holds it, rather than reading selImageList.
        return (ArrayList<ImageItem>) adapter.getImages();
    }
}
