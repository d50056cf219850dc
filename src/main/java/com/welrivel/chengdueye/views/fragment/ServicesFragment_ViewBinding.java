/*
 * Binds the services screen's views, click handlers and resource values onto a ServicesFragment,
 * then releases them on request. The constructor looks up each required view by id and assigns it
 * to a target field, and wires twelve clickable views to the target's click methods through
 * debouncing listeners. It also copies one integer and nine strings from Resources into target
 * fields. unbind() reverses this: it nulls the view fields, detaches the twelve listeners and
 * clears the target. It must be called exactly once after construction, because a second call
 * throws.
 */
package com.welrivel.chengdueye.views.fragment;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.widget.RecyclerViewWrapper.EmptyWrapperView;
import com.welrivel.pulllefttorefreshlayout.PullLeftToRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ServicesFragment_ViewBinding<T extends ServicesFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null and uses that null to
     * detect a second call.
     */
    protected T target;

    /**
     * Each clickable view is kept here so unbind() can remove its listener, including the eleven
     * views that have no field on the target.
     */
    private View flYummyPlayView;
    private View rlYummySettingView;
    private View rlQrcodescanView;
    private View llSearchView;
    private View sdvYummyCardView;
    private View llYummyHelpView;
    private View llCallHotLineView;
    private View rlTodayAllStoreView;
    private View llHotAllStoreView;
    private View llYummyThreadView;
    private View rlSecSkillView;
    private View flThreadItemView;

    /**
     * Missing or wrongly typed views make the Finder calls throw, so the layout in source must
     * contain every id used below before binding.
     */
    public ServicesFragment_ViewBinding(final T target, Finder finder, Object source, Resources res) {
        this.target = target;

        // The quoted description only labels the error ButterKnife raises when this id is absent
        // or its view is not a PtrClassicFrameLayout.
        target.PtrFrame = finder.findRequiredViewAsType(source, R.id.PtrFrame, "field 'PtrFrame'", PtrClassicFrameLayout.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyWrapperView.class);
        target.sdv_header = finder.findRequiredViewAsType(source, R.id.sdv_header, "field 'sdv_header'", SimpleDraweeView.class);
        // fl_yummy_play is both a field and a click target, so it is found once with a description
        // naming both, then cast to FrameLayout for the field.
        View view = finder.findRequiredView(source, R.id.fl_yummy_play, "field 'fl_yummy_play' and method 'clickYummyPlay'");
        target.fl_yummy_play = finder.castView(view, R.id.fl_yummy_play, "field 'fl_yummy_play'", FrameLayout.class);
        flYummyPlayView = view;
        // The debouncing listener drops a click that arrives while an earlier click's re-enable is
        // still pending, so a quick double tap calls clickYummyPlay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the final target parameter, so the view refers
                // to the fragment until unbind() replaces the listener.
                target.clickYummyPlay();
            }
        });
        target.tv_yummy_state = finder.findRequiredViewAsType(source, R.id.tv_yummy_state, "field 'tv_yummy_state'", TextView.class);
        target.tv_card_date = finder.findRequiredViewAsType(source, R.id.tv_card_date, "field 'tv_card_date'", TextView.class);
        target.tv_today_store_num = finder.findRequiredViewAsType(source, R.id.tv_today_store_num, "field 'tv_today_store_num'", TextView.class);
        target.prl = finder.findRequiredViewAsType(source, R.id.prl, "field 'prl'", PullLeftToRefreshLayout.class);
        target.rv_today_discount = finder.findRequiredViewAsType(source, R.id.rv_today_discount, "field 'rv_today_discount'", RecyclerView.class);
        target.tv_store_hot = finder.findRequiredViewAsType(source, R.id.tv_store_hot, "field 'tv_store_hot'", TextView.class);
        target.rv_hot_store = finder.findRequiredViewAsType(source, R.id.rv_hot_store, "field 'rv_hot_store'", RecyclerView.class);
        target.tv_yummy_thread = finder.findRequiredViewAsType(source, R.id.tv_yummy_thread, "field 'tv_yummy_thread'", TextView.class);
        target.sdv_thread = finder.findRequiredViewAsType(source, R.id.sdv_thread, "field 'sdv_thread'", SimpleDraweeView.class);
        target.tv_thread_title = finder.findRequiredViewAsType(source, R.id.tv_thread_title, "field 'tv_thread_title'", TextView.class);
        target.rv_secSkill = finder.findRequiredViewAsType(source, R.id.rv_secSkill, "field 'rv_secSkill'", RecyclerView.class);
        target.ll_view_today = finder.findRequiredViewAsType(source, R.id.ll_view_today, "field 'll_view_today'", LinearLayout.class);
        target.ll_view_hot = finder.findRequiredViewAsType(source, R.id.ll_view_hot, "field 'll_view_hot'", LinearLayout.class);
        target.ll_view_thread = finder.findRequiredViewAsType(source, R.id.ll_view_thread, "field 'll_view_thread'", LinearLayout.class);
        target.ll_view_secSkill = finder.findRequiredViewAsType(source, R.id.ll_view_secSkill, "field 'll_view_secSkill'", LinearLayout.class);
        // From here each view is bound only for its click method: the view is stored in a private
        // field and never assigned to the target.
        view = finder.findRequiredView(source, R.id.rl_yummy_setting, "method 'clickYummySetting'");
        rlYummySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickYummySetting();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_qrcodescan, "method 'clickQrcodescan'");
        rlQrcodescanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQrcodescan();
            }
        });
        // The ll_search view calls _search(), the one handler here whose name has no click prefix.
        view = finder.findRequiredView(source, R.id.ll_search, "method '_search'");
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target._search();
            }
        });
        view = finder.findRequiredView(source, R.id.sdv_yummy_card, "method 'clickCardBord'");
        sdvYummyCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCardBord();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_yummy_help, "method 'clickYummyHelp'");
        llYummyHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickYummyHelp();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_call_hot_line, "method 'clickCallHotLine'");
        llCallHotLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCallHotLine();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_today_all_store, "method 'clickTodayAllStore'");
        rlTodayAllStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTodayAllStore();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_hot_all_store, "method 'clickHotAllStore'");
        llHotAllStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHotAllStore();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_yummy_thread, "method 'clickYummyThread'");
        llYummyThreadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickYummyThread();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_secSkill, "method 'clickAllSecSkill'");
        rlSecSkillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAllSecSkill();
            }
        });
        // fl_thread_item is the last listener wired; unbind() detaches the views in this same
        // order.
        view = finder.findRequiredView(source, R.id.fl_thread_item, "method 'clickThreadItem'");
        flThreadItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickThreadItem();
            }
        });

        // Resource values are read once at bind time, so a change to these resources later is not
        // seen by the target until it is bound again.
        target.refresh_delay = res.getInteger(R.integer.refresh_delay);
        target.hot_line = res.getString(R.string.hot_line);
        target.str_all_store = res.getString(R.string.str_all_store);
        target.str_before_discount_per_capita = res.getString(R.string.str_before_discount_per_capita);
        target.str_distance = res.getString(R.string.str_distance);
        target.str_follow = res.getString(R.string.str_follow);
        target.str_activation_date = res.getString(R.string.str_activation_date);
        target.half_off_onwards_eating_chengdu_delicacy = res.getString(R.string.half_off_onwards_eating_chengdu_delicacy);
        target.activity_yummy_thread_title = res.getString(R.string.activity_yummy_thread_title);
        target.activity_yummy_store_hot_title = res.getString(R.string.activity_yummy_store_hot_title);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() a second time throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the view fields stops the fragment from holding views after its view hierarchy
        // is dropped.
        target.PtrFrame = null;
        target.emptyView = null;
        target.sdv_header = null;
        target.fl_yummy_play = null;
        target.tv_yummy_state = null;
        target.tv_card_date = null;
        target.tv_today_store_num = null;
        target.prl = null;
        target.rv_today_discount = null;
        target.tv_store_hot = null;
        target.rv_hot_store = null;
        target.tv_yummy_thread = null;
        target.sdv_thread = null;
        target.tv_thread_title = null;
        target.rv_secSkill = null;
        target.ll_view_today = null;
        target.ll_view_hot = null;
        target.ll_view_thread = null;
        target.ll_view_secSkill = null;

        // Replacing each listener with null breaks the view-to-fragment reference held by the
        // anonymous listeners; the view field is then cleared too.
        flYummyPlayView.setOnClickListener(null);
        flYummyPlayView = null;
        rlYummySettingView.setOnClickListener(null);
        rlYummySettingView = null;
        rlQrcodescanView.setOnClickListener(null);
        rlQrcodescanView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        sdvYummyCardView.setOnClickListener(null);
        sdvYummyCardView = null;
        llYummyHelpView.setOnClickListener(null);
        llYummyHelpView = null;
        llCallHotLineView.setOnClickListener(null);
        llCallHotLineView = null;
        rlTodayAllStoreView.setOnClickListener(null);
        rlTodayAllStoreView = null;
        llHotAllStoreView.setOnClickListener(null);
        llHotAllStoreView = null;
        llYummyThreadView.setOnClickListener(null);
        llYummyThreadView = null;
        rlSecSkillView.setOnClickListener(null);
        rlSecSkillView = null;
        flThreadItemView.setOnClickListener(null);
        flThreadItemView = null;

        // Setting target to null marks the binding as cleared, which arms the guard at the top of
        // this method.
        this.target = null;
    }
}
