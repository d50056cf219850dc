/*
 * Screen for composing a report with a title, body text, up to six images and a location, driven
 * by BrokeTheNewsSendPresenter. The activity passes clicks to the presenter. It also implements
 * the view interface, which lets the presenter read the title, content and image list and update
 * the location label. Images live in selImageList, which the ImagePickerAdapter also holds. Picker
 * results arrive in onActivityResult and go to the presenter's cutDownImage; showWithSelect
 * appends to the grid's list and showWithPreview replaces it.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ImagePickerAdapter;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.BrokeTheNewsSendPresenter;
import com.welrivel.chengdueye.presenter.iview.BrokeTheNewsSendView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class BrokeTheNewsSendActivity extends BaseAppCompatActivity implements BrokeTheNewsSendView,ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.broke_title)
    EditText mBrokeTitle;
    @BindView(R.id.broke_content)
    EditText mBrokeContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_location)
    TextView mTextLocation;
    @BindView(R.id.select_location)
    FrameLayout mSelectLocation;
    @BindView(R.id.broke_send)
    RoundTextView mBrokeSend;

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    private BrokeTheNewsSendPresenter mBrokeTheNewsSendPresenter;
    /**
     * onItemClick treats this position as the add-image tile; every other position is taken as the
     * index of a shown image.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * onActivityResult accepts a result only when its request code is paired with the matching
     * picker result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    public static final int maxImgCount = 6;               //允许选择图片最大数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broke_the_news_send;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The list is created before the adapter so both start with the same instance;
        // showWithPreview later clears and refills this list in place.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four images per row in the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mBrokeTheNewsSendPresenter;
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        mBrokeSend.setOnClickListener((v)->{
            mBrokeTheNewsSendPresenter.send();
            UMengStatUtils.onEvent("community_revelation_issue_send");
        });

        mSelectLocation.setOnClickListener((v)->{
            // Taps that ClickUtils.isFastClick flags are ignored entirely, including the
            // statistics event.
            if (!ClickUtils.isFastClick()) {
                UMengStatUtils.onEvent("community_revelation_issue_loc");
                mBrokeTheNewsSendPresenter.onLocationClick();
            }
        });
        mToolbar.setNavigationOnClickListener((v)->finish());
    }

    @Override
    protected void initData() {
        mBrokeTheNewsSendPresenter = new BrokeTheNewsSendPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                // Passes the number of images already in the adapter, for example 4 when four are
                // shown, not the maximum.
                mBrokeTheNewsSendPresenter.openChoice(adapter.getImages().size());
                UMengStatUtils.onEvent("community_revelation_issue_image");
                break;
            default:
                // Any other position is the tapped image's index, and it goes to openPreview
                // together with the adapter's full list.
                mBrokeTheNewsSendPresenter.openPreview((ArrayList) adapter.getImages(),position);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only two pairings are handled: an items result with REQUEST_CODE_SELECT (cutDownImage
        // flag true) and a back result with REQUEST_CODE_PREVIEW (flag false). A null Intent or
        // any other combination is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                mBrokeTheNewsSendPresenter.cutDownImage(images, true);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if ( data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                mBrokeTheNewsSendPresenter.cutDownImage(images, false);
            }
        }
    }

    @Override
    public void showWithSelect(ArrayList<ImageItem> images) {
        // The field is re-pointed at the adapter's list before adding, so selecting 3 more when 2
        // are shown yields 5.
        selImageList = (ArrayList<ImageItem>) adapter.getImages();
        selImageList.addAll(images);
        adapter.setImages(selImageList);
    }

    @Override
    public void showWithPreview(ArrayList<ImageItem> data) {
        // Replaces rather than appends: the list returned from preview becomes the whole
        // selection.
        selImageList.clear();
        selImageList.addAll(data);
        adapter.setImages(selImageList);
    }

    @Override
    public void showSnackBar(String s) {
        // Anchored to the image grid.
        Snackbar.make(mRecyclerView,s,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showUnderLoc() {
        mTextLocation.setText("正在定位......");
    }

    @Override
    public String getName() {
        // Returns the raw text; an empty field gives an empty string.
        return mBrokeTitle.getText().toString();
    }

    @Override
    public String getContent() {
        return mBrokeContent.getText().toString();
    }

    @Override
    public void LocationFaild() {
        mTextLocation.setText("定位失败");
    }

    @Override
    public void showLoacation(String loaction) {
        mTextLocation.setText(loaction);
    }

    @Override
    public void locationEnable(boolean b) {
        // Controls whether the location frame accepts taps.
        mSelectLocation.setEnabled(b);
    }

    @Override
    public void showFirst() {
        mTextLocation.setText("选择位置");
    }

    @Override
    public ArrayList<ImageItem> getImages() {
        // Returns the field itself, not a copy, so callers see and can change the shown selection.
        return selImageList;
    }
}
