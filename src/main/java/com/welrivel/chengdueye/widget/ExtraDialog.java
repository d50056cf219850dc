/*
 * Builds a bottom-anchored action sheet with three tappable rows, each bound to one ExtraBtns
 * value, and reports the tapped value to a caller-supplied listener. The constructor only captures
 * the context and the default display. builder inflates R.layout.view_extra, wires the rows
 * through MyOnClickListener and creates the Dialog. builder must therefore run before
 * setCancelable, setCanceledOnTouchOutside, setExtraText or show, since each of them uses a field
 * that builder fills. The setters return this so they can be chained after builder.
 */
package com.welrivel.chengdueye.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.entity.ExtraBtns;

public class ExtraDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    public ExtraDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public interface ExtraBtnsClickListener {
        void onClick(ExtraBtns eb);
    }

    /**
     * Click handler shared by the three rows. It forwards its fixed ExtraBtns value to the
     * listener when one was given, then dismisses the dialog, so any row tap closes the sheet even
     * when the listener is null.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private ExtraBtnsClickListener listener;
        private ExtraBtns eb;
        public MyOnClickListener (ExtraBtnsClickListener listener, ExtraBtns eb) {
            this.listener = listener;
            this.eb = eb;
        }

        @Override
        public void onClick(View v) {
            if(this.listener != null) {
                this.listener.onClick(this.eb);
            }
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Text view looked up by builder; only setExtraText changes its text afterwards.
     */
    private TextView tv_extra_authoronly;

    public ExtraDialog builder(ExtraBtnsClickListener listener) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_extra, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        LinearLayout ll_zklz = (LinearLayout) view.findViewById(R.id.ll_zklz);
        ll_zklz.setOnClickListener(new MyOnClickListener(listener, ExtraBtns.ACTION_AUTHORONLY));

        LinearLayout ll_jump = (LinearLayout) view.findViewById(R.id.ll_jump);
        ll_jump.setOnClickListener(new MyOnClickListener(listener, ExtraBtns.ACTION_JUMP));

        LinearLayout ll_jb = (LinearLayout) view.findViewById(R.id.ll_jb);
        ll_jb.setOnClickListener(new MyOnClickListener(listener, ExtraBtns.ACTION_REPORT));

        tv_extra_authoronly = (TextView) view.findViewById(R.id.tv_extra_authoronly);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchors the window at the bottom-left corner with zero offsets, so the sheet sits flush
        // against that corner. Because the view's minimum width is the display width, it stretches
        // across the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        return this;
    }

    public ExtraDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ExtraDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * A null text keeps the label from the layout, while an empty string still replaces it.
     */
    public ExtraDialog setExtraText(String text) {
        if (text != null) {
            tv_extra_authoronly.setText(text);
        }
        return this;
    }
}
