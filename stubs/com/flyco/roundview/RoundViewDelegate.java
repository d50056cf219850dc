// Stand-in for the unavailable library com.flyco.roundview:FlycoRoundView_Lib (RoundViewDelegate): draws the view's
// background as a rounded rectangle with fill, corner radius (dp) and stroke (dp); every setter redraws.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    /**
     * Sets one GradientDrawable with no pressed-state colours or ripple, unlike the library, whose
     * delegate builds a state-list background.
     */
    private void setBgSelector() {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(backgroundColor);
        gd.setCornerRadius(dp2px(cornerRadius));
        gd.setStroke(dp2px(strokeWidth), strokeColor);
        view.setBackground(gd);
    }
}
