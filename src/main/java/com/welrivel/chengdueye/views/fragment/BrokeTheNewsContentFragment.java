/*
 * Shows one news-tip post and its comments in a single list. showView builds a header for the post
 * with its title, time, reply count, text and images, then stacks the comment adapter inside a
 * header wrapper and a load-more wrapper. The presenter drives the screen: it calls showView, then
 * showMore, isLastPage or showFaild as comment pages arrive, and sendSuccess after a reply is
 * posted. The commentBean field holds the reply target shared by the tap handlers and sendComment:
 * null means reply to the post, otherwise reply to that comment. Taps post a
 * CommentWithContentEditTextEvent on RxBus carrying the hint for the reply box.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.BrokeTheNewsCommentAdapter;
import com.welrivel.chengdueye.adapter.JiwaiImgsAdapter;
import com.welrivel.chengdueye.bean.BrokeTheNewsData;
import com.welrivel.chengdueye.bean.CommentWithContentEditTextEvent;
import com.welrivel.chengdueye.bean.JiWaiContentInfo;
import com.welrivel.chengdueye.core.BaseContentFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.BrokeTheNewsContentPresenter;
import com.welrivel.chengdueye.presenter.iview.BrokeTheNewsContentView;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.rxjava.RxBus;
import com.welrivel.chengdueye.views.ImagesActivity;
import com.welrivel.chengdueye.widget.CommonGridView;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.LoadMoreView;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.io.Serializable;

public class BrokeTheNewsContentFragment extends BaseContentFragment implements BrokeTheNewsContentView {


    /**
     * Bundle keys under which newInstance stores its four arguments.
     */
    public static final String KEY_ID = "CommentDetailsFragment.keyid";
    public static final String KEY_NID = "CommentDetailsFragment.keynid";
    public static final String KEY_UID = "CommentDetailsFragment.keytuid";
    public static final String KEY_DATA = "CommentDetailsFragment.keytdata";

    @BindView(R.id.broke_content_list)
    RecyclerView mBrokeContentList;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_title)
    TextView mTextTitle;

    /**
     * Created in initData, so getPresenter and every presenter call here see null until initData
     * has run.
     */
    private BrokeTheNewsContentPresenter mBrokeTheNewsContentPresenter;
    private BrokeTheNewsCommentAdapter mBrokeTheNewsCommentAdapter;
    private LoadMoreView loadMoreView;
    /**
     * The post last passed to showView; comment taps index into its comment list.
     */
    private BrokeTheNewsData.BaoliaoBean.ListBean mListBean;
    /**
     * Reply target: null sends the next reply to the post, otherwise to this comment. It is set by
     * tapping a comment and cleared by tapping the header and by sendSuccess.
     */
    private JiWaiAllData.ListBean.CommentBean commentBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broke_the_news_content;
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mBrokeTheNewsContentPresenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Footer of the load-more wrapper; the load and retry handlers, isLastPage and showFaild
        // switch it between Loading, TheEnd and Error.
        loadMoreView = new LoadMoreView(getContext());
        mToolbar.setTitle("");
        // Without this, onCreateOptionsMenu is not called and the share menu is never inflated.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void initListeners() {

        // Any menu item triggers share; returning false leaves the click unconsumed.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //分享
                mBrokeTheNewsContentPresenter.onShareClick();
                return false;
            }
        });

        //返回
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mBrokeTheNewsContentPresenter = new BrokeTheNewsContentPresenter();

    }

    /**
     * Packs the three ids and the post into the arguments bundle under the KEY_ constants; the
     * post goes in through putSerializable, so it must be Serializable.
     */
    public static BrokeTheNewsContentFragment newInstance(String id, String nid, String uid, Serializable listBean) {
        Bundle args = new Bundle();
        args.putString(KEY_ID, id);
        args.putString(KEY_NID, nid);
        args.putString(KEY_UID, uid);
        args.putSerializable(KEY_DATA, listBean);
        BrokeTheNewsContentFragment fragment = new BrokeTheNewsContentFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void showView(BrokeTheNewsData.BaoliaoBean.ListBean listBean) {
        this.mListBean = listBean;

        // Inflated with a null parent because the header wrapper attaches it to the list.
        final View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.view_broke_the_news_header, null);

        final TextView mHeaderTitile = (TextView) viewHeader.findViewById(R.id.broke_header_titile);
        final LinearLayout layout = (LinearLayout) viewHeader.findViewById(R.id.layout);
        TextView mHeaderTime = (TextView) viewHeader.findViewById(R.id.broke_header_time);
        TextView mHeaderReplys = (TextView) viewHeader.findViewById(R.id.broke_header_replys);
        TextView mHeaderContent = (TextView) viewHeader.findViewById(R.id.broke_header_content);
        CommonGridView mGridView = (CommonGridView) viewHeader.findViewById(R.id.gv_img);
        // Tapping the post header clears the reply target and resets the reply box hint to
        // replying to the original poster.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回复楼主
                commentBean=null;
                RxBus.getDefault().post(new CommentWithContentEditTextEvent("回复楼主"));
            }
        });

        // An empty title leaves the header's layout text in place.
        if (!TextUtils.isEmpty(listBean.getTitle())) {
            mHeaderTitile.setText(listBean.getTitle());
        }
        mHeaderTime.setText(listBean.getAdd_time());
        // Count followed by the reply suffix, e.g. 12 becomes "12评".
        mHeaderReplys.setText(listBean.getComment_count()+"评");
        mHeaderContent.setText(listBean.getMessage());
        // The grid shows only when the post has thumbnails, which come from getUserImageArray. A
        // tap opens the viewer on the big-image list at the tapped position, e.g. the third
        // thumbnail opens index 2.
        if (listBean.getUserImageArray().size() > 0) {
            mGridView.setAdapter(new JiwaiImgsAdapter(getContext(), listBean.getUserImageArray()));
            mGridView.setVisibility(View.VISIBLE);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent it = new Intent(getContext(), ImagesActivity.class);
                    it.putExtra("IMG_POSITION_KEY", position);
                    it.putExtra("IMGS_KEY", listBean.getBig_img().toArray(new String[listBean.getBig_img().size()]));
                    getMvpView().startActivity(it);
                }
            });

        } else {
            mGridView.setVisibility(View.GONE);
        }

        // The comment adapter is built from the post's own comment list.
        mBrokeTheNewsCommentAdapter = new BrokeTheNewsCommentAdapter(getContext(), listBean.getJiwaiCommentBean());
        mBrokeTheNewsCommentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Positions here count the header row, so position - 1 is the index in the comment
            // list: tapping the first comment gives 1 and selects index 0. That comment becomes
            // the reply target, and its nickname becomes the reply box hint.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //回复评论
                commentBean= mListBean.getJiwaiCommentBean().get(position - 1);
                RxBus.getDefault().post(new CommentWithContentEditTextEvent(commentBean.t_nickname));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Order matters: the header wrapper puts the header above the comments, and the load-more
        // wrapper adds the footer below both. The outer wrapper is the adapter the list uses.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(mBrokeTheNewsCommentAdapter);
        headerAndFooterWrapper.addHeaderView(viewHeader);

        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(headerAndFooterWrapper);
        loadMoreWrapper.setLoadMoreView(loadMoreView);

        // When the list reaches the footer, its state becomes Loading and the presenter fetches
        // the next page; the result comes back through showMore, isLastPage or showFaild.
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
                mBrokeTheNewsContentPresenter.load();
            }
        });

        // Retry from the Error footer repeats the same load request.
        loadMoreView.onRetry(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMoreView.setState(LoadMoreView.LoadMoreViewState.Loading);
                mBrokeTheNewsContentPresenter.load();
            }
        });

        //设置列表数据
        mBrokeContentList.setAdapter(loadMoreWrapper);
        mBrokeContentList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBrokeContentList.setAdapter(loadMoreWrapper);
    }

    @Override
    public void showMore(JiWaiContentInfo jiWaiContentInfo) {
        // Appends the new page to the comment adapter, then notifies the outermost adapter so the
        // header and footer positions are recomputed with it.
        mBrokeTheNewsCommentAdapter.addOrUpdate(jiWaiContentInfo.list, false);
        mBrokeContentList.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void sendComment(String comment) {
        UMengStatUtils.onEvent("community_revelation_detail_reply");
        // commentBean picks the target: null posts a reply to the post, otherwise a child reply
        // under the tapped comment.
        if (commentBean==null){
            mBrokeTheNewsContentPresenter.onReplyClick(comment);
        }else {
            mBrokeTheNewsContentPresenter.onReplyChilde(comment,commentBean);
        }
    }

    @Override
    public void isLastPage() {
        // Switches the footer to its end state once the presenter reports no more pages.
        loadMoreView.setState(LoadMoreView.LoadMoreViewState.TheEnd);
    }

    @Override
    public void showFaild() {
        // The Error state exposes the footer's retry action wired in showView.
        loadMoreView.setState(LoadMoreView.LoadMoreViewState.Error);
    }

    @Override
    public void showSnackbar(String msg) {
        Snackbar.make(mBrokeContentList, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void sendSuccess() {

        // After a successful post, refreshes the list, resets the reply target to the post and
        // resets the hint to replying to the original poster.
        mBrokeContentList.getAdapter().notifyDataSetChanged();
        commentBean=null;

        RxBus.getDefault().post(new CommentWithContentEditTextEvent("回复楼主"));
    }

    @Override
    public void reLoad() {

    }

    @Override
    public void like() {
        mBrokeTheNewsContentPresenter.like();
    }

    @Override
    public void commentEditClick() {

    }

    @Override
    public void commentImage() {

    }

    @Override
    public void share() {
        // Same share path as the toolbar menu.
        mBrokeTheNewsContentPresenter.onShareClick();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Supplies the item that the toolbar listener in initListeners turns into a share.
        inflater.inflate(R.menu.miaosha_toolbar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
