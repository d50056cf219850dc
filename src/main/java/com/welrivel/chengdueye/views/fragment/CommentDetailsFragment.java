/*
 * Shows one comment in detail: a header with the author, text, time, reply and like counts and up
 * to nine liker avatars, above a paged list of replies. The fragment is the view of a
 * CommentDetailsPresenter: initData creates the presenter, and user actions such as like, delete,
 * load-more and retry are forwarded to it. The presenter drives the screen back through showList,
 * showMore, deleteItem, updataHeader and the snackbar methods. showList must run before the other
 * refresh methods, because it creates the adapter chain and the header views they use. The header
 * counts live only in their TextViews and are changed by parsing and rewriting that text.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.CommentListAdapter;
import com.welrivel.chengdueye.bean.CommentContentInfo;
import com.welrivel.chengdueye.bean.CommentListData;
import com.welrivel.chengdueye.callbacks.CommentDetailsLikeorDeleteListener;
import com.welrivel.chengdueye.core.BaseContentFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.CommentDetailsPresenter;
import com.welrivel.chengdueye.presenter.iview.CommentDetailsView;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.LoadMoreView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsFragment extends BaseContentFragment implements CommentDetailsView {

    /**
     * Bundle keys under which newInstance stores its four id strings; each key holds the argument
     * of the matching name, whatever order the arguments are passed in.
     */
    public static final String KEY_ID = "CommentDetailsFragment.keyid";
    public static final String KEY_NID = "CommentDetailsFragment.keynid";
    public static final String KEY_NCID = "CommentDetailsFragment.keytncid";
    public static final String KEY_UID = "CommentDetailsFragment.keytuid";

    private CommentDetailsPresenter mPresenter;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.layout_container)
    PercentLinearLayout mLayoutContainer;

    private CommentListAdapter commentListAdapter;

    /**
     * Header views kept as fields so updataHeader, sendSuccess and deleteItem can read back and
     * rewrite the counts; they stay null until showList has inflated a header.
     */
    private ImageView imageLike;
    private TextView likeCount;
    private TextView commentCount;
    /**
     * One footer shared with every LoadMoreWrapper that showList builds; its state moves between
     * Loading, Error and TheEnd as pages are requested, fail or run out.
     */
    private LoadMoreView loadMoreView;



    @Override
    public void sendComment(String comment) {
        mPresenter.sendComment(comment);
    }

    @Override
    public void like() {

    }

    @Override
    public void share() {

    }

    @Override
    public void commentImage() {

    }

    @Override
    public void reLoad() {
        mPresenter.load();

    }

    @Override
    public void commentEditClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_details;
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(View mView, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The title is cleared before the toolbar is installed as the support action bar, which
        // must happen before the up arrow can be enabled; the arrow's click is wired in
        // initListeners.
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created here rather than in showList so the same footer, with its current state,
        // survives when showList rebuilds the list.
        loadMoreView = new LoadMoreView(getContext());
    }

    @Override
    protected void initListeners() {
        mToolbar.setNavigationOnClickListener(v -> finish());

    }

    @Override
    protected void initData() {
        // getPresenter returns this field, so it is null until initData has run.
        mPresenter = new CommentDetailsPresenter();
    }

    /**
     * Note the parameter order: ncid comes before nid, and each value is stored under its own key.
     */
    public static CommentDetailsFragment newInstance(String id, String ncid,String nid, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        bundle.putString(KEY_NID, nid);
        bundle.putString(KEY_NCID, ncid);
        bundle.putString(KEY_UID, uid);
        CommentDetailsFragment fragment = new CommentDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showList(CommentContentInfo commentContentInfo, List<CommentListData> listDatas) {
        // A new header, adapter and wrapper chain is built on every call, replacing whatever the
        // RecyclerView showed before.
        View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.view_comment_list_header, null);
        List<SimpleDraweeView> simpleDraweeViews = new ArrayList<>();


        SimpleDraweeView userImage = viewHeader.findViewById(R.id.comment_user_image);
        SimpleDraweeView image1 = viewHeader.findViewById(R.id.like_user_image1);
        SimpleDraweeView image2 = viewHeader.findViewById(R.id.like_user_image2);
        SimpleDraweeView image3 = viewHeader.findViewById(R.id.like_user_image3);
        SimpleDraweeView image4 = viewHeader.findViewById(R.id.like_user_image4);
        SimpleDraweeView image5 = viewHeader.findViewById(R.id.like_user_image5);
        SimpleDraweeView image6 = viewHeader.findViewById(R.id.like_user_image6);
        SimpleDraweeView image7 = viewHeader.findViewById(R.id.like_user_image7);
        SimpleDraweeView image8 = viewHeader.findViewById(R.id.like_user_image8);
        SimpleDraweeView image9 = viewHeader.findViewById(R.id.like_user_image9);

        TextView userName = viewHeader.findViewById(R.id.comment_user_name);
        likeCount = viewHeader.findViewById(R.id.comment_like_count);
        commentCount = viewHeader.findViewById(R.id.comment_count);
        TextView commentTime = viewHeader.findViewById(R.id.comment_time);
        TextView commentContent = viewHeader.findViewById(R.id.comment_content);
        TextView likeNum = viewHeader.findViewById(R.id.like_count);
        LinearLayout layout = viewHeader.findViewById(R.id.comment_like_layout);

        imageLike = viewHeader.findViewById(R.id.comment_image_like);
        imageLike.setOnClickListener(v -> mPresenter.headerLikeClick());


        FrescoUtils.display(userImage, commentContentInfo.commentInfo.avatar);
        userName.setText(commentContentInfo.commentInfo.nickname);
        commentTime.setText(commentContentInfo.commentInfo.time);
        commentContent.setText(commentContentInfo.commentInfo.content);
        commentCount.setText(commentContentInfo.commentInfo.replyCount);
        likeCount.setText(commentContentInfo.commentInfo.likeCount+"");
        likeNum.setText(commentContentInfo.commentInfo.likeCount+"人赞过");
        // Only the value 1 counts as liked; any other value shows the grey icon and plain text
        // colour.
        if(commentContentInfo.commentInfo.isLike ==1){
            imageLike.setImageResource(R.mipmap.liked);
            likeCount.setTextColor(getResources().getColor(R.color.theme_color_primary));
        }else {
            imageLike.setImageResource(R.mipmap.like_image_grey);
            likeCount.setTextColor(getResources().getColor(R.color.text_primary));
        }

        // The liker row is hidden when likeUser is null or empty, and shown otherwise.
        if(commentContentInfo.commentInfo.likeUser == null || commentContentInfo.commentInfo.likeUser.size() == 0){
            layout.setVisibility(View.GONE);
        }else {
            layout.setVisibility(View.VISIBLE);
        }

        layout.setOnClickListener(v -> mPresenter.likeLayoutClick());



        simpleDraweeViews.clear();
        simpleDraweeViews.add(image1);
        simpleDraweeViews.add(image2);
        simpleDraweeViews.add(image3);
        simpleDraweeViews.add(image4);
        simpleDraweeViews.add(image5);
        simpleDraweeViews.add(image6);
        simpleDraweeViews.add(image7);
        simpleDraweeViews.add(image8);
        simpleDraweeViews.add(image9);

        // All nine avatar slots are hidden first, so slots left over from the layout never show
        // stale images.
        for (int i = 0; i < simpleDraweeViews.size(); i++) {
            simpleDraweeViews.get(i).setVisibility(View.GONE);

        }
        if (commentContentInfo.commentInfo.likeUser != null) {
            // Liker i fills slot i in order. For example, three likers make slots one to three
            // visible and leave four to nine hidden.
            for (int i = 0; i < commentContentInfo.commentInfo.likeUser.size(); i++) {
                SimpleDraweeView sdv = simpleDraweeViews.get(i);
                sdv.setVisibility(View.VISIBLE);
                FrescoUtils.display(sdv, commentContentInfo.commentInfo.likeUser.get(i).avatar);
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentListAdapter = new CommentListAdapter(getContext(), listDatas);
        commentListAdapter.setListener(new CommentDetailsLikeorDeleteListener() {
            @Override
            public void onLikeClick(int position, CommentListData commentListData) {
                mPresenter.onLikeClick(position,commentListData);
            }

            @Override
            public void onDelete(int position, CommentListData commentListData) {
                mPresenter.onDeleteClick(position,commentListData);

            }
        });

        // Adapter chain: CommentListAdapter holds the replies, HeaderAndFooterWrapper puts the
        // header at position 0, and LoadMoreWrapper appends the footer. The RecyclerView holds the
        // outermost wrapper, so notify calls made through getAdapter refresh the whole chain.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(commentListAdapter);
        headerAndFooterWrapper.addHeaderView(viewHeader);


        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);
        loadMoreWrapper.setLoadMoreView(loadMoreView);
        // Reaching the footer and tapping retry after an error both mark the footer as Loading and
        // ask the presenter for the next page.
        loadMoreWrapper.setOnLoadMoreListener(() -> {
            loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
            mPresenter.loadNext();
        });
        loadMoreView.onRetry(v -> {
            loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
            mPresenter.loadNext();

        });

        mRecyclerView.setAdapter(loadMoreWrapper);

    }

    @Override
    public void showMore(List<CommentListData> listDatas) {

        // The page goes to the inner adapter, and the refresh goes through the outer wrapper so
        // the header and footer positions are recomputed.
        commentListAdapter.addOrUpdate(listDatas,false);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showFaild() {
        loadMoreView.setState(LoadMoreView.LoadMoreViewState.Error);
    }

    @Override
    public void isLastPage() {
        loadMoreView.setState(LoadMoreView.LoadMoreViewState.TheEnd);
    }

    @Override
    public void sendSuccess(List<CommentListData> listDatas) {
        // The reply count is read back from the header. Empty text counts as zero, so it becomes
        // "1", and "5" becomes "6". Non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        String count = commentCount.getText().toString();
        if(TextUtils.isEmpty(count)){
            count = "1";
        }else {
            int i = Integer.parseInt(count);
            i = i + 1;
            count = i + "";
        }
        commentCount.setText(count);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateList() {

        mRecyclerView.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void deleteItem(int pos) {

        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // pos is passed as is to the outer wrapper, and the full notifyDataSetChanged that follows
        // redraws every row anyway.
        adapter.notifyItemRemoved(pos);
        adapter.notifyDataSetChanged();
        String count = commentCount.getText().toString();
        // Empty text becomes "0" and "3" becomes "2". Nothing stops the count at zero, so "0"
        // becomes "-1".
        if(TextUtils.isEmpty(count)){
            count = "0";
        }else {
            int i = Integer.parseInt(count);
            i = i - 1;
            count = i + "";
        }
        commentCount.setText(count);
    }

    @Override
    public void showSnackBar(String message) {
        // Snackbars are anchored on the root container so they show at the bottom of this screen.
        Snackbar.make(mLayoutContainer, message, Snackbar.LENGTH_SHORT).show();
    }
    @Override
    public void showSnackbarWithAction(String message, String actionName, View.OnClickListener onClickListener) {
        Snackbar.make(mLayoutContainer, message, Snackbar.LENGTH_SHORT)
                .setAction(actionName, onClickListener)
                .show();
    }

    @Override
    public void updataHeader(boolean isLike) {
        // true adds one to the displayed like count and shows the liked icon and theme colour.
        // false subtracts one and shows the R.mipmap.like icon and primary text colour. Example:
        // "4" becomes "5" on like, then "4" again on unlike; empty text becomes "1" or "0".
        if(isLike){
            String count = likeCount.getText().toString();
            if(TextUtils.isEmpty(count)){
                count = "1";
            }else {
                int i = Integer.parseInt(count);
                i = i + 1;
                count = i + "";
            }
            likeCount.setText(count);
            likeCount.setTextColor(getResources().getColor(R.color.theme_color_primary));
            imageLike.setImageResource(R.mipmap.liked);
        }else {
            String count = likeCount.getText().toString();
            if(TextUtils.isEmpty(count)){
                count = "0";
            }else {
                int i = Integer.parseInt(count);
                i = i - 1;
                count = i + "";
            }
            likeCount.setText(count);
            likeCount.setTextColor(getResources().getColor(R.color.text_primary));
            imageLike.setImageResource(R.mipmap.like);
        }
    }
}
