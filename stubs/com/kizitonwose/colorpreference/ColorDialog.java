// Stand-in for the unavailable library com.kizitonwose.colorpreference (ColorDialog): a dialog with a grid of colour
// swatches from an array resource (#rrggbb strings or colour values), the selected colour ringed; a tap reports
// the colour to the activity (an OnColorSelectedListener) and closes the dialog.
package com.kizitonwose.colorpreference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color, String tag);
    }

    public static class Builder {
        private final Activity activity;
        private ColorShape colorShape = ColorShape.CIRCLE;
        private int[] colorChoices = new int[0];
        private int selectedColor;
        private String tag;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setColorShape(ColorShape colorShape) {
            this.colorShape = colorShape;
            return this;
        }

        public Builder setColorChoices(int arrayRes) {
            Resources res = activity.getResources();
            String[] strings = res.getStringArray(arrayRes);
            boolean isStringArray = strings.length > 0 && strings[0] != null;
            int[] ints = isStringArray ? null : res.getIntArray(arrayRes);
            colorChoices = new int[isStringArray ? strings.length : ints.length];
            for (int i = 0; i < colorChoices.length; i++)
                colorChoices[i] = isStringArray ? Color.parseColor(strings[i]) : ints[i];
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void show() {
            float density = activity.getResources().getDisplayMetrics().density;
            int size = (int) (40 * density), margin = (int) (6 * density);
            GridLayout grid = new GridLayout(activity);
            grid.setColumnCount(5);
            grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
            // A plain AlertDialog rather than the library's DialogFragment, so it does not survive
            // the activity being recreated and the tag only goes to the listener.
            final AlertDialog dialog = new AlertDialog.Builder(activity).setView(grid).create();
            for (final int color : colorChoices) {
                GradientDrawable swatch = new GradientDrawable();
                swatch.setShape(colorShape == ColorShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
                swatch.setColor(color);
                swatch.setStroke((int) ((color == selectedColor ? 3 : 1) * density), color == selectedColor ? Color.DKGRAY : Color.LTGRAY);
                View view = new View(activity);
                view.setBackground(swatch);
                view.setOnClickListener(v -> {
                    ((OnColorSelectedListener) activity).onColorSelected(color, tag);
                    dialog.dismiss();
                });
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = size;
                lp.height = size;
                lp.setMargins(margin, margin, margin, margin);
                grid.addView(view, lp);
            }
            dialog.show();
        }
    }
}
