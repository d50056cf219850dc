/*
 * A ClickableSpan that applies an optional text colour and passes clicks on to a listener
 * interface.
 */
package com.welrivel.chengdueye.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TVClickableSpan extends ClickableSpan {
    private int txtColor;
    private ClickableSpanLisener clickableSpanLisener;
    public TVClickableSpan(int txtColor,ClickableSpanLisener clickableSpanLisener)
    {
        super();
        this.txtColor = txtColor;
        this.clickableSpanLisener = clickableSpanLisener;
    }
    public TVClickableSpan(ClickableSpanLisener clickableSpanLisener)
    {
        super();
        this.clickableSpanLisener = clickableSpanLisener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A colour of 0, which the one-argument constructor leaves in place, keeps the paint's
        // colour. super is not called, so the default link colour and underline are not applied.
        if(txtColor!=0) {
            ds.setColor(txtColor);
        }
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, a click does nothing.
        if(clickableSpanLisener!=null)
        {
            clickableSpanLisener.OnClick(widget);
        }
    }
    public interface ClickableSpanLisener
    {
        void OnClick(View widget);
    }


}
