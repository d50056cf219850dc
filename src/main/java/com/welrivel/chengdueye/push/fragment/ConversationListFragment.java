/*
 * The messages tab shows three fixed entries on top, with RongCloud's conversation list embedded
 * below as a child fragment. initViews creates that list with the app's ListConversationAdapter
 * and puts it into conversation_container. The entries open either an AtMeListFragment through
 * SimpleListFragmentCoordinator or the reminders page through ProtocolUtils. The screen has no
 * presenter, and initData loads nothing.
 */
package com.welrivel.chengdueye.push.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ListConversationAdapter;
import com.welrivel.chengdueye.chengduyan.ChengDuYanApi;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.fragment.AtMeListFragment;

/**
 * The messages list: the @me, comments and reminders entries above the chat conversations
 * (RongCloud's conversation list with ListConversationAdapter).
 */
public class ConversationListFragment extends BaseLazyFragment {
    @BindView(R.id.ate_layout)
    LinearLayout mAteLayout;
    @BindView(R.id.comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.remind_layout)
    LinearLayout mRemindLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        io.rong.imkit.fragment.ConversationListFragment listFragment = new io.rong.imkit.fragment.ConversationListFragment();
        listFragment.setAdapter(new ListConversationAdapter(getContext()));
        // replace swaps out any list already in the container, so a second initViews does not
        // stack two lists.
        getChildFragmentManager().beginTransaction().replace(R.id.conversation_container, listFragment).commit();
    }

    @Override
    protected void initListeners() {
        // Type 0 lists the posts that mention me, type 1 the replies to my threads and posts.
        mAteLayout.setOnClickListener(v -> SimpleListFragmentCoordinator.getInstance()
                .showFragment(getContext(), AtMeListFragment.newInstance(0), "@我的"));
        mCommentLayout.setOnClickListener(v -> SimpleListFragmentCoordinator.getInstance()
                .showFragment(getContext(), AtMeListFragment.newInstance(1), "评论"));
        // The reminders screen is reached through a protocol URL handed to ProtocolUtils rather
        // than through a fragment.
        mRemindLayout.setOnClickListener(v -> ProtocolUtils.goNext(getContext(), ChengDuYanApi.Url_Remind));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null: this screen works without a presenter.
        return null;
    }
}
