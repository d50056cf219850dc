/*
 * Lazy fragment for messages: it shows the logged-in user's avatar, embeds the conversation list
 * as a child fragment and opens the friend search from the add-friend row. initData creates the
 * MsgPresenter that getPresenter returns, and the fragment itself serves as its MVP view. Through
 * that view a new avatar can arrive via showUserImage.
 */
package com.welrivel.chengdueye.views.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.core.BaseLazyFragment;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;
import com.welrivel.chengdueye.presenter.MsgPresenter;
import com.welrivel.chengdueye.presenter.iview.MsgView;
import com.welrivel.chengdueye.push.fragment.ConversationListFragment;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.views.FriendSearchActivity;

/**
 * Messages: the user's avatar and an add-friend entry above the conversation list.
 */
public class MsgFragment extends BaseLazyFragment implements MsgView {
    /**
     * initViews reads this field, so it must already be bound when initViews runs.
     */
    @BindView(R.id.sdv_header)
    SimpleDraweeView sdv_header;

    private MsgPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The avatar is only loaded here for a logged-in user; showUserImage can set it later.
        if (AccountUtils.isLogin()) {
            FrescoUtils.display(sdv_header, AccountUtils.getUserInfo().data.avatar);
        }
        // Uses replace rather than add, so a repeated initViews swaps in a fresh list instead of
        // stacking two.
        getChildFragmentManager().beginTransaction().replace(R.id.msg_container, new ConversationListFragment()).commit();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        presenter = new MsgPresenter();
    }

    @OnClick(R.id.ll_addFriend)
    void clickAddFriend() {
        // Opens the search in NewFriend mode with no extra argument.
        FriendSearchActivity.come(getContext(), FriendSearchActivity.NewFriend, null);
    }

    @Override
    public void showUserImage(String icon) {
        FrescoUtils.display(sdv_header, icon);
    }

    @Override
    protected MvpView getMvpView() {
        return this;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }
}
