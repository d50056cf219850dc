/*
 * Shows one post as the header row of a comment list and lets the user like it, reply to it, reply
 * to single comments and page in more comments. JiWaiDetailsPresenter, created in initData, drives
 * the screen through the JiWaiDetailsView callbacks: showList builds the header and adapters,
 * updateHeader and showMore fill in data and unlock the controls, and isLastPage and showFaild set
 * the footer state. Replies go through a bottom popup whose editor listener hands non-empty text
 * to the presenter on the send action. The editor from the last send is kept in mEditText so
 * sendSuccess can clear it and dismiss the popup.
 */
package com.welrivel.chengdueye.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.JiWaiDetailsListAdapter;
import com.welrivel.chengdueye.adapter.JiwaiImgsAdapter;
import com.welrivel.chengdueye.bean.JiWaiContentInfo;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.JiWaiDetailsPresenter;
import com.welrivel.chengdueye.presenter.iview.JiWaiDetailsView;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ParamUtils;
import com.welrivel.chengdueye.widget.CommonGridView;
import com.welrivel.chengdueye.widget.JiWaiPopWindow;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.LoadMoreView;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ActivityJiwaiDetails extends BaseAppCompatActivity implements JiWaiDetailsView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layout_container)
    PercentLinearLayout mLayoutContainer;
    /**
     * Holds the popup from the most recent showPopFormBottom call; each call replaces it, so
     * hidePopWin acts on the latest one.
     */
    private JiWaiPopWindow replyPopWindow;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Null until initData runs; getPresenter returns whatever is here at the time it is called.
     */
    JiWaiDetailsPresenter mJiWaiDetailsPresenter;
    private LoadMoreView loadMoreView;
    private JiWaiDetailsListAdapter jiWaiDetailsListAdapter;
    /**
     * Kept by showList so updateLike can re-read uid_like when the like state changes.
     */
    private JiWaiAllData.ListBean mListBean;
    private LinearLayout jiwaiLayout1;
    private LinearLayout jiwaiLayout2;
    private CheckBox checkBox;
    private LinearLayout linearLayout;
    private TextView textLikelist;
    private TextView commentCountText;

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mJiWaiDetailsPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiwai_content;
    }


    @Override
    protected void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Built here, before any showList call, because showList installs it as the load-more
        // footer and isLastPage and showFaild change its state later.
        loadMoreView = new LoadMoreView(getContext());
    }

    @Override
    protected void initToolbar(final Bundle savedInstanceState) {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initListeners() {
        // Goes through the overridden finish, so the presenter is told as well.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        mJiWaiDetailsPresenter = new JiWaiDetailsPresenter();

    }

    @Override
    public void showList(final JiWaiAllData.ListBean listBean) {
        // Stored for updateLike, which needs the post's uid_like flag.
        mListBean = listBean;
        //添加动态头部
        View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.view_jiwai_header, null);
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) viewHeader.findViewById(R.id.sdv_header);
        final TextView textname = (TextView) viewHeader.findViewById(R.id.tv_nickName);
        final TextView texttime = (TextView) viewHeader.findViewById(R.id.tv_time);
        final TextView textContent = (TextView) viewHeader.findViewById(R.id.tv_content);
        textLikelist = (TextView) viewHeader.findViewById(R.id.jiwai_like_name);
        commentCountText = (TextView) viewHeader.findViewById(R.id.text_comment_count);
        CommonGridView gridView = (CommonGridView) viewHeader.findViewById(R.id.gv_img);
        checkBox = (CheckBox) viewHeader.findViewById(R.id.cb_agree);
        // The like box and reply area stay disabled until updateHeader or showMore enables them,
        // so no like or reply can start before the presenter has delivered content.
        checkBox.setEnabled(false);
        linearLayout = (LinearLayout) viewHeader.findViewById(R.id.jiwai_reply);
        linearLayout.setEnabled(false);
        jiwaiLayout1 = (LinearLayout) viewHeader.findViewById(R.id.jiwai_layout1);
        jiwaiLayout2 = (LinearLayout) viewHeader.findViewById(R.id.jiwai_layout2);
        // The like-names and comment-count sections stay hidden until updateHeader fills them.
        jiwaiLayout1.setVisibility(View.GONE);
        jiwaiLayout2.setVisibility(View.GONE);

        FrescoUtils.display(simpleDraweeView, listBean.avatar);
        textname.setText(listBean.nickname);
        texttime.setText(listBean.add_time);
        textContent.setText(ParamUtils.decode(listBean.message));
        // The image grid appears only when the post has images; tapping one opens ImagesActivity
        // with the tapped position and the post's big_img extra.
        if (listBean.UserImageArray.size() > 0) {
            gridView.setAdapter(new JiwaiImgsAdapter(getContext(), listBean.UserImageArray));
            gridView.setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(getContext(), ImagesActivity.class);
                intent.putExtra("IMG_POSITION_KEY", position);
                intent.putExtra("IMGS_KEY", listBean.big_img);
                getMvpView().startActivity(intent);
            });
        } else {
            gridView.setVisibility(View.GONE);
        }
        // The count is shown only when it is non-empty and above zero; for example "3" shows as
        // "3", while "0" or an empty string leaves the label blank.
        if (!TextUtils.isEmpty(listBean.likes_count) && Integer.parseInt(listBean.likes_count) > 0) {
            checkBox.setText(listBean.likes_count);
        } else {
            checkBox.setText("");
        }
        // The reply popup opens only when AccountUtils.isNeedLogin returns false; a send action
        // with non-empty text goes to onReplyClick.
        linearLayout.setOnClickListener(v -> {
            if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
                showPopFormBottom("回复叽歪", (textView, actionId, event) -> {
                    // Returning true consumes every editor action, so the editor's default
                    // handling never runs.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        // Saved to the field so sendSuccess can clear this editor after the
                        // presenter reports success.
                        mEditText = (EditText) textView;
                        if (mEditText != null
                                && !TextUtils.isEmpty(mEditText.getText().toString())) {
                            mJiWaiDetailsPresenter.onReplyClick(mEditText.getText().toString());
                        }
                    }
                    return true;
                });
            }

        });

        checkBox.setOnClickListener(view -> {
            if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
                mJiWaiDetailsPresenter.like();
            }
        });
        // With no uid the checked state is not touched here, whereas updateLike clears it in that
        // case.
        if (AccountUtils.getUid() != null) {
            if (listBean.uid_like.equals("1")) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        // The inner adapter shows listBean.comment; showMore appends later pages to it.
        jiWaiDetailsListAdapter = new JiWaiDetailsListAdapter(getContext(), listBean.comment);

        jiWaiDetailsListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            public void onItemClick(final View view, final RecyclerView.ViewHolder viewHolder, final int position) {
                if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
                    // position - 1 maps the clicked row back into listBean.comment because the
                    // header view takes row 0; for example, the first comment arrives as position
                    // 1 and reads comment.get(0).
                    showPopFormBottom("回复" + listBean.comment.get(position - 1).t_nickname, (textView, actionId, event) -> {
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            mEditText = (EditText) textView;
                            if (mEditText != null && !TextUtils.isEmpty(mEditText.getText().toString())) {
                                // The reply text goes to the presenter together with the comment
                                // it answers.
                                mJiWaiDetailsPresenter.onReplyChildClick(mEditText.getText().toString(), listBean.comment.get(position - 1));
                            }
                        }
                        return true;
                    });
                }
            }

            public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder viewHolder, final int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        // Wrapping order is comment adapter, then the header wrapper that adds the post view, then
        // the load-more wrapper that adds the footer; the RecyclerView gets the outermost one.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(jiWaiDetailsListAdapter);
        headerAndFooterWrapper.addHeaderView(viewHeader);
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);
        loadMoreWrapper.setLoadMoreView(loadMoreView);
        // Reaching the footer sets it to Loading and asks for the next page; the presenter answers
        // through showMore, isLastPage or showFaild.
        loadMoreWrapper.setOnLoadMoreListener(() -> {
            loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
            mJiWaiDetailsPresenter.load();
        });
        // Tapping retry on the error footer repeats the same load request.
        loadMoreView.onRetry((v) -> {

            loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
            mJiWaiDetailsPresenter.load();
        });
        mRecyclerView.setAdapter(loadMoreWrapper);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(loadMoreWrapper);

    }

    @Override
    public void updateHeader(final JiWaiContentInfo jiWaiContentInfo) {
        // Unlocks the like box and reply area that showList disabled.
        checkBox.setEnabled(true);
        linearLayout.setEnabled(true);
        String str = "";
        // Joins the nicknames with commas and puts none after the last; for example, names A and B
        // give "A,B", and an empty list gives an empty string.
        for (int i = 0; i < jiWaiContentInfo.user_list.size(); i++) {
            if (i + 1 == jiWaiContentInfo.user_list.size()) {
                str += jiWaiContentInfo.user_list.get(i).nickname;
            } else {
                str += jiWaiContentInfo.user_list.get(i).nickname + ",";
            }
        }
        textLikelist.setText(str);
        commentCountText.setText("共" + jiWaiContentInfo.count + "条评论");

        // Shows the two sections that showList hid.
        jiwaiLayout1.setVisibility(View.VISIBLE);
        jiwaiLayout2.setVisibility(View.VISIBLE);


    }

    @Override
    public void showMore(final JiWaiContentInfo jiWaiContentInfo) {
        checkBox.setEnabled(true);
        linearLayout.setEnabled(true);

        // The new page goes into the inner adapter, but the notify call is made on the outer
        // wrapper held by the RecyclerView so the header and footer rows are redrawn along with
        // it.
        jiWaiDetailsListAdapter.addOrUpdate(jiWaiContentInfo.list, false);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void isLastPage() {
        // Puts the footer into its end state after the presenter reports the last page.
        loadMoreView.setState(LoadMoreView.LoadMoreViewState.TheEnd);
    }

    @Override
    public void showFaild() {
        // Puts the footer into its error state, which shows the retry action registered in
        // showList.
        loadMoreView.setState(LoadMoreView.LoadMoreViewState.Error);
    }

    @Override
    public void showSnackbar(final String error) {
        Snackbar.make(mRecyclerView, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void sendSuccess() {
        // Refreshes the whole wrapped list, then clears the editor saved by the last send action
        // and dismisses the reply popup.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mEditText.setText("");
        hidePopWin();
    }

    @Override
    public void updateLike(final String like_count) {
        //更新头部点赞
        checkBox.setOnClickListener(view -> {
            if (!AccountUtils.isNeedLogin(getMvpView().getContext(), true)) {
                mJiWaiDetailsPresenter.like();
            }
        });
        if (AccountUtils.getUid() != null) {
            if (mListBean.uid_like.equals("1")) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setChecked(false);
        }
        // The count from the presenter is shown as given, even "0", unlike showList, which blanks
        // zero.
        checkBox.setText(like_count);
    }

    EditText mEditText;

    /**
     * 从底部显示回复输入popWin
     */
    final void showPopFormBottom(String hint, TextView.OnEditorActionListener onEditorActionListener) {
        // A popup still showing is dismissed first; each call then builds a new popup and
        // replaces the field, so hidePopWin dismisses the one on screen.
        if (replyPopWindow != null && replyPopWindow.isShowing()) {
            replyPopWindow.dismiss();
        }
        // Each call builds a new popup carrying the caller's hint and editor listener.
        replyPopWindow = new JiWaiPopWindow(getContext(), onEditorActionListener, hint);
        // INPUT_METHOD_NEEDED lets the soft keyboard open for the popup's editor, and
        // ADJUST_RESIZE resizes the window around that keyboard.
        replyPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        replyPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored to the page container at the bottom edge with no offset.
        replyPopWindow.showAtLocation(mLayoutContainer, Gravity.BOTTOM, 0, 0);

    }

    private void hidePopWin() {
        // Dismisses the popup that showPopFormBottom created last.
        replyPopWindow.dismiss();
    }

    @Override
    public void finish() {
        super.finish();
        // The presenter is notified after the platform finish, on every finish path, including
        // toolbar navigation.
        mJiWaiDetailsPresenter.onfinished();
    }
}
