// Stand-in for the unavailable library com.lzy.imagepicker: crop view (only its frame-shape enum is used).
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The simplified picker crops automatically (centre region, see ImageGridActivity), so this view
 * only carries the crop-frame shape.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
