// Stand-in for the unavailable library com.zhy:percent-support-extends (PercentRelativeLayout): the support
// library's PercentRelativeLayout (app:layout_widthPercent, layout_heightPercent, layout_marginXxxPercent...).
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;

public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
