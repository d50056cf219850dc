/*
 * Builds the whole dialog in code, with no layout file. builder assembles a vertical white card
 * holding a title, a message, a grey rule and a row of two equal-width buttons split by a thin
 * divider, then wraps it in a Dialog centred at wrap-content width. The setters fill in and reveal
 * parts that start hidden, so only what the caller sets is shown. Every setter returns this for
 * chaining.
 */
package com.welrivel.chengdueye.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;

/**
 * Centred confirm dialog with a title, a message and up to two buttons (negative left, positive
 * right). Call builder before any other method, because it creates the dialog they configure. A
 * button click runs its listener, then dismisses the dialog.
 */
public class AlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private LinearLayout ll_buttons;
    private TextView btn_neg;
    private TextView btn_pos;
    private View line_btn;
    /**
     * Display density, read once in the constructor and used by dp.
     */
    private float density;

    public AlertDialog(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5
     * = 23 px.
     */
    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        // 85% of the screen width, e.g. 918 px on a 1080 px screen.
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85));

        txt_title = new TextView(context);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setTextColor(Color.BLACK);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txt_title.setTypeface(Typeface.DEFAULT_BOLD);
        txt_title.setPadding(dp(15), dp(15), dp(15), 0);
        // Stays hidden until setTitle gets a non-empty string; the message row below likewise
        // waits for setMsg.
        txt_title.setVisibility(View.GONE);
        root.addView(txt_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        txt_msg = new TextView(context);
        txt_msg.setGravity(Gravity.CENTER);
        txt_msg.setTextColor(Color.BLACK);
        txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt_msg.setPadding(dp(15), dp(10), dp(15), dp(15));
        txt_msg.setVisibility(View.GONE);
        root.addView(txt_msg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#c6c6c6"));
        // A one-pixel rule (not dp) between the text and the buttons; it stays visible even when
        // no button is set.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ll_buttons = new LinearLayout(context);
        ll_buttons.setOrientation(LinearLayout.HORIZONTAL);
        btn_neg = createButton();
        line_btn = new View(context);
        line_btn.setBackgroundColor(Color.parseColor("#c6c6c6"));
        // The button divider starts hidden; bindButton shows it once both buttons are visible.
        line_btn.setVisibility(View.GONE);
        btn_pos = createButton();
        btn_pos.setTypeface(Typeface.DEFAULT_BOLD);
        // Zero width with weight 1 makes the buttons split the row equally, each 44 dp tall. A
        // hidden button is GONE, so the other one takes the full width.
        ll_buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, dp(44), 1));
        ll_buttons.addView(line_btn, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(ll_buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // WRAP_CONTENT width lets the root's minimum width of 85% of the screen set the dialog's
        // width.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    private TextView createButton() {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#037BFF"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setClickable(true);
        // Buttons start hidden; only setPositiveButton or setNegativeButton reveals one.
        button.setVisibility(View.GONE);
        return button;
    }

    /**
     * An empty title leaves the title row hidden.
     */
    public AlertDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
            txt_title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AlertDialog setMsg(String msg) {
        // Same rule as setTitle: null or empty leaves the message hidden, and a later empty call
        // does not hide an earlier message.
        if (!TextUtils.isEmpty(msg)) {
            txt_msg.setText(msg);
            txt_msg.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        bindButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        bindButton(btn_neg, text, listener);
        return this;
    }

    /**
     * The text is not checked, so an empty text still shows the button. Calling this again for the
     * same button replaces its text and listener.
     */
    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            // With a null listener the button still closes the dialog.
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        // The divider between the buttons shows only when both are set.
        line_btn.setVisibility(btn_neg.getVisibility() == View.VISIBLE && btn_pos.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Throws NullPointerException if builder was never called, since dialog is still null.
     */
    public void show() {
        dialog.show();
    }
}
