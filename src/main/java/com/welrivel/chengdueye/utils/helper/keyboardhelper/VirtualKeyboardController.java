package com.welrivel.chengdueye.utils.helper.keyboardhelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Shows a custom panel (emoji, images) in place of the system keyboard, so that switching
 * between the two does not make the content jump.
 */
public class VirtualKeyboardController {
    /** Time the system keyboard takes to come up before the content may resize again. */
    private static final long SOFT_INPUT_DELAY = 200;
    private final Activity activity;
    private LayoutManager layoutManager;

    public VirtualKeyboardController(Activity activity) {
        this.activity = activity;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public boolean isVirtualKeyboardShown() {
        return layoutManager.virtualKeyboardView.getVisibility() == View.VISIBLE;
    }

    public void toggleVirtualKeyboard() {
        if (isVirtualKeyboardShown()) {
            hideVirtualKeyboard(true);
        } else {
            showVirtualKeyboard();
        }
    }

    /**
     * The panel gets the keyboard's height; the content is fixed at its height first, so it
     * stays put while the system keyboard goes away.
     */
    private void showVirtualKeyboard() {
        LayoutManager lm = layoutManager;
        lm.expectedHeight = lm.getVirtualKeyboardSuggestedHeight();
        lm.onVirtualKeyboardViewShow();
        lm.virtualKeyboardView.getLayoutParams().height = lm.expectedHeight;
        lm.virtualKeyboardView.setVisibility(View.VISIBLE);
        lm.virtualKeyboardView.requestLayout();
        IMMUtils.hideSoftInput(activity, lm.focusView);
    }

    /**
     * Hides the panel. With showSoftInput the system keyboard comes back in its place, and the
     * content is released only once it is up.
     */
    public void hideVirtualKeyboard(boolean showSoftInput) {
        final LayoutManager lm = layoutManager;
        lm.virtualKeyboardView.setVisibility(View.GONE);
        Runnable release = () -> {
            lm.onVirtualKeyboardViewHide();
            lm.anchorView.requestLayout();
        };
        if (showSoftInput) {
            IMMUtils.showSoftInput(lm.focusView);
            lm.anchorView.postDelayed(release, SOFT_INPUT_DELAY);
        } else {
            release.run();
        }
    }

    /**
     * Knows the views involved: the anchor (the content that makes room), the view taking the
     * soft input, and the panel; subclasses resize the anchor.
     */
    public abstract static class LayoutManager {
        protected final Context context;
        private View anchorView;
        private View focusView;
        private View virtualKeyboardView;
        private int expectedHeight;

        public LayoutManager(Context context) {
            this.context = context;
        }

        public void setAnchorView(View anchorView) {
            this.anchorView = anchorView;
        }

        public View getAnchorView() {
            return anchorView;
        }

        public void setSoftInputFocusView(View focusView) {
            this.focusView = focusView;
        }

        public View getFocusView() {
            return focusView;
        }

        public void setVirtualKeyboardView(View virtualKeyboardView) {
            this.virtualKeyboardView = virtualKeyboardView;
        }

        /** The panel's height for the current showing. */
        public int getVirtualKeyboardExpectedHeight() {
            return expectedHeight;
        }

        protected abstract int getVirtualKeyboardSuggestedHeight();

        protected abstract void onVirtualKeyboardViewShow();

        protected abstract void onVirtualKeyboardViewHide();
    }
}
