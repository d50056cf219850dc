/*
 * Footer for paged lists that shows a loading, end-of-list or error indicator, each held in a
 * ViewStub from the view_loadmore layout. init inflates that layout into this RelativeLayout and
 * binds the three stubs through ButterKnife. setState hides whichever indicators already exist,
 * then inflates the chosen stub on first use or shows its earlier inflated view again.
 * isCanLoadMore tells whether the current state allows another page request, and onDestroy
 * releases the bindings.
 */
package com.welrivel.chengdueye.widget.RecyclerViewWrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrivel.chengdueye.R;

public class LoadMoreView extends RelativeLayout {

    /**
     * Starts at Normal, so the setState(Normal) call in init returns early and no stub is inflated
     * until another state is requested.
     */
    protected LoadMoreViewState mState = LoadMoreViewState.Normal;
    @BindView(R.id.loading_viewstub)
    ViewStub loading_viewstub;
    @BindView(R.id.end_viewstub)
    ViewStub end_viewstub;
    @BindView(R.id.error_viewstub)
    ViewStub error_viewstub;

    View loadingView;
    View endView;
    View errorView;
    FrameLayout fl_retry;
    /**
     * Applied only when the error stub is first inflated, so onRetry must be called before the
     * first switch to Error to reach the error view.
     */
    private OnClickListener listener;

    private Unbinder unbinder;

    public enum LoadMoreViewState {
        Normal, TheEnd, Loading, Error
    }

    public LoadMoreView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {

        View rootView = inflate(context, R.layout.view_loadmore, this);
        unbinder = ButterKnife.bind(this, rootView);
        setState(LoadMoreViewState.Normal);
    }


    public void setState(LoadMoreViewState state) {

        // Repeating the current state does nothing, so calling setState(Loading) on every scroll
        // event neither inflates nor shows anything extra.
        if (mState != state) {
            mState = state;
            hideAllView();
            // Normal has no case, so after hideAllView no indicator is visible.
            switch (state) {
                case Loading: {
                    if (loadingView == null)
                    {
                        // A ViewStub can be inflated only once; the returned view is kept, and
                        // later switches to this state reuse it through setVisibility.
                        loadingView = loading_viewstub.inflate();
                        loadingView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    else
                    {
                        loadingView.setVisibility(VISIBLE);
                    }
                    break;
                }
                case TheEnd:
                {
                    if (endView == null)
                    {
                        endView = end_viewstub.inflate();
                        endView.setBackgroundColor(Color.TRANSPARENT);
                    }
                    else
                    {
                        endView.setVisibility(VISIBLE);
                    }
                    break;
                }
                case Error:
                {
                    if (errorView == null)
                    {
                        errorView = error_viewstub.inflate();
                        errorView.setBackgroundColor(Color.TRANSPARENT);
                        // The cast requires the error stub's layout root to be a FrameLayout.
                        fl_retry = (FrameLayout) errorView;
                        if (listener != null) {
                            fl_retry.setOnClickListener(listener);
                        }
                    }
                    else
                    {
                        errorView.setVisibility(VISIBLE);
                    }
                    break;
                }
            }
        }
    }

    /**
     * True for Normal and Loading; TheEnd and Error block loading until the state changes.
     */
    public boolean isCanLoadMore() {
        return  ((mState != LoadMoreViewState.TheEnd) && (mState != LoadMoreViewState.Error));
    }

    private void hideAllView() {

        if (loadingView != null)
        {
            loadingView.setVisibility(GONE);
        }
        if (endView != null)
        {
            endView.setVisibility(GONE);
        }
        if (errorView != null)
        {
            errorView.setVisibility(GONE);
        }
    }

    public void onDestroy() {
        // A second call throws IllegalStateException, because the binding clears its target on the
        // first unbind.
        unbinder.unbind();
    }

    public void onRetry(OnClickListener listener) {
        this.listener = listener;
    }

}
