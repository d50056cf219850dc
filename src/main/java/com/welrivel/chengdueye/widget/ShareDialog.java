/*
 * Builds the share board in code: a vertical white panel holding the target grid, a 1 px divider
 * and a cancel row, placed in a Dialog pinned to the bottom of the window. The click handlers read
 * the dialog field only when tapped, which is why they can be set before the dialog is created.
 * Tapping outside the board, the cancel row or any target closes it.
 */
package com.welrivel.chengdueye.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.ShareAdapter;
import com.welrivel.chengdueye.entity.ShareViewItem;

import java.util.List;

/**
 * Bottom share board: a grid of share targets (R.integer.share_col columns) over a cancel row.
 * Call builder before show, because it creates the dialog. Tapping a target runs the listener
 * with that item's position, then dismisses the board.
 */
public class ShareDialog {

    /**
     * The Activity the board is built from and shown over.
     */
    private Activity context;
    private Dialog dialog;

    public ShareDialog(Activity context) {
        this.context = context;
    }

    public ShareDialog builder(List<ShareViewItem> items, final AdapterView.OnItemClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        // Setting the minimum width to the screen width makes the panel fill the window from edge
        // to edge.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

        GridView gridView = new GridView(context);
        gridView.setNumColumns(context.getResources().getInteger(R.integer.share_col));
        // A transparent selector hides the default press highlight behind the targets.
        gridView.setSelector(android.R.color.transparent);
        gridView.setAdapter(new ShareAdapter(context, items, R.layout.view_share_item));
        // The caller's listener runs before the dismiss and receives the tapped grid position;
        // with a null listener, a tap only dismisses the board.
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, itemView, position, id);
            }
            dialog.dismiss();
        });
        view.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        view.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView cancel = new TextView(context);
        cancel.setText(R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setOnClickListener(v -> dialog.dismiss());
        // Converts 48 dp to pixels and truncates, for example 96 px at density 2.
        view.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        dialog = new Dialog(context, R.style.umeng_socialize_popup_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchored bottom-left with zero offsets, so it sits flush at the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public void show() {
        // Throws a NullPointerException if builder has not run, because dialog is only assigned
        // there.
        dialog.show();
    }
}
