/*
 * Collects a complaint, meaning one of two types, a reason text, a phone number and images, and
 * submits it through YummyComplaintPresenter. The presenter is created in initViews, so
 * getPresenter returns null before that. selImageList is the same list instance the
 * ImagePickerAdapter shows. Adapter taps go to presenter.openChoice or openPreview. Picker results
 * come back in onActivityResult and go to presenter.cutDownImage. The view callbacks
 * showWithSelect and showWithPreview then append to that list or replace its contents. commit
 * checks the phone first, then the reason, and sends the first failure to a snackbar.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ImagePickerAdapter;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.YummyComplaintPresenter;
import com.welrivel.chengdueye.presenter.iview.YummyComplaintView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.MatcherUtils;
import com.welrivel.chengdueye.widget.Topbar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class YummyComplaintActivity extends BaseAppCompatActivity
        implements ImagePickerAdapter.OnRecyclerViewItemClickListener, YummyComplaintView {
    /**
     * onActivityResult accepts selection results only with 100 and preview results only with 101.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    @BindView(R.id.tv_input_tip)
    TextView tv_input_tip;
    @BindString(R.string.hot_line)
    String hot_line;
    @BindString(R.string.str_yummy_complain_input_tip)
    String str_yummy_complain_input_tip;

    /**
     * Used only to compute the remaining-count tip; nothing here caps how much text can be
     * entered.
     */
    private int allTxtNum = 500;
    /**
     * The type values are sent as strings by commit: the left option gives "0" and the right gives
     * "1".
     */
    private int TypeLeft = 0;
    private int TypeRight = 1;
    private int radioType = TypeLeft;
    private ArrayList<ImageItem> selImageList;
    private ImagePickerAdapter adapter;
    private YummyComplaintPresenter presenter;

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
        return R.layout.activity_yummy_complaint;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new YummyComplaintPresenter();
        selImageList = new ArrayList<>();
        // The adapter receives the same list object as selImageList, plus the presenter's image
        // limit.
        adapter = new ImagePickerAdapter(this, selImageList, presenter.maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        tv_type1.setSelected(true);
        tv_type2.setSelected(false);
        // The tip starts at the full allowance of 500.
        tv_input_tip.setText(String.format(str_yummy_complain_input_tip, allTxtNum));
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        topbar.getLeftMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                finish();
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateInputTip();
            }
        });
    }

    private void updateInputTip() {
        // The count uses trimmed text, so " abc " leaves 497; 510 characters give -10, which the
        // tip shows as 0.
        int leftTxtNum = allTxtNum - et_content.getText().toString().trim().length();
        tv_input_tip.setText(String.format(str_yummy_complain_input_tip, leftTxtNum > 0 ? leftTxtNum : 0));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ll_type1)
    void choseType1() {
        tv_type1.setSelected(true);
        tv_type2.setSelected(false);
        radioType = TypeLeft;
    }

    @OnClick(R.id.ll_type2)
    void choseType2() {
        tv_type2.setSelected(true);
        tv_type1.setSelected(false);
        radioType = TypeRight;
    }

    @OnClick(R.id.tv_commit)
    void commit() {
        if (ClickUtils.isFastClick())
            return;
        // The phone is checked first; a bad number shows a snackbar and returns without looking at
        // the reason text.
        String tel = et_tel.getText().toString().trim();
        if (!MatcherUtils.isTelephone(tel)) {
            showSnackBar("请输入正确的联系方式");
            return;
        }
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showSnackBar("请输入申诉理由");
            return;
        }
        // Appending "" turns radioType into "0" or "1"; the images go as the current shared list.
        presenter.commit(radioType + "", content, tel, selImageList);
    }

    @OnClick(R.id.tv_callTel)
    void callTel() {
        if (ClickUtils.isFastClick())
            return;
        CommonUtils.callPhone(this, hot_line);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position equal to IMAGE_ITEM_ADD is the add tile and opens the picker with the current
        // image count; any other position previews the images starting at that index.
        switch (position) {
            case ImagePickerAdapter.IMAGE_ITEM_ADD://添加
                presenter.openChoice(adapter.getImages().size());
                break;
            default:
                //打开预览
                presenter.openPreview((ArrayList<ImageItem>) adapter.getImages(), position);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                presenter.cutDownImage(images, true);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                presenter.cutDownImage(images, false);
            }
        }
    }

    @Override
    public void showSnackBar(String message) {
        // The snackbar is anchored on recyclerView, which gives it a view inside this screen's
        // layout.
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showWithSelect(ArrayList<ImageItem> images) {
        // The adapter's current list is reread before appending, so selImageList again refers to
        // the list the adapter holds.
        selImageList = (ArrayList<ImageItem>) adapter.getImages();
        selImageList.addAll(images);
        adapter.setImages(selImageList);
        updateInputTip();
    }

    @Override
    public void showWithPreview(ArrayList<ImageItem> images) {
        // The list is refilled in place, so the same object stays shared with the adapter and
        // later appends.
        selImageList.clear();
        selImageList.addAll(images);
        adapter.setImages(selImageList);
        updateInputTip();
    }
}
