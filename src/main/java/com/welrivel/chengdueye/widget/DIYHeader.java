/*
 * Builds the header views in code and switches the hint text as SpringView reports a drag
 * starting, the limit being crossed, the refresh starting and the refresh finishing. getView must
 * run before any of the callbacks, because it creates the spinner and text view they change. The
 * spinner's visibility doubles as the refreshing state: while it is shown, the drag callbacks
 * leave the "refreshing" text alone, and onFinishAnim hides it and restores the pull hint.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;
import com.welrivel.chengdueye.R;

/**
 * Pull-down header for SpringView: a hint that reads "pull down" until the pull passes the
 * header's height, then "release", and a spinner with "refreshing" while the refresh runs.
 */
public class DIYHeader extends BaseHeader {

    private final Context context;
    private ProgressBar progressBar;
    private TextView textView;

    public DIYHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Converts 15 dp to pixels and truncates, for example 30 px at density 2. This value pads
        // the top and bottom, and half of it separates the spinner from the text.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, padding, 0, padding);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        // The spinner stays hidden until a refresh starts, so the idle header shows only the hint.
        progressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(size, size);
        barParams.rightMargin = padding / 2;
        header.addView(progressBar, barParams);

        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(R.string.cube_ptr_pull_down_to_refresh);
        header.addView(textView);
        return header;
    }

    @Override
    public void onPreDrag(View rootView) {
        // Without this check, a new drag during a refresh would overwrite the "refreshing" text.
        if (progressBar.getVisibility() != View.VISIBLE) {
            textView.setText(R.string.cube_ptr_pull_down_to_refresh);
        }
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // false: pulled past the header's height; true: back above it.
        if (progressBar.getVisibility() != View.VISIBLE) {
            // Skipped while a refresh runs, for the same reason as in onPreDrag.
            textView.setText(upORdown ? R.string.cube_ptr_pull_down_to_refresh : R.string.cube_ptr_release_to_refresh);
        }
    }

    @Override
    public void onStartAnim() {
        // Showing the spinner here is what stops the drag callbacks from changing the text until
        // onFinishAnim hides it.
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(R.string.cube_ptr_refreshing);
    }

    @Override
    public void onFinishAnim() {
        progressBar.setVisibility(View.GONE);
        textView.setText(R.string.cube_ptr_pull_down_to_refresh);
    }
}
