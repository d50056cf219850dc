/*
 * Shrinks an anchor view inside a LinearLayout when a virtual keyboard view shows, so the content
 * gives up the keyboard's expected height. It asks SoftKeyboardCompat for the focus view's
 * suggested keyboard height and whether the system keyboard is visible. The anchor's layout params
 * must be LinearLayout.LayoutParams, or the casts throw.
 */
package com.welrivel.chengdueye.utils.helper.keyboardhelper;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LinearLayoutManager extends VirtualKeyboardController.LayoutManager {

	private final static String TAG = "LinearLayoutManager";
	private SoftKeyboardCompat mSoftKeyboardCompat;

	public LinearLayoutManager(Context context,SoftKeyboardCompat softKeyboardCompat) {
		super(context);
		mSoftKeyboardCompat=softKeyboardCompat;
	}

	/**
	 * Passes the current focus view to SoftKeyboardCompat, which supplies the height.
	 */
	@Override
	protected int getVirtualKeyboardSuggestedHeight() {
		return mSoftKeyboardCompat.getSuggestedHeight(getFocusView());
	}

	@Override
	protected void onVirtualKeyboardViewShow() {
		final View view = getAnchorView();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		final int contentHeight = view.getHeight();
		// Starts from the measured height; for example, 1800 px with an expected keyboard height
		// of 600 gives 1200.
		params.height = contentHeight;
		if (shouldAdjustContentHeight()) {
			params.height -= getVirtualKeyboardExpectedHeight();
		}		
		Log.d(TAG, "contentHeight: "+contentHeight+", height: "+params.height);
		view.setLayoutParams(params);
	}

	/**
	 * 我们不需要调准contentView的高度，当：
	 * 1. 系统键盘已经显示；
	 * 2. contentView已经调整过高度；
	 */
	private boolean shouldAdjustContentHeight() {
		final View focusView = getFocusView();
		boolean systemSoftKeyboardVisible = mSoftKeyboardCompat.isShown(focusView);
		boolean shouldAdjust = false;
		if (!systemSoftKeyboardVisible) {
			final View view = getAnchorView();
			Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
			int bottom = r.bottom;
            // Adjusts only when the anchor's bottom edge on screen meets the bottom of the visible
            // frame: top 120 plus height 1800 equals bottom 1920. A mismatch means the content is
            // already shorter than the frame.
            shouldAdjust = bottom == location[1] + view.getHeight();
		}
		
		return shouldAdjust;
	}
	
	@Override
	protected void onVirtualKeyboardViewHide() {
		final View view = getAnchorView();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
	}
}
