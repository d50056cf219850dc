/*
 * Builds a bottom sheet dialog in code and shows it. builder must run first: it sets the shared
 * state (context, density, the title and list views, the dialog) that setTitle, addSheetItems and
 * show use. builder lays out a root column with side and bottom padding. The root holds a rounded
 * white sheet (the hidden title above a scrolling list of rows) and a separate rounded cancel row.
 * The window is transparent and sits at the bottom-left corner.
 */
package com.welrivel.actionsheetdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Bottom action sheet: an optional grey title, one row per item and a separate cancel row. Call
 * builder first, since it creates the dialog. Tapping a row dismisses the sheet and reports the
 * row's index (from 0); the cancel row reports -1.
 */
public class ActionSheet {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    private OnSheetItemClickListener cancelListener;
    /**
     * Pixels per dp, read in builder; until then it is 0, so dp() returns 0 for any value.
     */
    private float density;

    public ActionSheet() {
    }

    /**
     * Rounds to the nearest pixel, not down: with density 2.75, dp(8) = (int)(22 + 0.5) = 22 and
     * dp(15) = (int)(41.25 + 0.5) = 41.
     */
    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    /**
     * Called once for the sheet and once for the cancel row, so each gets its own drawable; the
     * corner radius 12 is in raw pixels, not passed through dp.
     */
    private static GradientDrawable roundBg() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12);
        return bg;
    }

    /**
     * screenWidth is in pixels and becomes the root's minimum width; context and density are set
     * before anything else because dp() and createRow read them.
     */
    public ActionSheet builder(Context context, double screenWidth) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), 0, dp(8), dp(8));
        root.setMinimumWidth((int) screenWidth);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(roundBg());
        txt_title = new TextView(context);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setTextColor(Color.parseColor("#8F8F8F"));
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        txt_title.setPadding(dp(15), dp(12), dp(15), dp(12));
        // Stays hidden until setTitle receives a non-empty title.
        txt_title.setVisibility(View.GONE);
        sheet.addView(txt_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sLayout_content = new ScrollView(context);
        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        // Item rows go into this inner column, wrapped by the ScrollView, so addSheetItems can cap
        // the visible height while the rows stay scrollable.
        sLayout_content.addView(lLayout_content);
        sheet.addView(sLayout_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView txt_cancel = createRow("取消", Color.parseColor("#037BFF"));
        txt_cancel.setBackground(roundBg());
        // Dismisses before calling back; cancelListener is read at click time, so a listener
        // passed later to addSheetItems still receives the -1.
        txt_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(-1);
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = dp(8);
        root.addView(txt_cancel, cancelParams);

        // requestWindowFeature has to come before setContentView, as Android rejects feature
        // requests once content is set.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // A transparent window background leaves only the two rounded drawables visible, with the
        // root's padding showing through as gaps.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window flush with the bottom-left corner chosen by the gravity
        // above.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // A touch outside cancels the dialog without going through either click handler, so no
        // listener is called then.
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setClickable(true);
        return row;
    }

    public ActionSheet setTitle(String title) {
        // A null or empty title changes nothing, so an earlier title and its visibility stay as
        // they were.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
            txt_title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Adds one row per item, in the given text colour (null = the default blue). The listener also
     * receives the cancel row's -1.
     */
    public ActionSheet addSheetItems(String[] items, Integer color, final OnSheetItemClickListener listener) {
        // Each call replaces the cancel listener, so the last list passed decides who receives the
        // cancel row's -1.
        cancelListener = listener;
        for (int i = 0; i < items.length; i++) {
            // A divider goes before every row except the first when there is no title: three items
            // and no title give row, line, row, line, row. A visible title adds a line under it,
            // and a second call continues the pattern.
            if (lLayout_content.getChildCount() > 0 || txt_title.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#DDDDDD"));
                lLayout_content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = createRow(items[i], color == null ? Color.parseColor("#037BFF") : color);
            // A final copy of i for the lambda, so each row reports its own index.
            final int which = i;
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            });
            lLayout_content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        // Long lists scroll inside at most half the screen height.
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        // Example: density 3 makes dp(48) = 144; a 1920-pixel screen gives maxHeight 960; seven
        // items need 1008 > 960, so the list is capped. Only this call's items are counted, not
        // the dividers.
        if (items.length * dp(48) > maxHeight) {
            // The ScrollView was added to the sheet in builder, so its layout params exist;
            // changing the height in place takes effect on the next layout.
            sLayout_content.getLayoutParams().height = maxHeight;
        }
        return this;
    }

    /**
     * Needs builder to have run, since dialog is created only there.
     */
    public void show() {
        dialog.show();
    }
}
