/*
 * Pops up a full-width reply box: an EditText with the given hint whose editor actions, such as
 * the keyboard's send or done key, go to the caller's listener.
 */
package com.welrivel.chengdueye.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrivel.chengdueye.R;

public class JiWaiPopWindow extends PopupWindow {

    private Context mContext;
    private EditText mEditText;
    private View view;

    public JiWaiPopWindow(final Context context, TextView.OnEditorActionListener listener, String hintstr) {

        super(context);
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.jiwai_reply_view,
                null);

        mEditText = (EditText) view.findViewById(R.id.reply_edit);
        mEditText.setHint(hintstr);
        mEditText.setOnEditorActionListener(listener);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // The PopupWindow must be focusable for the EditText inside it to take focus and
        // soft-keyboard input.
        this.setFocusable(true);
        // Opaque white background behind the input.
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        this.setBackgroundDrawable(dw);



    }

}
