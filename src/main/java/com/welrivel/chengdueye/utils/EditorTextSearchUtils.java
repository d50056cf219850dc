/*
 * One instance serves an activity. doEditorTextSearch may be applied to several EditTexts, which
 * then share the single listener. The listener is read when the key is pressed, so it may be set
 * before or after.
 */
package com.welrivel.chengdueye.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Turns the keyboard's action key of a search box into a "search" key.
 */
public class EditorTextSearchUtils {

    public interface OnEditorTextSearchListener {
        void onEditorTextSearch();
    }

    private final Activity activity;
    private OnEditorTextSearchListener listener;

    public EditorTextSearchUtils(Activity activity) {
        this.activity = activity;
    }

    public void setOnEditorTextSearchListener(OnEditorTextSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The search key (or Enter on a hardware keyboard) closes the keyboard and calls the listener.
     */
    public void doEditorTextSearch(final EditText editText) {
        // Single-line makes the keyboard show the action key instead of inserting a newline.
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter arrives as both ACTION_DOWN and ACTION_UP, and only the down
            // counts, so the search fires once.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                if (listener != null) {
                    listener.onEditorTextSearch();
                }
                // Returning true consumes the event, so the field gets no newline or default
                // action.
                return true;
            }
            return false;
        });
    }
}
