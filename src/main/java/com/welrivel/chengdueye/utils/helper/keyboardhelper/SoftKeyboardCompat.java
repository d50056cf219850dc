package com.welrivel.chengdueye.utils.helper.keyboardhelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

/**
 * Reads the system soft keyboard's state from the window's visible area, and remembers its
 * height so a panel shown in its place can take the same height.
 */
public class SoftKeyboardCompat {
    private static final String KEY_HEIGHT = "soft_keyboard_height";
    private final SharedPreferences prefs;
    private final int defaultHeight;

    public SoftKeyboardCompat(Activity activity) {
        prefs = activity.getSharedPreferences("SoftKeyboardCompat", Context.MODE_PRIVATE);
        // Until a keyboard has been measured: 260dp, about the height of a phone keyboard.
        defaultHeight = (int) (260 * activity.getResources().getDisplayMetrics().density);
    }

    /** The height the window loses at its bottom; more than a quarter of it means a keyboard. */
    private int coveredHeight(View view) {
        View root = view.getRootView();
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        return root.getHeight() - r.bottom;
    }

    public boolean isShown(View focusView) {
        return coveredHeight(focusView) > focusView.getRootView().getHeight() / 4;
    }

    /**
     * The keyboard's height: measured now when it is shown (and remembered), else the last
     * measured one.
     */
    public int getSuggestedHeight(View focusView) {
        if (isShown(focusView)) {
            int height = coveredHeight(focusView);
            prefs.edit().putInt(KEY_HEIGHT, height).apply();
            return height;
        }
        return prefs.getInt(KEY_HEIGHT, defaultHeight);
    }
}
