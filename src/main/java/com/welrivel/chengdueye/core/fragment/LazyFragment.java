/*
 * Defers building a fragment's content until it is first visible, hosting it in an empty
 * FrameLayout that onCreateView returns at once. init runs onCreateViewLazy once per view, where
 * subclasses call setContentView. It is reached either from onCreateView (when not lazy or already
 * visible) or from setUserVisibleHint when the page becomes visible. resumeLazy and pauseLazy tie
 * onResumeLazy and onPauseLazy to both the lifecycle and the visibility hint, and isResumedLazy
 * keeps either from repeating. onDestroyView resets the state so that a recreated view is built
 * again.
 */
package com.welrivel.chengdueye.core.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment whose content is built the first time it is visible to the user (a ViewPager page
 * becomes current), unless the argument "intent_boolean_lazyLoad" is false, which builds it at once.
 * The *Lazy hooks run only once the content exists.
 */
public abstract class LazyFragment extends Fragment {
    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";
    private FrameLayout root;
    private View contentView;
    private LayoutInflater inflater;
    private Bundle savedState;
    private boolean isInit;
    private boolean isResumedLazy;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        boolean lazy = getArguments() == null || getArguments().getBoolean(INTENT_BOOLEAN_LAZYLOAD, true);
        if (!lazy || getUserVisibleHint()) {
            init();
        }
        return root;
    }

    private void init() {
        // root is null before onCreateView and after onDestroyView, while setUserVisibleHint can
        // still arrive. Building then would leave the content nowhere to go.
        if (isInit || root == null) return;
        isInit = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit && root != null) {
            init();
            // A hint that arrives before onResume only builds the content, and onResume resumes it
            // later.
            if (isResumed()) resumeLazy();
        } else if (isInit && isResumed()) {
            if (isVisibleToUser) resumeLazy(); else pauseLazy();
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    private void resumeLazy() {
        if (!isResumedLazy) {
            isResumedLazy = true;
            onResumeLazy();
        }
    }

    private void pauseLazy() {
        if (isResumedLazy) {
            isResumedLazy = false;
            onPauseLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) resumeLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) pauseLazy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) onDestroyViewLazy();
        isInit = false;
        root = null;
        contentView = null;
    }

    protected void setContentView(int layoutResId) {
        // Works only once onCreateView has stored inflater and root, which is the case inside
        // onCreateViewLazy.
        setContentView(inflater.inflate(layoutResId, root, false));
    }

    protected void setContentView(View view) {
        root.removeAllViews();
        root.addView(view);
        contentView = view;
    }

    protected View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
