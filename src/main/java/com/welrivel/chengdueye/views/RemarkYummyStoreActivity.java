/*
 * Collects a review of a store, made of a star score, text and picked images, and hands it to a
 * presenter for submission. initViews reads the store bean from the intent, shows its card and
 * sets up the image grid. A tip line counts how much more text and how many more images are still
 * wanted. onActivityResult passes picked or previewed images to presenter.cutDownImage.
 * showWithSelect appends to the adapter's list and showWithPreview replaces it, and each then
 * refreshes the tip.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ImagePickerAdapter;
import com.welrivel.chengdueye.bean.WaitRemarkStore;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.RemarkYummyStorePresenter;
import com.welrivel.chengdueye.presenter.iview.RemarkYummyStoreView;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.widget.Topbar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class RemarkYummyStoreActivity extends BaseAppCompatActivity implements ImagePickerAdapter
        .OnRecyclerViewItemClickListener, RemarkYummyStoreView {
    public static final String RemarkYummyStoreActivityKey = "RemarkYummyStoreActivityKey";
    /**
     * onActivityResult matches these request codes; each pairs with a different ImagePicker result
     * code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sdv_store)
    SimpleDraweeView sdv_store;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rb_star)
    RatingBar rb_star;
    @BindView(R.id.tv_curScore)
    TextView tv_curScore;
    @BindView(R.id.tv_input_tip)
    TextView tv_input_tip;
    @BindView(R.id.et_content)
    EditText et_content;

    @BindString(R.string.str_score)
    String str_score;
    @BindString(R.string.str_store_remark_input_tip)
    String str_store_remark_input_tip;
    @BindString(R.string.str_store_remark_input_tip_ok)
    String str_store_remark_input_tip_ok;
    @BindString(R.string.str_all_money)
    String str_all_money;

    private RemarkYummyStorePresenter presenter;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList;
    private WaitRemarkStore storeData;

    private String oid;
    /**
     * The score starts at 5 until the rating bar changes and is sent to the presenter as a string.
     */
    private int curScore = 5;
    /**
     * Targets the tip counts down toward: 6 characters of text and 4 images.
     */
    private int prizeAllTxtNum = 6;
    private int prizeAllImgNum = 4;

    /**
     * Puts the store bean in the intent under RemarkYummyStoreActivityKey, and initViews reads it
     * back with getSerializableExtra.
     */
    public static void come(Context context, WaitRemarkStore storeData) {
        Intent intent = new Intent(context, RemarkYummyStoreActivity.class);
        intent.putExtra(RemarkYummyStoreActivityKey, storeData);
        context.startActivity(intent);
    }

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
        return R.layout.activity_remark_yummy_store;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        if (getIntent()!=null) {
            try {
                // If the extra is absent or the cast fails, storeData stays null, oid stays null
                // and the store card keeps its layout defaults.
                storeData = (WaitRemarkStore) getIntent().getSerializableExtra(RemarkYummyStoreActivityKey);
            } catch (Exception e) {

            }
        }

        // The presenter must exist before the adapter is built, because the adapter takes
        // presenter.maxImgCount.
        presenter = new RemarkYummyStorePresenter();
        tv_curScore.setText(String.format(str_score, curScore));
        // Before anything is entered, the tip shows the full targets, 6 and 4.
        tv_input_tip.setText(String.format(str_store_remark_input_tip, prizeAllTxtNum, prizeAllImgNum));

        if (storeData != null) {
            oid = storeData.getOid();

            FrescoUtils.display(sdv_store, storeData.getImg_url());
            tv_title.setText(storeData.getStorename());
            tv_price.setText(String.format(str_all_money, storeData.getTotalmoney(), storeData.getRealmoney()));
            tv_date.setText(storeData.getAdd_time());
        }

        // This list is handed to the adapter; showWithSelect later reassigns selImageList from
        // adapter.getImages.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, presenter.maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        topbar.getLeftMenu().setOnClickListener(view -> {
            if (!ClickUtils.isFastClick()) {
                finish();
            }
        });
        rb_star.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The rating is truncated to an int, so 3.5 stars gives a score of 3.
            curScore = (int) rating;
            tv_curScore.setText(String.format(str_score, curScore));
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The tip is recomputed after every edit to the text.
                updateInputTip();
            }
        });
    }

    /**
     * Compares the trimmed text length and the selected image count with the targets, clamping
     * each remainder at zero. For example, 4 characters and 1 image leave 2 and 3 for the
     * formatted tip. 10 characters and 4 images leave 0 and 0, so the done text replaces it.
     */
    private void updateInputTip() {
        int etNum = et_content.getText().toString().trim().length();
        int leftPrizeTxtNum = prizeAllTxtNum - etNum < 0 ? 0 : prizeAllTxtNum - etNum;
        int leftPrizeImgNum = prizeAllImgNum - selImageList.size() < 0 ? 0 : prizeAllImgNum - selImageList.size();

        if (leftPrizeTxtNum == 0 && leftPrizeImgNum == 0) {
            tv_input_tip.setText(str_store_remark_input_tip_ok);
        } else {
            tv_input_tip.setText(String.format(str_store_remark_input_tip, leftPrizeTxtNum, leftPrizeImgNum));
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_commit)
    void commit() {
        if (!ClickUtils.isFastClick()) {
            String content = et_content.getText().toString().trim();
            // Blank or whitespace-only content is refused with a snackbar. Otherwise the presenter
            // gets oid (null when no store bean arrived), the trimmed text, the score as a string
            // and the selected images.
            if (TextUtils.isEmpty(content)) {
                showSnackBar("请输入评价内容");
            } else {
                presenter.commit(oid, content, ""+curScore, selImageList);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD marks the add tile; any other position is treated as an image index to
        // preview.
        switch (position) {
            case ImagePickerAdapter.IMAGE_ITEM_ADD:
                //打开选择
                presenter.openChoice(adapter.getImages().size());
                break;
            default:
                //打开预览
                presenter.openPreview((ArrayList<ImageItem>) adapter.getImages(), position);
                break;
        }
    }

    @Override
    public void showSnackBar(String s) {
        // The snackbar is anchored to the image grid.
        Snackbar.make(recyclerView, s, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showWithSelect(ArrayList<ImageItem> images) {
        // New images are appended to the adapter's current list, which becomes selImageList, so
        // earlier picks are kept.
        selImageList = (ArrayList<ImageItem>) adapter.getImages();
        selImageList.addAll(images);
        adapter.setImages(selImageList);

        updateInputTip();
    }

    @Override
    public void showWithPreview(ArrayList<ImageItem> images) {
        // Replaces the whole selection with the returned list instead of appending to it.
        selImageList.clear();
        selImageList.addAll(images);
        adapter.setImages(selImageList);

        updateInputTip();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS together with REQUEST_CODE_SELECT carries newly picked images.
        // RESULT_CODE_BACK together with REQUEST_CODE_PREVIEW carries the list after preview. Any
        // other pairing, or null data, does nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // 选择照片的回调
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra
                        (ImagePicker.EXTRA_RESULT_ITEMS);
                // The boolean tells cutDownImage whether the list came from selection (true) or
                // from preview (false).
                presenter.cutDownImage(images, true);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片的回调
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                        ImagePicker.EXTRA_IMAGE_ITEMS);
                presenter.cutDownImage(images, false);
            }
        }
    }
}
