// Stand-in for the unavailable Baidu Map SDK (com.baidu.mapapi): makes marker images.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
