/*
 * Builds a bottom sheet that lists purchase options as radio buttons and reports which one was
 * chosen. builder inflates the layout, adds one button per list entry tagged with its index,
 * creates the dialog and wires the listener. The setters and show act on that dialog, so builder
 * must run before any of them. Picking an option passes its index to the listener and dismisses
 * the sheet.
 */
package com.welrivel.chengdueye.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.YummyBuyPageData;
import com.welrivel.chengdueye.utils.ScreenInfoUtils;

import java.util.List;

public class BuyTimeDialog {

    private Context context;
    private Dialog dialog;
    private RadioGroup radioGroup;
    private TextView tv_title;

    public BuyTimeDialog(Context context) {
        this.context = context;
    }

    public BuyTimeDialog builder(String title, final List<YummyBuyPageData.ListBean> radioArr, Integer checkedIndex,
                               final ConfirmClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_buy_time, null);
        // A minimum width equal to the screen width lets the sheet span the full width once
        // docked.
        view.setMinimumWidth(ScreenInfoUtils.screenWidth);

        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // A null index falls back to 0, so the first option starts checked. An index outside the
        // list leaves no option checked.
        if (checkedIndex == null) checkedIndex = 0;
        if (!TextUtils.isEmpty(title)) tv_title.setText(title);
        if (radioArr != null) {
            for (int i = 0; i < radioArr.size(); i++) {
                RadioButton rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.view_buy_time_radio, radioGroup, false);
                // The tag holds the list position, and the change listener reads it back instead
                // of relying on the generated view id.
                rb.setTag(i);
                rb.setText(radioArr.get(i).getTitle());
                if (i == checkedIndex) rb.setChecked(true);
                radioGroup.addView(rb);
            }
        }

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets pins the window to the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(true);

        // This listener is registered after the initial check, so preselecting a button does not
        // fire the callback or close the dialog. Tapping the already checked option changes
        // nothing, so nothing fires.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (listener != null) listener.onClick((Integer) rb.getTag());
                dialog.dismiss();
            }
        });
        return this;
    }

    public BuyTimeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BuyTimeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface ConfirmClickListener {
        void onClick(int checkedIndex);
    }
}
