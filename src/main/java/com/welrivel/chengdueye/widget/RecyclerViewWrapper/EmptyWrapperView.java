/*
 * Shows one of several placeholder states over a list area: a loading indicator, a retry panel, an
 * empty view, or nothing at all. init inflates the view_empty layout into this RelativeLayout and
 * looks up the root, loading and retry containers. Each constructor then installs an empty view,
 * making a bare View when none is given. setState switches visibility among these children, and
 * onRetry attaches a tap handler to the retry panel that drops taps ClickUtils reports as too
 * fast.
 */
package com.welrivel.chengdueye.widget.RecyclerViewWrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.utils.ClickUtils;

public class EmptyWrapperView extends RelativeLayout {
    LinearLayout ll_loading;
    LinearLayout ll_retry;
    View emptyView;
    Context context;
    RelativeLayout rl_root_empty;

    /**
     * hide only sets the root container GONE and leaves the children's visibility from the
     * previous state as it was; each of the other branches sets every child again.
     */
    public enum EmptyViewState {
        loading, error, empty, hide
    }

    public EmptyWrapperView(Context context) {
        super(context);
        init(context);
        // Passing null makes setEmptyView build a placeholder View, so emptyView is non-null after
        // construction and setState can call setVisibility on it without a check.
        setEmptyView(null);
    }

    public EmptyWrapperView(Context context, View emptyView) {
        super(context);
        init(context);
        setEmptyView(emptyView);
    }

    public EmptyWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setEmptyView(null);
    }

    /**
     * 初始化视图组件
     *
     * @param context
     */
    public void init(Context context) {
        this.context = context;
        // With this as the root, inflate attaches the layout to this view and returns this view
        // itself, so the layout params set next apply to the wrapper.
        View rootView = inflate(context, R.layout.view_empty, this);
        rootView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rl_root_empty = (RelativeLayout) rootView.findViewById(R.id.rl_root_empty);
        ll_loading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        ll_retry = (LinearLayout) rootView.findViewById(R.id.ll_retry);
    }

    /**
     * 设置空白视图
     *
     * @param emptyView
     */
    public void setEmptyView(View emptyView) {
        // context must already be set by init, because the placeholder View is built from it; each
        // constructor calls init before setEmptyView for that reason.
        if (emptyView == null) {
            this.emptyView = new View(context);
        } else {
            this.emptyView = emptyView;
        }
    }

    /**
     * 设置空白提示视图状态
     *
     * @param state
     */
    public void setState(EmptyViewState state) {
        if (state == EmptyViewState.loading) {
            rl_root_empty.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.VISIBLE);
            ll_retry.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else if (state == EmptyViewState.error) {
            rl_root_empty.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
            ll_retry.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (state == EmptyViewState.empty) {
            rl_root_empty.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
            ll_retry.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            rl_root_empty.setVisibility(View.GONE);
        }
    }

    /**
     * 监听“重试”点击
     *
     * @param listener
     */
    public void onRetry(OnClickListener listener) {
        // The check runs on every tap; a tap that comes too fast after the previous one is ignored.
        ll_retry.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that pass the check are forwarded with the tapped view, so the caller's
                // listener receives ll_retry as v.
                if (!ClickUtils.isFastClick()) {
                    listener.onClick(v);
                }
            }
        });
    }
}
