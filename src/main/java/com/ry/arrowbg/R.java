package com.ry.arrowbg;

public final class R {
    public static final class attr {
        public static final int abArrowDirection = 0x7f0100c6;
        public static final int abBackgroundColor = 0x7f0100c5;
        public static final int abCornerRadius = 0x7f0100c4;
        public static final int layoutManager = 0x7f0101c9;
        public static final int reverseLayout = 0x7f0101cb;
        public static final int spanCount = 0x7f0101ca;
        public static final int stackFromEnd = 0x7f0101cc;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0099;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a009a;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a009b;
    }
    public static final class id {
        public static final int bottom = 0x7f10006d;
        public static final int item_touch_helper_previous_elevation = 0x7f100006;
        public static final int left = 0x7f10006e;
        public static final int right = 0x7f10006f;
        public static final int top = 0x7f100070;
    }
    public static final class string {
        public static final int app_name = 0x7f090173;
    }

    public static final class mipmap {
        public static final int le_arrow_light = 0x7f0300d0;
    }

    public static final class styleable {
        /** Attributes that can be used with a ArrowBgView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ArrowBgView_abArrowDirection com.ry.arrowbg:abArrowDirection}</code></td><td></td></tr>
           <tr><td><code>{@link #ArrowBgView_abBackgroundColor com.ry.arrowbg:abBackgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ArrowBgView_abCornerRadius com.ry.arrowbg:abCornerRadius}</code></td><td></td></tr>
           </table>
           @see #ArrowBgView_abArrowDirection
           @see #ArrowBgView_abBackgroundColor
           @see #ArrowBgView_abCornerRadius
         */
        public static final int[] ArrowBgView = {
            0x7f0100c4, 0x7f0100c5, 0x7f0100c6
        };
        /**
          <p>This symbol is the offset where the {@link com.ry.arrowbg.R.attr#abArrowDirection}
          attribute's value can be found in the {@link #ArrowBgView} array.


          <p>May be an enumerated value from the following constants:</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>left</code></td><td>1</td><td></td></tr>
          <tr><td><code>top</code></td><td>2</td><td></td></tr>
          <tr><td><code>right</code></td><td>3</td><td></td></tr>
          <tr><td><code>bottom</code></td><td>4</td><td></td></tr>
          </table>

          @attr name com.ry.arrowbg:abArrowDirection
        */
        public static final int ArrowBgView_abArrowDirection = 2;
        /**
          <p>This symbol is the offset where the {@link com.ry.arrowbg.R.attr#abBackgroundColor}
          attribute's value can be found in the {@link #ArrowBgView} array.


          @attr name com.ry.arrowbg:abBackgroundColor
        */
        public static final int ArrowBgView_abBackgroundColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.ry.arrowbg.R.attr#abCornerRadius}
          attribute's value can be found in the {@link #ArrowBgView} array.


          @attr name com.ry.arrowbg:abCornerRadius
        */
        public static final int ArrowBgView_abCornerRadius = 0;
        /** Attributes that can be used with a RecyclerView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_android_descendantFocusability android:descendantFocusability}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_layoutManager com.ry.arrowbg:layoutManager}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_spanCount com.ry.arrowbg:spanCount}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_reverseLayout com.ry.arrowbg:reverseLayout}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_stackFromEnd com.ry.arrowbg:stackFromEnd}</code></td><td></td></tr>
           </table>
           @see #RecyclerView_android_orientation
           @see #RecyclerView_android_descendantFocusability
           @see #RecyclerView_layoutManager
           @see #RecyclerView_reverseLayout
           @see #RecyclerView_spanCount
           @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f0101c9, 0x7f0101ca,
            0x7f0101cb, 0x7f0101cc
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.


          @attr name android:orientation
        */
        public static final int RecyclerView_android_orientation = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#descendantFocusability}
          attribute's value can be found in the {@link #RecyclerView} array.


          @attr name android:descendantFocusability
        */
        public static final int RecyclerView_android_descendantFocusability = 1;
        /**
          <p>This symbol is the offset where the {@link com.ry.arrowbg.R.attr#layoutManager}
          attribute's value can be found in the {@link #RecyclerView} array.


          @attr name com.ry.arrowbg:layoutManager
        */
        public static final int RecyclerView_layoutManager = 2;
        /**
          <p>This symbol is the offset where the {@link com.ry.arrowbg.R.attr#reverseLayout}
          attribute's value can be found in the {@link #RecyclerView} array.


          @attr name com.ry.arrowbg:reverseLayout
        */
        public static final int RecyclerView_reverseLayout = 4;
        /**
          <p>This symbol is the offset where the {@link com.ry.arrowbg.R.attr#spanCount}
          attribute's value can be found in the {@link #RecyclerView} array.


          @attr name com.ry.arrowbg:spanCount
        */
        public static final int RecyclerView_spanCount = 3;
        /**
          <p>This symbol is the offset where the {@link com.ry.arrowbg.R.attr#stackFromEnd}
          attribute's value can be found in the {@link #RecyclerView} array.


          @attr name com.ry.arrowbg:stackFromEnd
        */
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
