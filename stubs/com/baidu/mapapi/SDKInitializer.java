// Stand-in for the unavailable Baidu Map SDK (com.baidu.mapapi): there is no map service to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
