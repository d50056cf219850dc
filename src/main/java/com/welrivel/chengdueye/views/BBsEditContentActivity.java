/*
 * Runs a rich-text (HTML) editor screen: it loads starting HTML from the launching intent and lets
 * the user toggle bold, font size and alignment, pick a text colour, and open an emoji pane. It
 * always returns the current HTML with RESULT_OK, whether the user presses the toolbar up button,
 * the save button or back. The formatting buttons stay disabled until the first tap or long press
 * in the editor. The HTML is also kept across activity recreation under the "save" bundle key.
 */
package com.welrivel.chengdueye.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.SwipeBackHelperUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.keyboardhelper.LinearLayoutManager;
import com.welrivel.chengdueye.utils.helper.keyboardhelper.SoftKeyboardCompat;
import com.welrivel.chengdueye.utils.helper.keyboardhelper.VirtualKeyboardController;
import com.flyco.roundview.RoundTextView;
import com.kizitonwose.colorpreference.ColorDialog;
import com.kizitonwose.colorpreference.ColorShape;

import jp.wasabeef.richeditor.RichEditor;

public class BBsEditContentActivity extends BaseAppCompatActivity implements ColorDialog.OnColorSelectedListener {


    /**
     * Intent extra that initData reads the starting HTML from.
     */
    public static final String KEY = "BBsEditContentActivity.key";
    /**
     * Result extra that setResult(String) puts the edited HTML under.
     */
    public static final String KEY_HTML = "BBsEditContentActivity.keyhtml";
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.image_b)
    ImageView mImageB;
    @BindView(R.id.image_size)
    ImageView mImageSize;
    @BindView(R.id.image_left)
    ImageView mImageLeft;
    @BindView(R.id.image_color)
    ImageView mImageColor;
    @BindView(R.id.image_emoj)
    ImageView mImageEmoj;
    @BindView(R.id.paneLayout)
    LinearLayout mPaneLayout;
    @BindView(R.id.rv_save)
    RoundTextView mRvSave;
    @BindView(R.id.text)
    TextView mText;
    /**
     * Watches touches on the editor so that the formatting buttons can be enabled.
     */
    private GestureDetector mGestureDetector;
    /**
     * Button states set only by the click handlers; the code never reads formatting back from the
     * editor, so these flags follow button clicks, not the formatting at the caret.
     */
    private boolean isLeft = true;
    private boolean isBigFront = false;
    private boolean isBold = false;
    // emoji panel
    private VirtualKeyboardController mVirtualKeyboardController;
    private SoftKeyboardCompat mSoftKeyboardCompat;
    private VirtualKeyboardController.LayoutManager mLayoutManager;
    /**
     * Starting HTML from the KEY extra; only read in initData.
     */
    private String content;
    /**
     * Last colour picked in the dialog; 0 means none picked yet, and showColorDialog then uses the
     * default dark text colour.
     */
    private int color;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SwipeBackHelperUtils.EnableSwipeTabActivity(this);
        // Restores HTML stored by onSaveInstanceState; an empty editor stored no "save" entry.
        if (savedInstanceState != null)
            mEditor.setHtml(savedInstanceState.getString("save"));

        // Buttons are re-enabled by the gesture detector's single-tap or long-press callback.
        setImageEnable(false);
        // 初始化键盘数据
        mVirtualKeyboardController = new VirtualKeyboardController(this);

        mSoftKeyboardCompat = new SoftKeyboardCompat(this);
        // The layout manager links the soft keyboard and the emoji pane: the content root is the
        // anchor, the editor takes soft input, and mPaneLayout is the pane the controller shows
        // and hides.
        mLayoutManager = new LinearLayoutManager(this, mSoftKeyboardCompat);
        mLayoutManager.setAnchorView(findViewById(R.id.content));
        mLayoutManager.setSoftInputFocusView(mEditor);
        mLayoutManager.setVirtualKeyboardView(mPaneLayout);
        mVirtualKeyboardController.setLayoutManager(mLayoutManager);
        // richedit 配置
        mEditor.setPlaceholder("请输入内容");
        mEditor.setPadding(24, 24, 24, 24);
        mEditor.setEditorFontColor(getResources().getColor(R.color.text_primary_dark));
    }


    @Override
    protected MvpView getMvpView() {
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Method that will return the layout for this activity.
     *
     * @return the layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bbs_edit_content;
    }

    /**
     * Method that will initialize the Toolbar if the activity requires one.
     */
    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Method that will initialize the listeners.
     */
    @Override
    protected void initListeners() {
        // Only onSingleTapUp and onLongPress act, both enabling the buttons; every boolean
        // callback returns false.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                setImageEnable(true);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                setImageEnable(true);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        // Passes the detector's result through, so when it is false the editor still handles the
        // touch itself.
        mEditor.setOnTouchListener((v, event) -> {
                    return mGestureDetector.onTouchEvent(event);
                }
        );

        // Both branches make the same setBold call; only the icon tint and isBold depend on the
        // current state.
        mImageB.setOnClickListener(v -> {
            UMengStatUtils.onEvent("community_issue_edit_bold");
            if (isBold) {
                mImageB.setColorFilter(getResources().getColor(R.color.grey_icon));
                isBold = false;
                mEditor.setBold();
            } else {
                mImageB.setColorFilter(getResources().getColor(R.color.theme_color_primary));
                isBold = true;
                mEditor.setBold();
            }
        });
        mImageColor.setOnClickListener(v -> {
            {
                showColorDialog(v);
            }
        });
        // Switches the editor between font size 5 when enlarging and 3 when going back, tinting
        // the icon to match.
        mImageSize.setOnClickListener(v -> {
            UMengStatUtils.onEvent("community_issue_edit_font");
            if (isBigFront) {
                mImageSize.setColorFilter(getResources().getColor(R.color.grey_icon));
                mEditor.setFontSize(3);
                isBigFront = false;
            } else {
                mEditor.setFontSize(5);
                mImageSize.setColorFilter(getResources().getColor(R.color.theme_color_primary));
                isBigFront = true;
            }
        });

        // Opens or closes the emoji pane in place of the soft keyboard.
        mImageEmoj.setOnClickListener(v -> {
            mVirtualKeyboardController.toggleVirtualKeyboard();
        });

        // isLeft true means left aligned, so a click centres the text and swaps the icon; the next
        // click goes back to left.
        mImageLeft.setOnClickListener(v -> {
            UMengStatUtils.onEvent("community_issue_edit_center");
            if (isLeft) {
                mEditor.setAlignCenter();
                mImageLeft.setImageResource(R.mipmap.edit_seting_center);
                isLeft = false;
            } else {
                mEditor.setAlignLeft();
                mImageLeft.setImageResource(R.mipmap.edit_seting_left);
                isLeft = true;
            }
        });
        // Copies each value the editor reports on text change into mText.
        mEditor.setOnTextChangeListener(text -> {
            mText.setText(text);
        });
        // Same result path as the save button, but without the event. Because TextUtils.isEmpty
        // treats null as empty, an editor with no HTML returns "" rather than null.
        mToolbar.setNavigationOnClickListener(V -> {
            String s = "";
            if (!TextUtils.isEmpty(mEditor.getHtml())) {
                s = mEditor.getHtml();
            }
            setResult(s);
            finish();
        });
        mRvSave.setOnClickListener(v -> {
            UMengStatUtils.onEvent("community_issue_edit_done");
            String s = "";
            if (!TextUtils.isEmpty(mEditor.getHtml())) {
                s = mEditor.getHtml();
            }
            setResult(s);
            finish();
        });
    }

    /**
     * Method that will initialize the data to display.
     */
    @Override
    protected void initData() {
        content = getIntent().getStringExtra(KEY);
        if (!TextUtils.isEmpty(content)) {
            LogUtils.d(content);
            mEditor.setHtml(content);

        }
    }


    /**
     * Returns true only if the emoji pane was showing and has now been hidden; shouldShowSoftInput
     * is passed straight to the controller.
     */
    private boolean hideVirtualKeyboardIfNeeded(boolean shouldShowSoftInput) {
        boolean result = false;
        if (mVirtualKeyboardController.isVirtualKeyboardShown()) {
            mVirtualKeyboardController.hideVirtualKeyboard(shouldShowSoftInput);
            result = true;
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // If the emoji pane is open, back only closes it (passing false); a later back sends the
        // HTML result and closes the screen.
        if (!hideVirtualKeyboardIfNeeded(false)) {
            String s = "";
            if (!TextUtils.isEmpty(mEditor.getHtml())) {
                s = mEditor.getHtml();
            }
            setResult(s);
            super.onBackPressed();
        }
    }

    /**
     * Enables or disables all five formatting buttons together.
     */
    private void setImageEnable(boolean Enable) {
        mImageB.setEnabled(Enable);
        mImageSize.setEnabled(Enable);
        mImageLeft.setEnabled(Enable);
        mImageColor.setEnabled(Enable);
        mImageEmoj.setEnabled(Enable);
    }

    final void showColorDialog(View view) {
        UMengStatUtils.onEvent("community_issue_edit_color");
        // For example, on the first opening color is still 0, so the dialog preselects
        // text_primary_dark.
        if (color == 0)
            color = getResources().getColor(R.color.text_primary_dark);
        // The choice comes back through onColorSelected, which this activity implements; the "TAG"
        // tag is not checked there.
        new ColorDialog.Builder(this)
                .setColorShape(ColorShape.CIRCLE)
                .setColorChoices(R.array.color_choices)
                .setSelectedColor(color)
                .setTag("TAG")
                .show();
    }


    @Override
    public void onColorSelected(int color, String tag) {
        // Remembers the colour so the next dialog preselects it.
        mEditor.setTextColor(color);
        this.color = color;
    }

    /**
     * The result is always RESULT_OK, even for back and up, so callers must look at the KEY_HTML
     * value rather than the result code.
     */
    public void setResult(String html) {
        Intent intent = new Intent();
        intent.putExtra(KEY_HTML, html);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores only non-empty HTML, so initViews restores nothing for an empty editor.
        String s = mEditor.getHtml();
        if (!TextUtils.isEmpty(s))
            outState.putString("save", s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ButterKnife.
        ButterKnife.bind(this);
    }
}
