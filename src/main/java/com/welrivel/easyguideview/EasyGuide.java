package com.welrivel.easyguideview;

import android.app.Activity;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welrivel.easyguideview.constant.Constants;
import com.welrivel.easyguideview.support.OnStateChangedListener;
import com.welrivel.easyguideview.view.EasyGuideView;

import java.util.ArrayList;
import java.util.List;

/**
 * Coach-mark overlay laid over the whole activity window: the screen is dimmed except for the
 * highlighted views, and tip views are shown on top. Built with EasyGuide.Builder.
 */
public class EasyGuide {

    private final Activity activity;
    private final List<View> hightViews;
    private final List<Integer> shapes;
    private final List<Integer> heights;
    private final List<Tip> tips;
    private final boolean performViewClick;
    private final boolean dismissAnyWhere;
    private final List<RectF> areas = new ArrayList<>();
    private EasyGuideView guideView;
    private OnStateChangedListener listener;

    private EasyGuide(Builder builder) {
        activity = builder.activity;
        hightViews = builder.hightViews;
        shapes = builder.shapes;
        heights = builder.heights;
        tips = builder.tips;
        performViewClick = builder.performViewClick;
        dismissAnyWhere = builder.dismissAnyWhere;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return guideView != null && guideView.getParent() != null;
    }

    /**
     * Measures the highlighted views where they are on screen now and adds the overlay to the
     * window's decor view. Each tip is placed relative to the last highlight area: its left at the
     * area's left + x and its top at the area's bottom + y (Constants.CENTER centres it instead).
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLoc = new int[2];
        decor.getLocationOnScreen(decorLoc);
        guideView = new EasyGuideView(activity);
        areas.clear();
        RectF anchor = new RectF();
        for (int i = 0; i < hightViews.size(); i++) {
            View view = hightViews.get(i);
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            float left = loc[0] - decorLoc[0];
            float top = loc[1] - decorLoc[1];
            int height = heights.get(i) == Constants.INVILID_VALUE ? view.getHeight() : heights.get(i);
            anchor = new RectF(left, top, left + view.getWidth(), top + height);
            areas.add(anchor);
            guideView.addHightArea(anchor, shapes.get(i));
        }
        for (Tip tip : tips) {
            RelativeLayout.LayoutParams lp = tip.lp;
            if (tip.x == Constants.CENTER) {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                lp.leftMargin = (int) anchor.left + tip.x;
            }
            if (tip.y == Constants.CENTER) {
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                lp.topMargin = (int) anchor.bottom + tip.y;
            }
            guideView.addView(tip.view, lp);
        }
        // Taps that no tip view takes end up here.
        guideView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onTap(event.getX(), event.getY());
            }
            return true;
        });
        decor.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShow();
        }
    }

    private void onTap(float x, float y) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).contains(x, y)) {
                // A highlighted view takes the tap only when performViewClick is on; the guide
                // then closes.
                if (performViewClick) {
                    View view = hightViews.get(i);
                    if (listener != null) {
                        listener.onHeightlightViewClick(view);
                    }
                    view.performClick();
                    dismiss();
                }
                return;
            }
        }
        if (dismissAnyWhere) {
            dismiss();
        }
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) guideView.getParent()).removeView(guideView);
        // Tips stay reusable if the guide is shown again.
        guideView.removeAllViews();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private static class Tip {
        final View view;
        final int x;
        final int y;
        final RelativeLayout.LayoutParams lp;

        Tip(View view, int x, int y, RelativeLayout.LayoutParams lp) {
            this.view = view;
            this.x = x;
            this.y = y;
            this.lp = lp;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<View> hightViews = new ArrayList<>();
        private final List<Integer> shapes = new ArrayList<>();
        private final List<Integer> heights = new ArrayList<>();
        private final List<Tip> tips = new ArrayList<>();
        private boolean performViewClick;
        private boolean dismissAnyWhere;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Highlights the view's own bounds; shape is an HShape value.
         */
        public Builder addHightArea(View view, int shape) {
            return addHightArea(view, shape, Constants.INVILID_VALUE);
        }

        /**
         * Highlights the view's width from its top, height px tall.
         */
        public Builder addHightArea(View view, int shape, int height) {
            hightViews.add(view);
            shapes.add(shape);
            heights.add(height);
            return this;
        }

        public Builder addView(View view, int x, int y, RelativeLayout.LayoutParams lp) {
            tips.add(new Tip(view, x, y, lp));
            return this;
        }

        public Builder performViewClick(boolean performViewClick) {
            this.performViewClick = performViewClick;
            return this;
        }

        public Builder dismissAnyWhere(boolean dismissAnyWhere) {
            this.dismissAnyWhere = dismissAnyWhere;
            return this;
        }

        public EasyGuide build() {
            return new EasyGuide(this);
        }
    }
}
