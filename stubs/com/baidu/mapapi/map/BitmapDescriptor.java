// Stand-in for the unavailable Baidu Map SDK (com.baidu.mapapi): a marker image; here the view it was made from.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

    final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
